/*
 * Shows one channel as a two-page tabbed screen: an introduction page and a list page, with
 * pull-to-refresh, a filter, and a purchase flow for channel membership. initView reads the
 * channel id and name from the launching Intent, builds both fragments into a ViewPager, and shows
 * a progress indicator until the presenter calls back. showOrHintPrice stores the channel entity,
 * fills the introduction page and decides whether the buy button appears. Buying goes
 * tv_channel_vip click, then the price dialog, then onOkClick and a confirm, then checkYue, then
 * onCheckYueSuccess, and ends in buyVip or a top-up via Activity_Pay. The filter screen's result
 * and payment results both return through onActivityResult.
 */
package com.talretix.preparationtools.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.talretix.preparationtools.entity.HuiYuanXiangQingInfo;
import com.talretix.preparationtools.entity.LaoShiInfo;
import com.talretix.preparationtools.entity.ParamsEntity;
import com.talretix.preparationtools.entity.PinDaoXingQingEntity;
import com.talretix.preparationtools.entity.YuEResult;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.fragment.Fragment_Channel_Detail_Introduce;
import com.talretix.preparationtools.mvp.presenters.VipBuyPresenterImpl;
import com.talretix.preparationtools.mvp.view.IVipBuyView;
import com.talretix.preparationtools.utils.BigDecimalUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.BuyVipRelativeLayout;
import com.talretix.preparationtools.view.SmarterSwipeRefreshLayout;
import com.talretix.preparationtools.view.ViewPagerWithoutScroll;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Besides being the activity, this class is the view for VipBuyPresenterImpl, the cover callback
 * for the list fragment, and the page listener for its own ViewPager.
 */
public class Activity_Channel_Detail extends BaseActivity implements View.OnClickListener, IVipBuyView, Fragment_Channel_Detail_.SetCoverChannelListener, ViewPager.OnPageChangeListener {

    LinearLayout search02;

    RelativeLayout ll_content;

    NestedScrollView scrollView;


    AppBarLayout app_bar_layout;
    private ImageView iv_back;
    private TextView tv_title;
    private SlidingTabLayout slidingTabLayout;
    private ViewPagerWithoutScroll viewPager;
    private Fragment_Channel_Detail_Introduce fragment_channel_detail_introduce;
    private Fragment_Channel_Detail_ fragment_channel_detail;

    private View footerLayout;
    private RelativeLayout rl_complete_loading;
    private RelativeLayout rl_loding;


    /**
     * Never assigned or read in this class.
     */
    BuyVipRelativeLayout rl1_buy_vip;

    BuyVipRelativeLayout rl2_buy_vip;

    BuyVipRelativeLayout rl3_buy_vip;

    BuyVipRelativeLayout rl4_buy_vip;


    /**
     * Never assigned or read in this class.
     */
    Map<String, List<String>> map = null;

    /**
     * Request code for Activity_Pay; onActivityResult uses it to resume the purchase after a
     * top-up.
     */
    private static final int REQUEST_PAY_VIP = 100;

    /**
     * The five *_str fields hold the filter labels last chosen. They start at "全部", are sent to
     * the filter screen so it can show the current choice, and are replaced by whatever the filter
     * screen returns.
     */
    String xueke_str = "全部";
    String jiage_str = "全部";
    String leixing_str = "全部";
    String xueduan_str = "全部";
    String nianji_str = "全部";

    private SmarterSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Filter codes and price bounds passed to Fragment_Channel_Detail_.getDateInforNet. They stay
     * null until a filter result arrives, and the "全部" price choice sets the price fields back to
     * null.
     */
    private Integer xueke, xueduan, nianji, leixing, mianFeiBiaoZhi;
    private Double jiaGeQi, jiaGeZhi;

    private String jiage_;
    private String lastFlag;//判断是否是最后一个帖子，0代表不是最后一个帖子，1代表是最后一个帖子

