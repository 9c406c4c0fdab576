/*
 * Converts between display labels and integer codes for the app's filter and profile choices,
 * using static arrays of labels and static maps from label to code. The static block fills the
 * maps for fixed choices, and init parses a JSON response with fastjson into BaseDataResult, then
 * rebuilds most arrays and adds to most maps from the first element of its list. Lookups from a
 * label use a map get, while lookups from a code scan the map's entries, and the getTemp* methods
 * read the parsed result directly. Until init succeeds, the server-derived arrays hold a single
 * empty string, their maps hold only the static-block entries, and tempXueDuanLeiXingList is
 * empty.
 */
package com.talretix.preparationtools.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.entity.BaseDataResult;
import com.talretix.preparationtools.entity.BaseDataResult.ZiYuanLeiXingInfo;
import com.talretix.preparationtools.entity.BaseDataResult.ZiYuanLeiXingInfo.BookTypeListEntity;
import com.talretix.preparationtools.entity.BaseDataResult.ZiYuanLeiXingInfo.JiaGeLeiXingListEntity;
import com.talretix.preparationtools.entity.BaseDataResult.ZiYuanLeiXingInfo.LaiYuanLeiXingList;
import com.talretix.preparationtools.entity.BaseDataResult.ZiYuanLeiXingInfo.NianJiLeiXingListEntity;
import com.talretix.preparationtools.entity.BaseDataResult.ZiYuanLeiXingInfo.XuanShangLeiXingListEntity;
import com.talretix.preparationtools.entity.BaseDataResult.ZiYuanLeiXingInfo.XuanZePaiXuListEntity;
import com.talretix.preparationtools.entity.BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingListEntity;
import com.talretix.preparationtools.entity.BaseDataResult.ZiYuanLeiXingInfo.XueKeLeiXingListEntity;
import com.talretix.preparationtools.entity.BaseDataResult.ZiYuanLeiXingInfo.XueLiListEntity;
import com.talretix.preparationtools.entity.BaseDataResult.ZiYuanLeiXingInfo.ZiYuanLeiXingListEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Every member is static, so the tables are shared by the whole process; each successful init
 * replaces the arrays but only adds to or overwrites map entries, never clearing them.
 */
public class Dictionary {

	/**
	 * Assigned only when a response carries a non-null book type list; otherwise it keeps its
	 * earlier value, which starts as null.
	 */
	public static List<ZiYuanLeiXingInfo.BookTypeListEntity> bookTypeList1;
	/**
	 * Assigned as soon as parsing succeeds, before the code check, so a response whose code is not
	 * "1" still replaces it and is what the getTemp* methods then read.
	 */
	public static BaseDataResult result;

	/**
	 * Single-entry placeholder until initjiaGeList runs; getJiaGeValues and getJiaGeArea give
	 * meaning to positions 0 through 5 of this array.
	 */
	public static String[] JIA_GE = new String[] { "" };
	public static String[] XUE_DUAN = new String[] { "" };
	public static String[] XUE_KE = new String[] { "" };

	/**
	 * Fixed list that init never touches.
	 */
	public static String[] XUE_KE_XIAO_XUE = new String[] { "全部", "语文", "数学",
			"英语" };

	public static String[] NIAN_JI = new String[] { "" };
	public static String[] FILTER_NIAN_JI = new String[] { "" };
	public static String[] ZIYUAN_LAIYUAN = new String[] { "" };
	public static String[] ZIYUAN_MIANFEIBIAOZHI = new String[] { "全部", "免费",
			"收费" };
	public static String[] ZIYUAN_PAIXU = new String[] { "最热", "最新", "低价靠前" };
	/**
	 * Filled by initXuanZePaiXuList from the server's sort options, while ZIYUAN_PAIXU above stays
	 * fixed and pairs with MAP_ZIYUAN_PAIXU.
	 */
	public static String[] ZIYUAN_PAIXU2 = new String[] { "" };
	public static String[] ZIYUAN_LEIXING = new String[] { "全部", "学习单", "文档",
			"视频", "试卷", "课件" };
	/**
	 * Default label set that initXuanShangLeiXingList replaces on a successful init.
	 */
	public static String[] XUAN_SHANG = new String[] { "全部", "学习单", "文档",
		"视频", "试卷", "课件" ,"阅卷" };
	public static String[] ACCOUNT_LEIXING = new String[] { "全部", "收入", "支出" };
	public static String[] Notification_LEIXING = new String[] { "不通知", "全部通知",
			"收费", "免费" };

	/**
	 * Same labels, in the same order, as the keys MAP_SHEN_FEN maps to codes 1 to 3.
	 */
	public static String[] SHENFEN = new String[] { "老师", "在校生", "其他" };

	public static String[] XUELI = new String[] { "" };

	public static String[] NIAN_JI_XIAOXUE = new String[] { "全部", "一年级",
			"二年级", "三年级", "四年级", "五年级", "六年级" };
	public static String[] NIAN_JI_CHUZHONG = new String[] { "全部", "七年级", "八年级",
			"九年级" };
	public static String[] NIAN_JI_GAOZHONG = new String[] { "全部", "高一", "高二",
			"高三" };

	/**
	 * Labels for seven day counts; only some of them have a code in MAP_DATE.
	 */
	public static String[] DATE = new String[] { "1天", "2天", "3天", "4天", "5天",
			"6天", "7天" };

	public static String[] ALL_XUE_DUAN = new String[] { "" };

	/**
	 * Label to code, filled by initXueDuanLeiXingList; getXueDuanValue reads it by label and
	 * getXueDuanName scans it by code.
	 */
	private static Map<String, Integer> MAP_XUE_DUAN = new HashMap<String, Integer>();

	/**
	 * Keyed the other way round, code to label, so getXueKeValue has to scan the entries to find a
	 * code from a label.
	 */
	private static Map<Integer, String> MAP_XUE_KE = new HashMap<Integer, String>();

	/**
	 * Filled from the server sort options in initXuanZePaiXuList.
	 */
	private static Map<String, Integer> MAP_PAI_XU = new HashMap<String, Integer>();

	private static Map<String, Integer> MAP_NIAN_JI = new HashMap<String, Integer>();

