/*
 * Shows one user's published resources in a pull-to-refresh list, under a header with the name,
 * signature and avatar taken from the launching intent. setContentView inflates the header and
 * binds the views, and initView then wires the list and starts the first fetch, so the two must
 * run in that order. Each fetch goes through PersonalAffairModle with a GeRenDongTaiMCacheRequest
 * callback. On success the callback marks year labels, merges the page into mDatas, sorts it
 * newest first and refreshes AffairAdapter, which reads mDatas directly. isloading stops fetches
 * from overlapping, and currentPage is stepped back when a fetch fails.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.PersonalArrairInfo;
import com.talretix.preparationtools.entity.PersonalArrairResultInfo;
import com.talretix.preparationtools.model.datamodel.PersonalAffairModle;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.SimpleTagImageView;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * 关于个人动态界面
 * 
 */

public class Activity_PersonalAffairs extends Activity implements PullToRefreshBase.OnRefreshListener2, View.OnClickListener {

	@BindView(R.id.lv_list)
	PullToRefreshListView lv_list;
	/**
	 * Renders mDatas itself rather than a copy, so every change to mDatas must be followed by
	 * notifyDataSetChanged.
	 */
	AffairAdapter mAdapter;
	/**
	 * Holds the items of every page loaded so far, cleared only when page 1 arrives.
	 */
	ArrayList<PersonalArrairInfo> mDatas;
	PersonalAffairModle model;
	@BindView(R.id.progressBar)
	ProgressBar progressBar;
	TextView tv_name;
	TextView tv_signature;
	@BindView(R.id.tv_empty)
	TextView tv_empty;
	ImageView iv_avatar;
	RelativeLayout rl_left;
	View mHeader;
	String userid;
	/**
	 * Set when a request is issued and cleared in both the success and failure callbacks; while it
	 * is true, huoQuGeRenDongTai does nothing.
	 */
	boolean isloading = false;
	/**
	 * 1-based page index; a successful page 1 replaces the list instead of appending to it.
	 */
	int currentPage = 1;
	
