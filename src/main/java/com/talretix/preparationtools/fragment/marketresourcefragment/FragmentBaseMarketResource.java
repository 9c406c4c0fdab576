/*
 * Shows a paged, filterable list of market resources and opens a detail screen when a row is
 * tapped. Filter fields and the page counter are combined into request parameters, and the
 * presenter answers through the success and fail callbacks. The isloading flag allows one request
 * at a time, and pendingRefresh queues a page-1 reload when a refresh arrives mid-request. Each
 * successful page either replaces the shared list (page 1) or is appended to it, and the footer
 * switches to its end state when a page holds fewer than 10 rows. Filter callbacks and search
 * setters change the fields and then refresh from page 1.
 */
package com.talretix.preparationtools.fragment.marketresourcefragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_ResourceDetail_New_Two;
import com.talretix.preparationtools.adapter.ResourceAdapter1;
import com.talretix.preparationtools.enmu_.FilterType;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.interface_.FilterCallBack;
import com.talretix.preparationtools.interface_.ListViewWhichPageListener;
import com.talretix.preparationtools.interface_.OnTouchForListener;
import com.talretix.preparationtools.mvp.presenters.IShiChangZiYuanPresenterImpl;
import com.talretix.preparationtools.mvp.view.IShiChangZiYuanView;
import com.talretix.preparationtools.popup.Filter_Popup;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.KeyBoardUtils;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.RefreshLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the list's click, refresh and item listener, as the presenter's view and as the filter
 * popup's callback target.
 */
