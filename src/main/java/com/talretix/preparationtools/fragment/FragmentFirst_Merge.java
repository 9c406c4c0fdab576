/*
 * Runs a home screen fragment with a banner carousel, a subject grid, a channel grid and a
 * quality-resource list, all filled by First_MergePresenter through the First_MergeContract.View
 * callbacks. onCreateView binds the views, attaches the presenter, registers with EventBus and
 * starts an automatic pull-to-refresh. onActivityCreated then builds the banner pager, requests
 * data and wires the click listeners. Each refresh goes through getNetBindXueDuan, which asks for
 * the index data directly when no user is logged in, and otherwise asks for the user's bound
 * xueDuan. The xueDuanLeiXing field is shared state: presenter callbacks and the "xueduanValue"
 * event overwrite it, and the subject, ranking, search and period-selection intents forward it.
 */
package com.talretix.preparationtools.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.ActivityLearningPeriod;
import com.talretix.preparationtools.activity.ActivityRankingList;
import com.talretix.preparationtools.activity.ActivityXueKe;
import com.talretix.preparationtools.activity.Activity_Channel_List;
import com.talretix.preparationtools.activity.Activity_ShowAdvertis;
import com.talretix.preparationtools.activity.Activity_ZhuTi_Search;
import com.talretix.preparationtools.activity.Activity_ZiYuan_ShiChang;
import com.talretix.preparationtools.activity.MessageActivity;
import com.talretix.preparationtools.activity.SearchKeywordActivity;
import com.talretix.preparationtools.adapter.PinDaoGridAdapter;
import com.talretix.preparationtools.adapter.QualityResourcesAdapter;
import com.talretix.preparationtools.adapter.util.XuekeTypeRCLAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.HuoQuSouSuoZiYuanEntity;
import com.talretix.preparationtools.entity.LaoShiInfo;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.mvp.contract.First_MergeContract;
import com.talretix.preparationtools.mvp.presenters.First_MergePresenter;
import com.talretix.preparationtools.swipemenulistview.ListViewLin;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.utils.ZoomOutPageTransformer;
import com.talretix.preparationtools.view.FullyGridLayoutManager;
import com.talretix.preparationtools.view.ScrollViewWithGridView;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.newzxing.QrCodeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tmall.ultraviewpager.UltraViewPager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the click listener for its own header controls; newInstance
 * packs the arguments that onCreate reads back.
 */
public class FragmentFirst_Merge extends BaseQrcodeFragment implements View.OnClickListener, AdapterView.OnItemClickListener, First_MergeContract.View {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private View view;
    @BindView(R.id.iv_saoma)
    ImageView icon_saoma;
    @BindView(R.id.tv_unreadnum)
    TextView tv_unreadnum;
    @BindView(R.id.tv_message)
    ImageView tv_message;
    @BindView(R.id.iv_more)
    ImageView tv_more;
    @BindView(R.id.tv_more)
    TextView iv_more;
    /**
     * Not bound by ButterKnife, so it stays null until onActivityCreated finds it in the stored
     * root view.
     */
    UltraViewPager vpBanner;
    @BindView(R.id.recycler_xuekeleibie)
    RecyclerView recycler_xuekeleibie;
    @BindView(R.id.ll_shichang_layout)
    RelativeLayout ll_shichang_layout;
    @BindView(R.id.rc_quanlity_resources)
    ListViewLin rc_quanlity_resources;
    @BindView(R.id.gd_pindao)
    ScrollViewWithGridView gd_pindao;
    @BindView(R.id.rl_more_chennal)
    RelativeLayout rl_more_chennal;
    @BindView(R.id.rl_quality_resources)
    RelativeLayout rl_quality_resources;
    @BindView(R.id.tv_xueduan_selector)
    TextView mTvXueduanSelector;
    @BindView(R.id.et_search_content_)
    RelativeLayout mEtSearchContent;
    @BindView(R.id.rl_open_search_)
    LinearLayout mRlOpenSearch;
    private LaoShiInfo user;
    /**
     * Passed to the presenter on each bound-user request; the xueduan event sets it to true.
     */
    private boolean isSelect;
    /**
     * Checked by the refresh listener to skip a refresh while set; stopRefresh clears it.
     */
    private boolean isLoading = false;
    /**
     * Banner items that TuiJianLoopAdapter reads directly; initAnimCircleIndicator replaces the
     * whole list.
     */
    private List<HuoQuSouSuoZiYuanEntity.BannerlistBean> adds;
    private TuiJianLoopAdapter mBannerAdapter;
    private First_MergePresenter mergePresenter;
    private XuekeTypeRCLAdapter xuekeTypeRCLAdapter;
    /**
     * The full subject list; it is forwarded to ActivityXueKe by both the "more" header and the
     * grid's "more" item.
     */
    private ArrayList<HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean> allXueKeList1;
    /**
     * The displayed subject list; onItemClick indexes into it by position.
     */
    private ArrayList<HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean> xueKeList1;
    /**
     * Defaults to 1 and is forced back to 1 on each request made without a logged-in user.
     */
    private int xueDuanLeiXing = 1;
    private PinDaoGridAdapter pinDaoGridAdapter;
    private QualityResourcesAdapter qualityResourcesAdapter;
    /**
     * Request code for the ActivityLearningPeriod screen opened from the period selector.
     */
    private static final int SELECT_XUEDUAN_CODE = 21605;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout mRefreshLayout;

