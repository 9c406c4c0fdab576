/*
 * Shows the detail screen for one market resource and lets the user acquire, like, comment on,
 * share or take down that resource. getMarketResourcesDetail posts to one of two endpoints, chosen
 * by intent extras. ResourceDetailJsonHttpResponseHandler then fills the header views, the price
 * label, the counts and the tv_huoqu button text, and builds a two-page ViewPager on the first
 * successful load: a preview fragment picked by ziYuanLeiXing, then a comment fragment. Fields
 * such as resId, resourceInfo, resourcePrice, ziYuanLeiXing and isBought are set by that response
 * and read later by the adapter, the click handlers and the purchase dialogs. Tapping tv_huoqu
 * either opens the owned copy or runs a confirm, balance check and acquisition request, which
 * updates the button when it succeeds. The like and comment counts go back to the caller through
 * setResult on back and through a ResourceDetailEvent on destroy.
 */
package com.talretix.preparationtools.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.MarketList;
import com.talretix.preparationtools.entity.MarketResDetailInfo;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.YuEResult;
import com.talretix.preparationtools.event.ResourceDetailEvent;
import com.talretix.preparationtools.event.WXPayEvent;
import com.talretix.preparationtools.fragment.Fragment_Market_Rescorce_KeJian_And_JiaoAn_Preview;
import com.talretix.preparationtools.fragment.Fragment_Market_Rescorce_ShiJuan_Preview;
import com.talretix.preparationtools.fragment.Fragment_Market_Rescorce_ShiPin_Preview;
import com.talretix.preparationtools.fragment.Fragment_Market_Rescorce_ShiTi_Preview;
import com.talretix.preparationtools.fragment.Fragment_Market_Rescorce_XueXiDan_Preview;
import com.talretix.preparationtools.model.asyinterface.UpdateResListener;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.ShareUtils;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.SmarterSwipeRefreshLayout;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mob.MobSDK;
import com.squareup.picasso.Picasso;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the pager, fragment, resource-update and share listener interfaces so that each of
 * those sources calls back into this activity.
 */
public class Activity_ResourceDetail_New_Two extends BaseActivity implements ActivityResourceDetail_Fragment_2.OnFragment2InteractionListener, UpdateResListener, ViewPager.OnPageChangeListener, ActivityResourceDetail_Fragment_2.SetCoverChannelListener, PlatformActionListener {

    public static final int RESULT_RECHARGE_SUCCEED = 200;

    public static final int RESULT_RECHARGE_FAILED = 201;
    /**
     * Request code used when MyResourceDetails_New is opened from checkLook; any result for it
     * re-fetches the detail.
     */
    public static final int delSuccesRefresh = 203;

    /**
     * Created in initView with argument 1 and cleared in onDestroy; sends the acquire, share and
     * balance requests.
     */
    PreparationModel2 model;

    /**
     * Shows the acquire/share popup in openWindow; its button clicks go to onClickListener.
     */
    DialogHelper helper1;

    /**
     * Shows the share panel opened from the popup; it shares onClickListener with helper1, so both
     * dialogs' ids are handled in one switch.
     */
    DialogHelper helper2;
    /**
     * Spinner shown before a detail request and dismissed by the detail handler or by the
     * take-down request.
     */
    DialogHelper progress;

    /**
     * One handler instance is reused for every detail request, so a refresh lands in the same fill
     * logic as the first load.
     */
    ResourceDetailJsonHttpResponseHandler resourceDetaildHandler;

    /**
     * 点击获取市场资源
     */
    HuoQuShiChangZiYuanMCacheRequest huoQuShiChangZiYuanMCacheRequest;

    /**
     * Null until the first successful detail response; that null check is what makes the pager get
     * built only once.
     */
    private MyFragmentAdapter mFragmentAdapter;

    /**
     * Each preview field is set by MyFragmentAdapter.getItem when the pager creates page 0;
     * checkLook, onPause and the acquire callback test them for null before use.
     */
    private Fragment_Market_Rescorce_XueXiDan_Preview xueXiDan_preview;
    private Fragment_Market_Rescorce_KeJian_And_JiaoAn_Preview keJian_And_JiaoAn_preview;
    private Fragment_Market_Rescorce_ShiPin_Preview shiPin_preview;
    private Fragment_Market_Rescorce_ShiTi_Preview shiTi_preview;
    private Fragment_Market_Rescorce_ShiJuan_Preview shiJuan_preview;
    private ActivityResourceDetail_Fragment_2 fragment2;
    /**
     * Last parsed detail response; huoqu and openWindow read the first element of its list.
     */
    private MarketResDetailInfo marketResDetailInfo;
    /**
     * Comment count; onActivityResult adds one per RESULT_OK, and the value is returned to the
     * caller and posted on destroy.
     */
    int pingLunShu;
    /**
     * Like count, taken from the detail response and returned together with pingLunShu.
     */
    int zanShu;
    /**
     * Download count; starts from the xiaZaiShu extra and goes up by one after each successful
     * acquisition.
     */
    private int xiaZaiShu;
    /**
     * Result of the latest loadDefaultPic call, used as Picasso placeholder and error image.
     */
    private Drawable DefaultPlaceHolder;
    /**
     * Type-based background for im_ziyuantupian picked in initParams; its callback is cleared in
     * onDestroy.
     */
    Drawable placeHolder;
    private Drawable mPlaceHolder1;
    /**
     * 老师讲解视频
     **/
    private Drawable mPlaceHolder2;
    /**
     * 单个试题预览区
     **/
    private Drawable mPlaceHolder3;
    /**
     * 试卷文件
     **/
    private Drawable mPlaceHolder4;
    /**
     * 学习单
     **/
    private Drawable mPlaceHolder5;
    /**
     * 微课课件
     **/
    private Drawable mPlaceHolder7;
    /**
     * 小阅卷资源图标
     **/
    private Drawable mPlaceHolder8;
    /**
     * 是否从扫一扫跳转
     **/
    public boolean isCodeResource = false;
    /**
     * Extra key for isCodeResource; checkLook forwards the flag to MyResourceDetails_New under the
     * same key.
     */
    public static String ISCODE_RESOURCE = "iscode_resource";
    private int shiFouGouMaiZiYuan = -1;
    private String shiYongRenId;
    /**
     * 网点人的id
     **/
    private String studentIdWd;
    /**
     * Set in huoqu from comparing yuE with resourcePrice just before showNotiDialog is called.
     */
    boolean yuEEnouch;
    /**
     * Available balance as a decimal string from woDeYuE; stays null until that reply arrives with
     * code "1", and is never fetched for a guest.
     */
    String yuE = null;
    /**
     * Price of the resource from the detail response; a value of zero or below means acquisition
     * needs no payment.
     */
    float resourcePrice;