public class FragmentBaseMarketResource extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IShiChangZiYuanView, AdapterView.OnItemClickListener
		, FilterCallBack, Filter_Popup.OnClickItemText {


	private Drawable down_arrow;
	private Drawable up_arrow;
	private View view;
	@BindView(R.id.rl_filter)
	View rl_filter;
	@BindView(R.id.tv_xueke)
	TextView tv_xueke;
	@BindView(R.id.tv_xueduan)
	TextView tv_xueduan;
	@BindView(R.id.tv_nianji)
	TextView tv_nianji;
	@BindView(R.id.tv_clear)
	TextView tv_clear;
	@BindView(R.id.lv_marketmsg)
	ListView lv_marketmsg;
	@BindView(R.id.swipe_container)
	RefreshLayout mRefreshLayout;
	@BindView(R.id.img_totop)
	ImageView img_totop;
	private ResourceAdapter1 adapter;
	private View footerLayout;

	@BindView(R.id.progressBar)
	ProgressBar progressBar;
	/**
	 * Footer rows: rl_loding is visible while more pages may follow, and rl_complete_loading once
	 * a short page arrives.
	 */
	private RelativeLayout rl_loding, rl_complete_loading;
	/**
	 * The adapter holds this same list, so the success handler clears and appends in place rather
	 * than replacing the reference.
	 */
	private List<MarketResours> marketResourses;
	private IShiChangZiYuanPresenterImpl shiChangZiYuanPresenter;
	/**
	 * Price bounds set by selectData3; null means the bound is not sent.
	 */
	private Double jiaGeZhi;
	private Double jiaGeQi;

	/**
	 * Filter values; each null field is left out of the request.
	 */
	private Integer xueKe;
	private Integer xueDuan;
	private Integer nianJi;
	public Integer ziYuanLeiXing;
	@BindView(R.id.rl_listview)
	RelativeLayout rl_listview;
	/**
	 * Sort value, sent with every request unless selectData3 sets it to null.
	 */
	private Integer paiXu = 1;
	private Integer mianFeiBiaoZhi;
	/**
	 * True from the moment a request is issued until its success or fail callback runs; while
	 * true, getMResources and onLoad1 do nothing.
	 */
	private boolean isloading;
	/**
	 * Set when onRefresh runs during a request; the next callback drops its own result and
	 * requests page 1.
	 */
	private boolean pendingRefresh;
	private View title_search_new;
	// show or disappear(显示和隐藏)
	private float lastX = 0;
	private float lastY = 0;
	private boolean mIsTitleHide = false;
	public static final String ARG_PARAM1 = "param1";
	public static final String ARG_PARAM2 = "param2";

	public String mParam1;
	public String mParam2;
	public String souSuo;

	/**
	 * Page number sent with each request; starts at 1, is reset by onRefresh, raised by onLoad1
	 * and lowered again on failure.
	 */
	private int dangQianYeMa = 1;
	private static int REFRESH_CODE = 11;

	/**
	 * Raised once for each short page received, and reset to 0 by onRefresh.
	 */
	int kidding = 0;
	/**
	 * When true, onActivityCreated skips the initial load and leaves fetching to the search
	 * setters.
	 */
	public boolean ISSEARCH = false;
	/**
	 * Gates whether setectData2 applies the subject choice.
	 */
	public boolean isNianji = true;
	/**
	 * Set by the search setters and read by resetUi to decide when to hide the filter bar.
	 */
	private boolean defaultXueKe = false;
	private boolean defaultNianJI = false;
	/**
	 * Row view of the last tapped item; onActivityResult writes updated counts into it.
	 */
	private View itemClickView;
	int currentPositon = -1;
	int lastPosition = -1;
	private FilterType filterType;
	boolean isFirstClick = true;

	/**
	 * Always returns false, so the list still receives every event. On a move whose horizontal
	 * delta is under 8 and vertical delta over 8, the two cases tested below flip mIsTitleHide. In
	 * any other case, the top button slides in once the first visible row is past 10 while the
	 * button is invisible.
	 */
	OnTouchForListener onTouchForListener = new OnTouchForListener() {
		@Override
		public boolean myToucherEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				// Storing y minus 1 makes a first move at the same height count as downward: a
				// press at y=100 stores 99, so a move to 100 sets down to true.
				lastY = y - 1;
				lastX = x;
			} else if (action == MotionEvent.ACTION_MOVE) {
				float dY = Math.abs(y - lastY);
				float dX = Math.abs(x - lastX);
				boolean down = y > lastY;
				lastY = y;
				lastX = x;
				// 纵向滑动且列表在顶部
				boolean vertical = dX < 8 && dY > 8;
				boolean atTop = lv_marketmsg.getFirstVisiblePosition() == 0;
				if (!(vertical && !down && atTop && !mIsTitleHide) && !(vertical && down && atTop && mIsTitleHide)) {
					if (lv_marketmsg.getFirstVisiblePosition() <= 10 || img_totop.getVisibility() != View.INVISIBLE) {
						return false;
					}
					ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) img_totop.getLayoutParams();
					img_totop.setVisibility(View.VISIBLE);
					// Slides the button from minus the gap between its bottom margin and its
					// height up to 0. For example, a margin of 200 and a height of 50 start it at
					// -150.
					ObjectAnimator.ofFloat(img_totop, "translationY", -(layoutParams.bottomMargin - img_totop.getHeight()), 0).start();
				}
				mIsTitleHide = !mIsTitleHide;
			}
			return false;
		}
	};

	public FragmentBaseMarketResource() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @return A new instance of fragment FragmentBaseMarketResource.
	 */
	public static FragmentBaseMarketResource newInstance(String param1, String param2) {
		// Arguments are read back in onCreate. param1 is compared as an integer in returnToToP,
		// and param2 is parsed as the initial grade filter in onActivityCreated.
		FragmentBaseMarketResource fragment = new FragmentBaseMarketResource();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		view = inflater.inflate(R.layout.fragment_shichang_ziyuan, container, false);
		// initView must run before initDate so the footer is added to the list before setAdapter
		// is called, as older ListView implementations require.
		ButterKnife.bind(this, view);
		initView();
		initDate();
		initCtrol();

		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(!ISSEARCH) {
			// Integer.parseInt throws NumberFormatException if param2 is not numeric.
			if (!TextUtil.isEmpty(mParam2)) {
				nianJi = Integer.parseInt(mParam2);
			}
			getMResources();
		}
    }



	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host activity must implement ListViewWhichPageListener, or this cast throws
		// ClassCastException.
		listViewWhichPageListener = (ListViewWhichPageListener) context;
	}

	// 获取数据
	private void getMResources() {
		// Page size is fixed at 10, which the success handler relies on to detect the last page.
		// Optional filters are added only when they are non-null.
		if (!isloading) {
			isloading = true;
			RequestParams params = new RequestParams();
			params.put("dangQianYeMa", dangQianYeMa);
			params.put("meiYeShuLiang", 10);
			if (!TextUtil.isEmpty(souSuo)) {
				params.put("souSuo", souSuo);
			}
			if (mianFeiBiaoZhi != null) {
				params.put("mianFeiBiaoZhi", mianFeiBiaoZhi);
			}
			if (jiaGeQi != null) {
				params.put("jiaGeQi", jiaGeQi);
			}

			if (jiaGeZhi != null) {
				params.put("jiaGeZhi", jiaGeZhi);
			}
			if (xueKe != null) {
				params.put("xueKe", xueKe);
			}
			if (xueDuan != null) {
				params.put("xueDuan", xueDuan);
			}

			if (nianJi != null) {
				// A grade value of 60 is left out of the request, just like null.
				if (nianJi != 60) {
					params.put("nianJi", nianJi);
				}
			}
			//资源类型
			if (ziYuanLeiXing != null) {
				params.put("ziYuanLeiXing", ziYuanLeiXing);
			}


			if (paiXu != null) {
				params.put("paiXu", paiXu);
			}
			// The request completes through huoQuShiChangZiYuanLieBiaoSuccess or Fail, and both
			// clear isloading.
			shiChangZiYuanPresenter.huoQuShiChangZiYuanLieBiao(params);
		}
	}

	//按搜索的学科筛选
	public void setSearchXueke(String xueke) {
		// The flag is set even for an empty name, in which case the filters stay unchanged.
		// Setting a subject clears the grade, so the two are exclusive.
		defaultXueKe = true;
		if (TextUtil.isEmpty(xueke)) {
			return;
		}
		Integer xueKeValue = Dictionary.getXueKeValue(xueke);
		xueKe = xueKeValue;
		nianJi = null;
	}

	public void returnToToP(int param) {
		// Only the fragment whose param1 equals param scrolls to the top. Before the view is
		// bound, lv_marketmsg is null and nothing happens.
		if (mParam1 != null && param == Integer.parseInt(mParam1)) {
			if (lv_marketmsg != null)
				lv_marketmsg.setSelection(0);
		}
	}

	//按搜索的年级筛选
	public void setSearchNianji(String nianji) {
		defaultNianJI = true;
		if (TextUtil.isEmpty(nianji)) {
			return;
		}
		Integer nianJiValue = Dictionary.getNianJiValue(nianji);
		nianJi = nianJiValue;
		xueKe = null;
	}

	/**
	 * Stores the keyword for all later requests and reloads from page 1.
	 */
	public void setSearchKeyWord(String keyword) {
		this.souSuo = keyword;
		onRefresh();
	}

	@Override
	public void iTemText(int position, String resultText) {

	}

	@BindView(R.id.emtpy_view)
	View emtpy_view;
	@BindView(R.id.emtpy_textview)
	TextView emtpy_textview;
	private ListViewWhichPageListener listViewWhichPageListener;

	@OnClick(value = {R.id.img_totop})
	public void toTop() {
		adapter.notifyDataSetChanged();
		lv_marketmsg.setSelection(0);
		img_totop.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		// Inflated without a parent; the list owns it after addFooterView.
		footerLayout = View.inflate(getActivity(), R.layout.listview_footer, null);
		lv_marketmsg = (ListView) view.findViewById(R.id.lv_marketmsg);
		mRefreshLayout = (RefreshLayout) view.findViewById(R.id.swipe_container);
		rl_complete_loading = (RelativeLayout) footerLayout.findViewById(R.id.rl_complete_loading);
		rl_loding = (RelativeLayout) footerLayout.findViewById(R.id.rl_loding);
		lv_marketmsg.addFooterView(footerLayout);
		mRefreshLayout.setChildView(lv_marketmsg);
		mRefreshLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red, R.color.google_yellow);

	}

	private void initDate() {
		// The presenter is given this fragment as its view, so the results come back to the
		// callbacks below.
		shiChangZiYuanPresenter = new IShiChangZiYuanPresenterImpl(this);
		marketResourses = new ArrayList<>();
		adapter = new ResourceAdapter1(getActivity(), marketResourses);
		lv_marketmsg.setAdapter(adapter);
		up_arrow = getActivity().getResources().getDrawable(R.drawable.icon_up_arrow_);
		down_arrow = getActivity().getResources().getDrawable(R.drawable.icon_down_arrow_);
	}

	private void initCtrol() {
		tv_xueke.setOnClickListener(this);
		tv_xueduan.setOnClickListener(this);
		tv_nianji.setOnClickListener(this);
		tv_clear.setOnClickListener(this);
		mRefreshLayout.setOnRefreshListener(this);
		lv_marketmsg.setOnItemClickListener(this);

		lv_marketmsg.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The count includes the footer row, so lists with fewer than 5 rows neither load
				// more nor toggle the top button.
				if (view.getCount() < 5) {
					return;
				}
				//滑到listview底部时加载更多
				if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
					onLoad1();
				}
				if (listViewWhichPageListener != null) {
					if (view.getLastVisiblePosition() > 10) {
						listViewWhichPageListener.showToTopButton();

					} else {
						listViewWhichPageListener.hindToTopButton();
					}
				}


			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
	}

	/**
	 * The page counter is raised only when no request is in flight, so repeated idle events at the
	 * bottom never skip a page.
	 */
	private void onLoad1() {
		SysooLin.i("isloading = " + isloading);
		if (isloading) {
			return;
		}
		dangQianYeMa++;
		getMResources();
	}


	/**
	 * If a request is in flight, the guard in getMResources makes the call below do nothing. For
	 * example, with page 3 in flight, a pull sets the page to 1 and the pending flag; when page 3
	 * returns it is discarded and page 1 is requested.
	 */
	@Override
	public void onRefresh() {
		kidding = 0;
		dangQianYeMa = 1;
		if (isloading) {
			pendingRefresh = true;
		}
		SysooLin.i("defaultXueKe =" + xueKe);
		getMResources();
	}

	@Override
	public void huoQuShiChangZiYuanLieBiaoSuccess(JSONObject json) {
		// Cleared before the pending check so that the re-issued getMResources passes its guard.
		isloading = false;
		if (pendingRefresh) {
			pendingRefresh = false;
			getMResources();
			return;
		}
		if (progressBar != null) {

			progressBar.setVisibility(View.GONE);
		}
		// Only code "1" is handled as data; any other code shows the server message.
		if (json.optString("code").equals("1")) {
			if (dangQianYeMa == 1) {
				marketResourses.clear();
			}
			if (json.has("list")) {
				try {

					List<MarketResours> parseArray = JSON.parseArray(json.getString("list"), MarketResours.class);
					// A page of 7 rows, or none, marks the list complete. A full page of 10 keeps
					// the loading footer.
					if (parseArray.isEmpty() || parseArray.size() < 10) {
						kidding++;
						rl_complete_loading.setVisibility(View.VISIBLE);
						rl_loding.setVisibility(View.GONE);
					} else {
						rl_complete_loading.setVisibility(View.GONE);
						rl_loding.setVisibility(View.VISIBLE);
					}
					marketResourses.addAll(parseArray);
					// The empty view depends on the whole accumulated list, not on this page
					// alone.
					if (marketResourses.size() == 0) {
						emtpy_view.setVisibility(View.VISIBLE);
						emtpy_textview.setText(getActivity().getResources().getString(R.string.empty_resource));
						Drawable drawable = getActivity().getResources().getDrawable(R.drawable.icon_no_resouce);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
						emtpy_textview.setCompoundDrawables(null, drawable, null, null);
						emtpy_textview.setCompoundDrawablePadding(20);
					} else {
						if (emtpy_view != null)
							emtpy_view.setVisibility(View.GONE);
					}
					// addAll has already copied the references, so clearing the parsed page leaves
					// the shown rows intact.
					parseArray.clear();

				} catch (Exception e) {
					e.printStackTrace();

				}
			}
			if (mRefreshLayout != null) {
				mRefreshLayout.setRefreshing(false);
			}
			adapter.notifyDataSetChanged();
		} else {
			ToastUtil.showShortToast(json.optString("message"));
			mRefreshLayout.setRefreshing(false);

		}
	}

	@Override
	public void huoQuShiChangZiYuanLieBiaoFail(JSONObject json) {
		isloading = false;
		if (pendingRefresh) {
			pendingRefresh = false;
			getMResources();
			return;
		}
		// Rolls back the increment from onLoad1. For example, if page 4 fails, the counter returns
		// to 3 and the next bottom scroll asks for 4 again.
		if (dangQianYeMa > 1) {
			dangQianYeMa--;
		}
		try {
			mRefreshLayout.setRefreshing(false);
			ToastUtil.showShortToast("加载失败");
			progressBar.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * 没有筛选条件时隐藏筛选栏
	 */
	private void resetUi() {
		// Hides the filter bar when no filter other than the one set by search is active, or when
		// none is active at all.
		if (defaultNianJI && xueDuan == null && xueKe == null) {
			rl_filter.setVisibility(View.GONE);
		} else if (defaultXueKe && xueDuan == null && nianJi == null) {
			rl_filter.setVisibility(View.GONE);
		} else if (xueDuan == null && nianJi == null && xueKe == null) {
			rl_filter.setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View v) {
	}
	/*
	 * 请求过程不给点
	 * */
	private String unOnclickIfProcessNet() {
		// Returns null while a request runs and an empty string otherwise, so callers can test for
		// null.
		if (isloading) {
			return null;
		}
		return "";
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			Intent intent = new Intent(getActivity(), Activity_ResourceDetail_New_Two.class);
			// Subtracting the header count turns the list position into a list index. A tap on the
			// footer row gives an index past the end; the exception is caught and no activity
			// starts.
			intent.putExtra("rid", marketResourses.get(position - lv_marketmsg.getHeaderViewsCount()).getShiChangZiYuanId());
			intent.putExtra("ziYuanLeiXing", marketResourses.get(position - lv_marketmsg.getHeaderViewsCount()).getZiYuanLeiXing() + 0);
			intent.putExtra("jiage", marketResourses.get(position - lv_marketmsg.getHeaderViewsCount()).getJiaGe());
			intent.putExtra("resourceInfo", marketResourses.get(position - lv_marketmsg.getHeaderViewsCount()));
			intent.putExtra("xiaZaiShu", marketResourses.get(position - lv_marketmsg.getHeaderViewsCount()).getXiaZaiShu());
			startActivityForResult(intent, REFRESH_CODE);
			// Stored after launching so onActivityResult can write the returned counts into this
			// row.
			itemClickView = view;
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REFRESH_CODE) {
			if (data != null) {
				// Missing extras default to 0, and a count is written only when it is positive, so
				// the row keeps its old text otherwise.
				int pingLunShu = data.getIntExtra("pingLunShu", 0);
				int zanShu = data.getIntExtra("zanShu", 0);
				int xiaZaiShu = data.getIntExtra("xiaZaiShu", 0);
				KeyBoardUtils.closeKeybord(getActivity());
				if (itemClickView != null) {
					if (pingLunShu > 0) {

						((TextView) itemClickView.findViewById(R.id.tv_pinglun)).setText(pingLunShu + "");
					}
					if (zanShu > 0) {

						((TextView) itemClickView.findViewById(R.id.tv_zan)).setText(zanShu + "");
					}
					if (xiaZaiShu > 0) {

						((TextView) itemClickView.findViewById(R.id.tv_xiazai)).setText(xiaZaiShu + "");
					}
				}
			}
		}

	}


	@Override
	public void selectData(String leixing) {

	}

	@Override
	public void setectData2(HashMap<Integer, String> map) {
		// The map keys 0, 1 and 2 carry stage, grade and subject.
		String xueduan = map.get(0);
		String nianji = map.get(1);
		String xueke = map.get(2);
		// The stage is always replaced, while the grade and subject keep their previous values
		// when their entries are empty.
		xueDuan = Dictionary.getXueDuanValue(xueduan);
		if (!TextUtil.isEmpty(nianji)) {
			nianJi = Dictionary.getNianJiValue(nianji);
		}
		if (isNianji && !TextUtil.isEmpty(xueke)) {
			xueKe = Dictionary.getXueKeValue(xueke);
		}
		resetFilterUi(xueduan, nianji, xueke);
		// Shows the spinner, then reloads from page 1 with the new filters.
		mRefreshLayout.setRefreshing(true);
		onRefresh();
	}

	private void resetFilterUi(String xueduan, String nianji, String xueke) {

	}

	@Override
	public void selectData3(String paixu, String mianfei, String zyLeixing, String jiege) {
		// Sort and resource type are replaced on every call. An empty price label leaves the price
		// fields unchanged.
		Integer xueduanValue = Dictionary.getZiyuanPaixuValue(paixu);
		paiXu = xueduanValue;
		ziYuanLeiXing = Dictionary.getZiyuanLeixingValue(zyLeixing);
		if (!TextUtil.isEmpty(jiege)) {
			if (jiege.equals("全部") || jiege.equals("不限")) {//全部
				jiaGeQi = null;
				jiaGeZhi = null;
				mianFeiBiaoZhi = null;
			} else if (!TextUtil.isEmpty(jiege) && jiege.equals("免费")) {
				jiaGeQi = null;
				jiaGeZhi = null;
				mianFeiBiaoZhi = 0;
			} else if (!TextUtil.isEmpty(jiege) && jiege.equals("100以上")) {
				// The "100以上" label becomes the range 100.0 to 100000.0.
				jiaGeQi = 100.0;
				jiaGeZhi = 100000.0;
				mianFeiBiaoZhi = null;
			} else if (!TextUtil.isEmpty(jiege)) {
				// The label is split at the dash and the last character of the upper part is
				// dropped. For example, "20-50" followed by one unit character gives 20.0 and
				// 50.0. A label without a dash keeps the old bounds but clears the free flag.
				String[] s = jiege.split("-");
				if (s.length > 1) {
					jiaGeQi = Double.parseDouble(s[0]);
					jiaGeZhi = Double.parseDouble(s[1].substring(0, s[1].length() - 1));
				}
				mianFeiBiaoZhi = null;
			}
		}


		// The refresh runs only once the view is bound.
		if (mRefreshLayout != null) {
			mRefreshLayout.setRefreshing(true);
			onRefresh();
		}
	}

	@Override
	public void selectData4(String xueDuan, String xueKe, String nianJi) {
	}

	@Override
	public void selectDataLaiYuan(String laiyuan) {
	}

	/**
	 * Builds the same parameters as getMResources, but with the given keyword. The keyword is
	 * stored only when non-empty, and the page counter is not reset here.
	 */
	public void getSearchMResources(String souSuo) {
		if (!isloading) {
			isloading = true;
			RequestParams params = new RequestParams();
			params.put("dangQianYeMa", dangQianYeMa);
			params.put("meiYeShuLiang", 10);
			if (!TextUtil.isEmpty(souSuo)) {
				params.put("souSuo", souSuo);
				this.souSuo = souSuo;
			}
			if (mianFeiBiaoZhi != null) {
				params.put("mianFeiBiaoZhi", mianFeiBiaoZhi);
			}
			if (jiaGeQi != null) {
				params.put("jiaGeQi", jiaGeQi);
			}

			if (jiaGeZhi != null) {
				params.put("jiaGeZhi", jiaGeZhi);
			}
			if (xueKe != null) {
				params.put("xueKe", xueKe);
			}
			if (xueDuan != null) {
				params.put("xueDuan", xueDuan);
			}

			if (nianJi != null) {
				if (nianJi != 60) {
					params.put("nianJi", nianJi);
				}
			}
			//资源类型
			if (ziYuanLeiXing != null) {
				params.put("ziYuanLeiXing", ziYuanLeiXing);
			}


			if (paiXu != null) {
				params.put("paiXu", paiXu);
			}
			shiChangZiYuanPresenter.huoQuShiChangZiYuanLieBiao(params);
		}
	}

	/**
	 * Only sets the stage filter; it takes effect with the next request.
	 */
	public void setXueDuan(Integer xueDuan) {
		this.xueDuan = xueDuan;

	}
}