	/**
	 * Counts successful responses with an empty list since the last pull-down, and selects which
	 * "no more" toast onPullUpToRefresh shows.
	 */
	int kidding=0;
	/**
	 * Year of the last item that passed through year marking; it carries across pages so a year
	 * label is not repeated at a page boundary.
	 */
	String lastYear="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initView, which uses lv_list, mHeader and the header's text and image
		// views that are only assigned here.
		setContentView();
		initView();
	}

	public void initUtils() {

	}

	public void initView() {
		mAdapter = new AffairAdapter(this);
		mDatas = new ArrayList<PersonalArrairInfo>();
		// BOTH enables pull-down, which reloads page 1, and pull-up, which requests the next page.
		lv_list.setMode(PullToRefreshBase.Mode.BOTH);
		lv_list.setOnRefreshListener(this);
		lv_list.setAdapter(mAdapter);
		// The header takes list position 0, so click positions are reduced by getHeaderViewsCount
		// to get the index into mDatas.
		lv_list.getRefreshableView().addHeaderView(mHeader);

		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				/** 去掉头部 */
				if (position < lv_list.getRefreshableView().getHeaderViewsCount()) {
					return;
				}

				SysooLin.i("position = " + (position - lv_list.getRefreshableView().getHeaderViewsCount()));

				/** 判断是否下架 */
				if (mAdapter
						.getItem(position - lv_list.getRefreshableView().getHeaderViewsCount())
						.getZiYuanShanChuBiaoZhi() == 1) {
					ToastUtil.showShortToast("该资源已下架");
					return;
				}

				// The resource id, the type and the item itself all come from the same
				// header-adjusted index into the adapter.
				startActivity(new Intent(
						Activity_PersonalAffairs.this,
						Activity_ResourceDetail_New_Two.class).putExtra(
						"rid",
						mAdapter.getItem(
								position
										- lv_list
												.getRefreshableView()
												.getHeaderViewsCount())
								.getShiChangZiYuanId()).putExtra(
						"ziYuanLeiXing",
						mAdapter.getItem(
								position
										- lv_list
												.getRefreshableView()
												.getHeaderViewsCount())
								.getZiYuanLeiXing()).putExtra(
						"resourceInfo",
						mAdapter.getItem(position
								- lv_list.getRefreshableView()
										.getHeaderViewsCount())));

			}
		});

		model = new PersonalAffairModle(20);
		userid = getIntent().getStringExtra("userid");
		tv_name.setText(getIntent().getStringExtra("NiCheng"));
		tv_signature.setText(getIntent().getStringExtra("signature"));
		Picasso.get().load(URLHelper.encodedURL(getIntent().getStringExtra("avatar"))).error(MyApplication.getInstance().getAvatarPlaceHolder()).placeholder(MyApplication.getInstance().getAvatarPlaceHolder()).into(iv_avatar);

		// Must exist before huoQuGeRenDongTai, which passes it to the model as the callback.
		gerendongtaiHandler = new GeRenDongTaiMCacheRequest(Activity_PersonalAffairs.this);
		huoQuGeRenDongTai();

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		gerendongtaiHandler=null;
	}

	private void huoQuGeRenDongTai() {

		// Drops the call while a request is pending, so a second pull cannot start a parallel
		// fetch.
		if (!isloading) {
			isloading = true;
			model.huoQuGeRenDongTai(userid, currentPage, gerendongtaiHandler);
		}
	}

	public void setContentView() {
		setContentView(R.layout.activity_personal_affairs);
		// Inflated without a parent so initView can add it as a list header view.
		mHeader = getLayoutInflater().inflate(R.layout.header_personal_affairs, null);
		// Assigns only lv_list, progressBar and tv_empty; the header is not part of the content
		// view, so its views are looked up by hand below.
		ButterKnife.bind(this);
		tv_name = (TextView) mHeader.findViewById(R.id.tv_name);
		tv_signature = (TextView) mHeader.findViewById(R.id.tv_signature);
		iv_avatar = (ImageView) mHeader.findViewById(R.id.iv_avatar);
		rl_left = (RelativeLayout) mHeader.findViewById(R.id.rl_left);
		iv_avatar.setOnClickListener(this);
		rl_left.setOnClickListener(this);
	}

	public void Control() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_avatar:
			startActivity(new Intent(this, Activity_AddFriendDetail.class).putExtra("haoyouId", userid));
			break;
		case R.id.rl_left:
			finish();
			break;

		}
	}

	GeRenDongTaiMCacheRequest gerendongtaiHandler;

	private static final class GeRenDongTaiMCacheRequest extends MCacheRequest<PersonalArrairResultInfo> {

		/**
		 * Holds the activity softly, so every callback first checks that get() is not null before
		 * touching it.
		 */
		private SoftReference<Activity_PersonalAffairs> main;

		public GeRenDongTaiMCacheRequest(Activity_PersonalAffairs main) {
			this.main = new SoftReference<Activity_PersonalAffairs>(main);
		}

		@Override
		public PersonalArrairResultInfo processOriginDataFromServer(JsonData jsonData) {
			// Server JSON is mapped straight onto PersonalArrairResultInfo with fastjson.
			PersonalArrairResultInfo gerendontaiInfo = JSON.parseObject(jsonData.toString(), PersonalArrairResultInfo.class);
			return gerendontaiInfo;
		}

		@Override
		public PersonalArrairResultInfo processRawDataFromCache(JsonData jsonData) {

			// The cache path is left to the superclass and has no parsing of its own here.
			return super.processRawDataFromCache(jsonData);
		}

		@Override
		public void onRequestFail(FailData failData) {
			super.onRequestFail(failData);
			if (main.get() != null) {
				main.get().isloading = false;
				// Undoes the increment made by onPullUpToRefresh so the next pull-up asks for the
				// same page again; page 1 never drops below 1.
				if (main.get().currentPage > 1) {
					main.get().currentPage--;
				}
				main.get().lv_list.onRefreshComplete();
				main.get().progressBar.setVisibility(View.GONE);
			}

		}

		@Override
		public void onRequestSuccess(PersonalArrairResultInfo result) {
			if (main.get() != null) {
				main.get().isloading = false;
				// An empty page counts toward the toast sequence in onPullUpToRefresh.
				if(result.getList().isEmpty()){
					main.get().kidding++;
				}
				
				// A fresh first page replaces the list, and lastYear is reset so its first item
				// gets a year label.
				if (main.get().currentPage == 1) {
					CLog.i("Activity_PersonalAffairs","mDatas ==null --->" +(main.get().mDatas == null));
					main.get().mDatas.clear();
					main.get().lastYear="";
				}

				main.get().lv_list.onRefreshComplete();
				
				// 只在每年的第一条上显示年份
				for (PersonalArrairInfo personArrairInfo : result.getList()) {
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					try {
						Date date = simpleDateFormat.parse(personArrairInfo.getChuangJianShiJian());
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(date);
						String year = calendar.get(Calendar.YEAR) + "";
						if(!year.equals(main.get().lastYear)){
							personArrairInfo.setYear(year);
						}else{
							personArrairInfo.setYear("");
						}
						main.get().lastYear = year;
					} catch (ParseException e) {
						e.printStackTrace();
					}

				}
				
				main.get().mDatas.addAll(result.getList());
				// Sorts the whole list newest first by comparing the time strings; with the
				// fixed-width "yyyy-MM-dd HH:mm:ss" layout, string order matches time order.
				Collections.sort(main.get().mDatas, new Comparator<PersonalArrairInfo>() {

					@Override
					public int compare(PersonalArrairInfo lhs, PersonalArrairInfo rhs) {
						return rhs.getChuangJianShiJian().compareTo(lhs.getChuangJianShiJian());
					}
				});
				// The adapter refresh and hiding the progress bar are posted to the UI thread.
				main.get().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						main.get().mAdapter.notifyDataSetChanged();
						main.get().progressBar.setVisibility(View.GONE);
					}
				});

				// The empty view depends on the merged list, not on the page just received, so an
				// empty later page keeps the list shown.
				if(ListUtil.isEmpty(main.get().mDatas)){
					main.get().tv_empty.setVisibility(View.VISIBLE);
				}else{
					main.get().tv_empty.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// A pull-down restarts the toast count and the paging.
		kidding=0;
		currentPage = 1;
		huoQuGeRenDongTai();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// With kidding at 3 the first message is shown, at 4 the second, and at 5 the third, after
		// which kidding returns to 0; at 1 or 2 no message is shown.
		if(kidding>=3){
			if(kidding%3==0){
				ToastUtil.showShortToast("没有了,不要再拉了");
			}else if (kidding%3==1) {
				ToastUtil.showShortToast("真的没有了,不要再拉了");
			}else if (kidding%3==2) {
				kidding=0;
				ToastUtil.showShortToast("都说没有了,再拉也出不来...");
			}
		}
		// The page advances and a fetch is attempted even when a message was shown, unless a
		// fetch is already in flight.
		if (!isloading) {
			currentPage++;
			huoQuGeRenDongTai();
		}
	}

	/**
	 * Reads the activity's mDatas on every call, so positions are indexes into that list with the
	 * header already excluded.
	 */
	final class AffairAdapter extends BaseAdapter {

		Activity_PersonalAffairs main;
		LayoutInflater inflater;

		public AffairAdapter(Activity_PersonalAffairs main) {
			this.main = main;
			this.inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			if (main != null) {
				return main.mDatas != null ? main.mDatas.size() : 0;
			}
			return 0;
		}

		@Override
		public PersonalArrairInfo getItem(int position) {
			if (main != null) {
				return main.mDatas.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row views are recycled, and the ViewHolder travels in the view's tag.
			if (main != null) {
				ViewHolder holder = null;
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.item_personal_affair, null);
					holder = new ViewHolder(convertView, main);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				/**
				 * 日期
				 */
				String month = null;
				String day = null;
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try {
					// Calendar.MONTH is zero-based, hence the +1 below; if parsing fails, the day
					// and month views keep whatever text they already had.
					Date date = simpleDateFormat.parse(main.mDatas.get(position).getChuangJianShiJian());
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					month = (calendar.get(Calendar.MONTH) + 1) + "";
					if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
						day = "" + calendar.get(Calendar.DAY_OF_MONTH);
					} else {
						day = calendar.get(Calendar.DAY_OF_MONTH) + "";
					}
					holder.tv_day.setText(day + "");
					holder.tv_month.setText(month + "月");
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Only items that onRequestSuccess marked as the first of their year show the year
				// view.
				if(!TextUtil.isEmpty(getItem(position).getYear())){
					holder.tv_year.setVisibility(View.VISIBLE);
					holder.tv_year.setText(getItem(position).getYear());
				}else{
					holder.tv_year.setVisibility(View.GONE);
				}
				/**
				 * 标签
				 */
				if (main.mDatas.get(position).getZiYuanLeiXing() == 0) {
					// Only types 0 to 5 set a tag text; any other value leaves the tag text the
					// recycled view already had.
					holder.im_mark.setTagText("资源");
				} else if (main.mDatas.get(position).getZiYuanLeiXing() == 1) {
					holder.im_mark.setTagText("教案");
				} else if (main.mDatas.get(position).getZiYuanLeiXing() == 2) {
					holder.im_mark.setTagText("视频");
				} else if (main.mDatas.get(position).getZiYuanLeiXing() == 3) {
					holder.im_mark.setTagText("试题");
				} else if (main.mDatas.get(position).getZiYuanLeiXing() == 4) {
					holder.im_mark.setTagText("试卷");
				} else if (main.mDatas.get(position).getZiYuanLeiXing() == 5) {
					holder.im_mark.setTagText("学习单");
				}
				/**
				 * 标题
				 */
				if (!TextUtil.isEmpty(main.mDatas.get(position).getZiYuanBiaoTi())) {
					// The title is rendered as HTML; an empty title leaves the previous text in
					// place.
					holder.tv_title.setText(Html.fromHtml(main.mDatas.get(position).getZiYuanBiaoTi()));

				}

				// A price above zero is shown formatted with a currency sign, and zero or less
				// shows the free label.
				if (main.mDatas.get(position).getJiaGe().floatValue() > 0.0) {
					holder.tv_jiage.setText("￥" + DecimalFormatUtil.format(main.mDatas.get(position).getJiaGe().floatValue()));
				} else {
					holder.tv_jiage.setText("免费");
				}
				// 学段
				String xueduanStr = Dictionary.NianJi(main.mDatas.get(position).getNianJi()) + " " + Dictionary.subjectFormat(main.mDatas.get(position).getXueKe() + "") + " " + Dictionary.getZiyuanLeixingName(main.mDatas.get(position).getZiYuanLeiXing());
				holder.tv_item_xueduan.setText(xueduanStr);
				if (TextUtil.isEmpty(xueduanStr)) {
					holder.tv_item_xueduan.setVisibility(View.GONE);
				} else {
					holder.tv_item_xueduan.setVisibility(View.VISIBLE);
				}
				holder.tv_item_nianji.setText(Dictionary.NianJi(main.mDatas.get(position).getNianJi()) + "");
				String xueKeStr = Dictionary.subjectFormat(main.mDatas.get(position).getXueKe() + "");
				holder.tv_item_xueke.setText(xueKeStr);
				// 评论条数
				holder.tv_pinglun.setText(main.mDatas.get(position).getPingLunShu() + "");
				holder.tv_xiazai.setText(main.mDatas.get(position).getXiaZaiShu() + "");
				// 时间
				holder.tv_time.setText(DateTimeFormatUtil.getDefault(main.mDatas.get(position).getChuangJianShiJian()));
				// 点赞数
				holder.tv_zan.setText(main.mDatas.get(position).getZanShu() + "");
				// 加载图片
				int loadingImage;
				// Chooses the placeholder and error icon by resource type; type 0 and unlisted
				// types use the app logo.
				if (main.mDatas.get(position).getZiYuanLeiXing() == 1) {
					loadingImage = R.drawable.icon_jiaoan;
				} else if (main.mDatas.get(position).getZiYuanLeiXing() == 2) {
					loadingImage = R.drawable.icon_shiping;
				} else if (main.mDatas.get(position).getZiYuanLeiXing() == 3) {
					loadingImage = R.drawable.icon_shiti;
				} else if (main.mDatas.get(position).getZiYuanLeiXing() == 4) {
					loadingImage = R.drawable.icon_shijuan;
				} else if (main.mDatas.get(position).getZiYuanLeiXing() == 5) {
					loadingImage = R.drawable.icon_xuexidang;
				} else if (main.mDatas.get(position).getZiYuanLeiXing() == 7) {
					loadingImage = R.drawable.icon_kejian;
				} else {
					loadingImage = R.drawable.icon_logo;

				}
				// With a null image URL, only the placeholder is shown. Images are scaled to 100x100.
				if (main.mDatas.get(position).getZiYuanTuPian() != null) {
					Picasso.get().load(URLHelper.encodedURL(main.mDatas.get(position).getZiYuanTuPian())).
							placeholder(loadingImage).resize(100,100).error(loadingImage).into(holder.im_mark);
				} else {
					Picasso.get().load((String) null).placeholder(loadingImage).into(holder.im_mark);
				}
				return convertView;
			}
			// Returned only when the adapter has no activity.
			return null;

		}

	}

	/**
	 * Caches the row's child views once per inflated row, so getView does not search for them
	 * again.
	 */
	static final class ViewHolder {
		TextView tv_day;
		TextView tv_month;
		TextView tv_year;
		TextView tv_type;
		TextView tv_title;
		SimpleTagImageView im_mark;
		TextView tv_item_xueduan;
		TextView tv_item_nianji;
		TextView tv_item_xueke;
		TextView tv_zan;
		TextView tv_pinglun;
		TextView tv_xiazai;
		TextView tv_jiage;
		TextView tv_time;

		public ViewHolder(View mConvertView, Activity main) {

			
			tv_day = (TextView) mConvertView.findViewById(R.id.tv_day);
			tv_type = (TextView) mConvertView.findViewById(R.id.tv_type);
			tv_title = (TextView) mConvertView.findViewById(R.id.tv_title);
			im_mark = (SimpleTagImageView) mConvertView.findViewById(R.id.im_mark);
			tv_item_xueduan = (TextView) mConvertView.findViewById(R.id.tv_item_xueduan);
			tv_item_nianji = (TextView) mConvertView.findViewById(R.id.tv_item_nianji);
			tv_item_xueke = (TextView) mConvertView.findViewById(R.id.tv_item_xueke);
			tv_zan = (TextView) mConvertView.findViewById(R.id.tv_zan);
			tv_pinglun = (TextView) mConvertView.findViewById(R.id.tv_pinglun);
			tv_xiazai = (TextView) mConvertView.findViewById(R.id.tv_xiazai);
			tv_jiage = (TextView) mConvertView.findViewById(R.id.tv_jiage);
			tv_time = (TextView) mConvertView.findViewById(R.id.tv_time);
			tv_year = (TextView) mConvertView.findViewById(R.id.tv_year);
			tv_month=(TextView) mConvertView.findViewById(R.id.tv_month);

		}

	}
}
