/*
 * Drives a resource-sharing screen with a fixed grid of five labels, a recommended channel grid, a
 * quality resource list and a pop-up list of subjects, all refreshed from one presenter request
 * keyed by the integer xueDuanLeiXing. onCreateView binds views and registers with EventBus.
 * onActivityCreated then sets up the views before initData creates both presenters and fires the
 * first requests, so any reload path must cope with a null presenter until then. Result callbacks
 * parse JSON with fastjson, refill lists that the adapters already hold by reference, and close
 * the pull-to-refresh spinner. Login events and the search entry change the selection through
 * updateCount, whose Handler message triggers the reload.
 */
package com.talretix.preparationtools.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zhouwei.library.CustomPopWindow;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.ActivityLearningPeriod;
import com.talretix.preparationtools.activity.ActivityRankingList;
import com.talretix.preparationtools.activity.Activity_New_MyResource;
import com.talretix.preparationtools.activity.SearchKeywordActivity;
import com.talretix.preparationtools.adapter.PinDaoGridAdapter;
import com.talretix.preparationtools.adapter.QualityResourcesAdapter;
import com.talretix.preparationtools.adapter.ResourceSharingIconAdapter;
import com.talretix.preparationtools.adapter.ResourceSharingXueKePopAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseDataResult;
import com.talretix.preparationtools.entity.HuoQuSouSuoZiYuanEntity;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.MyResourceResult;
import com.talretix.preparationtools.event.AutoLoginEvent;
import com.talretix.preparationtools.event.LoginEvent;
import com.talretix.preparationtools.mvp.presenters.IFragmentFirst_Merge_PresenterImp;
import com.talretix.preparationtools.mvp.presenters.IMyResourcePresenterImpl;
import com.talretix.preparationtools.mvp.view.IFragmentFirst_Merge_View;
import com.talretix.preparationtools.mvp.view.MyResourceView;
import com.talretix.preparationtools.swipemenulistview.ListViewLin;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.view.FullyGridLayoutManager;
import com.talretix.preparationtools.view.ScrollViewWithGridView;
import com.newzxing.QrCodeActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Each presenter is constructed with this fragment as its view, and their results come back
 * through the overridden callback methods below rather than as return values.
 */
public class ResourceSharingFragment extends BaseQrcodeFragment implements IFragmentFirst_Merge_View, MyResourceView {