	/**
	 * Same as MAP_NIAN_JI but without the entries whose code is 10, 11 or 12.
	 */
	private static Map<String, Integer> MAP_FILTER_NIAN_JI = new HashMap<String, Integer>();

	private static Map<String, Integer> MAP_ZIYUAN_LAIYUAN = new HashMap<String, Integer>();

	private static Map<String, Integer> MAP_ZIYUAN_MIANFEIBIAOZHI = new HashMap<String, Integer>();

	/**
	 * Holds only the static-block codes; init never adds to it.
	 */
	private static Map<String, Integer> MAP_ZIYUAN_PAIXU = new HashMap<String, Integer>();

	/**
	 * Starts with the static entries; initZiYuanLeiXingList overwrites codes for matching labels
	 * and adds new ones, while "试题" stays because that method skips it.
	 */
	private static Map<String, Integer> MAP_ZIYUAN_LEIXING = new HashMap<String, Integer>();

	private static Map<String, Integer> MAP_ACCOUNT_LEIXING = new HashMap<String, Integer>();

	private static Map<String, Integer> MAP_NOTIFICATION = new HashMap<String, Integer>();

	private static Map<String, Integer> MAP_SHEN_FEN = new HashMap<String, Integer>();

	private static Map<String, Integer> MAP_XUE_LI = new HashMap<String, Integer>();

	private static Map<String, Integer> MAP_DATE = new HashMap<String, Integer>();

	/**
	 * Built from the same server list as MAP_XUE_DUAN, so both hold the same pairs after init.
	 */
	private static Map<String, Integer> MAP_XUE_DUAN_QUAN_CHENG = new HashMap<String, Integer>();

	/**
	 * Replaced by the server list only at the very end of a successful init; XueDuan(Integer) and
	 * NewXueDuan scan it.
	 */
	private static List<XueDuanLeiXingListEntity> tempXueDuanLeiXingList = new ArrayList<>();

	static {
		// Seeds the maps for choices that have no server list; server entries added later by init
		// overwrite any identical label.
		MAP_ZIYUAN_PAIXU.put("最新", 1);
		MAP_ZIYUAN_PAIXU.put("最热", 2);
		MAP_ZIYUAN_PAIXU.put("低价靠前", 3);

		MAP_ZIYUAN_MIANFEIBIAOZHI.put("免费", 0);
		MAP_ZIYUAN_MIANFEIBIAOZHI.put("收费", 1);

		MAP_ZIYUAN_LEIXING.put("文档", 1);
		MAP_ZIYUAN_LEIXING.put("视频", 2);
		MAP_ZIYUAN_LEIXING.put("试题", 3);
		MAP_ZIYUAN_LEIXING.put("试卷", 4);
		MAP_ZIYUAN_LEIXING.put("学习单", 5);
		MAP_ZIYUAN_LEIXING.put("课件", 7);
		MAP_ZIYUAN_LEIXING.put("阅卷", 8);


		MAP_ACCOUNT_LEIXING.put("全部", 0);
		MAP_ACCOUNT_LEIXING.put("收入", 1);
		MAP_ACCOUNT_LEIXING.put("支出", 2);

		// Codes do not follow the order of Notification_LEIXING: the first label, "不通知", maps to
		// 3.
		MAP_NOTIFICATION.put("不通知", 3);
		MAP_NOTIFICATION.put("全部通知", 0);
		MAP_NOTIFICATION.put("收费", 2);
		MAP_NOTIFICATION.put("免费", 1);

		MAP_SHEN_FEN.put("老师", 1);
		MAP_SHEN_FEN.put("在校生", 2);
		MAP_SHEN_FEN.put("其他", 3);

		// Starting codes for education labels; initXueLiList puts server pairs over these and may
		// add more.
		MAP_XUE_LI.put("大专", 1);
		MAP_XUE_LI.put("本科", 2);
		MAP_XUE_LI.put("硕士", 3);
		MAP_XUE_LI.put("博士", 4);
		MAP_XUE_LI.put("其他", 5);

		// Only these five labels have codes, so getDateStrForint returns null for the other labels
		// in DATE, such as "4天".
		MAP_DATE.put("1天", 1);
		MAP_DATE.put("2天", 2);
		MAP_DATE.put("3天", 3);
		MAP_DATE.put("5天", 5);
		MAP_DATE.put("10天", 10);
	}

