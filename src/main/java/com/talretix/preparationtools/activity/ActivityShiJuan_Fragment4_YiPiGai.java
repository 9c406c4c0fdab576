/*
 * Displays one paper's detail header and its question blocks in a ListView, and lets the user
 * assign the paper to a teacher org. newInstance stores the result, and onActivityCreated binds it
 * through init(), which fills the header, marks each question, sets the block adapter, and also
 * records shiJuanId and mStudentId. getTeacherOrg runs after that, so it can send the student id.
 * When it returns a non-empty org list, the bottom button appears; picking an org from the dialog
 * calls piGaiShiJuan through the presenter. Row buttons open ShijuanDatiActivity with the three
 * hide flags, and those flags are refreshed from the request-125 result.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.DatikaAdapter;
import com.talretix.preparationtools.adapter.MyGradViewAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.HaoYouYiDuJiLuList;
import com.talretix.preparationtools.entity.PiGaiSuccessBean;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnInfo;
import com.talretix.preparationtools.entity.ResourceDetailfoJiaoAnResult;
import com.talretix.preparationtools.entity.ShiJuanTeacherOrgList;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.ShiJuanTiMuListDetail;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.interface_.IOnButtonClickListener;
import com.talretix.preparationtools.interface_.NotifySwitchPaperListener;
import com.talretix.preparationtools.mvp.presenters.IShiJuanPresenterImpl;
import com.talretix.preparationtools.mvp.view.IShiJuanView;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.APPUtil;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.diskcache2.ImageCacheManager;
import com.talretix.preparationtools.utils.download.DownloadTask;

import in.srain.cube.request.FailData;
import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.gujun.android.taggroup.TagGroup;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 试卷--答题卡--批阅
 */