    @InjectView(R.id.rl_open_search_)
    LinearLayout mRlOpenSearch;
    @InjectView(R.id.tv_search)
    TextView mTvSearch;
    @InjectView(R.id.tv_xueduan_selector)
    TextView mTvXueduanSelector;
    @InjectView(R.id.et_search_content_)
    RelativeLayout mEtSearchContent;
    @InjectView(R.id.rl_open_pindaoright_)
    RelativeLayout mRlOpenPindaoright;
    @InjectView(R.id.tv_more)
    TextView mTvMore;
    @InjectView(R.id.iv_more)
    ImageView mIvMore;
    @InjectView(R.id.ll_ziyuanku_layout)
    RelativeLayout mLlZiyuankuLayout;
    /**
     * Filled by huoQuWoDeZiYuanSuccess and cleared at the start of each such call. It is created
     * in initData, so it is null before onActivityCreated.
     */
    private List<MyResc> myResces;
    @InjectView(R.id.re_icon_click)
    RecyclerView mReIconClick;
    private ResourceSharingIconAdapter mResourceSharingIconAdapter;
    /**
     * The same list instance is handed to ResourceSharingIconAdapter, so initIconData must refill
     * it in place rather than replace it.
     */
    private ArrayList<String> mIconDataList = new ArrayList<>();
    @InjectView(R.id.xuekeliebiao_line)
    View mXuekeliebiaoLine;
    @InjectView(R.id.progressbar)
    ProgressBar mProgressbar;
    /**
     * Selected value, shown in mTvXueduanSelector and sent to the search and selection screens. It
     * stays null until a login event or updateCount sets it, and a null here makes the
     * rl_open_search click fall back to the user's value or 1.
     */
    private Integer xueduanValue;
    @InjectView(R.id.qulity_line)
    View mQulityLine;
    @InjectView(R.id.iv_more_two)
    ImageView mIvMoreTwo;
    @InjectView(R.id.rl_more_chennal)
    RelativeLayout mRlMoreChennal;
    @InjectView(R.id.gd_pindao)
    ScrollViewWithGridView gd_pindao;
    @InjectView(R.id.iv_ziyuan_more)
    ImageView mIvZiyuanMore;
    @InjectView(R.id.rl_my_ziyuan)
    RelativeLayout mRlMyZiyuan;
    @InjectView(R.id.lv_my_ziyuan)
    ListViewLin mLvMyZiyuan;
    @InjectView(R.id.iv_ranking)
    ImageView mIvRanking;
    @InjectView(R.id.rc_quanlity_resources)
    ListViewLin rc_quanlity_resources;
    @InjectView(R.id.rl_quality_resources)
    RelativeLayout rl_quality_resources;
    private IMyResourcePresenterImpl mMyResourcePresenter;
    /**
     * Handed once to PinDaoGridAdapter and afterwards only cleared and refilled, so
     * notifyDataSetChanged on that adapter sees the new data.
     */
    private List<HuoQuSouSuoZiYuanEntity.PinDaoListBean> adds_pindao = new ArrayList<>();
    private PinDaoGridAdapter pinDaoGridAdapter;
    @InjectView(R.id.gd_quality_resources)
    ScrollViewWithGridView mGdQualityResources;
    private QualityResourcesAdapter qualityResourcesAdapter;
    /**
     * Owned the same way as adds_pindao, but by QualityResourcesAdapter.
     */
    private List<HuoQuSouSuoZiYuanEntity.YouZhiZiYuanList> adds_quality_res = new ArrayList<>();
    @InjectView(R.id.tv_the_end)
    TextView mTvTheEnd;
    @InjectView(R.id.rl_complete_loading)
    RelativeLayout mRlCompleteLoading;
    @InjectView(R.id.scroll_refresh)
    ScrollView mScrollRefresh;
    @InjectView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Subject values as strings, split from the local dictionary entry for the current
     * xueDuanLeiXing and rebuilt by getXueKeList.
     */
    private ArrayList<String> xueKeLeiXingList;
    private ArrayList<HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean> tempXueKeList;//用于保存接口返回的学科类型
    /**
     * Server subject beans kept by getXueKeList, in the order of xueKeLeiXingList. This is the
     * list the pop-up shows, and its emptiness decides whether the pop-up can open.
     */
    private ArrayList<HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean> allXueKeList;
    private HuoQuSouSuoZiYuanEntity huoQuSouSuoZiYuanEntity;
    @InjectView(R.id.tv_pindao)
    TextView tv_pindao;


    /**
     * Built on the first open of the subject pop-up and reused for every later open.
     */
    private CustomPopWindow mCustomPopWindow;
    private ResourceSharingXueKePopAdapter mMResourceSharingXueKePopAdapter;

    /**
     * Created in initDataXueKe and null until onActivityCreated has run, which is why mHandler
     * checks it before reloading.
     */
    private IFragmentFirst_Merge_PresenterImp IFragmentFirst_Merge_PresenterImp;
    private View mMInflate_layout;