	/**
	 * A null argument leaves every table as it is.
	 */
	public static void init(String string) {
		if (string == null) {
			return;
		}
		try {
			// Any exception from here on is printed and swallowed, whether it comes from malformed
			// JSON, a null code, an empty list or a null sub-list, so tables already rebuilt stay
			// rebuilt and the rest keep their old contents.
			result = JSON.parseObject(string, BaseDataResult.class);
			if (result.getCode().equals("1")) {// 返回成功

				// Every sub-list comes from element 0 of the response list; further elements are
				// ignored.
				List<ZiYuanLeiXingListEntity> ziYuanLeiXingListEntities = result
						.getList().get(0).getZiYuanLeiXingList();

				List<NianJiLeiXingListEntity> nianJiLeiXingListV2 = result
						.getList().get(0).getNianJiLeiXingListV2();

				List<XueDuanLeiXingListEntity> xueDuanLeiXingListV2 = result
						.getList().get(0).getXueDuanLeiXingListV2();

				List<XuanShangLeiXingListEntity> xuanShangLeiXingListEntities = result
						.getList().get(0).getXuanShangLeiXingList();

				List<XueKeLeiXingListEntity> xueKeLeiXingListV2 = result
						.getList().get(0).getXueKeLeiXingListV2();

				List<XuanZePaiXuListEntity> xuanZePaiXuListEntities = result
						.getList().get(0).getXuanZePaiXuList();

				List<JiaGeLeiXingListEntity> jiaGeLeiXingListEntities = result
						.getList().get(0).getJiaGeLeiXingList();

				List<LaiYuanLeiXingList> laiYuanLeiXingList = result.getList()
						.get(0).getLaiYuanLeiXingList();

				List<XueLiListEntity> xueLiListEntities = result.getList()
						.get(0).getXueLiList();

				// This local shadows the static field of the same name; initBookTypeList stores it
				// in the field.
				List<BookTypeListEntity> bookTypeList1 = result.getList()
						.get(0).getBookTypeList();
				if (bookTypeList1 != null) {
					initBookTypeList(bookTypeList1);
				}
				// Runs in a fixed order; if one sub-list is null its loop throws, the remaining
				// calls are skipped and tempXueDuanLeiXingList is not updated.
				initZiYuanLeiXingList(ziYuanLeiXingListEntities);
				initNianJiLeiXingList(nianJiLeiXingListV2);
				initXueDuanLeiXingList(xueDuanLeiXingListV2);
				// The same list feeds both stage tables: XUE_DUAN gets a leading "全部" and
				// ALL_XUE_DUAN does not.
				initXueQuanChengList(xueDuanLeiXingListV2);
				initXuanZePaiXuList(xuanZePaiXuListEntities);
				initXuanShangLeiXingList(xuanShangLeiXingListEntities);
				initXueKeLeiXingList(xueKeLeiXingListV2);
				initXueLiList(xueLiListEntities);
				initjiaGeList(jiaGeLeiXingListEntities);
				initLaiYuanLeiXingList(laiYuanLeiXingList);
				// Set last, so XueDuan(Integer) only sees the new list once every earlier step has
				// completed.
				tempXueDuanLeiXingList = xueDuanLeiXingListV2;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}
	}

	private static void initBookTypeList(
			List<ZiYuanLeiXingInfo.BookTypeListEntity> bookTypeList1) {
		Dictionary.bookTypeList1 = bookTypeList1;
	}

	private static void initLaiYuanLeiXingList(
			List<LaiYuanLeiXingList> laiYuanLeiXingList2) {
		// The array sized here is replaced by toArray below; map entries from earlier responses
		// stay, and a repeated label keeps the last code while appearing twice in the array.
		List<String> list = new ArrayList<String>();
		ZIYUAN_LAIYUAN = new String[laiYuanLeiXingList2.size()];
		for (LaiYuanLeiXingList l : laiYuanLeiXingList2) {
			MAP_ZIYUAN_LAIYUAN.put(l.getLaiYuanLeiXingMingCheng(),
					l.getLaiYuanLeiXingValue());
			list.add(l.getLaiYuanLeiXingMingCheng());
		}

		ZIYUAN_LAIYUAN = list.toArray(new String[list.size()]);

	}

	private static void initXueLiList(List<XueLiListEntity> xueLiListEntities) {
		List<String> list = new ArrayList<String>();
		// Server codes overwrite the static-block codes for any identical label, and labels not in
		// the response keep their static codes.
		XUELI = new String[xueLiListEntities.size()];
		for (XueLiListEntity x : xueLiListEntities) {
			MAP_XUE_LI.put(x.getXueLiMingCheng(), x.getXueLiValue());
			list.add(x.getXueLiMingCheng());
		}
		XUELI = list.toArray(new String[list.size()]);

	}

	private static void initXueKeLeiXingList(
			List<XueKeLeiXingListEntity> xueKeLeiXingListEntities) {
		List<String> list = new ArrayList<String>();
		XUE_KE = new String[xueKeLeiXingListEntities.size()];
		for (XueKeLeiXingListEntity x : xueKeLeiXingListEntities) {
			// Stored code to label, so if two entries share a code the later label wins.
			MAP_XUE_KE.put(x.getXueKeLeiXingValue(), x.getXueKeLeiXingMingCheng());
			list.add(x.getXueKeLeiXingMingCheng());
		}
		// Prepended after the loop, so XUE_KE[i] for i >= 1 is server entry i - 1.
		list.add(0, "全部");
		XUE_KE = list.toArray(new String[list.size()]);

	}

	private static void initXuanZePaiXuList(
			List<XuanZePaiXuListEntity> xuanZePaiXuListEntities) {
		List<String> list = new ArrayList<String>();
		ZIYUAN_PAIXU2 = new String[xuanZePaiXuListEntities.size()];
		for (XuanZePaiXuListEntity x : xuanZePaiXuListEntities) {
			MAP_PAI_XU.put(x.getPaiXuLeiXingMingCheng(),
					x.getPaiXuLeiXingValue());
			list.add(x.getPaiXuLeiXingMingCheng());
		}
		ZIYUAN_PAIXU2 = list.toArray(new String[list.size()]);

	}

	/**
	 * Keeps only the labels and builds no map, and adds no leading "全部", so the server's first
	 * entry sits at index 0, which getJiaGeValues treats as no price range.
	 */
	private static void initjiaGeList(
			List<JiaGeLeiXingListEntity> jiaGeLeiXingListEntities) {
		List<String> list = new ArrayList<String>();
		JIA_GE = new String[jiaGeLeiXingListEntities.size()];
		for (JiaGeLeiXingListEntity j : jiaGeLeiXingListEntities) {
			list.add(j.getJiaGeXingMingCheng());
		}
		JIA_GE = list.toArray(new String[list.size()]);

	}

	private static void initXuanShangLeiXingList(
			List<XuanShangLeiXingListEntity> xuanShangLeiXingListEntities) {
		List<String> list = new ArrayList<String>();
		XUAN_SHANG = new String[xuanShangLeiXingListEntities.size()];
		for (XuanShangLeiXingListEntity x : xuanShangLeiXingListEntities) {
			// Entries labelled "未知" are dropped from the choices.
			if (!x.getXuanShangLeiXingMingCheng().equals("未知")) {
				list.add(x.getXuanShangLeiXingMingCheng());
			}
		}
		list.add(0, "全部");
		XUAN_SHANG = list.toArray(new String[list.size()]);
		// Moves the first "学习单" to index 1; for example ["全部","文档","视频","学习单"] finds it at i = 3,
		// shifts entries 0 to 2 one place right, and writes it at index 1, giving
		// ["全部","学习单","文档","视频"].
		String xtemp = null;// 把 学习单 移到 全部 之后
		int j = 0;
		for(int i = 0;i<XUAN_SHANG.length;i++){
			if("学习单".equals(XUAN_SHANG[i])){
				xtemp = XUAN_SHANG[i];
				j = i;
				break;
			}
		}
		// With no match j stays 0 and nothing moves; a match already at index 1 is briefly
		// overwritten by "全部" and then restored below.
		for(;j > 0;j--){
			XUAN_SHANG[j] = XUAN_SHANG[j-1];
		}
		// Only writes when a match was found, which leaves the array untouched otherwise.
		if(xtemp != null){
			XUAN_SHANG[1] = xtemp;

		}

	}

	/**
	 * XUE_DUAN has "全部" at index 0, which XueDuan(String) relies on when it indexes this array by
	 * position.
	 */
	private static void initXueDuanLeiXingList(
			List<XueDuanLeiXingListEntity> xueDuanLeiXingList) {
		List<String> list = new ArrayList<String>();
		XUE_DUAN = new String[xueDuanLeiXingList.size()];
		for (XueDuanLeiXingListEntity x : xueDuanLeiXingList) {
			MAP_XUE_DUAN.put(x.getXueDuanLeiXingMingCheng(),
					x.getXueDuanLeiXingValue());
			list.add(x.getXueDuanLeiXingMingCheng());
		}
		list.add(0, "全部");
		XUE_DUAN = list.toArray(new String[list.size()]);

	}

	/**
	 * Unlike XUE_DUAN, this array has no leading "全部" entry.
	 */
	private static void initXueQuanChengList(
			List<XueDuanLeiXingListEntity> xueDuanLeiXingList) {
		List<String> list = new ArrayList<String>();
		ALL_XUE_DUAN = new String[xueDuanLeiXingList.size()];
		for (XueDuanLeiXingListEntity x : xueDuanLeiXingList) {
			MAP_XUE_DUAN_QUAN_CHENG.put(x.getXueDuanLeiXingMingCheng(),
					x.getXueDuanLeiXingValue());
			list.add(x.getXueDuanLeiXingMingCheng());
		}
		ALL_XUE_DUAN = list.toArray(new String[list.size()]);

	}

	/**
	 * Builds two grade arrays in one pass: NIAN_JI with every grade and FILTER_NIAN_JI without
	 * codes 10 to 12, each with "全部" prepended.
	 */
	private static void initNianJiLeiXingList(
			List<NianJiLeiXingListEntity> nianJiLeiXingList) {
		List<String> list = new ArrayList<String>();
		List<String> filterList = new ArrayList<String>();
		NIAN_JI = new String[nianJiLeiXingList.size()];
		for (NianJiLeiXingListEntity n : nianJiLeiXingList) {
			MAP_NIAN_JI.put(n.getNianJiLeiXingMingCheng(),
					n.getNianJiLeiXingValue());
			list.add(n.getNianJiLeiXingMingCheng());
			// For server codes 1 to 12, NIAN_JI ends with 13 labels and FILTER_NIAN_JI with 10;
			// codes 10 to 12 still go into MAP_NIAN_JI.
			if (n.getNianJiLeiXingValue() != 10
					&& n.getNianJiLeiXingValue() != 11
					&& n.getNianJiLeiXingValue() != 12) {
				filterList.add(n.getNianJiLeiXingMingCheng());
				MAP_FILTER_NIAN_JI.put(n.getNianJiLeiXingMingCheng(),
						n.getNianJiLeiXingValue());
			}
		}
		filterList.add(0, "全部");
		list.add(0, "全部");
		int length = list.size();
		FILTER_NIAN_JI = filterList.toArray(new String[filterList.size()]);
		NIAN_JI = list.toArray(new String[length]);

	}

	/**
	 * Same as initNianJiLeiXingList without the filtered array and map.
	 */
	private static void initNianJiLeiXingListV2(
			List<NianJiLeiXingListEntity> nianJiLeiXingList) {
		List<String> list = new ArrayList<String>();
		NIAN_JI = new String[nianJiLeiXingList.size()];
		for (NianJiLeiXingListEntity n : nianJiLeiXingList) {
			MAP_NIAN_JI.put(n.getNianJiLeiXingMingCheng(),
					n.getNianJiLeiXingValue());
			list.add(n.getNianJiLeiXingMingCheng());
		}
		list.add(0, "全部");
		NIAN_JI = list.toArray(new String[list.size()]);

	}

	/**
	 * Matches the argument against each grade's xueDuanValue string, not against a label, and
	 * drops grade codes 10 to 12.
	 */
	public static String[] getTempNianJiByXueDuan(String xueduanValue) {

		if (result != null) {
			List<NianJiLeiXingListEntity> list = result.getList().get(0)
					.getNianJiLeiXingListV2();
			List<String> nianjiMingCheng = new ArrayList<String>();
			for (NianJiLeiXingListEntity n : list) {
				if (!TextUtil.isEmpty(n.getXueDuanValue())
						&& n.getXueDuanValue().equals(xueduanValue)
						&& n.getNianJiLeiXingValue() != 11
						&& n.getNianJiLeiXingValue() != 12
						&& n.getNianJiLeiXingValue() != 10) {

					nianjiMingCheng.add(n.getNianJiLeiXingMingCheng());
				}
			}
			// Returns null rather than an empty array when nothing matches, so callers must check
			// for null.
			if (nianjiMingCheng.size() > 0) {
				String[] temp = new String[nianjiMingCheng.size()];
				nianjiMingCheng.toArray(temp);
				return temp;
			} else {
				return null;
			}

		}
		return null;
	}

	/**
	 * Matches the argument against the stage label and splits that stage's comma-separated grade
	 * codes; for "1,2,3,10" it returns ["1","2","3"]. A matched stage with null grade codes
	 * throws, since nothing here catches it.
	 */
	public static String[] getTempNianJiVelueByXueDuan(String xueduanValue) {

		if (result != null) {
			List<ZiYuanLeiXingInfo> list = result.getList();
			List<XueDuanLeiXingListEntity> xuelist = list.get(0)
					.getXueDuanLeiXingListV2();
			for (XueDuanLeiXingListEntity x : xuelist) {
				if (x.getXueDuanLeiXingMingCheng() != null
						&& x.getXueDuanLeiXingMingCheng().equals(xueduanValue)) {
					String nianjivelue = x.getNianJiValues();
					String[] temp = nianjivelue.split(",");
					List<String> nianjiValues = new ArrayList<String>();
					for (String nianJi : temp) {
						if (!nianJi.equals("10") && !nianJi.equals("11")
								&& !nianJi.equals("12")) {
							nianjiValues.add(nianJi);
						}
					}
					// This local shadows the static result field for the rest of the block.
					String[] result = new String[nianjiValues.size()];
					nianjiValues.toArray(result);
					return result;
				}
			}
		}
		return null;
	}

	/**
	 * Unlike the method above, returns every grade code unfiltered, and returns null whenever the
	 * argument is "高中", even if that stage exists.
	 */
	public static String[] getTempNianJiVelueByXueDuanV2(String xueduanValue) {

		if (result != null) {
			List<ZiYuanLeiXingInfo> list = result.getList();
			List<XueDuanLeiXingListEntity> xuelist = list.get(0)
					.getXueDuanLeiXingListV2();
			for (XueDuanLeiXingListEntity x : xuelist) {
				if (x.getXueDuanLeiXingMingCheng().equals(xueduanValue) && !xueduanValue.equals("高中")) {
					String nianjivelue = x.getNianJiValues();
					String[] nianJiValues = nianjivelue.split(",");
					return nianJiValues;
				}
			}
		}
		return null;
	}

	/**
	 * 获取学段对应的学科
	 */
	public static String[] getTempXueKeVelueByXueDuan(String temp) {
		if (result != null) {
			List<ZiYuanLeiXingInfo> list = result.getList();
			List<XueDuanLeiXingListEntity> xuelist = list.get(0)
					.getXueDuanLeiXingListV2();
			for (XueDuanLeiXingListEntity x : xuelist) {
				// A matching stage with null subject codes is skipped and the search continues, so
				// null is returned only if no later entry matches.
				if (x.getXueDuanLeiXingMingCheng().equals(temp) && x.getXueKeValues() != null) {
					String xueKevelue = x.getXueKeValues();
					String[] xueKeValues = xueKevelue.split(",");
					return xueKeValues;
				}
			}
		}
		return null;
	}

    /**
     * 获取选择单科的学科对应的年级
     */
    public static String[] getTempNianJiVelueByXueKe(String temp) {
        if (result != null) {
            List<ZiYuanLeiXingInfo> list = result.getList();
            List<XueKeLeiXingListEntity> xuelist = list.get(0)
                    .getXueKeLeiXingListV2();
            for (XueKeLeiXingListEntity x : xuelist) {
                // Looks up a subject by label and splits its comma-separated grade codes; a match
                // whose codes TextUtil.isEmpty reports as empty is skipped.
                if (x.getXueKeLeiXingMingCheng().equals(temp) && !TextUtil.isEmpty(x.getNianJiValues())) {
                    String xueKevelue = x.getNianJiValues();
                    String[] nianJiValues = xueKevelue.split(",");
                    return nianJiValues;
                }
            }
        }
        return null;
    }

	/**
	 * Drops "未知" and "试题" from the choices; because MAP_ZIYUAN_LEIXING is never cleared, the
	 * static "试题" code stays available to the code-to-label lookups.
	 */
	private static void initZiYuanLeiXingList(
			List<ZiYuanLeiXingListEntity> ziYuanLeiXingList) {
		List<String> list = new ArrayList<String>();
		ZIYUAN_LEIXING = new String[ziYuanLeiXingList.size()];
		for (ZiYuanLeiXingListEntity z : ziYuanLeiXingList) {
			if (z.getZiYuanLeiXingMingCheng().equals("未知")
					|| z.getZiYuanLeiXingMingCheng().equals("试题")) {
			} else {
				MAP_ZIYUAN_LEIXING.put(z.getZiYuanLeiXingMingCheng(),
						z.getZiYuanLeiXingValue());
				list.add(z.getZiYuanLeiXingMingCheng());
			}

		}
		list.add(0, "全部");
		ZIYUAN_LEIXING = list.toArray(new String[list.size()]);

	}

	/**
	 * Null or empty input gives null, and an unknown label also gives null, through the map get.
	 */
	public static Integer getNotificationValue(String str) {
		if (str == null || "".equals(str)) {
			return null;
		}
		return MAP_NOTIFICATION.get(str);
	}

	/**
	 * Reverse of getNotificationValue, found by scanning the entries of MAP_NOTIFICATION; null
	 * when no code matches.
	 */
	public static String Notification(Integer str) {

		if (str == null) {
			return null;
		}

		Map<String, Integer> index = MAP_NOTIFICATION;
		Iterator iter = index.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			if (str == (Integer) entry.getValue())
				return (String) entry.getKey();
		}

		return null;
	}