    //判断是否是从扫一扫新接口跳转进来的，如果是，走新接口
    private boolean isnewScanCodeRule = false;
    public static String ID_NEWSCANCODE = "id_newScanCode";
    public static String PUBLICTYPE_NEWSCANCODE = "publicType_newScanCode";
    public static String USRID_NEWSCANCODE = "usrid_newScanCode";
    public static String NEWSCANCODERULE = "newScanCodeRule";
    /**
     * Extra whose value "0" lets the detail handler redirect to MyResourceDetails_New when the
     * response carries a woDeZiYuanId; it is also sent as "flag" on the scan-code request.
     */
    public static String WINDOWS_FLAG = "flag";
    public static String STUDENTID = "studentId";
    private String id_newScanCode;
    private String usrid_newScanCode;
    private String publicType_newScanCode;
    private String mStudentId;

    /**
     * Cleared by the detail handler on success and on failure.
     */
    boolean isloading = false;
    /**
     * Read from the MMKV store "loginstate" in initParams, with "" when absent; sent as
     * dianZanRenId by zan.
     */
    private String userid;
    /**
     * Set true when the detail says the resource was already acquired; preview fragments receive
     * it only at creation time.
     */
    private boolean isBought;
    private String transtorName;
    /**
     * Starts as the "rid" extra and is replaced by shiChangZiYuanId from each detail response, so
     * later acquire, comment, share and like calls use the server's id.
     */
    String resId;

    /**
     * Two tab titles; their count is the adapter's page count, page 0 being the preview and page 1
     * the comments.
     */
    private String[] mTitles = new String[]{
            "简介", "评论",
    };

    @BindView(R.id.tv_resdetail_title)
    TextView tv_resdetail_title;
    @BindView(R.id.swipe_container)
    SmarterSwipeRefreshLayout swipe_container;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;

    @BindView(R.id.rl_showpopu)
    RelativeLayout rl_showpopu;

    @BindView(R.id.tv_huoqu)
    TextView tv_huoqu;

