/*
 * Shows one channel's detail screen: an introduction page and a list page in a tabbed pager under
 * a collapsing app bar, with pull-to-refresh reloading the list using the current filter codes.
 * initViews must run first in onCreate, because it reads pinDaoId, pinDaoMingCheng and the
 * optional params extra and finds the views that the later init steps use. When showOrHintPrice
 * receives the channel details, it stores them in mMentity, fills the introduction page and
 * decides whether the buy button appears. A purchase runs from the buy button through the dialog
 * and a confirmation to checkYue, then to onCheckYueSuccess. That either calls buyVip directly or
 * opens the payment screen, whose result comes back through onActivityResult. The filter screen's
 * result is also handled in onActivityResult, which maps the chosen labels to codes and refetches
 * the list.
 */
package com.talretix.preparationtools.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseChannelActivity;
import com.talretix.preparationtools.entity.HuiYuanXiangQingInfo;
import com.talretix.preparationtools.entity.LaoShiInfo;
import com.talretix.preparationtools.entity.ParamsEntity;
import com.talretix.preparationtools.entity.PinDaoXingQingEntity;
import com.talretix.preparationtools.entity.VipPriceInfo;
import com.talretix.preparationtools.entity.YuEResult;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.fragment.Fragment_Channel_Detail_Introduce;
import com.talretix.preparationtools.interface_.ChannelDialogInteface;
import com.talretix.preparationtools.mvp.presenters.VipBuyPresenterImpl;
import com.talretix.preparationtools.mvp.view.IVipBuyView;
import com.talretix.preparationtools.utils.BigDecimalUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.BuyVipRelativeLayout;
import com.talretix.preparationtools.view.SmarterSwipeRefreshLayout_;
import com.talretix.preparationtools.view.ViewPagerWithoutScroll;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class Activity_Second_Channel_Detail extends BaseChannelActivity implements View.OnClickListener, IVipBuyView, Fragment_Channel_Two_Detail.SetCoverChannelListener, ViewPager.OnPageChangeListener {
    Map<String, List<String>> map = null;
    /**
     * The five *_str fields hold the filter labels currently chosen; they start as 全部, are handed
     * to the filter screen so it can preselect them, and are overwritten from its result.
     */
    String xueke_str = "全部";
    String jiage_str = "全部";
    String leixing_str = "全部";
    String xueduan_str = "全部";
    String nianji_str = "全部";
    /**
     * The four Integer codes are derived from the labels through Dictionary in onActivityResult;
     * until a filter result arrives they stay null and are passed as null to getDateInforNet.
     */
    private Integer xueke;//学科
    private Integer leixing;//类型
    private Integer xueduan;//学段
    private Integer nianji;//年级
    private String jiage_;
    /**
     * jiaGeQi and jiaGeZhi are the lower and upper price values parsed from jiage_; both are set
     * to null for the 全部 and 免费 labels, and only jiaGeQi is set for 100以上.
     */
    private Double jiaGeQi;
    private Double jiaGeZhi;
    private boolean isSearch = false;
    private boolean isRefresh = false;
    private SlidingTabLayout slidingTabLayout;
    /**
     * The length of this array sets the adapter's page count, so there are two pages; index 1 is
     * renamed in showOrHintPrice when the channel has resources.
     */
    private String[] mTitles = {"介绍", "频道列表"};
    /**
     * Holds the selected page so that showOrHintPrice reveals the buy button only while the
     * introduction page (0) is showing.
     */
    private int mPosition = 0;
    private Fragment_Channel_Two_Detail fragment_channel_detail;
    private Fragment_Channel_Detail_Introduce fragment_channel_detail_introduce;
    private MyFrgamentAdapter viewPagerAdapter;
    RelativeLayout ll_content;
    //频道Id
    String pinDaoId;
    //频道名称
    private String pinDaoMingCheng;
    /**
     * Purchase type id sent by buyVip; it is set from the first price entry by initSelectOrPrice
     * and replaced by the dialog callback when another option is picked.
     */
    private int huiYuanGouMaiType;
    /**
     * Stays null except when the price label is 免费, when it becomes 0.
     */
    private Integer mianFeiBiaoZhi = null;
    private TextView tv_channel_vip;
    private Dialog mDialog;
    /**
     * Price of the selected option; onCheckYueSuccess compares it with the balance and derives the
     * top-up amount from it.
     */
    private double mCost;
    private PinDaoXingQingEntity mMentity;
    private VipBuyPresenterImpl mVipBuyPresenterImpl;
    private SmarterSwipeRefreshLayout_ swipe_refresh_layout;
    private View footerLayout;
    private RelativeLayout rl_complete_loading;
    private RelativeLayout rl_loding;
    private TextView tv_channel_biaoti;
    private AppBarLayout app_bar_layout;
    private String mTime;
    private ImageView iv_fenmian;
    TextView tv_channel_name;
    /**
     * Set to true in showOrHintPrice once the channel is found buyable; onPageSelected reads it to
     * show the button again on returning to page 0.
     */
    private boolean isShowBuyButton;
    /**
     * A value of "0" keeps the filter bar hidden on the list page.
     */
    private String lastFlag;
    /**
     * Collapse state of the app bar: 0 expanded, 1 fully collapsed, 2 in between.
     */
    int mCurrentState = 0;
    NestedScrollView scrollView;
    ImageView im_back;
    LinearLayout search02;
    private List<VipPriceInfo> mPrices;
    BuyVipRelativeLayout rl1_buy_vip, rl2_buy_vip, rl3_buy_vip, rl4_buy_vip;
    //1:为一个月 2:半年 3：一年
    public static final int VIP_TYPE_TIME_ONE_MONTH = 1;
    public static final int VIP_TYPE_TIME_HALF_YEAR = 2;
    public static final int VIP_TYPE_TIME_ONE_YEAR = 3;
    /**
     * Request code for the payment screen; its result is handled in onActivityResult.
     */
    private static final int REQUEST_PAY_VIP = 100;
    private ViewPagerWithoutScroll viewPager;
    /**
     * Request code for the filter screen, checked first in onActivityResult.
     */
    public static int FILTER_RESULT = 123;
    private TextView tv_filter;
    private ParamsEntity entity;
    public static final int VIP_TYPE_TIME_THERE_MONTH =1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_channel_detail);
        // Registration here is paired with unregister in onDestroy, so onEvent is delivered only
        // while the activity exists.
        EventBus.getDefault().register(this);
        // initViews must come before the other init calls: they use the views it finds, and
        // initFragemtn also needs pinDaoId and entity.
        initViews();
        initSwipeRefreshLayout();
        initCtrol();
        initFragemtn();

    }

    private void initFragemtn() {
        // The list fragment is built with the channel id; the filter params from the intent are
        // applied only when the params extra was present.
        fragment_channel_detail = Fragment_Channel_Two_Detail.newInstance(pinDaoId,"");
        if (fragment_channel_detail != null && entity != null) {
            fragment_channel_detail.initParams(entity);
        }
        fragment_channel_detail_introduce = Fragment_Channel_Detail_Introduce.newInstance("");
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new MyFrgamentAdapter(getSupportFragmentManager());
        }
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 1 with two pages keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        // This activity is the page listener, so onPageSelected toggles the buy button and the
        // filter bar on every page change.
        viewPager.setOnPageChangeListener(this);
        slidingTabLayout.setViewPager(viewPager, mTitles);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // The progress indicator stays up until dismissLoading, stopRefresh or showOrHintPrice
        // dismisses it.
        showProgress("", false);
    }

    /**
     * 方法介绍：接收通知
     */
    public void onEvent(EventBusBean event) {
        // Starts a purchase only when the event message equals this screen's channel id, so events
        // for other channels are ignored.
        if (event.getEventMessage().equals(pinDaoId)) {
            buyVip();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        pinDaoId = getIntent().getStringExtra("pinDaoId");
        pinDaoMingCheng = getIntent().getStringExtra("pinDaoMingCheng");
        // entity is null when the caller sent no params extra; initFragemtn checks for that.
        entity = (ParamsEntity) getIntent().getSerializableExtra("params");
        mVipBuyPresenterImpl = new VipBuyPresenterImpl(this);
        scrollView = (NestedScrollView) findViewById(R.id.scrollview);
        search02 = (LinearLayout) findViewById(R.id.search02);
        ll_content = (RelativeLayout) findViewById(R.id.ll_content);
        tv_filter = findViewById(R.id.tv_filter);
        iv_fenmian = findViewById(R.id.iv_fenmian);
        app_bar_layout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        tv_channel_biaoti = (TextView) findViewById(R.id.tv_channel_biaoti);
        swipe_refresh_layout = (SmarterSwipeRefreshLayout_) findViewById(R.id.swipe_refresh_layout);
        footerLayout = View.inflate(this, R.layout.listview_footer, null);
        rl_complete_loading = (RelativeLayout) footerLayout.findViewById(R.id.rl_complete_loading);
        rl_loding = (RelativeLayout) footerLayout.findViewById(R.id.rl_loding);
        footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);
        viewPager = (ViewPagerWithoutScroll) findViewById(R.id.viewpager);
        tv_channel_vip = (TextView) findViewById(R.id.tv_channel_vip);
        im_back = (ImageView) findViewById(R.id.im_back);
        // The title is replaced only for a non-empty name; otherwise the layout's own text stays.
        if (!TextUtil.isEmpty(pinDaoMingCheng)) {
            tv_channel_biaoti.setText(pinDaoMingCheng);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        // Page 0 always hides the filter bar and shows the buy button only if it was marked
        // buyable. The other page always hides the buy button and shows the filter bar unless
        // lastFlag is "0".
        if (position == 0) {
            ll_content.setVisibility(View.GONE);
            if (isShowBuyButton) {
                tv_channel_vip.setVisibility(View.VISIBLE);
            }
        } else {
            tv_channel_vip.setVisibility(View.GONE);
            if (lastFlag != null && lastFlag.equals("0")) {
                ll_content.setVisibility(View.GONE);
            } else {
                ll_content.setVisibility(View.VISIBLE);
                tv_filter.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void initSwipeRefreshLayout() {
        swipe_refresh_layout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red, R.color.google_yellow);
        swipe_refresh_layout.setSize(SwipeRefreshLayout.DEFAULT);
        // The spinner scales while it is pulled and stops at an end offset of 150.
        swipe_refresh_layout.setProgressViewEndTarget(true, 150);

        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the list with the current filter codes, so a refresh keeps the active
                // filter.
                fragment_channel_detail.getDateInforNet(xueke, xueduan, nianji, jiaGeQi, jiaGeZhi, leixing, mianFeiBiaoZhi,true);
            }
        });
    }

    private void initCtrol() {
        tv_filter.setOnClickListener(this);
        im_back.setOnClickListener(this);
        tv_channel_vip.setOnClickListener(this);

        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the bar is fully expanded and negative while it collapses,
                // so pull-to-refresh works only when the bar is fully open and does not compete
                // with the collapse scroll.
                if (verticalOffset >= 0) {
                    swipe_refresh_layout.setEnabled(true);
                } else {
                    swipe_refresh_layout.setEnabled(false);
                }
                // The back icon changes only on a state change. With a scroll range of 300, an
                // offset of -300 gives state 1 and hides it, and -120 gives state 2 and shows it.
                if (verticalOffset == 0) {
                    // 展开状态
                    if (mCurrentState != 0) {
                        im_back.setVisibility(View.VISIBLE);
                    }
                    mCurrentState = 0;
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    // 折叠状态
                    if (mCurrentState != 1) {
                        im_back.setVisibility(View.GONE);
                    }
                    mCurrentState = 1;
                } else {
                    // 中间状态
                    if (mCurrentState != 2) {
                        im_back.setVisibility(View.VISIBLE);
                    }
                    mCurrentState = 2;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.im_back:
                Activity_Second_Channel_Detail.this.finish();
                break;

            case R.id.tv_channel_vip://购买的会员的地方(购买VIP),先判断是否登录,如果个人信息为空说明没有登录
                // A null user means not logged in: the login screen opens and no dialog is shown.
                if (MyApplication.getInstance().getUser_2() == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
//购买会员的dialog
                if (mDialog == null) {
                    mDialog = DialogHelper.vipBuy3(
                            Activity_Second_Channel_Detail.this, mMentity, new ChannelDialogInteface() {
                                @Override
                                public void setPrice(double cost, String huiyuangoumaishijian) {
                                    mCost = cost;
                                    huiYuanGouMaiType = Integer.parseInt(huiyuangoumaishijian);
                                }
                            });

                    tv_channel_name = (TextView) mDialog.findViewById(R.id.tv_channel_name);

                    if (!TextUtil.isEmpty(pinDaoMingCheng)) {
                        tv_channel_name.setText(pinDaoMingCheng);
                    }
                }
                // Resets the selection to the first price before each show, so the dialog always
                // opens with the first option selected and mCost and the type matching it.
                initSelectOrPrice();
                mDialog.show();
                break;

            case R.id.tv_filter:
                // The current labels and the channel id go to the filter screen; its result
                // returns under FILTER_RESULT.
                Intent intent = new Intent(this, Activity_Channel_Filter_News.class);
                intent.putExtra(Activity_Filter_News.XUEDUAN_STR, xueduan_str);
                intent.putExtra(Activity_Filter_News.XUEKE_STR, xueke_str);
                intent.putExtra(Activity_Filter_News.NIANJI_STR, nianji_str);
                intent.putExtra(Activity_Filter_News.JIAGE_STR, jiage_str);
                intent.putExtra(Activity_Filter_News.LEIXING_STR, leixing_str);
                intent.putExtra("pinDaoId", pinDaoId);
                startActivityForResult(intent,FILTER_RESULT);
                break;
        }

    }

    private void initSelectOrPrice() {
        // Clears the select mark on every entry, then selects the first one and copies its price
        // and parsed id. With a null or empty list nothing changes and the previous mCost and type
        // remain.
        if (mMentity != null && mMentity.getChannelPriceList() != null && mMentity.getChannelPriceList().size() > 0) {
            for (int i = 0; i < mMentity.getChannelPriceList().size(); i++) {
                mMentity.getChannelPriceList().get(i).setSelect(false);
            }
            mCost = mMentity.getChannelPriceList().get(0).getChannelPrice();
            mMentity.getChannelPriceList().get(0).setSelect(true);
            huiYuanGouMaiType = Integer.parseInt(mMentity.getChannelPriceList().get(0).getId());
        }

    }

    public void onCancleClick(View v) {
        // Closes the purchase dialog without starting a purchase.
        mDialog.dismiss();
    }

    public void onOkClick(View v) {
        // The dialog closes before the confirmation appears; a click on btn_1 only dismisses
        // progress, and any other button starts the balance check.
        mDialog.dismiss();
        DialogHelper.showComfirm(Activity_Second_Channel_Detail.this, "", "确认购买?", "取消", "确认", new DialogHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_1) {
                    dismissLoading();
                } else {
                    checkYue();
                }
            }
        });
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
        // Every loading-end callback funnels into the base class's dismissProgress.
        dismissProgress();
    }

    @Override
    public void stopRefresh() {
        // Ends both the progress indicator and the pull spinner, which onActivityResult turns on
        // before a filtered reload.
        dismissProgress();
        if (swipe_refresh_layout.isRefreshing()) {
            swipe_refresh_layout.setRefreshing(false);
        }
    }

    @Override
    public void showOrHintPrice(PinDaoXingQingEntity _entity) {
        // Progress is dismissed before the null check, so a null entity still clears the loading
        // state.
        dismissProgress();
        if (_entity == null) {
            return;
        }
        mMentity = _entity;
        //给Fragment赋值
        fragment_channel_detail_introduce.updateData(_entity);
        boolean isGoingBuy = false;
        lastFlag = _entity.getLastFlag();
        // isGoingBuy becomes true when any price is zero or negative.
        if (_entity.getChannelPriceList() != null && _entity.getChannelPriceList().size() > 0) {
            for (PinDaoXingQingEntity.channePriceBean price : _entity.getChannelPriceList()) {
                if (price.getChannelPrice() <= 0) {
                    isGoingBuy = true;
                }
            }

            mCost = _entity.getChannelPriceList().get(0).getChannelPrice();
            // Because && binds tighter than ||, this reads as: first price non-zero and the flag
            // is "0", or first price non-zero and the flag is null. For prices [30, 0] with flag
            // "0" the button shows even though isGoingBuy is true.
            if (_entity.getChannelPriceList().get(0).getChannelPrice() != 0 && !TextUtil.isEmpty(_entity.
                    getPinDaoHuiYuanFlag()) && _entity.getPinDaoHuiYuanFlag().equals("0")
                    || _entity.getChannelPriceList().get(0).getChannelPrice() != 0 && _entity.getPinDaoHuiYuanFlag() == null) {
                if (mPosition == 0) {
                    tv_channel_vip.setVisibility(View.VISIBLE);
                    isShowBuyButton = true;
                }
            }

        }
        lastFlag = _entity.getLastFlag();
        // The second rule shows the button when no price is zero or below and the flag is "0" or
        // null; an empty price list with a null flag qualifies. A flag of "1" shows it under
        // neither rule.
        if (!isGoingBuy && !TextUtil.isEmpty(_entity.getPinDaoHuiYuanFlag()) && _entity.getPinDaoHuiYuanFlag().equals("0")
                || !isGoingBuy && _entity.getPinDaoHuiYuanFlag() == null) {
            if (mPosition == 0) {
                tv_channel_vip.setVisibility(View.VISIBLE);
                isShowBuyButton = true;
            }
        }
        // The tab strip is refreshed after the title array changes because getPageTitle reads
        // mTitles live.
        if (_entity.getPinDaoZiYuanList() != null && !_entity.getPinDaoZiYuanList().isEmpty()) {
            //有频道资源
            mTitles[1] = "资源列表";
            slidingTabLayout.notifyDataSetChanged();
        }

        lastFlag = _entity.getLastFlag();
        if (_entity.getPinDaoZiYuanList() != null && !_entity.getPinDaoZiYuanList().isEmpty()) {
            //有频道资源
            mTitles[1] = "资源列表";
            slidingTabLayout.notifyDataSetChanged();
        }
    }

    @Override
    public void setCoverUrl(final String url) {
        // The placeholder and error drawables are both icon_channel, so the default icon stays if
        // the cover fails to load.
        Glide.with(MyApplication.applicationContext)
                .load(url)
                .placeholder(R.drawable.icon_channel)
                .error(R.drawable.icon_channel)
                .into(iv_fenmian);
    }

    /**
     * Serves the two fragment instances built in initFragemtn instead of creating new ones:
     * position 0 gets the introduction page and any other position gets the list page.
     */
    public class MyFrgamentAdapter extends FragmentStatePagerAdapter {
        public MyFrgamentAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return fragment_channel_detail_introduce;
            }
            return fragment_channel_detail;
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from any other request that carries data is treated as a like and comment count
        // update, so the payment branch is reached only when data is null.
        if (requestCode == FILTER_RESULT && data != null) {
            //条件筛选
            xueke_str = data.getStringExtra(Activity_Filter_News.XUEKE_STR);
            jiage_str = data.getStringExtra(Activity_Filter_News.JIAGE_STR);
            leixing_str = data.getStringExtra(Activity_Filter_News.LEIXING_STR);
            xueduan_str = data.getStringExtra(Activity_Filter_News.XUEDUAN_STR);
            nianji_str = data.getStringExtra(Activity_Filter_News.NIANJI_STR);
            isSearch = true;
            xueke = Dictionary.getXueKeValue(xueke_str);
            leixing = Dictionary.getZiyuanLeixingValue(leixing_str);
            xueduan = Dictionary.getXueDuanValue(xueduan_str);
            nianji = Dictionary.getNianJiValue(nianji_str);
            jiage_ = jiage_str;
            // Price labels map as follows: 全部 clears both bounds and the free flag; 免費-style 免费
            // sets the free flag to 0; 100以上 sets only the lower bound to 100. Any other label is
            // split on '-' and loses its last character, so a label of 10-50 plus one trailing
            // character gives 10.0 and 50.0.
            if (!TextUtil.isEmpty(jiage_) && jiage_.equals("全部")) {
                jiaGeQi = null;
                jiaGeZhi = null;
                mianFeiBiaoZhi = null;
            } else if (!TextUtil.isEmpty(jiage_) && jiage_.equals("免费")) {
                jiaGeQi = null;
                jiaGeZhi = null;
                mianFeiBiaoZhi = 0;
            } else if (!TextUtil.isEmpty(jiage_) && jiage_.equals("100以上")) {
                jiaGeQi = 100d;
                jiaGeZhi = null;
                mianFeiBiaoZhi = null;
            } else {
                // A label without '-' leaves the earlier bounds in place but still clears the free
                // flag, and a non-numeric part throws NumberFormatException.
                if (!TextUtil.isEmpty(jiage_)) {
                    String[] splite = jiage_.split("-");
                    if (splite.length > 1) {
                        jiaGeQi = Double.parseDouble(splite[0]);
                        jiaGeZhi = Double.parseDouble(splite[1].substring(0, splite[1].length() - 1));
                    }
                    mianFeiBiaoZhi = null;
                }
            }
            // The spinner is turned on here and turned off by stopRefresh when the reload ends.
            swipe_refresh_layout.setRefreshing(true);
            // Each label that differs from R.string.all is appended with a trailing space. If all
            // five match, the trimmed text is empty, and the button shows the default text in
            // grey; otherwise it shows the chosen labels in green.
            StringBuilder filterText = new StringBuilder()
                    .append(leixing_str.equals(getResources().getString(R.string.all)) ? "" : leixing_str).append(" ")
                    .append(jiage_str.equals(getResources().getString(R.string.all)) ? "" : jiage_str).append(" ")
                    .append(xueke_str.equals(getResources().getString(R.string.all)) ? "" : xueke_str).append(" ")
                    .append(xueduan_str.equals(getResources().getString(R.string.all)) ? "" : xueduan_str).append(" ")
                    .append(nianji_str.equals(getResources().getString(R.string.all)) ? "" : nianji_str).append(" ");
            if (TextUtil.isEmpty(filterText.toString().trim())) {
                tv_filter.setText(getResources().getString(R.string.filte));
                tv_filter.setTextColor(getResources().getColor(R.color.black_999999));
            } else {
                tv_filter.setText(filterText.toString());
                tv_filter.setTextColor(getResources().getColor(R.color.green_93C345));
            }
            fragment_channel_detail.getDateInforNet(xueke, xueduan, nianji, jiaGeQi, jiaGeZhi, leixing, mianFeiBiaoZhi,true);
        } else if (data != null) {
            // Missing counts default to 0 before they are pushed into the list fragment.
            int pingLunShu = data.getIntExtra("pingLunShu", 0);
            int zanShu = data.getIntExtra("zanShu", 0);
            data.getIntExtra("xiaZaiShu", 0);

            SysooLin.i("ffffffff" + zanShu);
            fragment_channel_detail.reSetZanPingLun_Fragment(zanShu, pingLunShu);

        } else {
            if (requestCode == REQUEST_PAY_VIP) {
                // Code 1001 retries the purchase with the same channel and type, 1000 shows a
                // top-up failure toast, and other codes are ignored.
                if (resultCode == 1001) {
                    buyVip();
                } else if (resultCode == 1000) {
                    ToastUtil.showShortToast("充值失败");
                }
            }
        }
    }

    @Override
    public void vipDetail() {
    }

    @Override
    public void onVipDetailSuccess(HuiYuanXiangQingInfo mHuiYuanXiangQingInfo) {
    }

    @Override
    public void onVipDetailError(String msg) {
    }

    @Override
    public void onVipDetailEmpty() {
    }

    @Override
    public void onVipDetailFailure(Throwable e) {
    }

    @Override
    public void buyVip() {
        // Uses huiYuanGouMaiType as last set by initSelectOrPrice or the dialog callback; it is 0
        // if neither has run.
        mVipBuyPresenterImpl.buyVip(pinDaoId, huiYuanGouMaiType);
    }

    @Override
    public void checkYue() {
        // Relies on getUser_2 being non-null, which onClick checks before it opens the dialog.
        mVipBuyPresenterImpl.checkYue(MyApplication.getInstance().getUser_2().getYongHuId());
    }

    /**
     * 方法介绍：购买会员请求成功
     */
    @Override
    public void onVipBuySuccess(String msg) {
        //持有VIP成功了就刷新频道列表
        showBuySuccess(msg);

    }

    private void showBuySuccess(String msg) {
        // The toast text is fixed, and msg is not shown.
        Toast.makeText(this, "购买成功", Toast.LENGTH_SHORT).show();
        tv_channel_vip.setVisibility(View.GONE);
        // Reloads the list with the active filter, then adds one to the cached user's
        // channel-membership count and stores the user back.
        fragment_channel_detail.getDateInforNet(xueke, xueduan, nianji, jiaGeQi, jiaGeZhi, leixing, mianFeiBiaoZhi,true);
        LaoShiInfo lao = MyApplication.getInstance().getUser_2();
        int count = lao.getPinDaoHuiYuanCount();
        lao.setPinDaoHuiYuanCount(count + 1);
        MyApplication.getInstance().setUser(lao);
    }

    @Override
    public void onVipBuyError(String msg) {
        // The server message is shown when present, with a generic failure text as the fallback.
        ToastUtil.showShortToast(TextUtil.isEmpty(msg) ? "购买失败" : msg);
    }

    @Override
    public void onVipBuyEmpty() {
        dismissLoading();
    }

    @Override
    public void onVipBuyFailure(Throwable e) {
        ToastUtil.showShortToast("购买失败");
    }

    @Override
    public void onCheckYueSuccess(YuEResult result) {
        // parseFloat throws if the balance string is null or non-numeric.
        float yue = Float.parseFloat(result.getKeYongJinE());
        // sub is 1 when BigDecimalUtil.sub(yue, mCost) is zero or more, and 0 otherwise.
        int sub = BigDecimalUtil.sub(yue, mCost) >= 0 ? 1 : 0;
        // The amount is the full price rounded half-up to two decimals, not the shortfall; a cost
        // of 12.346 gives 12.35.
        float chongZhi = (float) new BigDecimal(mCost).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (sub == 0) {
            dismissLoading();
            DialogHelper.showComfirm(Activity_Second_Channel_Detail.this, "", "余额不足，需要充值" + chongZhi + "，您确认继续吗？", "取消", "确认", new DialogHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any button other than btn_1 opens the payment screen with that amount, the
                    // type and the channel id; its result returns under REQUEST_PAY_VIP.
                    if (v.getId() != R.id.btn_1) {
                        Intent intent = new Intent(Activity_Second_Channel_Detail.this, Activity_Pay.class);
                        intent.putExtra("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
                        intent.putExtra("caoZuoLeiXing", 5);
                        intent.putExtra("caoZuoId", MyApplication.getInstance().getUser_2().getYongHuId());
                        intent.putExtra("jinQian", chongZhi);
                        intent.putExtra("total_fee", chongZhi);
                        intent.putExtra("miaoShu", "星河资源");
                        intent.putExtra("subject", "购买星河资源");
                        intent.putExtra("body", "星河账户充值");
                        intent.putExtra("huiYuanGouMaiType", huiYuanGouMaiType);
                        intent.putExtra("pindaoId", pinDaoId);
                        startActivityForResult(intent, REQUEST_PAY_VIP);
                    }
                }
            });
        } else {
            // An adequate balance skips payment and buys at once.
            buyVip();
        }
    }

    @Override
    public void onCheckYueError(String msg) {
        ToastUtil.showShortToast(TextUtil.isEmpty(msg) ? "查询余额失败" : msg);
    }

    @Override
    public void onCheckYueFailure(Throwable e) {
        ToastUtil.showShortToast("查询余额失败");
    }
}