	public static Integer getAccountLeixingValue(String str) {
		if (str == null || "".equals(str)) {
			return null;
		}

		return MAP_ACCOUNT_LEIXING.get(str);
	}

	/**
	 * Maps the label at a fixed position in JIA_GE to a price range; for example a label equal to
	 * JIA_GE[2] gives [50.0, 100.0]. Position 0 and any other text give null, meaning no range.
	 */
	public static Double[] getJiaGeValues(String str) {
		Double[] values = new Double[2];
		if (str == null || str.equals("")) {
			return null;
		}
		if (str.equals(JIA_GE[0])) {
			return null;
		} else if (str.equals(JIA_GE[1])) {
			values[0] = 0d;
			values[1] = 50d;
		} else if (str.equals(JIA_GE[2])) {
			values[0] = 50d;
			values[1] = 100d;
		} else if (str.equals(JIA_GE[3])) {
			values[0] = 100d;
			values[1] = 200d;
		} else if (str.equals(JIA_GE[4])) {
			values[0] = 200d;
			values[1] = 500d;
		} else if (str.equals(JIA_GE[5])) {
			values[0] = 500d;
			values[1] = 1000d;
		}else {
			return null;
		}
		return values;
	}

	/**
	 * Inverse of getJiaGeValues using exact double equality; {100, 200} gives JIA_GE[3], and a
	 * null, empty or unlisted pair gives JIA_GE[0].
	 */
	public static String getJiaGeArea(double[] priceArea) {
		if (priceArea == null) {
			return JIA_GE[0];
		}
		if (priceArea.length == 0) {
			return JIA_GE[0];
		}
		if (priceArea[0] == 0 && priceArea[1] == 50) {
			return JIA_GE[1];
		} else if (priceArea[0] == 50 && priceArea[1] == 100) {
			return JIA_GE[2];
		} else if (priceArea[0] == 100 && priceArea[1] == 200) {
			return JIA_GE[3];
		} else if (priceArea[0] == 200 && priceArea[1] == 500) {
			return JIA_GE[4];
		} else if (priceArea[0] == 500 && priceArea[1] == 1000) {
			return JIA_GE[5];
		} else {
			return JIA_GE[0];
		}
	}