    /**
     * Sets an empty argument Bundle. Neither parameter is stored, so instances carry no arguments.
     */
    public static ResourceSharingFragment newInstance(String param1, String param2) {
        ResourceSharingFragment fragment = new ResourceSharingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ResourceSharingFragment() {
        // Required empty public constructor

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mMInflate_layout = inflater.inflate(R.layout.fragment_resource_sharing, container, false);
        // Binds the annotated fields through the generated injector. It must run before anything
        // reads a view, and ButterKnife.reset in onDestroyView undoes it.
        ButterKnife.inject(this, mMInflate_layout);
        // Lets the onEvent methods receive login events while the view exists. onDestroyView
        // unregisters, keeping register and unregister paired per view.
        EventBus.getDefault().register(this);
        return mMInflate_layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs first because it only touches views and fixed data. initData then creates
        // the presenters, whose results expect the adapters and spinner set up here.
        initView();
        initData();
    }

    private void initData() {
        myResces = new ArrayList<>();
        tempXueKeList=new ArrayList<>();
        allXueKeList=new ArrayList<>();

        xueKeLeiXingList = new ArrayList<>();
        initDataXueKe();
        initMyResource();

    }

    private void initMyResource() {
        mMyResourcePresenter = new IMyResourcePresenterImpl(this);
        // The result arrives asynchronously in huoQuWoDeZiYuanSuccess or huoQuWoDeZiYuanfail.
        mMyResourcePresenter.huoquWoDeZiYuan(4, 1, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Value used for the actual request. It starts at 1 so the first load in initDataXueKe has a
     * value. 0 marks it as unresolved, and onResume and the pull-to-refresh listener then replace
     * it with the user's value if one exists.
     */
    private int xueDuanLeiXing = 1;//学段类型

    private void initDataXueKe() {
        IFragmentFirst_Merge_PresenterImp = new IFragmentFirst_Merge_PresenterImp(this);
        // The reply lands in souSuoZiyuanSuccess or souSuoZiyuanfaile, which fill the channel,
        // quality and subject views.
        IFragmentFirst_Merge_PresenterImp.huoQuSouSuoZiYuanIndex(xueDuanLeiXing);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page start to the analytics SDK, using the class name as the page name.
        MobclickAgent.onPageStart(getClass().getName());
        if (xueDuanLeiXing == 0) {//用户没有选择学段，重新判断学段
            // Only the unresolved case reloads here. If the user or the user's value is missing,
            // xueDuanLeiXing stays 0 and nothing is requested.
            if (MyApplication.getInstance().getUser_2() != null && MyApplication.getInstance().getUser_2().getXueDuan() != null) {
                xueDuanLeiXing = MyApplication.getInstance().getUser_2().getXueDuan();
                IFragmentFirst_Merge_PresenterImp.huoQuSouSuoZiYuanIndex(xueDuanLeiXing);
            }
        }

    }

    /*
    * 初始化视图
    * */
    private void initView() {
        // All three steps need the injected views, and none of them issues a request.
        initBeiKeOrKaiXingInfo();
        initInconView();
        initSwipeRefreshLayout();
    }

    private void initSwipeRefreshLayout() {
        mSwipeLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red, R.color.google_yellow);
        mSwipeLayout.setSize(SwipeRefreshLayout.DEFAULT);
        // The spinner scales while being pulled and settles 150 pixels below the top of the
        // layout.
        mSwipeLayout.setProgressViewEndTarget(true, 150);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With period 0 a pull first resolves the period from the user. If a period is
                // known, it is reloaded and the result callbacks close the spinner; otherwise
                // the spinner is closed at once.
                if (xueDuanLeiXing==0) {//用户没有选择学段，重新判断学段
                    if (MyApplication.getInstance().getUser_2() != null && MyApplication.getInstance().getUser_2().getXueDuan() != null) {
                        xueDuanLeiXing = MyApplication.getInstance().getUser_2().getXueDuan();
                    }
                }
                if (xueDuanLeiXing != 0) {
                    IFragmentFirst_Merge_PresenterImp.huoQuSouSuoZiYuanIndex(xueDuanLeiXing);
                } else {
                    closeSwipeRefreshLayout();
                }

            }
        });
    }

    /*
    * 启用搜索和学科入口，显示推荐频道
    * */
    private void initBeiKeOrKaiXingInfo() {
            mRlOpenSearch.setEnabled(true);
            mTvMore.setEnabled(true);
            mIvMore.setEnabled(true);
            tv_pindao.setText("推荐频道");
            mGdQualityResources.setVisibility(View.VISIBLE);

    }

    private void initInconView() {
        initIconData();
        // Four columns, so the five labels from initIconData lay out as a row of four followed by
        // a row of one.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(getContext(),4);
        mReIconClick.setNestedScrollingEnabled(false);
        mReIconClick.setLayoutManager(gridLayoutManager);
        mResourceSharingIconAdapter = new ResourceSharingIconAdapter(getContext(), mIconDataList);
        mReIconClick.setAdapter(mResourceSharingIconAdapter);
    }

    /**
     * Refills the field list, and the order here is the display order.
     */
    private void initIconData() {
        // Clearing first keeps the labels from being appended twice if this runs again.
        mIconDataList.clear();
        mIconDataList.add("课程内容");
        mIconDataList.add("学习环境");
        mIconDataList.add("师幼互动");
        mIconDataList.add("教学计划");
        mIconDataList.add("课程评估");
    }

    @OnClick({R.id.et_search_content_, R.id.tv_more, R.id.iv_more, R.id.rl_open_search, R.id.iv_ranking, R.id.iv_ziyuan_more, R.id.rl_open_pindaoright_})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search_content_://点击搜索图标
                Intent searchIntent=new Intent(getContext(), SearchKeywordActivity.class);
                searchIntent.putExtra(SearchKeywordActivity.LIEBIAO_SEARCH_WAY,1);
                // xueduanValue is a boxed Integer, so this resolves to the Serializable overload
                // of putExtra, and a null value is passed as a null extra instead of failing on
                // unboxing.
                searchIntent .putExtra(SearchKeywordActivity.XUEDUAN,xueduanValue);
                startActivity(searchIntent);
                break;
            case R.id.tv_more:
            case R.id.iv_more://学科加载更多
                // allXueKeList is filled only after a successful load, so until then a click does
                // nothing.
                if (!allXueKeList.isEmpty()) {
                    if (mCustomPopWindow == null) {
                        //创建并显示popWindow
                        mCustomPopWindow = getCustomPopWindow();
                    }
                    mCustomPopWindow.showAsDropDown(mTvMore, 0, 0);
                }
                break;
            case R.id.iv_ranking://排行榜
                // Passes xueDuanLeiXing, the value last requested, not the displayed xueduanValue.
                startActivity(new Intent(getActivity(), ActivityRankingList.class).putExtra("xueDuan", xueDuanLeiXing));
                break;
            case R.id.iv_ziyuan_more://我的资源更多按钮
                Intent intent = new Intent(getActivity(), Activity_New_MyResource.class);
                startActivity(intent);
                break;
            case R.id.rl_open_pindaoright_:
                //打开二维码的扫描
                Intent intent_qr = new Intent(getContext(), QrCodeActivity.class);
                // QR_RESULT is the request code inherited from BaseQrcodeFragment.
                startActivityForResult(intent_qr, QR_RESULT);
                break;

            case R.id.rl_open_search:
                // Does nothing without a logged-in user. With no selection yet, updateCount first
                // stores the user's value, or 1 when the user has none, and queues a reload.
                // Because updateCount only posts a message, that reload runs after startActivity
                // has been called.
                if (MyApplication.getInstance().getUser_2() != null) {
                    if (xueduanValue == null) {
                        if (MyApplication.getInstance().getUser_2().getXueDuan() != null) {
                            updateCount(MyApplication.getInstance().getUser_2().getXueDuan());
                            startActivity(new Intent(getContext(), ActivityLearningPeriod.class)
                                    .putExtra("userId", MyApplication.getInstance().getUser_2().getYongHuId())
                                    .putExtra("xueduan", MyApplication.getInstance().getUser_2().getXueDuan()));
                        } else {
                            updateCount(1);
                            startActivity(new Intent(getContext(), ActivityLearningPeriod.class)
                                    .putExtra("userId", MyApplication.getInstance().getUser_2().getYongHuId())
                                    .putExtra("xueduan", 1));
                        }
                    } else {
                        startActivity(new Intent(getContext(), ActivityLearningPeriod.class)
                                .putExtra("userId", MyApplication.getInstance().getUser_2().getYongHuId())
                                .putExtra("xueduan", xueduanValue));
                    }
                }
                break;
        }
    }

    /*
   * 创建弹窗
   * */
    private CustomPopWindow getCustomPopWindow() {
        // Inflates the pop-up layout with no parent and wires its list. It then builds a window
        // that closes on an outside touch, shows it under mTvMore and returns it for reuse.
        CustomPopWindow popWindow = null;
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_my_intefral_layout, null);
        handleListView(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false)
                .setOutsideTouchable(true)
                .enableOutsideTouchableDissmiss(true)
                .create();
        popWindow.showAsDropDown(mTvMore, 0, 0);

        return popWindow;
    }

    /*
    * 处理弹窗内的item
    * */
    private void handleListView(View contentView) {
        // The adapter is kept in a field so initXuekePop can refresh it after later loads. It is
        // given allXueKeList itself, not a copy.
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_pop_list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mMResourceSharingXueKePopAdapter = new ResourceSharingXueKePopAdapter(getContext());
        mMResourceSharingXueKePopAdapter.setData(allXueKeList);
        recyclerView.setAdapter(mMResourceSharingXueKePopAdapter);
    }

    /**
     * EventBus calls this by method name and parameter type when a LoginEvent is posted. With a
     * user value, updateCount sets xueduanValue and queues a reload. Without one, only
     * xueduanValue and the label are set to 1, and no request is made.
     */
    public void onEvent(LoginEvent loginEvent) {

        if (MyApplication.getInstance().getUser_2().getXueDuan() != null) {
            xueduanValue = MyApplication.getInstance().getUser_2().getXueDuan();
            updateCount(xueduanValue);
            mTvXueduanSelector.setText(Dictionary.NewXueDuan(MyApplication.getInstance().getUser_2().getXueDuan()));
        } else {
            xueduanValue = 1;
            mTvXueduanSelector.setText(Dictionary.NewXueDuan(1));
        }
    }

    /**
     * Same handling as the LoginEvent case, applied only when the event reports an automatic
     * login. Any exception thrown inside is caught and printed.
     */
    public void onEvent(AutoLoginEvent event) {
        try {
            if (event.isAutoLogin()) {
                if (MyApplication.getInstance().getUser_2().getXueDuan() != null) {
                    xueduanValue = MyApplication.getInstance().getUser_2().getXueDuan();
                    updateCount(xueduanValue);
                    mTvXueduanSelector.setText(Dictionary.NewXueDuan(MyApplication.getInstance().getUser_2().getXueDuan()));
                } else {
                    xueduanValue = 1;
                    mTvXueduanSelector.setText(Dictionary.NewXueDuan(1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /*
     * 切换学段并重新加载该学段的数据
     */
    private void updateCount(Integer position) {
        // Switches the selection and queues a reload, while -1 does nothing. 0 takes the user's
        // value for xueduanValue when one exists, and any other value is used directly. For
        // example, updateCount(3) sets xueduanValue to 3, updates the label and posts what=1 with
        // arg1=3. The message carries position itself, not the resolved xueduanValue.
        if (position != -1) {
            if (position == 0) {
                if (MyApplication.getInstance().getUser_2() != null && MyApplication.getInstance().getUser_2().getXueDuan() != null) {
                    xueduanValue = MyApplication.getInstance().getUser_2().getXueDuan();
                }
            } else {
                xueduanValue = position;
            }
            mTvXueduanSelector.setText(Dictionary.NewXueDuan(xueduanValue));
            Message msg = Message.obtain();
            msg.arg1 = position;
            msg.what = 1;
            // Posting rather than calling the presenter directly defers the reload to a later turn
            // of the handler's looper.
            mHandler.sendMessage(msg);
        }

    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment. Case 1 records arg1 as the requested value, shows the progress bar
     * and requests again. The presenter check covers a message that arrives before initData.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://按选中的学段重新加载数据
                    xueDuanLeiXing = msg.arg1;
                    if (IFragmentFirst_Merge_PresenterImp != null) {
                        mProgressbar.setVisibility(View.VISIBLE);
                        IFragmentFirst_Merge_PresenterImp.huoQuSouSuoZiYuanIndex(xueDuanLeiXing);
                    }

                    break;
            }
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, so the result callbacks that may still arrive
        // null-check mProgressbar, rl_quality_resources, gd_pindao and mSwipeLayout.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void guangGaoSuccessResult(JSONObject response) {
        // Both outcomes close the spinner, and only the failure shows the network error string.
        closeSwipeRefreshLayout();
    }

    @Override
    public void guangGaoFailResult(JSONObject response) {
        SuperToastManager.makeText(getActivity(), getActivity().getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        closeSwipeRefreshLayout();
    }

    /**
     * Channel data is taken from souSuoZiyuanSuccess instead, so these callbacks have no work.
     */
    @Override
    public void pinDaoSuccessResult(JSONObject response) {

    }

    @Override
    public void pinDaoFailResult(JSONObject response) {

    }

    @Override
    public void souSuoZiyuanSuccess(JSONObject response) {
        // Hides the progress bar whatever the outcome. A code other than "1" skips all list
        // updates and only closes the spinner at the end.
        if (mProgressbar != null) {
            mProgressbar.setVisibility(View.GONE);
        }
        // fastjson maps the reply text onto HuoQuSouSuoZiYuanEntity, and the code is compared as a
        // string.
        huoQuSouSuoZiYuanEntity = JSON.parseObject(response.toString(), HuoQuSouSuoZiYuanEntity.class);
        if (huoQuSouSuoZiYuanEntity.getCode().equals("1")) {
            initAnimCircleIndicator_PinDao(huoQuSouSuoZiYuanEntity.getPinDaoList());
            // A missing quality list hides its section, as an empty one does inside
            // initAnimCircleIndicator_Quality_Rescorces.
            if (huoQuSouSuoZiYuanEntity.getYouZhiZiYuanList() != null) {
                initAnimCircleIndicator_Quality_Rescorces(huoQuSouSuoZiYuanEntity.getYouZhiZiYuanList());
            } else if (rl_quality_resources != null) {
                rl_quality_resources.setVisibility(View.GONE);
            }
            // Order matters here. tempXueKeList must hold the new beans before getXueKeList
            // filters them, and initXuekePop runs last so the pop-up adapter sees the rebuilt
            // allXueKeList.
            tempXueKeList.clear();
            tempXueKeList.addAll(huoQuSouSuoZiYuanEntity.getXueKeLeiXingList());
            getXueKeList();
            initXuekePop();
        }
        closeSwipeRefreshLayout();
    }

    /*
    * 初始化弹窗数据
    * */
    private void initXuekePop() {
        // 弹窗首次打开前适配器尚未创建
        if (mMResourceSharingXueKePopAdapter != null) {
            mMResourceSharingXueKePopAdapter.setData(allXueKeList);
        }
    }

    /*
    * 获得本地学科数据
    * */
    private void getXueKeList() {
        // Builds allXueKeList from the first resource type in the local dictionary. Entries whose
        // value equals xueDuanLeiXing contribute comma-separated subject values, and the server
        // beans are then kept in that local order. For example, local "3,1" with server values 1,
        // 2, 3 gives [bean 3, bean 1], and a value listed twice locally adds its bean twice.
        // Without dictionary data, both lists keep their previous contents.
        if (Dictionary.result!=null&&Dictionary.result.getList()!=null){
            BaseDataResult.ZiYuanLeiXingInfo ziyuanLeiXing = Dictionary.result.getList().get(0);
            xueKeLeiXingList.clear();
            allXueKeList.clear();
            for (BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingListEntity xueDuanLeiXingListEntity : ziyuanLeiXing.getXueDuanLeiXingList()) {
                if (xueDuanLeiXingListEntity.getXueDuanLeiXingValue() == xueDuanLeiXing) {
                    xueKeLeiXingList.addAll(Arrays.asList(xueDuanLeiXingListEntity.getXueKeValues().split(",")));
                }
            }
            for (int i = 0; i < xueKeLeiXingList.size(); i++) {
                for (HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean xueKeLeiXingListBean : tempXueKeList) {
                    // The bean's value is turned into a string by concatenation so it can be
                    // compared with the split strings.
                    if (xueKeLeiXingList.get(i).equals(xueKeLeiXingListBean.getXueKeLeiXingValue() + "")) {
                        allXueKeList.add(xueKeLeiXingListBean);
                    }
                }
            }

        }
    }

    /*
   * 初始化优质资源
   * */
    private void initAnimCircleIndicator_Quality_Rescorces(List<HuoQuSouSuoZiYuanEntity.YouZhiZiYuanList> youzhizyList) {
        // Refills the shared list in place, and empty input hides the section. The adapter is
        // created and bound once. After that it is notified, and bound again if the list view
        // holds a different adapter.
        adds_quality_res.clear();
        if (!youzhizyList.isEmpty()) {
            adds_quality_res.addAll(youzhizyList);
        }
        if (youzhizyList.size() == 0) {
            if (rl_quality_resources != null) {
                rl_quality_resources.setVisibility(View.GONE);
            }
        } else {
            if (rl_quality_resources != null) {
                rl_quality_resources.setVisibility(View.VISIBLE);
                if (qualityResourcesAdapter == null) {
                    qualityResourcesAdapter = new QualityResourcesAdapter(getActivity(), adds_quality_res);
                    rc_quanlity_resources.setAdapter(qualityResourcesAdapter);
                } else {
                    qualityResourcesAdapter.notifyDataSetChanged();
                    if (rc_quanlity_resources.getAdapter() != qualityResourcesAdapter) {
                        rc_quanlity_resources.setAdapter(qualityResourcesAdapter);
                    }
                }
            }
        }

    }

    /*
* 初始化推荐频道
* */
    private void initAnimCircleIndicator_PinDao(List<HuoQuSouSuoZiYuanEntity.PinDaoListBean> pindao) {
        // Same refill-then-notify pattern as the quality list. The grid stays visible even for an
        // empty list, and a null gd_pindao skips binding without failing.
        adds_pindao.clear();
        adds_pindao.addAll(pindao);
        if (pinDaoGridAdapter == null) {
            pinDaoGridAdapter = new PinDaoGridAdapter(getActivity(), adds_pindao);
            if (pinDaoGridAdapter != null && gd_pindao != null) {
                gd_pindao.setAdapter(pinDaoGridAdapter);
            }

        } else {
            pinDaoGridAdapter.notifyDataSetChanged();
            if (gd_pindao != null && gd_pindao.getAdapter() != pinDaoGridAdapter) {
                gd_pindao.setAdapter(pinDaoGridAdapter);
            }
        }
    }

    @Override
    public void souSuoZiyuanfaile(JSONObject response) {
        // Hides the progress bar, then shows the reply's message field as a toast and closes the
        // spinner. Exceptions are caught and printed.
        if (mProgressbar != null) {
            mProgressbar.setVisibility(View.GONE);
        }
        try {
            Toast.makeText(getActivity(), response.optString("message"), Toast.LENGTH_SHORT).show();
            closeSwipeRefreshLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /*
    *
    * 关闭刷新
    * */
    public void closeSwipeRefreshLayout(){
        // The null check covers calls made after ButterKnife.reset has nulled the views, and only
        // an active refresh is stopped.
        if (mSwipeLayout!=null && mSwipeLayout.isRefreshing()){
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void huoQuWoDeZiYuanSuccess(JSONObject response) {
        // Clearing first means a failed code or an empty list leaves myResces empty rather than
        // holding the previous result. A non-"1" code shows the server's message.
        myResces.clear();
        MyResourceResult myResourceResult = JSON.parseObject(response.toString(), MyResourceResult.class);
        if (myResourceResult.getCode().equals("1")) {
            if (myResourceResult.getList() != null) {
                if (myResourceResult.getList().size() != 0) {
                    myResces.addAll(myResourceResult.getList());
                }
            }
        } else {
            SuperToastManager.makeText(getActivity(), myResourceResult.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void huoQuWoDeZiYuanfail(JSONObject errorResponse) {
        // Shows a fixed network error text and leaves myResces unchanged.
        SuperToastManager.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();

    }

    /**
     * Deletion results need no handling on this screen.
     */
    @Override
    public void deleteZiYuanSuccess(JSONObject response) {

    }

    @Override
    public void deleteZiYuanfail(JSONObject errorResponse) {

    }

}