    private String mParam1;
    private boolean autoRefresh;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept in a field because onActivityCreated looks vpBanner up from it.
        view = inflater.inflate(R.layout.fragment_first_merge, container, false);
        // Binding must come before initSwipeRefreshLayout, which needs mRefreshLayout already
        // bound.
        ButterKnife.bind(this, view);
        mergePresenter = new First_MergePresenter();
        user = MyApplication.getInstance().getUser_2();
        mergePresenter.attachView(this,getContext());
        // Paired with the unregister in onDestroyView; without it onEvent would never receive the
        // xueduan change.
        EventBus.getDefault().register(this);
        // autoRefresh inside this call fires the refresh listener, which requests data through the
        // presenter attached just above.
        initSwipeRefreshLayout();
        return view;
    }

    /**
     * Stores param1 as a string and param2 as a boolean in the arguments Bundle, so they survive
     * fragment re-creation.
     */
    public static FragmentFirst_Merge newInstance(String  param1,boolean  param2) {
        FragmentFirst_Merge fragment = new FragmentFirst_Merge();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putBoolean(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built without newInstance; mParam1 then stays
        // null and autoRefresh stays false.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            autoRefresh = getArguments().getBoolean(ARG_PARAM2);
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This lookup must run before initLoopViewpager, which configures vpBanner.
        vpBanner = (UltraViewPager) view.findViewById(R.id.vp);
        if (gd_pindao != null) {
            // Keeps the grid from taking focus when it is laid out.
            gd_pindao.setFocusable(false);
        }
        // The banner adapter is set up before initData, so initAnimCircleIndicator always finds an
        // adapter to notify.
        initLoopViewpager();
        initData();
        initCtrol();
    }

    private void initLoopViewpager() {
        // Starts empty, so getCount returns 0 until the presenter delivers banners.
        adds = new ArrayList<>();
        vpBanner.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        mBannerAdapter = new TuiJianLoopAdapter();
        vpBanner.setAdapter(mBannerAdapter);
        vpBanner.initIndicator();
        // The indicator dot radius is 5dp converted to pixels; on a screen with density 2.0 that
        // is 10 px.
        vpBanner
                .getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setNormalResId(R.drawable.pointy_grey_3x)
                .setFocusResId(R.drawable.pointy_white_3x)
                .setNormalColor(Color.WHITE).setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        vpBanner.getIndicator().setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        // Margins are left 0, top 0, right 40dp and bottom 16dp, each converted to pixels for the
        // current display.
        vpBanner.getIndicator().setMargin(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        // build() applies the indicator settings chained above, so it must come after them.
        vpBanner.getIndicator().build();
        vpBanner.setInfiniteLoop(true);
        // Pages advance automatically every 3000 ms and wrap around because infinite looping is
        // on.
        vpBanner.setAutoScroll(3000);
        // Each page takes 0.9 of the pager width, so the neighbouring banners show at the edges.
        vpBanner.setMultiScreen(0.9f);
        vpBanner.setItemRatio(1.0d);
        vpBanner.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    private void initCtrol() {
        rl_more_chennal.setOnClickListener(this);
        rl_quality_resources.setOnClickListener(this);
        ll_shichang_layout.setOnClickListener(this);
        mEtSearchContent.setOnClickListener(this);
        mRlOpenSearch.setOnClickListener(this);
        icon_saoma.setOnClickListener(this);
        tv_message.setOnClickListener(this);
        tv_unreadnum.setOnClickListener(this);
    }

        /**
         * Ends any running refresh animation by calling stopRefresh with success.
         */
        @Override
        public void showLoad () {
        stopRefresh(true);
        }

    @Override
    public void dismissLoading () {
        stopRefresh(true);
    }

    /**
     * Shows the unread badge; for example 150 shows "99+", 7 shows "7", and 0 or a negative count
     * hides the badge while keeping its layout space.
     */
    public void setMessageCount(int count) {
        if (count > 0) {
            if (count > 99) {
                tv_unreadnum.setText("99+");
            } else {
                tv_unreadnum.setText(String.valueOf(count));
            }
            tv_unreadnum.setVisibility(View.VISIBLE);

        } else {
            tv_unreadnum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Footer whose text for the no-more-data state is replaced; all three constructors set it, so
     * the footer is configured the same whether it is built in code or inflated.
     */
    protected class RefreshFooter extends ClassicsFooter {
        public RefreshFooter(Context context) {
            super(context);
            mTextNothing = "已全部加载完毕";
        }
        public RefreshFooter(Context context, AttributeSet attrs) {
            super(context, attrs);
            mTextNothing = "已全部加载完毕";
        }
        public RefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            mTextNothing = "已全部加载完毕";
        }
    }

    private void initSwipeRefreshLayout() {
        if(mRefreshLayout!=null) {
            mRefreshLayout.setRefreshFooter(new RefreshFooter(getContext()));
            // Load-more is turned off on the next line, so only pull-to-refresh is active.
            mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setOnRefreshListener(refreshLayout -> {
                // A refresh that starts while isLoading is set does nothing.
                if (isLoading) {
                    return;
                }
                getNetBindXueDuan();
            });
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Clears the loading flag and passes bResult to finishRefresh as the success state of the
     * refresh.
     */
    private void stopRefresh(boolean bResult) {
        isLoading = false;
        if(mRefreshLayout!=null) {
            mRefreshLayout.finishRefresh(bResult);
        }
    }

    private void getNetBindXueDuan() {
        // The spinner is stopped as the request is issued, not when its result returns.
        stopRefresh(true);
        if (user == null) {
            xueDuanLeiXing = 1;
            mergePresenter.huoQuSouSuoZiYuanIndex(xueDuanLeiXing);
        } else {
            // For a logged-in user the presenter receives the user name, the isSelect flag and the
            // current xueDuanLeiXing.
            mergePresenter.getUserBindXueKeXueDuan(user.getUserName(), isSelect, xueDuanLeiXing);
        }
    }

    private void initData() {
        getNetBindXueDuan();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking is ended here and started in onResume under the same class name, so each
        // visible period is recorded once.
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void getUserBindXueKeXueDuanSuccess(String xueKeName, Integer XueDuanLeiXingInt) {
        // The returned xueDuan replaces the local value, so later intents and requests use the
        // server's choice.
        xueDuanLeiXing = XueDuanLeiXingInt;
        mTvXueduanSelector.setText(xueKeName);
        if (Dictionary.getXueDuanValueTwo(xueKeName) != null) {
            Dictionary.getXueDuanValueTwo(xueKeName);
        }
    }

    @Override
    public void getUserBindXueKeXueDuanFail(String errormsg) {

    }

    @Override
    public void huoquXueKeSuccess(ArrayList<HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean> xueKeList, ArrayList<HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean> allXueKeList) {
        allXueKeList1 = allXueKeList;
        xueKeList1 = xueKeList;
        initXueke(xueKeList, allXueKeList);
        if (allXueKeList.size() > 5) {
            if (ll_shichang_layout != null) {
                ll_shichang_layout.setEnabled(true);
                ll_shichang_layout.setVisibility(View.VISIBLE);
            }
            tv_more.setVisibility(View.VISIBLE);
            iv_more.setVisibility(View.VISIBLE);
        } else {
            if (ll_shichang_layout != null) {
                ll_shichang_layout.setVisibility(View.VISIBLE);
            }
            ll_shichang_layout.setEnabled(false);
            tv_more.setVisibility(View.GONE);
            iv_more.setVisibility(View.GONE);
        }
    }

    @Override
    public void initAnimCircleIndicator(List<HuoQuSouSuoZiYuanEntity.BannerlistBean> bannerlist) {
        adds = bannerlist;
        vpBanner.getViewPager().getAdapter().notifyDataSetChanged();
    }

    @Override
    public void initAnimCircleIndicator_PinDao(List<HuoQuSouSuoZiYuanEntity.PinDaoListBean> pinDaoList) {
        // The first call creates the adapter; later calls keep it and swap its data.
        if (pinDaoGridAdapter == null) {
            pinDaoGridAdapter = new PinDaoGridAdapter(getActivity(), pinDaoList);
            if (pinDaoGridAdapter != null) {
                if (gd_pindao != null) {
                    gd_pindao.setAdapter(pinDaoGridAdapter);
                }
            }
        } else {
            pinDaoGridAdapter.setmDatas(pinDaoList);
        }
    }

    /**
     * 优质资源
     *
     * @param youzhiZiYuanList
     */
    @Override
    public void initAnimCircleIndicator_Quality_Rescorces(List<HuoQuSouSuoZiYuanEntity.YouZhiZiYuanList> youzhiZiYuanList) {
        // A null or empty list hides both the section header and the list.
        if (youzhiZiYuanList == null || youzhiZiYuanList.size() == 0) {
            rl_quality_resources.setVisibility(View.GONE);
            rc_quanlity_resources.setVisibility(View.GONE);
        } else {
            // Both views are shown again, because an earlier empty result may have hidden them.
            rl_quality_resources.setVisibility(View.VISIBLE);
            rc_quanlity_resources.setVisibility(View.VISIBLE);
            if (qualityResourcesAdapter == null) {
                qualityResourcesAdapter = new QualityResourcesAdapter(getActivity(), youzhiZiYuanList);
                rc_quanlity_resources.setAdapter(qualityResourcesAdapter);
            } else {
                qualityResourcesAdapter.setmDatas(youzhiZiYuanList);
            }
        }
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView();
        // Unregistering here matches the registration in onCreateView, so a recreated view does
        // not register twice.
        EventBus.getDefault().unregister(this);
        mergePresenter.detachView();
    }
    /**
     * Builds the subject grid once with 5 columns, and on every call refreshes its data with
     * setList.
     */
    private void initXueke(final ArrayList<HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean> xueKeList, final ArrayList<HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean> allXueKeList) {
        if (xuekeTypeRCLAdapter == null) {
            FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(getActivity(), 5);
            if (recycler_xuekeleibie != null) {
                // Nested scrolling is disabled so the grid moves with its scrolling parent.
                recycler_xuekeleibie.setNestedScrollingEnabled(false);
                recycler_xuekeleibie.setLayoutManager(fullyGridLayoutManager);
                xuekeTypeRCLAdapter = new XuekeTypeRCLAdapter(getActivity(), xueKeList);
                recycler_xuekeleibie.setAdapter(xuekeTypeRCLAdapter);
                // The second callback argument is cast to the item bean. The item named "更多" opens
                // the full subject list; any other item opens the resource market for that subject
                // and the current xueDuanLeiXing.
                xuekeTypeRCLAdapter.setOnItemClickListener((v, pos) -> {
                    HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean entity = (HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean) pos;
                    if (entity.getXueKeLeiXingMingCheng().equals("更多")) {
                        // Reads the allXueKeList1 field rather than the captured argument, so a
                        // later callback's list is used.
                        startActivity(new Intent(getActivity(), ActivityXueKe.class).putExtra("xueDuanLeiXing", xueDuanLeiXing).putExtra("allXueKeList", allXueKeList1));
                    } else {
                        startActivity(new Intent(getActivity(), Activity_ZiYuan_ShiChang.class).putExtra("xueke", entity.getXueKeLeiXingMingCheng()).putExtra("xueDuanLeiXing", xueDuanLeiXing));
                    }
                });
            }
        }
        if (xuekeTypeRCLAdapter != null) {
            xuekeTypeRCLAdapter.setList(xueKeList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_saoma:
                // Requests the camera permission first; the QR scanner opens only when the
                // permission is granted, and its result comes back under QR_RESULT.
                RxPermissions permission = new RxPermissions(getActivity());
                permission.request(Manifest.permission.CAMERA)
                        .subscribe(permission3 -> {
                            if (permission3) {
                                startActivityForResult(new Intent(getContext(), QrCodeActivity.class), QR_RESULT);
                            }
                        });
                break;
            case R.id.rl_more_chennal:
                startActivity(new Intent(getActivity(), Activity_Channel_List.class));
                break;
            case R.id.rl_quality_resources:
                startActivity(new Intent(getActivity(), ActivityRankingList.class).putExtra("xueDuan", xueDuanLeiXing));
                break;
            case R.id.ll_shichang_layout:
                startActivity(new Intent(getActivity(), ActivityXueKe.class).putExtra("xueDuanLeiXing", xueDuanLeiXing).putExtra("allXueKeList", allXueKeList1));
                break;
            // The period selector only opens for a logged-in user, because the intent needs the
            // user id.
            case R.id.rl_open_search_:   //选择学段
                if (user != null) {
                    startActivityForResult(new Intent(getContext(), ActivityLearningPeriod.class).putExtra("userId", user.getYongHuId()).putExtra("xueduan", xueDuanLeiXing), SELECT_XUEDUAN_CODE);
                }
                break;
            // The message icon and the unread badge both open the message screen.
            case R.id.tv_message:
            case R.id.tv_unreadnum:
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;
            case R.id.et_search_content_:
                Intent intent = new Intent(getContext(), SearchKeywordActivity.class);
                // Opens keyword search in mode 1, filtered by the current xueDuanLeiXing.
                intent.putExtra(SearchKeywordActivity.LIEBIAO_SEARCH_WAY, 1);
                intent.putExtra(SearchKeywordActivity.XUEDUAN, xueDuanLeiXing);
                startActivity(intent);
                break;
            default:break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks up the subject by position in xueKeList1, so that list must already be loaded.
        startActivity(new Intent(getActivity(), Activity_ZiYuan_ShiChang.class).putExtra("xueke", xueKeList1.get(position).getXueKeLeiXingMingCheng()));
    }

    /**
     * Called by greenrobot EventBus for each posted EventBusBean. Only the "xueduanValue" message
     * is handled: it takes the event code as the new xueDuanLeiXing, updates the label when
     * Dictionary has a name for it, sets isSelect, and calls autoRefresh, which re-runs
     * getNetBindXueDuan.
     */
    public void onEvent(EventBusBean eventBusBean) {
        if (eventBusBean.getEventMessage().equals("xueduanValue")) {
            xueDuanLeiXing = eventBusBean.getEventCode();
            String xueDuanName = Dictionary.getXueDuanName(xueDuanLeiXing);
            if (!TextUtil.isEmpty(xueDuanName)) {
                mTvXueduanSelector.setText(xueDuanName);
            }
            isSelect = true;
            if(mRefreshLayout!=null) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Builds one page for each banner in adds; an empty or null list gives zero pages.
     */
    private class TuiJianLoopAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            if (adds != null && adds.size() > 0) {
                return adds.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The page is inflated without a parent and then added to the container below, as
            // PagerAdapter expects instantiateItem to do.
            LinearLayout view = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.layout_tj_banner, null);
            RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.iv_banner);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (adds == null || (adds != null && adds.size() == 0)) {
                imageView.setImageResource(R.drawable.holder);
            } else {
                // Loads the encoded picture URL, showing the holder drawable while it loads and if
                // it fails.
                Glide.with(getContext())
                        .load(URLHelper.encodedURL(adds.get(position).getPictureUrl()))
                        .placeholder(R.drawable.holder)
                        .dontAnimate()
                        .error(R.drawable.holder)
                        .into(imageView);
                // The jump type decides the target. With no type, the ad page opens only when the
                // URL is not empty. Type 0 does nothing, type 1 opens the ad page, and any other
                // type, for example 2, opens topic search.
                imageView.setOnClickListener(view1 -> {
                    if (adds.get(position).getTiaoZhuanLeiXing() == null) {
                        if (!TextUtil.isEmpty(adds.get(position).getURL())) {
                            startActivity(new Intent(getActivity(), Activity_ShowAdvertis.class).putExtra("url", adds.get(position).getURL()).putExtra("title", "" + adds.get(position).getBiaoTi()));
                        }
                    } else if (adds.get(position).getTiaoZhuanLeiXing() != 0) {// TZLX = 0,表示不做跳转
                        if (adds.get(position).getTiaoZhuanLeiXing() == 1) {
                            startActivity(new Intent(getActivity(), Activity_ShowAdvertis.class).putExtra("url", adds.get(position).getURL()).putExtra("title", "" + adds.get(position).getBiaoTi()));
                        } else {
                            // Here the "url" extra carries the title and "biaoTiGuanJianZi"
                            // carries the URL, the reverse of the ad-page intents.
                            startActivity(new Intent(getActivity(), Activity_ZhuTi_Search.class)
                                    .putExtra("url", adds.get(position).getBiaoTi())
                                    .putExtra("title", "" + adds.get(position).getBiaoTi())
                                    .putExtra("biaoTiGuanJianZi", "" + adds.get(position).getURL())
                                    .putExtra("type", adds.get(position).getTiaoZhuanLeiXing()));
                        }
                    }
                });
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Removes the page view that instantiateItem added.
            container.removeView((View) object);
        }
    }

    /**
     * Leaving search only clears the search flag.
     */
    public void goBack() {
        setIsInSearch(false);
    }

    public boolean isInSearch() {
        return isInSearch;
    }

    public void setIsInSearch(boolean inSearch) {
        isInSearch = inSearch;
    }

    /**
     * Defaults to false and changes only through setIsInSearch.
     */
    private boolean isInSearch;
}