	/**
	 * 根据价格区间，返回具体的界面选项
	 */
	public static String getJiaGeArea(String[] priceArea) {
		if (priceArea == null) {
			return JIA_GE[0];
		}
		if (priceArea.length == 0) {
			return JIA_GE[0];
		}

		// Both bounds are parsed, so a one-element array or non-numeric text throws out of this
		// method.
		Double low = Double.parseDouble(priceArea[0]);
		Double high = Double.parseDouble(priceArea[1]);
		if (low == 0 && high == 50) {
			return JIA_GE[1];
		} else if (low == 50 && high == 100) {
			return JIA_GE[2];
		} else if (low == 100 && high == 200) {
			return JIA_GE[3];
		} else if (low == 200 && high == 500) {
			return JIA_GE[4];
		} else if (low == 500 && high == 1000) {
			return JIA_GE[5];
		} else {
			return JIA_GE[0];
		}
	}

	/**
	 * "全部" and empty input both mean no stage filter and give null.
	 */
	public static Integer getXueDuanValue(String str) {
		if (str == null || "".equals(str)) {
			return null;
		}
		if (str.equals("全部")) {
			return null;
		}
		return MAP_XUE_DUAN.get(str);
	}

	// 第二个学段 包括近似阶段全称的方法

	public static Integer getXueDuanValueTwo(String str) {
		if (str == null || "".equals(str)) {
			return null;
		}
		if (str.equals("全部")) {
			return null;
		}
		if (MAP_XUE_DUAN_QUAN_CHENG.get(str) != null) {
			return MAP_XUE_DUAN_QUAN_CHENG.get(str);
		} else {
			return null;
		}

	}