    /**
     * isSearch is set when a filter result arrives but is not read in this class; isRefresh is
     * never used here.
     */
    private boolean isSearch = false, isRefresh = false;

    private boolean is_move;
    private boolean is_scrollView_move;
    private String mTime;

    /**
     * Request code for the filter screen; it is public static and not final, so other code could
     * change it.
     */
    public static int FILTER_RESULT = 123;
    public static final int VIP_TYPE_TIME_ONE_MONTH = 0;// 会员购买一个月
    public static final int VIP_TYPE_TIME_THERE_MONTH = 3;// 会员购买3个月
    public static final int VIP_TYPE_TIME_HALF_YEAR = 6;// 会员购买半年
    public static final int VIP_TYPE_TIME_ONE_YEAR = 12;// 会员购买1年

    private TextView tv_filter;
    ParamsEntity entity;

    private ProgressBar progressbar;

    /**
     * Set only in showOrHintPrice when the buy button is first shown, so onPageSelected can bring
     * the button back when the user returns to page 0.
     */
    private boolean isShowBuyButton;

    private VipBuyPresenterImpl mVipBuyPresenterImpl;

    @Override
    public void Control() {
        // Adds click handling to tv_filter, tv_channel_vip and iv_back, so initView must already
        // have found those views.
        initCtrol();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_new_channel_detail);
        // This registration is paired with unregister in onDestroy; while registered, EventBus
        // delivers EventBusBean posts to onEvent.
        EventBus.getDefault().register(Activity_Channel_Detail.this);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(Activity_Channel_Detail.this);
    }

    @Override
    public void initUtils() {


    }

    String pinDaoId;
    private String pinDaoMingCheng;


    /**
     * Both fragments are built before the adapter is set, because getItem returns these exact
     * instances instead of creating new ones. pinDaoId must already be read from the Intent.
     */
    private void initFragemtn() {
        fragment_channel_detail = Fragment_Channel_Detail_.newInstance(pinDaoId, "");
        fragment_channel_detail_introduce = Fragment_Channel_Detail_Introduce.newInstance("");
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new MyFrgamentAdapter(getSupportFragmentManager());
        }
        viewPager.setAdapter(viewPagerAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive, so neither page reloads on
        // a tab switch.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(this);
        // The tab strip takes its labels from mTitles. Selecting a tab moves the pager, and paging
        // calls onPageSelected on this activity.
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
    }


    @Override
    public void initView() {
        // The presenter is created first, because later callbacks and clicks route through it.
        mVipBuyPresenterImpl = new VipBuyPresenterImpl(this);

        scrollView = (NestedScrollView) findViewById(R.id.scrollview);


        search02 = (LinearLayout) findViewById(R.id.search02);

        ll_content = (RelativeLayout) findViewById(R.id.ll_content);

        tv_filter = (TextView) findViewById(R.id.tv_filter);
        iv_fenmian = (ImageView) findViewById(R.id.iv_fenmian);
        swipeRefreshLayout = (SmarterSwipeRefreshLayout) this.findViewById(R.id.swipe_container);
        app_bar_layout = (AppBarLayout) this.findViewById(R.id.app_bar_layout);
        // The footer is inflated on its own and not attached in this class. Its empty click
        // listener only absorbs taps on it.
        footerLayout = View.inflate(Activity_Channel_Detail.this, R.layout.listview_footer, null);
        rl_complete_loading = (RelativeLayout) footerLayout.findViewById(R.id.rl_complete_loading);
        rl_loding = (RelativeLayout) footerLayout.findViewById(R.id.rl_loding);
        footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        slidingTabLayout = (SlidingTabLayout) this.findViewById(R.id.slidingTabLayout);
        viewPager = (ViewPagerWithoutScroll) this.findViewById(R.id.viewpager);
        tv_channel_vip = (TextView) this.findViewById(R.id.tv_channel_vip);
        iv_back = (ImageView) this.findViewById(R.id.iv_back);
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        progressbar = (ProgressBar) this.findViewById(R.id.progressbar);

        // Both extras are read before initSwipeRefreshLayout and initFragemtn, because the list
        // fragment is created with pinDaoId.
        pinDaoId = getIntent().getStringExtra("pinDaoId");
        pinDaoMingCheng = getIntent().getStringExtra("pinDaoMingCheng");
        tv_title.setText(pinDaoMingCheng);
        initSwipeRefreshLayout();

        initFragemtn();
        // The progress indicator stays up until stopRefresh or showOrHintPrice calls
        // dismissProgress.
        showProgress("", false);
    }


    /**
     * Index of the visible page, 0 for the introduction and 1 for the list. showOrHintPrice reads
     * it to decide whether to reveal the buy button.
     */
    private int mPosition = 0;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        if (position == 0) {
            ll_content.setVisibility(View.GONE);
            if (isShowBuyButton) {
                tv_channel_vip.setVisibility(View.VISIBLE);
            }
        } else {
            tv_channel_vip.setVisibility(View.GONE);
            if (lastFlag != null && lastFlag.equals("0")) {
                //不是最后一条数据
                ll_content.setVisibility(View.GONE);
            } else {
                ll_content.setVisibility(View.VISIBLE);
                tv_filter.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red, R.color.google_yellow);
        //刷新小圈圈的大小
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setProgressViewEndTarget(true, 150);
        // A pull reloads the list fragment with the current filter fields (all null before any
        // filtering); the last argument is true on every call in this class.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            fragment_channel_detail.getDateInforNet(xueke, xueduan, nianji, jiaGeQi, jiaGeZhi, leixing, mianFeiBiaoZhi, true);
        });

        // Pull-to-refresh is allowed only while the app bar is fully expanded, where
        // verticalOffset is 0. Any collapse gives a negative offset and disables it, so scrolling
        // back through the header does not trigger a refresh.
        app_bar_layout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (swipeRefreshLayout != null) {
                if (verticalOffset >= 0) {
                    //处于最顶端可以下拉刷新
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }


    private void initCtrol() {
        tv_filter.setOnClickListener(this);
        tv_channel_vip.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_channel_vip:
                // A logged-in user is required. Without one, the login screen opens and no dialog
                // is built.
                if (MyApplication.getInstance().getUser_2() == null) {
                    startActivity(new Intent(Activity_Channel_Detail.this, LoginActivity.class));
                    return;
                }
                // The dialog is built once and reused. Its selection callback writes the chosen
                // price to mCost and parses the option id into huiYuanGouMaiType, so a non-numeric
                // id would throw here.
                if (mDialog == null) {
                    mDialog = DialogHelper.vipBuy3(Activity_Channel_Detail.this, mMentity, (cost, type) -> {
                        mCost = cost;
                        huiYuanGouMaiType = Integer.parseInt(type);
                    });
                    tv_channel_name = mDialog.findViewById(R.id.tv_channel_name);
                    if (!TextUtil.isEmpty(pinDaoMingCheng))
                        tv_channel_name.setText(pinDaoMingCheng);
                }
                // The selection is reset to the first price each time the dialog is shown, so
                // mCost and huiYuanGouMaiType always match what the dialog displays.
                initSelectOrPrice();
                mDialog.show();
                break;
            case R.id.tv_filter:
                // Sends the current labels so the filter screen opens with the previous choice;
                // its answer comes back through onActivityResult with FILTER_RESULT.
                Intent intent = new Intent(Activity_Channel_Detail.this, Activity_Channel_Filter_News.class);
                intent.putExtra(Activity_Filter_News.XUEDUAN_STR, xueduan_str);
                intent.putExtra(Activity_Filter_News.XUEKE_STR, xueke_str);
                intent.putExtra(Activity_Filter_News.NIANJI_STR, nianji_str);
                intent.putExtra(Activity_Filter_News.JIAGE_STR, jiage_str);
                intent.putExtra(Activity_Filter_News.LEIXING_STR, leixing_str);
                intent.putExtra("pinDaoId", pinDaoId);
                startActivityForResult(intent, FILTER_RESULT);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * huiYuanGouMaiType and mCost hold the membership option and price that buyVip and the balance
     * check use. They are set by initSelectOrPrice, by the dialog callback, and mCost also by
     * showOrHintPrice.
     */
    private int huiYuanGouMaiType;
    private double mCost;
    private Dialog mDialog;

    private TextView tv_channel_vip;
    TextView tv_channel_name;
    private PinDaoXingQingEntity mMentity;

    /**
     * Does nothing until showOrHintPrice has stored mMentity. Otherwise it clears every option's
     * select flag and selects index 0. For example, with prices [30, 80], mCost becomes 30 and
     * huiYuanGouMaiType becomes the parsed id of the first entry.
     */
    private void initSelectOrPrice() {
        if (mMentity == null) {
            return;
        }
        if (mMentity.getChannelPriceList() != null && mMentity.getChannelPriceList().size() > 0) {
            // 默认选中第一项
            for (int i = 0; i < mMentity.getChannelPriceList().size(); i++) {
                mMentity.getChannelPriceList().get(i).setSelect(false);
            }
            mCost = mMentity.getChannelPriceList().get(0).getChannelPrice();
            mMentity.getChannelPriceList().get(0).setSelect(true);
            huiYuanGouMaiType = Integer.parseInt(mMentity.getChannelPriceList().get(0).getId());
        }
    }


    /**
     * Assumes mDialog was already built by a tv_channel_vip click; otherwise mDialog is null here.
     */
    public void onCancleClick(View view) {
        mDialog.dismiss();
    }

    public void onOkClick(View view) {
        mDialog.dismiss();
        // On the confirm dialog, btn_1 only dismisses progress and any other button starts the
        // balance check. checkYue needs a logged-in user.
        com.talretix.preparationtools.utils.DialogHelper.showComfirm(Activity_Channel_Detail.this, "", "确认购买?", "取消", "确认", view1 -> {
            if (view1.getId() == R.id.btn_1) {
                dismissLoading();
            } else {
                checkYue();
            }
        });

    }


    @Override
    public void stopRefresh() {
        // Ends both loading indicators: the initial progress dialog and the swipe spinner if a
        // pull or a filter started it.
        dismissProgress();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void showOrHintPrice(PinDaoXingQingEntity entity) {
        // Progress is cleared before the null check, so a null entity still removes the loading
        // state but changes nothing else.
        dismissProgress();
        if (progressbar != null) {
            progressbar.setVisibility(View.GONE);
        }
        if (entity == null)
            return;
        mMentity = entity;
        // The entity is kept in mMentity for the purchase dialog and handed to the introduction
        // page.
        fragment_channel_detail_introduce.updateData(entity);

        // freePin ends up true if any price entry is 0 or below. For prices [0, 30] it is true and
        // the buy button never appears. mCost defaults to the first entry's price.
        boolean freePin = false;// true 代表免费频道
        if (entity.getChannelPriceList() != null && entity.getChannelPriceList().size() > 0) {
            if (entity.getChannelPriceList() == null || entity.getChannelPriceList().size() <= 0) {

            } else {
                mCost = entity.getChannelPriceList().get(0).getChannelPrice();
                for (PinDaoXingQingEntity.channePriceBean channePriceBean : entity.getChannelPriceList()) {
                    if (channePriceBean.getChannelPrice() <= 0) {
                        freePin = true;
                    }
                }
            }
        }

        // Stored for onPageSelected, which hides the filter bar while this flag is "0".
        lastFlag = entity.getLastFlag();


        // The buy button is offered only for a paid channel where the membership flag is "0" or
        // absent. It is shown and remembered only while the introduction page is current, so a
        // result arriving on page 1 leaves it hidden and isShowBuyButton false.
        if (((!freePin && !TextUtil.isEmpty(entity.getPinDaoHuiYuanFlag()) && entity.getPinDaoHuiYuanFlag().equals("0")))
                || (!freePin && entity.getPinDaoHuiYuanFlag() == null)) {
            //当前用户不是会员
            if (mPosition == 0) {
                tv_channel_vip.setVisibility(View.VISIBLE);
                isShowBuyButton = true;

            }

        }

        // 对考拉资源进行处理
        if (entity.getPinDaoZiYuanList() != null && !entity.getPinDaoZiYuanList().isEmpty()) {
            // When the channel has resources, the second tab is renamed in place in mTitles;
            // notifyDataSetChanged makes the tab strip read the titles again.
            mTitles[1] = "资源列表";
            slidingTabLayout.notifyDataSetChanged();
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filter branch is tried first. The comment-count branch catches any other result that
        // carries data, so the REQUEST_PAY_VIP branch is reached only when data is null.
        if (requestCode == FILTER_RESULT && data != null) {

            ParamsEntity paramsEntity = new ParamsEntity();
            xueke_str = data.getStringExtra(Activity_Filter_News.XUEKE_STR);
            jiage_str = data.getStringExtra(Activity_Filter_News.JIAGE_STR);
            leixing_str = data.getStringExtra(Activity_Filter_News.LEIXING_STR);
            xueduan_str = data.getStringExtra(Activity_Filter_News.XUEDUAN_STR);
            nianji_str = data.getStringExtra(Activity_Filter_News.NIANJI_STR);


            isSearch = true;
            // Dictionary turns each label into the code the list query expects.
            xueke = Dictionary.getXueKeValue(xueke_str);
            leixing = Dictionary.getZiyuanLeixingValue(leixing_str);

            xueduan = Dictionary.getXueDuanValue(xueduan_str);
            nianji = Dictionary.getNianJiValue(nianji_str);

            jiage_ = jiage_str;

            // The price label decides the bounds. "全部" clears everything, "免费" sets mianFeiBiaoZhi
            // to 0, and "100以上" sets only the lower bound to 100.
            if (!TextUtil.isEmpty(jiage_) && jiage_.equals("全部")) {
                jiaGeQi = null;
                jiaGeZhi = null;
                mianFeiBiaoZhi = null;
            } else if (!TextUtil.isEmpty(jiage_) && jiage_.equals("免费")) {
                jiaGeQi = null;
                jiaGeZhi = null;
                mianFeiBiaoZhi = 0;//查询免费的帖子
            } else if (!TextUtil.isEmpty(jiage_) && jiage_.equals("100以上")) {
                jiaGeQi = 100d;
                jiaGeZhi = null;
                mianFeiBiaoZhi = null;
            } else if (!TextUtil.isEmpty(jiage_)) {
                // Any other label is read as a range whose second part ends in one extra
                // character, which is dropped. "10-50X" gives jiaGeQi 10.0 and jiaGeZhi 50.0. A
                // label without "-" leaves both bounds at their previous values.
                String[] SubOutJiaGe = jiage_.split("-");
                if (SubOutJiaGe.length > 1) {
                    jiaGeQi = Double.parseDouble(SubOutJiaGe[0]);
                    jiaGeZhi = Double.parseDouble(SubOutJiaGe[1].substring(0, SubOutJiaGe[1].length() - 1));
                }
                mianFeiBiaoZhi = null;
            }
            // The spinner is started here and is stopped when the fragment's load reaches
            // stopRefresh.
            swipeRefreshLayout.setRefreshing(true);

            // Builds the summary text shown on the filter button. Each label that matches
            // R.string.all is left out, and every part is followed by a space.
            String filName = (leixing_str.equals(getResources().getString(R.string.all)) ? "" : leixing_str) + " "
                    + (jiage_str.equals(getResources().getString(R.string.all)) ? "" : jiage_str) + " "
                    + (xueke_str.equals(getResources().getString(R.string.all)) ? "" : xueke_str) + " "
                    + (xueduan_str.equals(getResources().getString(R.string.all)) ? "" : xueduan_str) + " "
                    + (nianji_str.equals(getResources().getString(R.string.all)) ? "" : nianji_str) + " ";
            if (TextUtil.isEmpty(filName)) {
                tv_filter.setText(getResources().getString(R.string.filte));
                tv_filter.setTextColor(getResources().getColor(R.color.black_999999));
            } else {
                tv_filter.setText(filName);
                tv_filter.setTextColor(getResources().getColor(R.color.green_93C345));
            }

            // The list is reloaded right away, and the same values are then passed to the fragment
            // through initParams.
            fragment_channel_detail.getDateInforNet(xueke, xueduan, nianji, jiaGeQi, jiaGeZhi, leixing, mianFeiBiaoZhi, true);

            paramsEntity.setXueke(xueke);
            paramsEntity.setXueduan(xueduan);
            paramsEntity.setNianji(nianji);
            paramsEntity.setJiaGeQi(jiaGeQi);
            paramsEntity.setJiaGeZhi(jiaGeZhi);
            paramsEntity.setLeixing(leixing);
            paramsEntity.setMianFeiBiaoZhi(mianFeiBiaoZhi);
            paramsEntity.setRefresh(true);
            fragment_channel_detail.initParams(paramsEntity);

        } else if (data != null) {
            // Results from other screens carry updated counts for a post. Only the like and
            // comment counts are forwarded to the list fragment.
            int pingLunShu = data.getIntExtra("pingLunShu", 0);
            int zanShu = data.getIntExtra("zanShu", 0);
            int xiaZaiShu = data.getIntExtra("xiaZaiShu", 0);

            fragment_channel_detail.reSetZanPingLun_Fragment(zanShu, pingLunShu);

        } else if (requestCode == REQUEST_PAY_VIP) {
            // 1001 from the payment screen means the top-up worked, so the purchase continues;
            // 1000 only shows a failure toast.
            if (resultCode == 1001) {
                buyVip();
            } else if (resultCode == 1000) {
                ToastUtil.showShortToast("充值失败");
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void vipDetail() {

    }

    @Override
    public void buyVip() {
        // Buys the option in huiYuanGouMaiType for this channel, so that field must already hold
        // the selected option.
        mVipBuyPresenterImpl.buyVip(pinDaoId, huiYuanGouMaiType);
    }

    @Override
    public void checkYue() {
        // Throws if no user is logged in; the tv_channel_vip click checks login before it builds
        // the dialog that leads here.
        mVipBuyPresenterImpl.checkYue(MyApplication.getInstance().getUser_2().getYongHuId());
    }

    @Override
    public void dismissLoading() {
        dismissProgress();
    }

    @Override
    public void onVipBuyEmpty() {
        dismissProgress();
    }

    @Override
    public void onVipBuySuccess(String result) {
        showBuySuccess(result);
    }

    private void showBuySuccess(String result) {
        Toast.makeText(this, "购买成功", Toast.LENGTH_SHORT).show();
        // After a purchase the buy button is hidden, the list is reloaded with the current
        // filters, and the stored user's channel-membership count goes up by one.
        tv_channel_vip.setVisibility(View.GONE);
        fragment_channel_detail.getDateInforNet(xueke, xueduan, nianji, jiaGeQi, jiaGeZhi, leixing, mianFeiBiaoZhi, true);
        LaoShiInfo user_2 = MyApplication.getInstance().getUser_2();
        user_2.setPinDaoHuiYuanCount(user_2.getPinDaoHuiYuanCount() + 1);
        MyApplication.getInstance().setUser(user_2);
    }

    @Override
    public void onVipBuyFailure(Throwable throwable) {
        showToast("购买失败");
    }

    @Override
    public void onVipBuyError(String msg) {
        showToast(TextUtil.isEmpty(msg) ? "购买失败" : msg);
    }

    @Override
    public void onVipDetailSuccess(HuiYuanXiangQingInfo huiYuanXiangQingInfo) {

    }

    @Override
    public void onVipDetailEmpty() {

    }

    @Override
    public void onVipDetailFailure(Throwable throwable) {

    }

    @Override
    public void onVipDetailError(String msg) {
        changeProgressText(msg, 1000);
    }

    @Override
    public void onCheckYueSuccess(YuEResult yuEResult) {
        boolean aaa = false;
        //余额大于等于购买需要的钱数时
        if (BigDecimalUtil.sub(Float.parseFloat(yuEResult.getKeYongJinE()), mCost) >= 0) {
            aaa = true;
        }
        // The amount to top up is mCost rounded half-up to two decimals, so 9.999 becomes 10.0. It
        // is shown in the prompt and passed to Activity_Pay.
        float mmm = (float) new BigDecimal(mCost).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (!aaa) {
            dismissLoading();
            com.talretix.preparationtools.utils.DialogHelper.showComfirm(Activity_Channel_Detail.this, "", "余额不足，需要充值" + mmm + "，您确认继续吗？", "取消", "确认", view -> {
                // Any button except btn_1 opens Activity_Pay for the shortfall, with this channel
                // and option attached; the result returns under REQUEST_PAY_VIP.
                if (view.getId() != R.id.btn_1) {
                    Intent intent = new Intent(Activity_Channel_Detail.this, Activity_Pay.class);
                    intent.putExtra("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
                    intent.putExtra("caoZuoLeiXing", 5);
                    intent.putExtra("caoZuoId", MyApplication.getInstance().getUser_2().getYongHuId());
                    intent.putExtra("jinQian", mmm);
                    intent.putExtra("total_fee", mmm);
                    intent.putExtra("miaoShu", "考拉资源");
                    intent.putExtra("subject", "购买考拉资源");
                    intent.putExtra("body", "考拉账户充值");
                    intent.putExtra("huiYuanGouMaiType", huiYuanGouMaiType);
                    intent.putExtra("pindaoId", pinDaoId);
                    startActivityForResult(intent, REQUEST_PAY_VIP);
                }
            });
        } else {
            buyVip();
        }
    }

    /**
     * EventBus delivers EventBusBean posts here because the activity registered in setContentView.
     * An event whose message equals this channel's pinDaoId starts the purchase.
     */
    public void onEvent(EventBusBean event) {
        if (event.getEventMessage().equals(pinDaoId)) {
            // 购买
            buyVip();
        }
    }


    @Override
    public void onCheckYueFailure(Throwable throwable) {
        changeProgressText("请求失败", 1000);
    }

    @Override
    public void onCheckYueError(String msg) {
        changeProgressText(msg, 1000);
    }


    /**
     * Returns the two fragments built in initFragemtn instead of creating new ones, and sizes the
     * pager from mTitles.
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
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentStatePagerAdapter can give back a fragment restored from saved state instead
            // of the one from getItem. Reassigning the fields keeps later calls such as
            // getDateInforNet aimed at the fragment actually on screen.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                fragment_channel_detail_introduce = (Fragment_Channel_Detail_Introduce) item;
            } else {
                fragment_channel_detail = (Fragment_Channel_Detail_) item;
            }
            return item;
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

    /**
     * Called by the list fragment with the channel's cover image. The icon_channel drawable shows
     * while it loads and if it fails; the application context ties the request to the app instead
     * of to this activity.
     */
    @Override
    public void setCoverUrl(String url) {
        Glide.with(getApplicationContext()).load(url).placeholder(R.drawable.icon_channel)
                .error(R.drawable.icon_channel).into(iv_fenmian);
    }


    private MyFrgamentAdapter viewPagerAdapter;

    /**
     * Titles for the two tabs in page order; showOrHintPrice may replace index 1 when the channel
     * has resources.
     */
    private String[] mTitles = {"介绍", "频道列表"};
    private ImageView iv_fenmian;
}