    @BindView(R.id.ll_zan)
    LinearLayout ll_zan;
    @BindView(R.id.ll_comment)
    LinearLayout il_comment;
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.tv_pinglun)
    TextView tv_pinglun;

    @BindView(R.id.tv_resource_price)
    TextView tv_resource_price;

    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.tv_stage)
    TextView tv_stage;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.im_ziyuantupian)
    ImageView im_ziyuantupian;
    @BindView(R.id.rl_back_resourcedetail)
    RelativeLayout rl_back_resourcedetail;

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Resource type: first the ziYuanLeiXing extra (0 when absent), then overwritten from the
     * response. Types 1 and 7, 2, 3, 4 and 5 each get their own preview page and placeholder.
     */
    private int ziYuanLeiXing;

    /**
     * First item of the detail list, or null before a detail with items has arrived; the share
     * listener and checkLook read it.
     */
    MarketList resourceInfo;
    Drawable drawableknowleup;
    Drawable drawableknowledown;
    /**
     * 本地分享
     */
    ShareUtils mMMSharUtils;

    @Override
    public void initView() {
        // Registration makes onEvent(WXPayEvent) receive payment results; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        helper1 = new DialogHelper(this);
        helper2 = new DialogHelper(this);
        progress = new DialogHelper(this);
        helper1.setOnClickListener(onClickListener);
        helper2.setOnClickListener(onClickListener);
        // Must run before the first detail request because it sets resId, the scan-code fields and
        // userid that the request and later clicks read.
        initParams();
        model = new PreparationModel2(1);
        // The spinner stays until ResourceDetailJsonHttpResponseHandler dismisses it on success or
        // failure.
        progress.initProgressDialog("", false);
        progress.showProgress();
        resourceDetaildHandler = new ResourceDetailJsonHttpResponseHandler(this);
        getMarketResourcesDetail();
        // The balance is fetched only for a logged-in user, so a guest keeps yuE null.
        if (MyApplication.getInstance().getUser_2() != null) {
            woDeYuE();
        }
        tv_resdetail_title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        drawableknowleup = getResources().getDrawable(R.drawable.icon_white_arrow_up);
        // Both arrow drawables get fixed 20 x 20 pixel bounds so they can be drawn as compound
        // drawables without measuring.
        drawableknowleup.setBounds(0, 0, 20, 20);
        drawableknowledown = getResources().getDrawable(R.drawable.icon_white_arrow_down);
        drawableknowledown.setBounds(0, 0, 20, 20);

        initSwipeRefreshLayout();

        //本地分享
        mMMSharUtils = new ShareUtils();
        mMMSharUtils.setPlatformActionListener(this);
    }

    @OnClick(R.id.rl_back_resourcedetail)
    public void back() {
        // Puts the three counts in the result before finishing so the calling screen can update
        // its list entry.
        setResult(RESULT_OK, new Intent().putExtra("pingLunShu", pingLunShu)
                .putExtra("zanShu", zanShu).putExtra("xiaZaiShu", xiaZaiShu));
        if (shiPin_preview != null) {
            // Calling onPause here runs its stopVideo step on the video preview before the
            // activity finishes.
            onPause();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // The result is set before the player check so the counts are in place whether back closes
        // the player or the activity.
        setResult(RESULT_OK, new Intent().putExtra("pingLunShu", pingLunShu)
                .putExtra("zanShu", zanShu).putExtra("xiaZaiShu", xiaZaiShu));
        // If the video player consumes the back press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();
        // Posts the final counts to EventBus subscribers before this activity unregisters itself.
        EventBus.getDefault().post(new ResourceDetailEvent(pingLunShu, zanShu));
        EventBus.getDefault().unregister(this);
        // Fields are cleared inside a try so that a failure while clearing cannot escape
        // onDestroy.
        try {
            resourceDetaildHandler = null;
            huoQuShiChangZiYuanMCacheRequest = null;
            model = null;
            placeHolder.setCallback(null);
            placeHolder = null;
            mFragmentAdapter = null;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @OnClick({R.id.ll_zan})
    public void favourite() {
        // A guest is sent to LoginActivity and no like request is made.
        if (checkLogin()) return;
        zan();
    }

    @OnClick({R.id.tv_huoqu})
    public void huoqu() {
        if (checkLogin()) return;
        //无论是会员还是非会员，如果在购买后，都执行查看操作
        if (tv_huoqu.getText().toString().equals("查看")) {
            checkLook();
        } else {
            if (isFinishing()) return;
            // The first item qualifies for a no-payment acquisition when shiFouGouMaiGuo is "1",
            // or when the own-resource flag or the member flag equals 1; it then gets one confirm
            // with no price step. A non-null shiFouGouMaiGuo is required even for the two flags.
            if (marketResDetailInfo != null && !ListUtil.isEmpty(marketResDetailInfo.getList())
                    && marketResDetailInfo.getList().get(0).getShiFouGouMaiGuo() != null && (marketResDetailInfo.getList().get(0).getShiFouGouMaiGuo().equals("1") || marketResDetailInfo.getList().get(0).getZiJiZiYuanBiaoZhi() == 1 || marketResDetailInfo.getList().get(0).getHuiYuanBiaoZhi() == 1)) {
                DialogHelper.showComfirm(this, "", "确认获取?", "取消", "确认", view -> {
                    // Any dialog button other than btn_1 confirms.
                    if (view.getId() != R.id.btn_1) {
                        huoQuShiChangZiYuan("获取成功");
                    }
                });
            } else {
                DialogHelper.showComfirm(this, "", "确认获取?", "取消", "确认", view -> {
                    if (view.getId() != R.id.btn_1) {
                        // Example: price 5.0 and yuE "3.5" gives 3.5 < 5.0, so yuEEnouch is false
                        // and the recharge dialog follows. With yuE null the balance check is
                        // skipped and the pay-confirm dialog follows.
                        if (resourcePrice > 0) {
                            if (yuE != null && Float.parseFloat(yuE) < resourcePrice) {
                                yuEEnouch = false;
                                showNotiDialog(resourcePrice + "", true);
                            } else {
                                yuEEnouch = true;
                                showNotiDialog(resourcePrice + "", false);
                            }
                        } else {
                            // A price of zero or below reaches showNotiDialog, which acquires at
                            // once without asking about payment.
                            yuEEnouch = false;
                            showNotiDialog(resourcePrice + "", true);
                        }

                    }
                });
            }


        }
    }

    /**
     * Returns true after starting LoginActivity and setting guest mode when no user is logged in;
     * callers return immediately on true.
     */
    private boolean checkLogin() {
        if (MyApplication.getInstance().getUser_2() == null) {
            MyApplication.isGuestMode = true;
            startActivity(new Intent(this, LoginActivity.class));
            return true;
        }
        return false;
    }

    private void checkLook() {
        // A non-null woDeZiYuanId means the user holds a copy that can be opened.
        if (resourceInfo != null && resourceInfo.getWoDeZiYuanId() != null) {
            // Videos play inside the preview page and types 1 and 7 open the file from their
            // preview page. Any other type opens MyResourceDetails_New, whose result re-fetches
            // the detail through delSuccesRefresh.
            if (ziYuanLeiXing == 2) {
                if (shiPin_preview != null) {
                    shiPin_preview.playVideo();
                }
            } else if (ziYuanLeiXing == 1 || ziYuanLeiXing == 7) {
                if (keJian_And_JiaoAn_preview != null) {
                    keJian_And_JiaoAn_preview.openFileDetail();
                }
            } else {
                Intent intent = new Intent(this, MyResourceDetails_New.class);
                intent.putExtra("title", resourceInfo.getZiYuanBiaoTi() + "");
                intent.putExtra("type", resourceInfo.getZiYuanLeiXing() + "");
                intent.putExtra("resourceId", resourceInfo.getWoDeZiYuanId() + "");
                intent.putExtra("myResces", resourceInfo);
                intent.putExtra(ISCODE_RESOURCE, isCodeResource);
                startActivityForResult(intent, delSuccesRefresh);
            }

        } else {
            // Without an owned copy id the user is sent to the resource list screen instead.
            startActivity(new Intent(this, Activity_New_MyResource.class));
        }
    }

    @OnClick({R.id.ll_comment})
    public void comment() {
        // A loaded resourceInfo is needed because its ziYuanLeiXing is passed to the comment
        // screen.
        if (checkLogin() || resourceInfo == null) return;
        startActivityForResult(
                new Intent(this,
                        Activity_AddComment.class).putExtra("shiChangZiYuanId",
                        resId
                ).putExtra("shiFouGouMaiZiYuan", shiFouGouMaiZiYuan).putExtra("ziYuanLeiXing", resourceInfo.getZiYuanLeiXing())
                , REQUESTCODE_ADD_COMMENT);
    }

    @OnClick({R.id.rl_showpopu})
    public void openWindow() {
        // The popup is shown only after a detail with at least one item has loaded. It receives
        // the own-resource flag and the current button text.
        if (marketResDetailInfo != null && !marketResDetailInfo.list.isEmpty())
            helper1.showHuoquFenxiang(marketResDetailInfo.list.get(0).getZiJiZiYuanBiaoZhi(), tv_huoqu.getText().toString());
    }

    private static final int REQUESTCODE_ADD_COMMENT = 10;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every RESULT_OK result, whatever the request code, adds one to pingLunShu, reloads the
        // comment page if it exists and re-fetches the detail.
        if (resultCode == RESULT_OK) {
            pingLunShu = pingLunShu + 1;
            if (fragment2 != null) {
                fragment2.refresh();
            }
            refresh();
        }

        // A payment result always triggers a re-fetch, whatever its result code, so the button
        // reflects any new purchase.
        if (requestCode == REQUEST_PAY) {
            refresh();
        }else if(requestCode==delSuccesRefresh){
            getMarketResourcesDetail();
        }
    }

    private static final int REQUEST_PAY = 401;

    /**
     * Receives WXPayEvent through EventBus. Only events with goumai set are handled, and each
     * known result code shows its own toast; 0 shows nothing.
     */
    public void onEvent(WXPayEvent event) {
        if (event.goumai) {
            int resultCode = event.resultCode;
            switch (resultCode) {
                case 1: // *** 支付成功
                    ToastUtil.showShortToast("购买成功");
                    break;
                case 0:
                    break;
                case -1: // *** 错误
                    ToastUtil.showShortToast("系统错误");
                    break;
                case -2: // *** 失败
                    ToastUtil.showShortToast("购买失败");
                    break;
                case -3: // *** 失败
                    ToastUtil.showShortToast("商务订单不存在");
                    break;
            }
        }
    }

    /**
     * Only huoqu calls this, so yue is true only when yuE is non-null or the price is zero or
     * below; the price case returns first, so new BigDecimal(yuE) always gets a value.
     */
    private void showNotiDialog(String str, boolean yue) {

        // A free resource is acquired directly with no payment dialog.
        if (resourcePrice <= 0) {
            huoQuShiChangZiYuan("获取成功");
            return;
        }

        if (yue) {
            // The float price is converted through its string form so the subtraction is decimal.
            // Example: price 5.0 and yuE "3.5" give a shortfall of 1.5, not a binary rounding
            // tail.
            BigDecimal bigDecimal = new BigDecimal(Float.toString(resourcePrice));
            BigDecimal bigDecimal1 = new BigDecimal(yuE);
            final float floatValue = bigDecimal.subtract(bigDecimal1).floatValue();
            if (isFinishing()) return;
            DialogHelper.showComfirm(this, "", "余额不足，需要充值" + floatValue + "，您确认继续吗？",
                    "取消", "确认", view -> {
                        if (view.getId() != R.id.btn_1) {
                            // Opens Activity_Pay for the shortfall only, with caoZuoLeiXing 1 and
                            // resId as caoZuoId; its result comes back under REQUEST_PAY and
                            // triggers a refresh, not an acquisition.
                            Intent intent = new Intent(Activity_ResourceDetail_New_Two.this, Activity_Pay.class);
                            intent.putExtra("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
                            intent.putExtra("caoZuoLeiXing", 1);
                            intent.putExtra("caoZuoId", resId);
                            intent.putExtra("jinQian", floatValue);
                            intent.putExtra("total_fee", floatValue);
                            intent.putExtra("miaoShu", "购买考拉资源");
                            intent.putExtra("subject", "购买考拉资源");
                            intent.putExtra("body", "购买考拉资源");
                            startActivityForResult(intent, REQUEST_PAY);
                        }

                    });
        } else {
            if (isFinishing()) return;
            // With enough balance the user confirms the full price, and the acquisition request
            // follows on confirm.
            DialogHelper.showComfirm(this, "", "您将需要支付" + resourcePrice + "，您确认继续吗？",
                    "取消", "确认", view -> {
                        if (view.getId() != R.id.btn_1) {
                            huoQuShiChangZiYuan("付款成功");
                        }

                    });
        }
    }


    /**
     * 强制下架
     *
     * @param ziyuanid
     */
    final void quXiaoXiaJia(String ziyuanid) {
        // Posts ziYuanId to ziYuanXiaJia. Code "1" shows the server message, sets result 1 and
        // finishes; any other code only shows the message.
        progress.showProgress();
        RequestParams params = new RequestParams();
        params.put("ziYuanId", ziyuanid);
        Log.i(TAG, "tee  " + APPFINAL.ziYuanXiaJia + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.ziYuanXiaJia, params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        // The spinner is dismissed before the body is parsed, so it closes even if
                        // parsing throws.
                        progress.dismissProgressDialog();
                        super.onSuccess(statusCode, headers, response);
                        try {
                            if (response.getString("code").equals("1")) {
                                ToastUtil.showShortToast(response.getString("message"));
                                Intent intent = new Intent();
                                setResult(1, intent);
                                Activity_ResourceDetail_New_Two.this.finish();
                            } else {
                                ToastUtil.showShortToast(response.getString("message"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable,
                                          org.json.JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        ToastUtil.showShortToast("网络异常");
                        progress.dismissProgressDialog();
                    }
                });
    }

    /**
     * The request is a static nested class holding the activity through a SoftReference, so a
     * pending request does not keep the activity strongly reachable. Each callback checks
     * main.get() for null before touching views.
     */
    private static final class HuoQuShiChangZiYuanMCacheRequest extends MCacheRequest<BaseEntity> {

        /*
         * 软引用
         */
        SoftReference<Activity_ResourceDetail_New_Two> main;
        String msg;

        public HuoQuShiChangZiYuanMCacheRequest(Activity_ResourceDetail_New_Two activity, String msg1) {
            this.main = new SoftReference<>(activity);
            msg = msg1;
        }

        @Override
        public BaseEntity processOriginDataFromServer(JsonData jsonData) {
            // The raw JSON is parsed with fastjson into BaseEntity before the success callback
            // sees it.
            BaseEntity entity = JSON.parseObject(jsonData.toString(),
                    BaseEntity.class);
            return entity;
        }

        @Override
        public void onRequestSuccess(BaseEntity data) {
            if (main.get() != null) {
                // Re-enables the button that huoQuShiChangZiYuan disabled, whether or not the
                // server accepted the request.
                main.get().tv_huoqu.setClickable(true);
                if (data.getCode().equals("1")) {
                    ToastUtil.showShortToast("获取成功");
                    // The preview pages are told the resource is now owned, and the download count
                    // goes up by one.
                    if (main.get().shiPin_preview != null) {
                        main.get().shiPin_preview.updateState(true);
                    }
                    if (main.get().keJian_And_JiaoAn_preview != null) {
                        main.get().keJian_And_JiaoAn_preview.updateState(true);
                    }
                    main.get().xiaZaiShu = main.get().xiaZaiShu + 1;
                    main.get().tv_huoqu.setText("查看");
                    // Text and padding are set together so the "查看" button has the tag-style
                    // spacing from the dimension resources.
                    int tv_padding = main.get().getResources().getDimensionPixelOffset(R.dimen.tag_left_right);
                    int tv_padding_top_button = main.get().getResources().getDimensionPixelOffset(R.dimen.tag_top_button);
                    main.get().tv_huoqu.setPadding(tv_padding, tv_padding_top_button, tv_padding, tv_padding_top_button);

                    // Storing the returned woDeZiYuanId lets checkLook open the owned copy without
                    // re-fetching the detail.
                    if (data.getWoDeZiYuanId() != null && main.get().resourceInfo != null) {
                        main.get().resourceInfo.setWoDeZiYuanId(data.getWoDeZiYuanId());
                    }

                } else {
                    ToastUtil.showShortToast(data.getMessage());
                }
            }
        }

        @Override
        public void onRequestFail(FailData failData) {
            if (main.get() != null) {
                // On failure the button is made clickable again so the user can retry.
                main.get().tv_huoqu.setClickable(true);
                ToastUtil.showShortToast("获取失败");
            }
        }

    }

    /**
     * 获取市场资源
     *
     * @param str
     */
    private void huoQuShiChangZiYuan(String str) {
        /**获取资源时防止重复点击，设置button不可点击*/
        tv_huoqu.setClickable(false);
        // The button is disabled before the request, so repeated taps cannot send duplicate
        // acquisitions until a callback re-enables it.
        huoQuShiChangZiYuanMCacheRequest = new HuoQuShiChangZiYuanMCacheRequest(this, str);

        // The model sends resId, and the reply is delivered to the request object's callbacks.
        model.huoQuShiChangZiYuan(resId, huoQuShiChangZiYuanMCacheRequest);
    }

    public void fenXiangShiChangZiYuan() {
        // Sends the in-platform share for resId; a reply with code "1" shows success, and any
        // other code or a failure shows a failure toast.
        model.fenXiangShiChangZiYuan(resId, new MCacheRequest<BaseEntity>() {

            @Override
            public BaseEntity processOriginDataFromServer(JsonData jsonData) {
                BaseEntity entity = JSON.parseObject(jsonData.toString(), BaseEntity.class);
                return entity;
            }

            @Override
            public void onRequestSuccess(BaseEntity response) {
                if (response.getCode().equals("1")) {
                    Toast.makeText(Activity_ResourceDetail_New_Two.this, "分享成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(Activity_ResourceDetail_New_Two.this, "分享失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                Toast.makeText(Activity_ResourceDetail_New_Two.this, "分享失败", Toast.LENGTH_LONG).show();
            }

        });
    }

    @Override
    public void updateSuccess(JSONObject json) {
        // Called through UpdateResListener. Code "1" shows the spinner and re-fetches the detail;
        // "-4" shows the message and closes the screen; every other code shows the message only.
        BaseInfo postResultInfo = JSON.parseObject(json.toString(),
                BaseInfo.class);
        if (postResultInfo.getCode().equals("1")) {
            progress.showProgress();
            getMarketResourcesDetail();
        } else if (postResultInfo.getCode().equals("-4")) {
            ToastUtil.showShortToast(postResultInfo.getMessage());
            finish();
        } else if (postResultInfo.getCode().equals("-5")) {

            ToastUtil.showShortToast(postResultInfo.getMessage());
        } else {
            ToastUtil.showShortToast(postResultInfo.getMessage());
        }
    }

    @Override
    public void updateFail(JSONObject result) {
        // The spinner is dismissed and a fixed error string from resources is shown.
        progress.dismissProgressDialog();
        ToastUtil.showShortToast(getResources().getString(R.string.update_error));
    }

    /**
     * ViewPager滑动监听
     **/

    @Override
    public void Control() {
        // Pager swipes and tab taps reach the same visibility rule: tab 0 shows tv_huoqu, while
        // tab 1 hides it and stops a playing video preview.
        viewpager.setOnPageChangeListener(this);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (viewpager != null) {
                    viewpager.setCurrentItem(position);
                }
                if (position == 0) {
                    tv_huoqu.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    if (ziYuanLeiXing == 2) {
                        if (shiPin_preview != null)
                            shiPin_preview.stopVideo();
                    }
                    tv_huoqu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors onTabSelect for swipes, so the button and video state follow the page however it
        // was reached.
        if (viewpager != null) {
            viewpager.setCurrentItem(position);
        }
        if (position == 0) {
            tv_huoqu.setVisibility(View.VISIBLE);

        } else if (position == 1) {
            if (ziYuanLeiXing == 2) {
                if (shiPin_preview != null)
                    shiPin_preview.stopVideo();
            }
            tv_huoqu.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化Tab数据
     **/
    class MyFragmentAdapter extends FragmentStatePagerAdapter {

        /**
         * State adapter over the activity's support FragmentManager; it is created only after a
         * detail response has set resourceInfo.
         */
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * With an empty body the base class never removes a page's fragment, so pages stay in
         * place; with two pages and an offscreen limit of 1 both are kept anyway.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position,
                                   Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            return super.instantiateItem(container, position);

        }

        /**
         * Page 0 is built from ziYuanLeiXing, resId, price and isBought as they are when the page
         * is first created, so later refreshes do not pass new values in. Any other type returns
         * null. resourceInfo is non-null here because the adapter is made only after it is set.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                if (ziYuanLeiXing == 5) {
                    xueXiDan_preview = Fragment_Market_Rescorce_XueXiDan_Preview
                            .newInstance(resId,
                                    resourceInfo.getZiYuanMiaoShu(),
                                    transtorName, resourceInfo.getYongHuId(),
                                    resourcePrice,
                                    isBought);
                    return xueXiDan_preview;
                } else if (ziYuanLeiXing == 1 || ziYuanLeiXing == 7) {
                    keJian_And_JiaoAn_preview = Fragment_Market_Rescorce_KeJian_And_JiaoAn_Preview
                            .newInstance(resId,
                                    transtorName, ziYuanLeiXing,
                                    resourcePrice,
                                    resourceInfo.getZiYuanMiaoShu(),
                                    resourceInfo.getYongHuId(),
                                    isBought
                            );
                    return keJian_And_JiaoAn_preview;
                } else if (ziYuanLeiXing == 2) {
                    shiPin_preview = Fragment_Market_Rescorce_ShiPin_Preview
                            .newInstance(resId,
                                    transtorName, resourcePrice,
                                    resourceInfo.getZiYuanMiaoShu(),
                                    resourceInfo.getYongHuId(),
                                    isBought
                            );
                    return shiPin_preview;
                } else if (ziYuanLeiXing == 3) {
                    shiTi_preview = Fragment_Market_Rescorce_ShiTi_Preview
                            .newInstance(
                                    resId,
                                    transtorName,
                                    resourceInfo.getYongHuId());
                    return shiTi_preview;
                } else if (ziYuanLeiXing == 4) {
                    shiJuan_preview = Fragment_Market_Rescorce_ShiJuan_Preview
                            .newInstance(resId, transtorName, resourcePrice, resourceInfo.getZiYuanMiaoShu(),
                                    resourceInfo.getYongHuId(),
                                    isBought
                            );
                    return shiJuan_preview;
                }

            } else if (position == 1) {
                // The comment fragment is created once and reused, so refresh and
                // pullDownToRefresh reach the instance on screen.
                if (fragment2 == null) {
                    fragment2 = ActivityResourceDetail_Fragment_2.newInstance(resId, null);
                }
                return fragment2;
            }
            return null;
        }

        @Override
        public int getCount() {
            // Always two, from mTitles.
            return mTitles.length;
        }

    }

    @Override
    public void onFragment2Interaction(Uri uri) {
    }

    @Override
    public void setContentView() {
        // ButterKnife binds the annotated views here, and initView depends on those views being
        // bound.
        setContentView(R.layout.activity_resourcedetail_new_two);
        ButterKnife.bind(this);

    }

    @Override
    public void initUtils() {
    }

    /**
     * Re-fetches the detail through the shared handler; used after comment and payment results.
     */
    public void refresh() {

        getMarketResourcesDetail();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initParams() {
        // "rid" may be absent on the scan-code path, because resId is then taken from the detail
        // response.
        resId = getIntent().getStringExtra("rid");
        ziYuanLeiXing = getIntent().getIntExtra("ziYuanLeiXing", 0);
        xiaZaiShu = getIntent().getIntExtra("xiaZaiShu", 0);
        isCodeResource = getIntent().getBooleanExtra(ISCODE_RESOURCE, false);
        shiYongRenId = getIntent().getStringExtra("shiYongRenId");
        //网点人员
        studentIdWd = getIntent().getStringExtra("studentIdWd");
        mStudentId = getIntent().getStringExtra(STUDENTID);
        // The current false value is the default, so the scan-code fields are read only when the
        // extra is present and true.
        isnewScanCodeRule = getIntent().getBooleanExtra(NEWSCANCODERULE, isnewScanCodeRule);
        if (isnewScanCodeRule) {
            id_newScanCode = getIntent().getStringExtra(ID_NEWSCANCODE);
            publicType_newScanCode = getIntent().getStringExtra(PUBLICTYPE_NEWSCANCODE);
            usrid_newScanCode = getIntent().getStringExtra(USRID_NEWSCANCODE);
        }
        // A generic icon is the fallback for type 0 and any type without its own branch.
        placeHolder = getResources().getDrawable(R.drawable.icon_resources_new);

        if (ziYuanLeiXing == 1) {

            placeHolder = getResources().getDrawable(R.drawable.icon_jiaoan);
        } else if (ziYuanLeiXing == 2) {

            placeHolder = getResources().getDrawable(R.drawable.icon_shiping);
        } else if (ziYuanLeiXing == 3) {

            placeHolder = getResources().getDrawable(R.drawable.icon_shiti);
        } else if (ziYuanLeiXing == 4) {

            placeHolder = getResources().getDrawable(R.drawable.icon_shijuan);
        } else if (ziYuanLeiXing == 5) {

            placeHolder = getResources().getDrawable(R.drawable.icon_xuexidang);
        } else if (ziYuanLeiXing == 7) {

            placeHolder = getResources().getDrawable(R.drawable.icon_kejian);
        }
        // View.setBackground exists from API 16, and older releases use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            im_ziyuantupian.setBackground(placeHolder);
        } else {
            im_ziyuantupian.setBackgroundDrawable(placeHolder);
        }
        userid = MMKV.mmkvWithID("loginstate").decodeString("userId", "");
    }

    /**
     * Inner handler that reaches the activity both through main and through the enclosing
     * instance, which are the same object.
     */
    private class ResourceDetailJsonHttpResponseHandler extends
            JsonHttpResponseHandler {

        Activity_ResourceDetail_New_Two main;

        public ResourceDetailJsonHttpResponseHandler(
                Activity_ResourceDetail_New_Two activity) {
            this.main = activity;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            if (main != null) {
                main.isloading = false;
                main.progress.dismissProgressDialog();
                try {
                    SysooLin.i(response.toString());
                    // Redirect case: code "1", a non-empty woDeZiYuanId and a WINDOWS_FLAG extra
                    // of "0". The user goes to MyResourceDetails_New with type "4", or to
                    // LoginActivity when logged out, and this screen closes.
                    if (response.getString("code").equals("1") && response.has("woDeZiYuanId") && "0".equals(getIntent().getStringExtra(WINDOWS_FLAG))
                            && !TextUtil.isEmpty(response.getString("woDeZiYuanId"))) {
                        //到我的资源详情查看吧
                        if (MyApplication.getInstance().getUser_2() == null) {
                            Intent intent = new Intent(Activity_ResourceDetail_New_Two.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                            return;
                        }
                        Intent intent = new Intent(Activity_ResourceDetail_New_Two.this, MyResourceDetails_New.class);
                        MyResc myres = new MyResc();
                        myres.setWoDeZiYuanId(response.getString("woDeZiYuanId"));
                        intent.putExtra("myResces", myres);
                        intent.putExtra("type", "4");
                        intent.putExtra("flag", getIntent().getStringExtra(WINDOWS_FLAG));
                        intent.putExtra("studentID", getIntent().getStringExtra(STUDENTID));
                        startActivity(intent);
                        finish();
                    } else if (response.getString("code").equals("1")) {
                        //拿到详细信息了
                        marketResDetailInfo = JSON.parseObject(response.toString(), MarketResDetailInfo.class);

                        if (!marketResDetailInfo.getList().isEmpty()) {
                            // The user fields sent at the top level are copied onto the first item
                            // so that item carries them.
                            marketResDetailInfo.getList().get(0).setShiYongRenId(marketResDetailInfo.getShiYongRenId());
                            marketResDetailInfo.getList().get(0).setShiYongRenTouXiang(marketResDetailInfo.getShiYongRenTouXiang());
                            marketResDetailInfo.getList().get(0).setShiYongRenNiCheng(marketResDetailInfo.getShiYongRenNiCheng());
                            resourceInfo = marketResDetailInfo.getList().get(0);
                            // The type-based default image serves as placeholder and error image;
                            // any exception from building the Picasso request is ignored so the
                            // rest of the fill still runs.
                            Drawable drawable = loadDefaultPic(resourceInfo);

                            if (!TextUtil.isEmpty(resourceInfo.getZiYuanTuPian()))
                                try {
                                    Picasso.get().load(URLHelper.encodedURL(resourceInfo.getZiYuanTuPian()))
                                            .error(drawable).placeholder(drawable).into(im_ziyuantupian);
                                } catch (Exception e) {
                                }

                            if (resourceInfo.getShiChangZiYuanId() != null) {
                                resId = resourceInfo.getShiChangZiYuanId();
                            }
                            if (!TextUtil.isEmpty(resourceInfo.getNiCheng())) {
                                transtorName = resourceInfo.getNiCheng();
                            }
                            resourcePrice = resourceInfo.getZiYuanJiaGe();
                            int tv_padding = getResources().getDimensionPixelOffset(R.dimen.tag_left_right);
                            int tv_padding_top_button = getResources().getDimensionPixelOffset(R.dimen.tag_top_button);
                            // A positive price shows as "￥" plus the formatted amount in red only
                            // when the member flag is 0. Members and zero-priced resources show
                            // "免费" in yellow.
                            if (resourcePrice > 0) {
                                if (resourceInfo.getHuiYuanBiaoZhi() == 0) {
                                    tv_resource_price.setText("￥" + DecimalFormatUtil.format(resourcePrice));
                                    tv_resource_price.setTextColor(getResources().getColor(R.color.red_fa5559));
                                } else {
                                    tv_resource_price.setText("免费");
                                    tv_resource_price.setTextColor(getResources().getColor(R.color.yellow_FFC006));
                                }
                            } else {
                                tv_resource_price.setText("免费");
                                tv_resource_price.setTextColor(getResources().getColor(R.color.yellow_FFC006));
                            }

                            if (resourceInfo.getZiYuanLeiXing() != null) {
                                ziYuanLeiXing = resourceInfo.getZiYuanLeiXing();
                            }

                            // For a not-yet-acquired resource the text becomes "获取" only when
                            // bought before or member. && binds tighter than ||, so the member
                            // flag alone is enough. Any other value marks the resource owned and
                            // switches to "查看".
                            if (resourceInfo.getShiFouHuoQuGuo() != null) {
                                if (resourceInfo.getShiFouHuoQuGuo().equals("0")) {
                                    if (!ListUtil.isEmpty(marketResDetailInfo.getList()) && marketResDetailInfo.getList().get(0).getShiFouGouMaiGuo() != null && marketResDetailInfo.getList().get(0).getShiFouGouMaiGuo().equals("1") ||
                                            marketResDetailInfo.getList().get(0).getHuiYuanBiaoZhi() == 1) {
                                        tv_huoqu.setText("获取");
                                        tv_huoqu.setClickable(true);
                                    }

                                } else {
                                    isBought = true;
                                    tv_huoqu.setText("查看");

                                }
                            }
                            //如果fragmentAdapter没有初始化
                            if (mFragmentAdapter == null) {
                                mFragmentAdapter = new MyFragmentAdapter(
                                        getSupportFragmentManager());
                                viewpager.setAdapter(mFragmentAdapter);
                                viewpager.setOffscreenPageLimit(1);
                                viewpager.setCurrentItem(0);
                                slidingTabLayout.setViewPager(viewpager, mTitles);

                            }
                            tv_resdetail_title.setText(resourceInfo.getZiYuanBiaoTi());
                            tv_subject.setText(Dictionary.getXueKeName(resourceInfo.getXueKe()));
                            // The subject chip is hidden when Dictionary.XueKe gives null or an
                            // empty string.
                            if (TextUtil.isEmpty(Dictionary.XueKe(resourceInfo.getXueKe()) == null ? "" : Dictionary.XueKe(resourceInfo.getXueKe())))
                                tv_subject.setVisibility(View.GONE);

                            // The stage chip shows the grade name with "全部" removed and is hidden
                            // if nothing is left, while tv_grade gets the unstripped name.
                            String s = (Dictionary.NianJi(resourceInfo.getNianJi()) == null ? "" : Dictionary.NianJi(resourceInfo.getNianJi())).replaceAll("全部", "");
                            tv_stage.setText(s);
                            if (TextUtil.isEmpty(s))
                                tv_stage.setVisibility(View.GONE);

                            tv_type.setText(Dictionary.ZiyuanLeixing(resourceInfo.getZiYuanLeiXing()));
                            tv_grade.setText(Dictionary.NianJi(resourceInfo.getNianJi()) == null ? "" : Dictionary.NianJi(resourceInfo.getNianJi()));

                            zanShu = resourceInfo.getZanShu();
                            // isZan is read from the top level of the response, not from the item;
                            // 0 shows the unliked icon.
                            if (response.getInt("isZan") == 0) {
                                iv_zan.setImageResource(R.drawable.zan);
                            } else {
                                iv_zan.setImageResource(R.drawable.zan_);
                            }
                            pingLunShu = resourceInfo.getPingLunShu();
                            resourcePrice = resourceInfo.getZiYuanJiaGe();
                            // A taken-down resource still fills the views, then shows a toast and
                            // closes.
                            if (marketResDetailInfo.getList().get(0).getShiFouXiaJia() != null && marketResDetailInfo.getList().get(0).getShiFouXiaJia() == 1) {
                                ToastUtil.showShortToast("该资源已下架");
                                finish();
                            }

                            tv_zan.setText(String.valueOf(zanShu));
                            tv_pinglun.setText(pingLunShu + "");
                        }

                    } else if (response.getString("code").equals("-3")) {
                        // Code "-3" either closes with a taken-down notice or hands the sharer
                        // details from the response to Activity_ScanCode and closes.
                        if (response.optString("message").equals("资源已下架")) {
                            ToastUtil.showShortToast("该资源已下架");
                            finish();
                        } else {
                            startActivity(new Intent(Activity_ResourceDetail_New_Two.this, Activity_ScanCode.class).putExtra("yongHuId", response.optString("shiYongRenId")).putExtra("niCheng", response.optString("shiYongRenNiCheng"))
                                    .putExtra("beiZhuMing", response.optString("beiZhuMing")).putExtra("shiYongRenTouXiang", response.optString("shiYongRenTouXiang")).putExtra("isHaoYou", response.optInt("isHaoYou")).putExtra("message", response.optString("message")));
                            finish();
                        }
                    } else {
                        // For any other code, the message is shown and popup, like and comment are
                        // disabled, since no detail is available to act on.
                        ToastUtil.showShortToast(response.getString("message"));
                        rl_showpopu.setClickable(false);
                        ll_zan.setClickable(false);
                        il_comment.setClickable(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Set after any success reply, whatever its code, so zan is accepted again.
                isHuoQuXiangQIng = true;
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              Throwable throwable,
                              org.json.JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);

            if (main != null) {
                // main may be null-checked, but the toast and the gate reset run regardless.
                main.isloading = false;
                main.progress.dismissProgressDialog();
            }
            ToastUtil.showShortToast("网络异常");
            isHuoQuXiangQIng = true;
        }
    }

    public Drawable loadDefaultPic(MarketList bean1) {

        // Context.getDrawable exists from API 21; this check uses it only above 21, and older
        // releases use Resources.getDrawable.
        if (android.os.Build.VERSION.SDK_INT > 21) {
            mPlaceHolder1 = getDrawable(
                    R.drawable.icon_jiaoan);
        } else {
            mPlaceHolder1 = getResources().getDrawable(
                    R.drawable.icon_jiaoan);
        }
        if (android.os.Build.VERSION.SDK_INT > 21) {
            mPlaceHolder2 = getDrawable(
                    R.drawable.icon_shiping);
        } else {
            mPlaceHolder2 = getResources().getDrawable(
                    R.drawable.icon_shiping);
        }
        if (android.os.Build.VERSION.SDK_INT > 21) {
            mPlaceHolder3 = getDrawable(
                    R.drawable.icon_shiti);
        } else {
            mPlaceHolder3 = getResources().getDrawable(
                    R.drawable.icon_shiti);
        }
        if (android.os.Build.VERSION.SDK_INT > 21) {
            mPlaceHolder4 = getDrawable(
                    R.drawable.icon_shijuan);
        } else {
            mPlaceHolder4 = getResources().getDrawable(
                    R.drawable.icon_shijuan);
        }
        if (android.os.Build.VERSION.SDK_INT > 21) {
            mPlaceHolder5 = getDrawable(
                    R.drawable.icon_xuexidang);
        } else {
            mPlaceHolder5 = getResources().getDrawable(
                    R.drawable.icon_xuexidang);
        }
        if (android.os.Build.VERSION.SDK_INT > 21) {
            mPlaceHolder7 = getDrawable(R.drawable.icon_kejian);
        } else {
            mPlaceHolder7 = this.getResources().getDrawable(
                    R.drawable.icon_kejian);
        }
        if (android.os.Build.VERSION.SDK_INT > 21) {
            mPlaceHolder8 = getDrawable(
                    R.drawable.icon_yuejuan);
        } else {
            mPlaceHolder8 = getResources().getDrawable(
                    R.drawable.icon_yuejuan);
        }

        // Each call reloads all seven drawables and then picks one by type; type 8 and any
        // unlisted type get icon_yuejuan.
        if (bean1.getZiYuanLeiXing() == 1) {
            DefaultPlaceHolder = mPlaceHolder1;
        } else if (bean1.getZiYuanLeiXing() == 2) {
            DefaultPlaceHolder = mPlaceHolder2;
        } else if (bean1.getZiYuanLeiXing() == 3) {
            DefaultPlaceHolder = mPlaceHolder3;
        } else if (bean1.getZiYuanLeiXing() == 4) {
            DefaultPlaceHolder = mPlaceHolder4;
        } else if (bean1.getZiYuanLeiXing() == 5) {
            DefaultPlaceHolder = mPlaceHolder5;
        } else if (bean1.getZiYuanLeiXing() == 7) {
            DefaultPlaceHolder = mPlaceHolder7;
        } else if (bean1.getZiYuanLeiXing() == 8) {
            DefaultPlaceHolder = mPlaceHolder8;
        } else {
            DefaultPlaceHolder = mPlaceHolder8;
        }
        return DefaultPlaceHolder;

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops video playback whenever the activity leaves the foreground, including from a
        // direct call in back().
        if (shiPin_preview != null) {
            shiPin_preview.stopVideo();
        }
    }

    /**
     * Initialised when the activity is constructed, so it already exists when initView hands it to
     * helper1 and helper2.
     */
    private DialogHelper.OnClickListener onClickListener = new ResourceDetailClickListener(this);

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Each share callback posts its toast through runOnUiThread so the toast is shown on the
        // main thread whatever thread the callback arrives on.
        Activity_ResourceDetail_New_Two.this.runOnUiThread(new Runnable() {

            public void run() {
                Toast.makeText(MobSDK.getContext(), "分享失败", Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Activity_ResourceDetail_New_Two.this.runOnUiThread(new Runnable() {

            public void run() {
                Toast.makeText(MobSDK.getContext(), "取消分享", Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        Activity_ResourceDetail_New_Two.this.runOnUiThread(new Runnable() {

            public void run() {
                Toast.makeText(MobSDK.getContext(), "分享成功", Toast.LENGTH_SHORT).show();
            }

        });
    }


    // 我的余额
    private void woDeYuE() {
        // Fetches the balance for the logged-in user; yuE is set only when the code is "1", so a
        // failure or another code leaves it null.
        model.woDeYuE(MyApplication.getInstance().getUser_2().getYongHuId(), new MCacheRequest<YuEResult>() {

            @Override
            public void onRequestSuccess(YuEResult response) {
                if (response.getCode().equals("1")) {
                    yuE = response.getKeYongJinE();
                }
            }

            @Override
            public YuEResult processOriginDataFromServer(JsonData jsonData) {
                YuEResult yueResult = JSON.parseObject(jsonData.toString(), YuEResult.class);
                return yueResult;
            }

            @Override
            public void onRequestFail(FailData response) {
                super.onRequestFail(response);
            }
        });
    }


    /***是否已经获取详情 ***/
    private boolean isHuoQuXiangQIng;

    /**
     * 获取市场资源详情
     */
    private void getMarketResourcesDetail() {
        // The like gate is closed while a request is in flight and reopened by the handler on
        // success or failure.
        isHuoQuXiangQIng = false;
        RequestParams params = new RequestParams();
        String url = "";
        // The regular endpoint takes shiChangZiYuanId, the optional yongHuId and shiYongRenId; the
        // scan-code endpoint takes the three scan-code extras, the flag and the student ids, plus
        // saoMaYongHuId when logged in.
        if (!isnewScanCodeRule) {
            params.put("shiChangZiYuanId", resId);
            if (MyApplication.getInstance().getUser_2() != null) {
                params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
            }
            if (shiYongRenId != null) {

                params.put("shiYongRenId", shiYongRenId);
            }
            url = APPFINAL.MarketResourcesDetail;
        } else {
            //新的扫一扫的接口,要传入saoMaYongHuId
            if (MyApplication.getInstance().getUser_2() != null) {
                params.put("saoMaYongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
            }
            params.put("id", id_newScanCode);
            params.put("publicType", publicType_newScanCode);
            params.put("userId", usrid_newScanCode);
            params.put("flag", getIntent().getStringExtra(WINDOWS_FLAG));
            params.put("studentID", mStudentId);
            if (!TextUtil.isEmpty(studentIdWd)) {
                params.put("studentIdWd", mStudentId);
            }
            url = APPFINAL.saoMaHuoQuZiYuanXiangQing;
        }

        SysooLin.i(url + "?" + params.toString());
        // Every detail request goes through the same handler, so each reply is handled by the same
        // fill logic.
        MyApplication.ahc.post(url, params, resourceDetaildHandler);

    }

    private void zan() {
        // Likes are ignored until a detail reply has arrived, so resId is the server's id by the
        // time it is sent.
        if (isHuoQuXiangQIng) {
            RequestParams params = new RequestParams();
            params.put("shiChangZiYuanId", resId);
            params.put("dianZanRenId", userid);
            Log.v("test", "zan url=" + APPFINAL.upResource
                    + "?" + params.toString());
            MyApplication.ahc.post(APPFINAL.upResource, params,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              JSONObject response) {
                            super.onSuccess(statusCode, headers, response);
                            try {
                                // Code "1" is reported as a new like and any other code as a
                                // removed like. Both re-fetch the detail so the count and icon
                                // come from the server.
                                if (response.getString("code").equals("1")) {
                                    ToastUtil.showShortToast("点赞成功");
                                } else {
                                    ToastUtil.showShortToast("取消点赞");
                                }
                                getMarketResourcesDetail();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              Throwable throwable,
                                              org.json.JSONObject errorResponse) {
                            // A failed like request shows nothing and changes no state.
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                        }
                    });
        }
    }

    @Override
    public void stopRefresh() {
        // Ends the spinner that a pull-down on the comment page started.
        if (swipe_container.isRefreshing()) swipe_container.setRefreshing(false);
    }


    private void initSwipeRefreshLayout() {
        if (swipe_container != null) {
            // SwipeRefreshLayout
            swipe_container.setColorSchemeResources(R.color.google_blue,
                    R.color.google_green,
                    R.color.google_red,
                    R.color.google_yellow
            );
            // The spinner settles 150 px down and scales as it appears.
            swipe_container.setSize(SwipeRefreshLayout.DEFAULT);
            // The spinner settles 150 px from the top and scales in as it appears.
            swipe_container.setProgressViewEndTarget(true, 150);
            // Pull-down refreshes only the comment fragment, and nothing happens before that page
            // exists.
            swipe_container.setOnRefreshListener(() -> {
                if (fragment2 != null) {
                    fragment2.pullDownToRefresh();
                }
            });
        }
        // Refresh is enabled only while the app bar is fully expanded. Example: an offset of -40
        // while collapsing disables it, so the gesture scrolls instead of refreshing.
        app_bar_layout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            if (!isDestroyed() && !isFinishing()) {
                if (swipe_container != null) {
                    if (i >= 0) {
                        swipe_container.setEnabled(true);
                    } else {
                        swipe_container.setEnabled(false);
                    }
                }
            }
        });
    }
}