	/**
	 * Scans because MAP_XUE_KE is keyed by code; if two codes share a label, whichever HashMap
	 * yields first is returned.
	 */
	public static Integer getXueKeValue(String xueKeName) {
		if (xueKeName == null || "".equals(xueKeName)) {
			return null;
		}
		if (xueKeName.equals("全部")) {
			return null;
		}
		for (java.util.Map.Entry<Integer, String> entry : MAP_XUE_KE
				.entrySet()) {
			if (xueKeName.equals(entry.getValue())) {
				return entry.getKey();
			}
		}
		return null;
	}

	/**
	 * Returns the subject label for a code by scanning MAP_XUE_KE, or null when the code is absent
	 * or null.
	 */
	public static String getXueKeName(Integer valueXuekeName){
		if (valueXuekeName == null || "".equals(valueXuekeName)) {
			return null;
		}
		for (java.util.Map.Entry entry: MAP_XUE_KE.entrySet()){
			if(valueXuekeName == entry.getKey()){
				return (String)entry.getValue();
			}
		}
		return null;
	}

	/**
	 * Reverse lookup over MAP_XUE_DUAN; null when no stage has this code.
	 */
	public static String getXueDuanName(Integer valuexueDuanName) {
		if (valuexueDuanName == null || "".equals(valuexueDuanName)) {
			return null;
		}
		if (valuexueDuanName.equals("全部")) {
			return null;
		}
		for (java.util.Map.Entry entry : MAP_XUE_DUAN.entrySet()) {
			if (valuexueDuanName == (Integer) entry.getValue()) {
				return (String) entry.getKey();
			}
		}
		return null;
	}

	// 第二个学段 包括近似阶段全称的方法

	public static String getXueDuanQuanCheng(Integer valuexueDuanName) {
		if (valuexueDuanName == null || "".equals(valuexueDuanName)) {
			return null;
		}
		if (valuexueDuanName.equals("全部")) {
			return null;
		}
		for (java.util.Map.Entry entry : MAP_XUE_DUAN_QUAN_CHENG.entrySet()) {
			if (valuexueDuanName == (Integer) entry.getValue()) {
				return (String) entry.getKey();
			}
		}
		return null;

	}

	/**
	 * Source code for a source label; "全部", empty text or an unknown label give null.
	 */
	public static Integer getZiyuanLaiyuanValue(String str) {
		if (str == null || "".equals(str)) {
			return null;
		}
		if (str.equals("全部")) {
			return null;
		}
		return MAP_ZIYUAN_LAIYUAN.get(str);
	}

	/**
	 * Compares the argument with the decimal text of each code, so "2" matches code 2; no match
	 * and empty input both fall back to "全部".
	 */
	public static String ZiyuanLaiyuan(String value) {
		if (TextUtils.isEmpty(value)) {
			return "全部";
		}
		for (java.util.Map.Entry entry : MAP_ZIYUAN_LAIYUAN.entrySet()) {
			if (value.equals("" + (Integer) entry.getValue())) {
				return (String) entry.getKey();
			}
		}
		return "全部";
	}

	/**
	 * Integer form of the lookup above, with the same "全部" fallback.
	 */
	public static String ZiyuanLaiyuan(Integer value) {
		if (value == null) {
			return "全部";
		}
		for (java.util.Map.Entry entry : MAP_ZIYUAN_LAIYUAN.entrySet()) {
			if (value == (Integer) entry.getValue())
				return (String) entry.getKey();
		}

		return "全部";
	}

	/**
	 * Both "全部" and "不限" are treated as no type filter.
	 */
	public static Integer getZiyuanLeixingValue(String str) {

		if (str == null || "".equals(str)) {
			return null;
		} else {
			if (str.equals("全部") || str.equals("不限")) {
				return null;
			}
			return MAP_ZIYUAN_LEIXING.get(str);
		}

	}

