package com.talretix.preparationtools.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.MuLuInfo;
import com.talretix.preparationtools.utils.treeadapter.bean.FileBean;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.List;

public class NativeAdapterUtil {
	private final static String TAG = "NativeAdapterUtil";

	/**
	 * 按顺序号（及父Id）筛选目录
	 * 
	 * @param muLuInfoList
	 * @param shunxu
	 * @param fuId
	 * @return 匹配的目录列表
	 */
	public static List<MuLuInfo> getMuLuInfo(List<MuLuInfo> muLuInfoList,
			int shunxu, String fuId) {
		List<MuLuInfo> tempInfo = new ArrayList<MuLuInfo>();

		for (MuLuInfo muLuInfo : muLuInfoList) {
			// With a null fuId the parent is ignored and only the order number must match.
			// Otherwise the entry's parent id must equal fuId as well.
			if (fuId != null) {
				if (fuId.equals(muLuInfo.getFuId())
						&& muLuInfo.getShunXu() == shunxu) {
					tempInfo.add(muLuInfo);
				}
			} else {
				if (muLuInfo.getShunXu() == shunxu) {
					tempInfo.add(muLuInfo);
				}
			}
		}
		return tempInfo;
	}

	/**
	 * 按父Id筛选目录
	 * 
	 * @param muLuInfoList
	 * @param fuId
	 * @return 匹配的目录列表
	 */
	public static List<MuLuInfo> getMuLuInfo(List<MuLuInfo> muLuInfoList,
			String fuId) {
		List<MuLuInfo> tempInfo = new ArrayList<MuLuInfo>();

		for (MuLuInfo muLuInfo : muLuInfoList) {
			// A null fuId gives an empty list. Entries with a null parent id are skipped.
			if (fuId != null && muLuInfo.getFuId() != null) {
				if (muLuInfo.getFuId().equals(fuId)) {
					tempInfo.add(muLuInfo);
				}
			}
		}
		return tempInfo;
	}

	/**
	 * 获取顶级目录
	 * 
	 * @param muLuInfos
	 * @return 第一个没有父Id的目录，没有则为null
	 */
	public static MuLuInfo getRootMulu(List<MuLuInfo> muLuInfos) {
		for (MuLuInfo muLuInfo : muLuInfos) {
			// Both null and empty parent ids count as top level. The first match in list order
			// wins.
			if (muLuInfo.getFuId() == null || muLuInfo.getFuId().equals("")) {
				return muLuInfo;
			}
		}
		return null;
	}

	/**
	 * 查找父Id与fuId相同的目录节点
	 * 
	 * @param fileBeans
	 * @param fuId
	 * @return 匹配的节点，没有则为null
	 */
	public static FileBean getFatherFileBean(List<FileBean> fileBeans,
			String fuId) {
		for (FileBean fileBean : fileBeans) {
			if (fileBean.getInfo() instanceof MuLuInfo) {
				// The node's parent id is compared; a node without one never matches.
				if (fuId != null && fuId.equals(((MuLuInfo) fileBean.getInfo()).getFuId())) {
					return fileBean;
				}
			}
		}
		return null;
	}

	/**
	 * @param mContext
	 * @param muLuInfos
	 * @param fuId
	 * @return 生成的布局
	 */
	public static ViewGroup generateView(Context mContext,
			List<MuLuInfo> muLuInfos, String fuId) {
		ViewGroup layout = new LinearLayout(mContext);

		if (muLuInfos.size() > 0) {

			// Only order-0 entries under fuId are taken. The first one's id becomes the next
			// parent, so this walks a chain of first children and stops when none matches.
			List<MuLuInfo> muLuInfoList = getMuLuInfo(muLuInfos, 0, fuId);
			if (ListUtil.isEmpty(muLuInfoList)) {
				return layout;
			}
			MuLuInfo muLuInfo = muLuInfoList.get(0);
			View view = generateMulu(mContext, muLuInfo);
			layout.addView(view);
			CLog.i(TAG, "-----------------------" + muLuInfo.getFuId() + ","
					+ muLuInfo.getXueXiDanMuLuId());
			// Each step adds a nested layout built from the next id.
			layout.addView(generateView(mContext, muLuInfos, muLuInfo.getXueXiDanMuLuId()));
		}

		return layout;
	}

	/**
	 * 目录生成view
	 * 
	 * @param mContext
	 * @param muLuInfo
	 * @return 目录的view
	 */
	private static View generateMulu(Context mContext, MuLuInfo muLuInfo) {
		ViewGroup viewGroup = new LinearLayout(mContext);

		if (muLuInfo.getMingCheng() != null) {
			// 标题
			TextView tv = new TextView(mContext);
			tv.setText(muLuInfo.getMingCheng());
			viewGroup.addView(tv);
		}

		if (!ListUtil.isEmpty(muLuInfo.getFuJian())) {
			// 附件
			ViewGroup lv = new LinearLayout(mContext);
			ImageView image = new ImageView(mContext);
			image.setImageDrawable(mContext.getResources().getDrawable(
					R.drawable.ic_launcher));
			lv.addView(image);
			
			TextView titletv = new TextView(mContext);
			// Only the first attachment's title is read, and list elements must be FuJianInfo.
			String title= muLuInfo.getFuJian().get(0).getBiaoTi();
			titletv.setText(title);
			lv.addView(titletv);

			viewGroup.addView(lv);
		}

		return viewGroup;
	}
}