public class ActivityShiJuan_Fragment4_YiPiGai extends BaseFragment implements
		View.OnClickListener, IShiJuanView, IOnButtonClickListener, SwitchModeForPaper {
	/**
	 * Display order of the block whose row button was last tapped; set in onButtonClicked and sent
	 * as "titleDisplayOrder".
	 */
	private int blocksDisplayOrder;
	/**
	 * Question tapped last in onButtonClicked; its own display order is sent under the
	 * "blocksDisplayOrder" extra.
	 */
	private ShiJuanTiMuInfo shiJuanTiMuInfo1;
	/**
	 * True while the knowledge-point panel is expanded; tv_knowledge clicks flip it and swap the
	 * arrow icon.
	 */
	private boolean knowLedgeSwitch = false;
	Drawable drawableknowleup;
	Drawable drawableknowledown;
	ImageView iv_image;
	TextView tv_title;
	TextView tv_time;
	TextView tv_xueduan;
	TextView tv_nianduan;
	TextView tv_xueke;
	TextView tv_leixing;
	TextView tv_laiyuan;
	TextView tv_liulanshu;
	TextView tv_neirong;
	/**
	 * Read-record entries for the grid; cleared and refilled on every successful bind, and shared
	 * with the grid adapter.
	 */
	private List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList = new ArrayList<HaoYouYiDuJiLuList>();
	MyGradViewAdapter haoYouYiDuJiLuAdapter;
	GridView gradview1;
	LinearLayout ll_correction;
	LinearLayout ll_get_score;
	TextView tv_correction_ren;
	TextView tv_correction_time;
	TextView tv_get_score;
	ListView mListView;
	TextView tv_knowledge;
	LinearLayout ll_knowledge;
	TagGroup tag_group;
	/**
	 * Each instance holds the buttons bound by its own initView().
	 */
	Button btn_commit;
	Button btn_pigai;
	RelativeLayout rl_bottom;
	ProgressBar progressbar;
	TextView tv_readall;
	LinearLayout ll_scan;
	LinearLayout iv_jiaoan;
	RelativeLayout rl_title_image;
	DialogHelper downloadProgress;
	private NotifySwitchPaperListener notifySwitchPaperListener;
	private View view;
	/**
	 * When true, tapping tv_readall does nothing.
	 */
	boolean error;
	TextView tv_respondents;
	TextView tv_respondents_time;
	/**
	 * Resource id from the first list entry; sent with piGaiShiJuan, the read-records screen and
	 * both switch-paper callbacks.
	 */
	private String woDeZiYuanId;
	/** 封面 */
	String fengMian;
	/** 封面加载成功 */
	boolean fengMianLoadSucceed;
	TagContainerLayout tag_groups;
	/**
	 * Detail result passed to newInstance; init() binds it only when it is non-null, and
	 * piGaiShiJuan reads its student id.
	 */
	private ResourceDetailfoJiaoAnResult data;
	private static final String ARG_PARAM1 = "param1";
	private List<DownloadTask> mDownloadTask = new ArrayList<DownloadTask>();
	List<ShiJuanTiMuListDetail> mShiJuanTiMuListDetail;
    /**
     * Set from the first entry's ZiYuanId during binding and sent by piGaiShiJuan.
     */
    public String shiJuanId = "";
	/**
	 * Set during binding; getTeacherOrg sends it as "stuId", and piGaiShiJuan uses it when the
	 * result carries no student id.
	 */
	private String mStudentId;
	DatikaAdapter mXuanxiangAdapter;
	/**
	 * Updated by switcherMode; passed to ShijuanDatiActivity and chooses the button text in
	 * switchModePiGai.
	 */
	public boolean isChangeMode =false;
	IShiJuanPresenterImpl mIShiJuanPresenter;
	
	private List<ShiJuanTeacherOrgList> mShiJuanTeacherOrgLists;
	/**
	 * Id of the org picked in the assignment dialog, passed to the presenter by piGaiShiJuan.
	 */
	private String mMShiJuanTeacherOrgList;
	private View mHeader;
	private View mFooter;
	
	/**
	 * Builds the fragment with its detail result set directly on the instance, not through
	 * arguments.
	 */
	public static ActivityShiJuan_Fragment4_YiPiGai newInstance(
			ResourceDetailfoJiaoAnResult data) {
		ActivityShiJuan_Fragment4_YiPiGai fragment = new ActivityShiJuan_Fragment4_YiPiGai();
		fragment.setResourceDetailfoJiaoAnResult(data);
		return fragment;
	}
    private void setResourceDetailfoJiaoAnResult(
			ResourceDetailfoJiaoAnResult data) {
		this.data = data;
	}
	private Activity getActivity_() {
		Activity activity = getActivity();
		// Falls back to the parent fragment's activity when this fragment has no activity of its
		// own.
		return activity == null ? getParentFragment().getActivity() : activity;
	}
	public ActivityShiJuan_Fragment4_YiPiGai() {

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The listener is kept only when the host implements NotifySwitchPaperListener; otherwise
		// the switch-paper branches below do nothing.
		if (activity instanceof NotifySwitchPaperListener) {
			notifySwitchPaperListener = (NotifySwitchPaperListener) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// The header and footer are inflated separately here and added to the list in initView,
		// before any adapter is set.
		view = View.inflate(getActivity_(), R.layout.fragment_activity_shijuan_fragment4_dati, null);
		mHeader = View.inflate(getActivity_(), R.layout.include_jiaoan2, null);	
		mFooter = View.inflate(getActivity_(), R.layout.footer_divider_20dp, null);
		initView();
		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// init() must run first, because binding sets mStudentId, which getTeacherOrg puts in its
		// request.
		init();
		getTeacherOrg();
	}
	boolean daAnHind;
	boolean zuoDaHind;
	boolean piGaiHind;
	ArrayList<String> hidList = new ArrayList<String>();
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without an Intent leaves the stored hide flags and the paper unchanged.
		if (data == null)
			return;
		// Request 125 comes from hindAnswer. The list is cleared and refilled, so it always holds
		// three strings in this order: answer, response, marking. For example, only daAnHind true
		// gives ["1", "0", "0"].
		if (requestCode == 125) {
			hidList.clear();
			this.daAnHind = data.getBooleanExtra("daAnHind", false);
			this.zuoDaHind = data.getBooleanExtra("zuoDaHind", false);
			this.piGaiHind = data.getBooleanExtra("piGaiHind", false);
			SysooLin.i("daAnHind = " + daAnHind + ",zuoDaHind = " + zuoDaHind
					+ ",piGaiHind = " + piGaiHind);

			int daAnHind_ = 0;
			int zuoDaHind_ = 0;
			int piGaiHind_ = 0;
			if (daAnHind) {
				daAnHind_ = 1;
			} else {
				daAnHind_ = 0;
			}
			if (zuoDaHind) {
				zuoDaHind_ = 1;
			} else {
				zuoDaHind_ = 0;
			}
			if (piGaiHind) {
				piGaiHind_ = 1;
			} else {
				piGaiHind_ = 0;
			}
			hidList.add("" + daAnHind_);
			hidList.add("" + zuoDaHind_);
			hidList.add("" + piGaiHind_);

		} else if (requestCode == 12) {// 答题界面点完成后，要切换试卷集合
			SysooLin
					.i("----------->>notifySwitchPaperListener"
							+ (notifySwitchPaperListener == null));

			// A missing extra reads as 0, so it calls switchPaper3. A value of 1 calls
			// switchPaper, and any other value does nothing.
			int qingKongBiaoZhi = data.getIntExtra("qingKongBiaoZhi", 0);
			if (notifySwitchPaperListener != null) {
				if (qingKongBiaoZhi == 0) {
					notifySwitchPaperListener.switchPaper3(woDeZiYuanId);
				} else if (qingKongBiaoZhi == 1) {
					notifySwitchPaperListener.switchPaper(woDeZiYuanId);
				}
			}
		}
	}

	private void init() {
		// Adds defaults only when no flags are stored yet, so ShijuanDatiActivity always receives
		// three entries and a request-125 result already kept is not overwritten.
		if (hidList.isEmpty()) {
			hidList.add("0");
			hidList.add("0");
			hidList.add("0");
		}
		mIShiJuanPresenter = new IShiJuanPresenterImpl(this);
		// With no result to bind, the header stays empty and mStudentId stays null for
		// getTeacherOrg.
		if (data != null) {
			huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(data);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
       
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pending downloads are cancelled and the handler is emptied and dropped, so no progress
		// message reaches the dialog after the view is gone.
		for (DownloadTask downloadTask : mDownloadTask) {
			downloadTask.cancel();
		}
		mDownloadTask.clear();
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		clearMemery();
		System.gc();
	}
	@Override
	public void clearMemery() {
		super.clearMemery();
		// Evicts the cover image URL stored in fengMian from the image cache.
		ImageCacheManager.clearCaches(fengMian);
	}
	private void initView() {
		mListView = (ListView) view.findViewById(R.id.list);
		progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
		rl_title_image = (RelativeLayout) mHeader.findViewById(R.id.rl_title_image);
		iv_jiaoan = (LinearLayout) mHeader.findViewById(R.id.iv_jiaoan);
		// These header sections start hidden; rl_bottom stays hidden until getTeacherOrg finds at
		// least one org.
		iv_jiaoan.setVisibility(View.GONE);
		tv_readall = (TextView) mHeader.findViewById(R.id.tv_readall);
		tv_readall.setOnClickListener(this);

		tv_title = (TextView) mHeader
				.findViewById(R.id.tv_title);
		tv_time = (TextView) mHeader
				.findViewById(R.id.tv_time);
		tv_xueduan = (TextView) mHeader
				.findViewById(R.id.tv_xueduan);
		tv_xueke = (TextView) mHeader
				.findViewById(R.id.tv_xueke);
		tv_nianduan = (TextView) mHeader
				.findViewById(R.id.tv_nianduan);
		tv_leixing = (TextView) mHeader
				.findViewById(R.id.tv_leixing);
		tv_laiyuan = (TextView) mHeader
				.findViewById(R.id.tv_laiyuan);
		tv_liulanshu = (TextView) mHeader
				.findViewById(R.id.tv_liulanshu);
		tv_neirong = (TextView) mHeader.findViewById(R.id.tv_neirong);
		iv_image = (ImageView) mHeader
				.findViewById(R.id.iv_image);
		tag_group = (TagGroup) mHeader.findViewById(R.id.tag_group);
		gradview1 = (GridView) mHeader.findViewById(R.id.gradview1);
		ll_correction = (LinearLayout) mHeader
				.findViewById(R.id.ll_correction);
		ll_get_score = (LinearLayout) mHeader
				.findViewById(R.id.ll_get_score);
		ll_get_score.setVisibility(View.VISIBLE);
		tv_correction_ren = (TextView) mHeader
				.findViewById(R.id.tv_correction_ren);
		tv_correction_time = (TextView) mHeader
				.findViewById(R.id.tv_correction_time);
		tv_get_score = (TextView) mHeader.findViewById(R.id.tv_get_score);
		tv_knowledge = (TextView) mHeader.findViewById(R.id.tv_knowledge);
		tag_groups = (TagContainerLayout) mHeader.findViewById(R.id.tagcontainerLayout1);
		ll_knowledge = (LinearLayout) mHeader
				.findViewById(R.id.ll_knowledge);
		tv_knowledge.setOnClickListener(this);
		ll_scan = (LinearLayout) mHeader.findViewById(R.id.ll_scan);
		btn_commit = (Button) view.findViewById(R.id.btn_commit);
		rl_bottom = (RelativeLayout) view.findViewById(R.id.rl_bottom);
		rl_bottom.setVisibility(View.GONE);
		btn_pigai = (Button) view.findViewById(R.id.btn_pigai);
		// Default text; switchModePiGai swaps it when the mode changes.
		btn_commit.setText(getActivity_().getResources().getString(R.string.let_teacher_read_paper));
		btn_commit.setOnClickListener(this);
		btn_pigai.setOnClickListener(this);
		downloadProgress = new DialogHelper(getActivity_());
		downloadProgress.intiProgressHorizontal(false);
		tv_respondents = (TextView) mHeader.findViewById(R.id.tv_respondents);
		tv_respondents_time = (TextView) mHeader
				.findViewById(R.id.tv_respondents_time);
		// Bounds are set by hand because setCompoundDrawables draws with the drawable's own
		// bounds; without them the arrow would not show.
		drawableknowleup = getActivity_().getResources().getDrawable(
				R.drawable.icon_drop_up);
		drawableknowleup.setBounds(0, 0, 20, 20);
		drawableknowledown = getActivity_().getResources().getDrawable(
				R.drawable.icon_drop_down);
		drawableknowledown.setBounds(0, 0, 20, 20);
		tv_knowledge.setCompoundDrawables(null, null, drawableknowleup, null);
		rl_title_image.setVisibility(View.GONE);
		// The header and footer are added here, before bindDataToView calls setAdapter.
		mListView.addHeaderView(mHeader);
		mListView.addFooterView(mFooter);
	}
	private void getTeacherOrg() {
		Map<String, String>map = new HashMap<String, String>();
		map.put("userRuankuId", MyApplication.getInstance().getUser_2().getYongHuId());
		map.put("stuId", mStudentId);
		map.put("from", "1");
		RetrofitManager.talretixService().getOrgList(map)
		.compose(RxUtil.rxSchedulerHelper())
				.subscribe(new BaseObserver<List<ShiJuanTeacherOrgList>>() {
					@Override
					public void success(BaseResponseModel<List<ShiJuanTeacherOrgList>> model) {
						int code = model.code;
						// Only code 1 with a non-empty list shows the button and gives it the
						// label onClick checks; failures leave the bar hidden.
						if(code == 1){
							mShiJuanTeacherOrgLists = model.data;
							if(mShiJuanTeacherOrgLists != null && mShiJuanTeacherOrgLists.size() > 0){
								rl_bottom.setVisibility(View.VISIBLE);
								btn_pigai.setVisibility(View.VISIBLE);
								btn_pigai.setText("分配校区");
							}
						}
					}
					@Override
					public void onFail(String info) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_commit:
		case R.id.btn_pigai:
			// Both buttons share this branch, and it acts only after getTeacherOrg has set
			// btn_pigai's label, so taps before the org list arrives do nothing. The dialog
			// callback stores the chosen org id and then submits.
			if(btn_pigai.getText().equals("分配校区")){
				downloadProgress.showFenPeiXiaoQu(getContext(), mShiJuanTeacherOrgLists, shiJuanTeacherOrgList -> {
					mMShiJuanTeacherOrgList = shiJuanTeacherOrgList.getId();
					piGaiShiJuan();
				},null);
			}
			break;
		case R.id.tv_readall:
			if (error) {
				return;
			}
			startActivity(new Intent(getActivity_(), ActivityBrowseRecord.class)
					.putExtra("ResId", woDeZiYuanId));
			break;
		case R.id.tv_knowledge:
			if (knowLedgeSwitch == false) {
				knowLedgeSwitch = true;
				tv_knowledge.setCompoundDrawables(null, null, drawableknowledown,
						null);
				ll_knowledge.setVisibility(View.VISIBLE);
			} else {
				knowLedgeSwitch = false;
				tv_knowledge.setCompoundDrawables(null, null, drawableknowleup,
						null);
				ll_knowledge.setVisibility(View.GONE);
			}
			break;
		// Opens the single-image viewer only when a cover URL exists and the loader reported a
		// bitmap; otherwise the click is dropped.
		case R.id.iv_image:
			if (!TextUtil.isEmpty(fengMian)) {
				if (fengMianLoadSucceed) {
					Intent intent = new Intent();
					ArrayList<String> imgUrls = new ArrayList<String>();
					imgUrls.add(fengMian);
					intent.putStringArrayListExtra("ImageUrl", imgUrls);
					intent.putExtra("CurrentPosition", 0);
					intent.setClass(getActivity_(), Activity_ImageReview.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivity_().startActivity(intent);
				} else {
					return;
				}
			} else {
				return;
			}
		default:
			break;
		}
	}
	
    /**
     * Shows the progress bar, which the error and result callbacks below hide again. The student
     * id comes from the detail result when it is non-empty, otherwise from the bound first entry.
     */
    private void piGaiShiJuan() {
        this.progressbar.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(this.data.getStudentId())) {
            this.mIShiJuanPresenter.shiTiHuoShiJuanPiGaiWanCheng(this.woDeZiYuanId, this.shiJuanId, APPUtil.mDaans, 4, this.data.getStudentId(),mMShiJuanTeacherOrgList,null,0);
        }else{
            this.mIShiJuanPresenter.shiTiHuoShiJuanPiGaiWanCheng(this.woDeZiYuanId, this.shiJuanId, APPUtil.mDaans,4, this.mStudentId,mMShiJuanTeacherOrgList,null,0);
        }
    }

    @Override
	public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingResult(
			ResourceDetailfoJiaoAnResult data) {
		try {
			progressbar.setVisibility(View.GONE);
			// Only code "1" counts as success; any other code shows the server message as a toast.
			if (data.getCode().equals("1")) {// 请求成功
				if (!ListUtil.isEmpty(data.getList())) {// 判断是否有数据
					// Only the first list entry is used as the paper record.
					woDeZiYuanId = data.getList().get(0).getWoDeZiYuanId();// 我的资源Id
					if (!TextUtil.isEmpty(data.getList().get(0).getCePingId())) {
						((MyResourceDetails_New) getActivity()).isShowCePingId = true;
					}
					// 判断答散状态是否可用
					if (data.getList().get(0).getShiJuanDaSanZhuangTai() == 0) {
						// When this status is 0, the paper is handed to the listener on the UI
						// thread and nothing is bound, so the list keeps no adapter.
						getActivity_().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								notifySwitchPaperListener
										.daSanZhuangTai(woDeZiYuanId);
							}
						});
					} else {
						bindDataToView(data);
						haoYouYiDuJiLuList.clear();
						if (!ListUtil.isEmpty(data.getHaoYouYiDuJiLuList())) {
							haoYouYiDuJiLuList.addAll(data
									.getHaoYouYiDuJiLuList());
						}
						haoYouYiDuJiLuAdapter = new MyGradViewAdapter(
								haoYouYiDuJiLuList, getActivity_());
						gradview1.setAdapter(haoYouYiDuJiLuAdapter);
					}
				}
			} else {
				ToastUtil.showShortToast(data.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void huoQuWoDeShiJuanZiYuanWeiZuoDaXiangQingError(FailData failData) {
		progressbar.setVisibility(View.GONE);
	}

	@Override
	public void baoCunShiTiZuoDaError(FailData failData) {
		progressbar.setVisibility(View.GONE);
	}

	@Override
	public void baoCunShiJuanZuoDaResult(String arg0) {
		CLog.i(TAG, arg0);
	}

	@Override
	public void baoCunShiJuanTiZuoDaError(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		CLog.i(TAG, throwable.toString() + "," + errorResponse.toString());
	}

	/**
	 * After a successful save the bottom bar and button are hidden, so the same paper cannot be
	 * submitted again from this view.
	 */
	@Override
	public void baoCunShiJuanZuoDaResult() {
		progressbar.setVisibility(View.GONE);
		rl_bottom.setVisibility(View.GONE);
		btn_pigai.setVisibility(View.GONE);
	}

	@Override
	public void shiTiHuoShiJuanPiGaiError(String info) {
		progressbar.setVisibility(View.GONE);
	}

	/** 给各个控件设置数据 */
	private void bindDataToView(final ResourceDetailfoJiaoAnResult data) {

		// With no entries nothing is bound, so shiJuanId and mStudentId keep their earlier values.
		if (ListUtil.isEmpty(data.getList())) {
			return;
		}

		// ---标签
		if (!TextUtil.isEmpty(data.getList().get(0)
				.getZhiShiDianMingChengs())) {
			tv_knowledge.setVisibility(View.VISIBLE);
			tag_groups
					.setTags(data.getList().get(0)
							.getZhiShiDianMingChengs().split(","));
		}
		final ResourceDetailfoJiaoAnInfo info = data.getList().get(0);

		// 设置图片
		fengMian = info.getZiYuanTuPian();
		// Records whether the cover bitmap arrived; onClick checks this flag before opening the
		// image viewer.
		ImageLoader.ImageListener listener = new ImageLoader.ImageListener() {

			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				if (response.getBitmap() != null) {
					fengMianLoadSucceed = true;
					// 图片成功加载
				} else {
					fengMianLoadSucceed = false;
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				fengMianLoadSucceed = false;
			}
		};

		if (!TextUtils.isEmpty(info.getBiaoTi())) {
			tv_title.setText(Html.fromHtml(info.getBiaoTi()));
		} else {
			tv_title.setText("");
		}
		tv_time.setText(DateTimeFormatUtil.getDefaultTwo(info
				.getChuangJianShiJian()));

		// 学段
		if (!TextUtil.isEmpty("" + Dictionary.XueDuan(info.getXueDuan()))) {
			tv_xueduan.setText(""
					+ Dictionary.XueDuan(info.getXueDuan()));
		} else {
			tv_xueduan.setVisibility(View.GONE);
		}
		// 年级
		if (!TextUtil.isEmpty("" + Dictionary.NianJi(info.getNianJi()))) {
			tv_nianduan.setText(""
					+ Dictionary.NianJi(info.getNianJi()));
		} else {
			tv_nianduan.setVisibility(View.GONE);
		}
		// 科目
		if (!TextUtil.isEmpty("" + Dictionary.XueKe(info.getXueKe()))) {
			tv_xueke.setText(""
					+ Dictionary.XueKe(info.getXueKe()));
		} else {
			tv_xueke.setVisibility(View.GONE);
		}
		tv_leixing.setText("试卷");
		tv_laiyuan.setText("来源 : " + info.getZiYuanLaiYuan());
		// For these two source values, a tap only gives feedback: one toast when the resource is
		// not delisted but has no market id, another when it is delisted, and nothing otherwise.
		if (info.getZiYuanLaiYuan().equals("获取")
				|| info.getZiYuanLaiYuan().equals("市场")) {
			tv_laiyuan.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (info.getShiFouXiaJia() == 0) {
						if (data.getShiChangZiYuanId() == null) {
							ToastUtil.showShortToast("资源不存在");
							return;
						}
					} else {
						ToastUtil.showShortToast("该资源已下架");
						return;
					}
				}
			});

		}
		// 阅读人数
		tv_liulanshu
				.setText("阅读:" + info.getLiuLanRenShu() + "/"
						+ info.getFaSongRenShu());

		ll_scan.setVisibility(View.GONE);

		if (!TextUtils.isEmpty(info.getMiaoShu())) {
			tv_neirong.setText(Html.fromHtml(info.getMiaoShu()));
			tv_neirong.setVisibility(View.VISIBLE);
		} else {
			tv_neirong.setText("");
			tv_neirong.setVisibility(View.GONE);
		}
        // 得分
        if (info.getShiJuanZongDeFen() != null) {
            // The total score is put into the getScore_new string resource and rendered as HTML;
            // with no score the view keeps its layout text.
            String str = String.format(getActivity_().getResources().getString(R.string.getScore_new),
                    info.getShiJuanZongDeFen() + "");
            tv_get_score.setText(Html.fromHtml(str));
        }
		// 标签层
		String[] biaoQianMingCheng = new String[info.getSuoShuBiaoQianList()
				.size()];
		for (int i = 0; i < info.getSuoShuBiaoQianList().size(); i++) {
			biaoQianMingCheng[i] = info.getSuoShuBiaoQianList().get(i)
					.getBiaoQianMingCheng();
		}
		tag_group.setTags(biaoQianMingCheng);

		// 显示答题人：名称和时间
		if (data.getList() != null) {
			ResourceDetailfoJiaoAnInfo shiJuanCustom = data.getList().get(0);
			if (shiJuanCustom.getShiJuanZuoDaRenName() != null && shiJuanCustom.getShiJuanZuoDaShiJian() != null) {
                tv_respondents.setText(getResources().getString(R.string.datiren) + data.getList().get(0).getShiJuanZuoDaRenName());
                tv_respondents_time.setText(DateTimeFormatUtil.getDefaultTwo(data
                        .getList().get(0).getShiJuanZuoDaShiJian()));
            }
			// 显示批阅人：名称和时间
			if(shiJuanCustom.getIsKeGuanTiAll() == 1){
                ll_correction.setVisibility(View.GONE);
            }else if(shiJuanCustom.getShiJuanPiYueRenName() != null && shiJuanCustom.getShiJuanPiYueShiJian() != null){
                ll_correction.setVisibility(View.VISIBLE);
                tv_correction_ren
                        .setText(getResources().getString(R.string.pigairen)
                         + data.getList().get(0).getShiJuanPiYueRenName());
                tv_correction_time.setText(DateTimeFormatUtil.getDefaultTwo(data
                        .getList().get(0).getShiJuanPiYueShiJian()));
            }else{
                ll_correction.setVisibility(View.GONE);
            }
			shiJuanId = shiJuanCustom.getZiYuanId();
			mStudentId = shiJuanCustom.getStudentId();
		}
		// Stores the paper in APPUtil for other screens, computes block totals, then builds the
		// adapter in mode 2 with this fragment receiving row-button taps.
		if (data.getShiJuanList() != null) {
			APPUtil.mShiJuanTiMuList = data.getShiJuanList();
			mShiJuanTiMuListDetail = data.getShiJuanList().getList();
			initBlockScore(mShiJuanTiMuListDetail);
			mXuanxiangAdapter = new DatikaAdapter(getActivity_(), mShiJuanTiMuListDetail, 2);
            mXuanxiangAdapter.setOnButtonClickListener(this);
			mListView.setAdapter(mXuanxiangAdapter);
		}
        // Marks each question. Type 0 is right only when the stored answer equals the given
        // response; for example, "A" against "A" is right, "A" against "B" is not, and no response
        // is wrong. Other types count as answered when any marking image, voice or text is
        // present.
        if (mShiJuanTiMuListDetail != null) for (ShiJuanTiMuListDetail bean : mShiJuanTiMuListDetail) {
            for (ShiJuanTiMuInfo shiJuanTi : bean.getXuanXiang()) {
                if (shiJuanTi.getType() == 0) {
                    if (shiJuanTi.getShiTiZuoDaNeiRong() != null) {
                        if (shiJuanTi.getAnswers().equals(
                                shiJuanTi.getShiTiZuoDaNeiRong())) {
                            shiJuanTi.setIsRight(true);
                        } else {
                            shiJuanTi.setIsRight(false);
                        }
                    } else {
                        shiJuanTi.setIsRight(false);
                    }
                } else {
                    if (TextUtil.isEmpty(shiJuanTi.getShiTiPiYueTuPian()) && TextUtil.isEmpty(shiJuanTi.getShiTiPiYueYuYin()) && TextUtil.isEmpty(shiJuanTi.getShiTiPiYueNeiRong())) {
                        shiJuanTi.setIsZuoDaGuo(false);
                    } else {
                        shiJuanTi.setIsZuoDaGuo(true);
                    }
                }
            }
        }
	}
	/**
	 * Sums ShiTiDeFen for each block's questions; scores 2.0 and 3.5 give 5.5, and a block with no
	 * questions gets 0.0.
	 */
	private void initBlockScore(List<ShiJuanTiMuListDetail> listDetail) {
		for (ShiJuanTiMuListDetail detail: listDetail) {
			double totalBlocksScore = 0.0;
			for (int i = 0, len = detail.getXuanXiang().size(); i < len; i++) {
				ShiJuanTiMuInfo info =  detail.getXuanXiang().get(i);
				totalBlocksScore += info.getShiTiDeFen();
			}
			detail.setPaperBlocksScore(totalBlocksScore);
		}
	}

	@Override
	public void onButtonClicked(int blockDisplayOrder, int blockIndex, int index) {
		// blockDisplayOrder is used as a list index, and blockIndex picks the question inside that
		// block.
		blocksDisplayOrder = mShiJuanTiMuListDetail.get(blockDisplayOrder).getBlocksDisplayOrder();
		shiJuanTiMuInfo1 = mShiJuanTiMuListDetail.get(blockDisplayOrder).getXuanXiang().get(blockIndex);
		// The question's display order goes under "blocksDisplayOrder" and the block's under
		// "titleDisplayOrder"; hidList carries the three hide flags.
		startActivityForResult(new Intent(getActivity_(),
				ShijuanDatiActivity.class)
				.putExtra("Current", index)
				.putExtra("blocksDisplayOrder", shiJuanTiMuInfo1.getDisplayOrder())
				.putExtra("titleDisplayOrder", blocksDisplayOrder)
				.putExtra("isChangeMode", isChangeMode)
				.putExtra("shiJuanDaTiZhuangTai", 2)// 2为批改
				.putStringArrayListExtra("yingChangBiaoZhi", hidList),
				1000);
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Closes the host activity after the default back handling.
		getActivity_().finish();
	}

	@Override
	public void switcherMode(boolean isMode) {
		isChangeMode  = isMode;
		switchModePiGai();
	}

	@Override
	public void hindAnswer() {
		// Sends the current flags so the selection screen starts from them; its result returns
		// under request 125.
		Intent toHindAnswerActivity = new Intent(getActivity(),
				Activity_Select_Hind.class);
		toHindAnswerActivity.putExtra("daAnHind", daAnHind);
		toHindAnswerActivity.putExtra("zuoDaHind", zuoDaHind);
		toHindAnswerActivity.putExtra("piGaiHind", piGaiHind);
		toHindAnswerActivity.putExtra("ISPIGAI", true);
		startActivityForResult(toHindAnswerActivity, 125);
		
	}
	/**
	 * Change mode shows the marking button and the reward text; otherwise the button is hidden and
	 * the default text returns.
	 */
	public void switchModePiGai() {
		
		if (isChangeMode) {
			btn_pigai.setVisibility(View.VISIBLE);
			btn_commit.setText(getActivity_().getResources().getString(R.string.reward_read_paper));
		}else {
			btn_pigai.setVisibility(View.GONE);
			btn_commit.setText(getActivity_().getResources().getString(R.string.let_teacher_read_paper));
		}
	}

	@Override
	public void shiTiHuoShiJuanPiGaiResutl(PiGaiSuccessBean arg0,
			int shiJuanDaTiZhuangTai, int arg2, boolean arg3) {
		
	}
	@Override
	public void baoCunShiJuanTiZuoDaError(FailData failData) {
		
	}
	@Override
	public void baoCunShiJuanTiZuoDaError(String arg0) {
		
	}
	@Override
	public void baoCunShiTiZuoDaResult(String arg0) {
	}
	
	
	/**
	 * Bound to the looper of the thread that creates the fragment. Message what selects the dialog
	 * action, and arg1 carries the progress value for updates.
	 */
	Handler mHandler = new Handler(Looper.myLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == PROGRESS_SHOW) {
				downloadProgress.showProgress();
			} else if (msg.what == PROGRESS_HIDE) {
				// Progress is reset on hide, so the next showing starts from zero.
				downloadProgress.dismiss();
				downloadProgress.setProgress(0);
			} else if (msg.what == PROGRESS_UPDATE_PROGRESS) {
				downloadProgress.setProgress(msg.arg1);
			}

		}
	};
	private static final int PROGRESS_SHOW = 0;
	private static final int PROGRESS_UPDATE_PROGRESS = 1;
	private static final int PROGRESS_HIDE = 2;

	@Override
	public void onButtonClicked(int shiJuanTiMuInfo) {
		
	}

	@Override
	public void clearPaper(int arg0) {
		
	}
}