	/**
	 * For example "7" gives "课件" from the static block unless a server entry has since taken code
	 * 7.
	 */
	public static String ZiyuanLeixing(String value) {

		if (TextUtils.isEmpty(value)) {
			return "全部";
		}

		Map<String, Integer> index = MAP_ZIYUAN_LEIXING;
		Iterator iter = index.entrySet().iterator();
		while (iter.hasNext()) {
			java.util.Map.Entry entry = (java.util.Map.Entry) iter.next();
			if (value.equals("" + (Integer) entry.getValue()))
				return (String) entry.getKey();
		}

		return "全部";
	}

	public static String ZiyuanLeixing(Integer value) {

		if (value == null) {
			return "全部";
		}

		Map<String, Integer> index = MAP_ZIYUAN_LEIXING;
		Iterator iter = index.entrySet().iterator();
		while (iter.hasNext()) {
			java.util.Map.Entry entry = (java.util.Map.Entry) iter.next();
			if (value == (Integer) entry.getValue())
				return (String) entry.getKey();
		}

		return "全部";
	}

	/**
	 * Reads the fixed sort map, so only the three ZIYUAN_PAIXU labels give a code; "最热" gives 2
	 * and "最新" gives 1.
	 */
	public static Integer getZiyuanPaixuValue(String str) {
		if (str == null || "".equals(str)) {
			return null;
		} else {
			if (str.equals("全部")) {
				return null;
			}
			return MAP_ZIYUAN_PAIXU.get(str);
		}
	}

	/**
	 * Grade code from MAP_NIAN_JI, which still includes codes 10 to 12.
	 */
	public static Integer getNianJiValue(String str) {
		if (str == null || "".equals(str)) {
			return null;
		} else {
			if (str.equals("全部")) {
				return null;
			}
			return MAP_NIAN_JI.get(str);
		}
	}

	/**
	 * Reverse lookup over MAP_NIAN_JI using equals; null when no grade has the code.
	 */
	public static String
	getNianjiName(Integer valueNianjiName) {
		if (valueNianjiName == null || "".equals(valueNianjiName)) {
			return null;
		}
		if (valueNianjiName.equals("全部")) {
			return null;
		}
		for (Map.Entry<String, Integer> entry:MAP_NIAN_JI.entrySet()) {
			if (valueNianjiName.equals(entry.getValue()))  {
				return entry.getKey();
			}
		}
		return null;
	}

	/**
	 * Only "免费" (0) and "收费" (1) have codes; "全部" gives null.
	 */
	public static Integer getMianFeiBiaoZhiValue(String str) {
		if (str == null || "".equals(str)) {
			return null;
		} else {
			if (str.equals("全部")) {
				return null;
			}
			return MAP_ZIYUAN_MIANFEIBIAOZHI.get(str);
		}
	}

	/**
	 *
	 * @param nianji
	 *            :现在的年级
	 * @return :该返回所在的学段
	 */
	public static String isXueDuanInNianji(String nianji) {
		if (nianji == null || nianji.equals("全部")) {
			return null;
		} else if (nianji.equals("一年级") || nianji.equals("二年级")
				|| nianji.equals("三年级") || nianji.equals("四年级")
				|| nianji.equals("五年级") || nianji.equals("六年级")) {
			return "小学";
		} else if (nianji.equals("八年级") || nianji.equals("七年级")
				|| nianji.equals("九年级")) {
			return "初中";
		} else if (nianji.equals("高一") || nianji.equals("高二")
				|| nianji.equals("高三")) {
			return "高中";
		} else {
			return null;
		}
	}

	/**
	 * 根据学段获取对应的年级列表
	 */
	public static List<String> getNianjiByXueDuan(String xueduan) {
		List<String> list = new ArrayList<String>();
		if ("小学".equals(xueduan)) {
			list.add("一年级");
			list.add("二年级");
			list.add("三年级");
			list.add("四年级");
			list.add("五年级");
			list.add("六年级");
		} else if ("初中".equals(xueduan)) {
			list.add("七年级");
			list.add("八年级");
			list.add("九年级");
		} else if ("高中".equals(xueduan)) {
			list.add("高一");
			list.add("高二");
			list.add("高三");
		} else if ("全部".equals(xueduan)) {

			list.add("一年级");
			list.add("二年级");
			list.add("三年级");
			list.add("四年级");
			list.add("五年级");
			list.add("六年级");
			list.add("七年级");
			list.add("八年级");
			list.add("九年级");
			list.add("高一");
			list.add("高二");
			list.add("高三");
		}

		return list;
	}

	/**
	 * Dereferences the argument directly, so a null stage name throws; an unknown name gives null.
	 */
	public static String getDefaultNianji(String xueduanName) {
		if (xueduanName.equals("高中")) {
			return "高一";
		} else if (xueduanName.equals("初中")) {
			return "七年级";
		} else if (xueduanName.equals("小学")) {
			return "一年级";
		}
		return null;
	}

	/**
	 * 考试科目格式
	 */
	public static String subjectFormat(String input) {

		if (input.indexOf("|") == -1) {
			return XueKe(input);
		}
		String[] subjects = input.split("\\|");

		StringBuffer output = new StringBuffer();
		for (int j = 0; j < subjects.length; j++) {
			output.append(XueKe(subjects[j]));
			output.append("、");
		}
		output.delete(output.length() - 1, output.length());
		return output.toString();
	}

	/**
	 * Parses the text as a grade code and scans MAP_NIAN_JI; empty input gives "" while an unknown
	 * code gives null, and non-numeric text throws.
	 */
	public static String NianJi(String str) {
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		int index_value = Integer.parseInt(str);
		Map<String, Integer> index_NJ = MAP_NIAN_JI;
		Iterator iter = index_NJ.entrySet().iterator();
		while (iter.hasNext()) {
			Entry entry = (Entry) iter.next();
			if (index_value == (Integer) entry.getValue())
				return (String) entry.getKey();
		}

		return null;
	}

	/**
	 * Same result as getNianJiValue except that "全部" is simply not found, found here by a scan
	 * instead of a map get.
	 */
	public static Integer NianJiInteger(String str) {
		if (TextUtils.isEmpty(str)) {
			return null;
		}

		Map<String, Integer> index_NJ = MAP_NIAN_JI;
		Iterator iter = index_NJ.entrySet().iterator();
		while (iter.hasNext()) {
			Entry entry = (Entry) iter.next();
			if (str.equals((String) entry.getKey())) {
				return (Integer) entry.getValue();
			}
		}

		return null;
	}

	/**
	 * Integer form of NianJi(String): "" for null, null when no label has the code.
	 */
	public static String NianJi(Integer value) {
		if (value == null) {
			return "";
		}

		Map<String, Integer> index_NJ = MAP_NIAN_JI;
		Iterator iter = index_NJ.entrySet().iterator();
		while (iter.hasNext()) {
			Entry entry = (Entry) iter.next();
			if (value.equals((Integer) entry.getValue()))
				return (String) entry.getKey();
		}

		return null;
	}

	/**
	 * Parses the text and reads MAP_XUE_KE directly, since it is keyed by code; non-numeric text
	 * throws.
	 */
	public static String XueKe(String str) {
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		int index_xueke = Integer.parseInt(str);
		return MAP_XUE_KE.get(index_xueke);
	}

	public static String XueKe(Integer value) {
		if (value == null) {
			return "";
		}

		return MAP_XUE_KE.get(value );
	}

	/**
	 * Indexes XUE_DUAN by position, and index 0 is "全部" after init, so "1" gives the first server
	 * stage label; bad or out-of-range input gives "".
	 */
	public static String XueDuan(String str) {
        if (TextUtils.isEmpty(str)) {
          return "";
        }
        try {
          return XUE_DUAN[Integer.parseInt(str)];
        } catch (Exception ex) {
          return "";
        }
     }

	/**
	 * Scans the server stage list saved by init; before a successful init the list is empty and
	 * the result is "".
	 */
	public static String XueDuan(Integer value) {
		if (value == null) {
			return "";
		}
		if(tempXueDuanLeiXingList.size()>0){
			for(XueDuanLeiXingListEntity e:tempXueDuanLeiXingList){
				if(e.getXueDuanLeiXingValue()== value){
					return e.getXueDuanLeiXingMingCheng();
				}
			}
		}
		return "";
	}

	/**
	 * Same scan as XueDuan(Integer), but returns null instead of "" when nothing matches.
	 */
	public static String NewXueDuan(Integer value) {
		if (value == null) {
			return "";
		}
		if(tempXueDuanLeiXingList.size()>0){
			for(XueDuanLeiXingListEntity e:tempXueDuanLeiXingList){
				if(e.getXueDuanLeiXingValue()== value){
					return e.getXueDuanLeiXingMingCheng();
				}
			}
		}


		return null;
	}

	/**
	 * Indexes a fixed label array by position, with "全部" at 0 and "其他" at both 3 and 7;
	 * non-numeric or out-of-range input gives "".
	 */
	public static String ShenFen(String index) {
		if (TextUtils.isEmpty(index)) {
			return "";
		}
		try {
			return new String[] { "全部", "老师", "在校生", "其他", "研究生", "博士后",
					"硕士", "其他" }[Integer.parseInt(index)];
		} catch (Exception ex) {
			return "";
		}
	}

	/**
	 * Parses the text as a type code and scans MAP_ZIYUAN_LEIXING; empty gives "", unknown gives
	 * null, non-numeric text throws.
	 */
	public static String LeiXing(String str) {
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		int index_value = Integer.parseInt(str);
		Map<String, Integer> index_NJ = MAP_ZIYUAN_LEIXING;
		Iterator iter = index_NJ.entrySet().iterator();
		while (iter.hasNext()) {
			Entry entry = (Entry) iter.next();
			if (index_value == (Integer) entry.getValue())
				return (String) entry.getKey();
		}

		return null;
	}

	/**
	 * Integer form of LeiXing(String), with the same "" and null results.
	 */
	public static String LeiXing(Integer value) {
		if (value == null) {
			return "";
		}
		Map<String, Integer> index_NJ = MAP_ZIYUAN_LEIXING;
		Iterator iter = index_NJ.entrySet().iterator();
		while (iter.hasNext()) {
			Entry entry = (Entry) iter.next();
			if (value == (Integer) entry.getValue())
				return (String) entry.getKey();
		}

		return null;
	}

	/**
	 * Education label for a code, scanned from MAP_XUE_LI; "" when absent.
	 */
	public static String getXueLi(Integer index) {
		if (index == null) {
			return "";
		}
		Iterator iter = MAP_XUE_LI.entrySet().iterator();
		while (iter.hasNext()) {
			Entry entry = (Entry) iter.next();
			if (index == (Integer) entry.getValue()) {
				return (String) entry.getKey();
			}
		}
		return "";
	}

	/**
	 * Code for an education label through MAP_XUE_LI, which holds the static-block and server
	 * pairs.
	 */
	public static Integer getXueLiValue(String value) {
		if (value == null || value.equals("")) {
			return null;
		}
		return MAP_XUE_LI.get(value);

	}

	/**
	 * Reads the fixed MAP_SHEN_FEN; labels outside SHENFEN give null.
	 */
	public static Integer getShenFenValue(String value) {
		if (value == null || value.equals("")) {
			return null;
		}
		return MAP_SHEN_FEN.get(value);

	}

	/**
	 * Code for a day label from MAP_DATE; labels without an entry there give null.
	 */
	public static Integer getDateStrForint(String value) {
		if (TextUtil.isEmpty(value)) {
			return null;
		}
		for (Map.Entry<String, Integer> entry : MAP_DATE.entrySet()) {
			if (entry.getKey().equals(value)) {
				return entry.getValue();
			}
		}
		return null;
	}

	/**
	 * Scans MAP_XUE_LI, not MAP_DATE, and returns the education label whose code equals the int
	 * argument, or null.
	 */
	public static String getDateXueWei(int value) {
		for (Map.Entry<String, Integer> entry : MAP_XUE_LI.entrySet()) {
			if (entry.getValue() == value) {
				return entry.getKey();
			}
		}
		return null;
	}

    /**
     * Type label for a code using equals, with "" for null or no match.
     */
    public static String getZiyuanLeixingName(Integer value) {
		if(value==null){
			return "";
		}
        for (Map.Entry<String, Integer> entry : MAP_ZIYUAN_LEIXING.entrySet()) {
			if(value.equals(entry.getValue())){
				return entry.getKey();
			}
        }
		return "";
    }
}
