/*
 * Shows the detail screen for one market resource. The detail is loaded over HTTP into
 * ResourceDetailJsonHttpResponseHandler, which fills the header views, the price label and the
 * knowledge tags, builds the three-page pager once, and either redirects or closes the screen for
 * certain response codes. Actions such as get, like, comment, report, delist and share start from
 * click handlers and dialog callbacks. Most of them end in a request whose callback updates the
 * counts or the button text, or reloads the detail. The fields resourceInfo, marketResDetailInfo,
 * resourcePrice and resId come from the latest detail load, and most actions read them. On exit
 * the comment, like and download counts go back through the result intent, and on destroy through
 * an EventBus event.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import co.lujun.androidtagview.TagContainerLayout;

import com.alibaba.fastjson.JSON;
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
import com.talretix.preparationtools.model.asyinterface.UpdateResListener;
import com.talretix.preparationtools.model.asymodel.AsyModel;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.CheckLogin;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.RegularUtil;
import com.talretix.preparationtools.utils.ShareUtils;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.ViewPagerWithoutScroll;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.util.HashMap;

import me.gujun.android.taggroup.TagGroup;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the listener for its three pager fragments, for resource-update results
 * (updateSuccess/updateFail) and for share-platform results (onComplete/onError/onCancel).
 */
public class Activity_ResourceDetail_New extends BaseActivity implements ActivityResourceDetail_Fragment_1.OnFragment1InteractionListener, ActivityResourceDetail_Fragment_2.OnFragment2InteractionListener, ActivityResourceDetail_Fragment_3.OnFragment3InteractionListener, UpdateResListener, PlatformActionListener {


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFragment1Interaction(Uri uri) {

    }

    @Override
    public void onFragment2Interaction(Uri uri) {

    }

    @Override
    public void onFragment3Interaction(Uri uri) {

    }

    /**
     * Update banner; its visibility follows the detail's needs-update flag after each load.
     */
    @BindView(R.id.rl_res_update)
    RelativeLayout rl_res_update;
    /**
     * Fragments are created lazily by MyFragmentAdapter and kept in these fields, so the activity
     * can call refresh on the same instances after likes, comments and reloads.
     */
    private ActivityResourceDetail_Fragment_1 fragment1;
    private ActivityResourceDetail_Fragment_3 fragment3;
    private ActivityResourceDetail_Fragment_2 fragment2;
    /**
     * Created once, on the first successful detail load that has a list entry; null before that
     * and cleared in onDestroy.
     */
    private MyFragmentAdapter mFragmentAdapter;
    @BindView(R.id.im_ziyuantupian)
    ImageView im_ziyuantupian;
    @BindView(R.id.tv_resdetail_title)
    TextView tv_resdetail_title;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.tv_stage)
    TextView tv_stage;
    @BindView(R.id.tv_resource_score)
    TextView tv_resource_score;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_update)
    TextView tv_update;
    /**
     * Swiping is turned off in initView, so pages change only through the radio group's listener.
     */
    @BindView(R.id.viewpager)
    ViewPagerWithoutScroll viewpager;
    @BindView(R.id.rb_rate)
    RatingBar rb_rate;
    /**
     * The button's text doubles as state: when it reads "查看", huoqu opens the resource instead of
     * starting an acquisition.
     */
    @BindView(R.id.tv_huoqu)
    TextView tv_huoqu;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.radioButton1)
    RadioButton radioButton1;
    @BindView(R.id.radioButton2)
    RadioButton radioButton2;
    @BindView(R.id.radioButton3)
    RadioButton radioButton3;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.rl_showpopu)
    RelativeLayout rl_showpopu;
    @BindView(R.id.rl_back_resourcedetail)
    RelativeLayout rl_back_resourcedetail;
    @BindView(R.id.ll_zan)
    LinearLayout ll_zan;
    @BindView(R.id.rl_zhishidian)
    RelativeLayout rl_zhishidian;
    /**
     * Both tag views receive the same tag array; tag_group_ is also the one measured to decide
     * whether the knowledge scroll view is height-capped.
     */
    @BindView(R.id.tag_group)
    TagGroup tag_group;
    @BindView(R.id.tag_group_)
    TagContainerLayout tag_group_;
    @BindView(R.id.sv_knowleadge)
    ScrollView sv_knowleadge;
    @BindView(R.id.img_arrows)
    ImageView img_arrows;
    @BindView(R.id.ll_knowledge)
    RelativeLayout ll_knowledge;
    @BindView(R.id.tv_pinglun)
    TextView tv_pinglun;
    @BindView(R.id.ll_comment)
    LinearLayout il_comment;
    @BindView(R.id.tv_to_Update)
    TextView tv_to_Update;
    /**
     * Price label showing "免费" or the formatted price; it is hidden once the resource has been
     * acquired.
     */
    @BindView(R.id.tv_mainfei_or_shoufei)
    TextView tv_mainfei_or_shoufei;
    @BindView(R.id.tv_knowledge)
    TextView tv_knowledge;
    /**
     * Tracks the expanded state toggled by getKnowLedge; false means the next tap expands the
     * knowledge list.
     */
    private boolean knowLedgeSwitch = false;

    @OnClick(R.id.tv_to_Update)
    public void updateRes() {
        upDateResource();
    }

    @OnClick(R.id.ll_knowledge)
    public void getKnowLedge() {
        // Each tap flips the flag and, with it, both the arrow image and the scroll view's
        // visibility, so the two always agree.
        if (!knowLedgeSwitch) {
            knowLedgeSwitch = true;
            img_arrows.setBackground(getResources().getDrawable(R.drawable.go_shang));
            sv_knowleadge.setVisibility(View.VISIBLE);
        } else {
            knowLedgeSwitch = false;
            img_arrows.setBackground(getResources().getDrawable(R.drawable.go_xia));
            sv_knowleadge.setVisibility(View.GONE);
        }

    }


    /**
     * 返回传递点赞数和评论数回去
     */
    @OnClick(R.id.rl_back_resourcedetail)
    public void back() {
        // Sends the same three extras as onBackPressed, so both ways out report the counts as
        // changed by likes, comment results and acquisitions.
        setResult(RESULT_OK, new Intent().putExtra("pingLunShu", pingLunShu).putExtra("zanShu", zanShu).putExtra("xiaZaiShu", xiaZaiShu));
        finish();
    }


    @Override
    public void onBackPressed() {
        // System back returns the comment, like and download counts.
        setResult(RESULT_OK, new Intent().putExtra("pingLunShu", pingLunShu).putExtra("zanShu", zanShu).putExtra("xiaZaiShu", xiaZaiShu));
        super.onBackPressed();
    }

    /**
     * 点赞
     */
    @OnClick(R.id.ll_zan)
    public void favourite() {

        // checkLogin has already opened the login screen when it returns true, so the like request
        // is skipped.
        if (checkLogin()) return;
        zan();
    }

    private void upDateResource() {
        // Needs a loaded detail with at least one list entry. The result arrives in updateSuccess
        // or updateFail because this activity is passed as the listener.
        asyModel.gengXinWoDeZiYuan(marketResDetailInfo.getList().get(0).getWoDeZiYuanId(), resId, this);
    }

    /**
     * 获取资源
     */
    @OnClick(R.id.tv_huoqu)
    public void huoqu() {


        if (checkLogin()) return;

        // "查看" is set after an earlier successful acquisition or by a detail load saying the
        // resource was already obtained, so this opens it instead.
        if (tv_huoqu.getText().toString().equals("查看")) {
            checkLook();
            return;
        }
        if (!isFinishing()) {


            // Purchased flag "1", own-resource flag 1 or member flag 1 each lead to a plain
            // confirm-then-acquire, with no price or balance check.
            if (marketResDetailInfo != null && !ListUtil.isEmpty(marketResDetailInfo.getList()) &&
                    marketResDetailInfo.getList().get(0).getShiFouGouMaiGuo() != null && (marketResDetailInfo.getList().get(0)
                            .getShiFouGouMaiGuo().equals("1") || marketResDetailInfo.getList().get(0)
                            .getZiJiZiYuanBiaoZhi() == 1 || marketResDetailInfo.getList().get(0)
                            .getHuiYuanBiaoZhi() == 1)) {


                DialogHelper.showComfirm(Activity_ResourceDetail_New.this, "", "确认获取?", "取消", "确认", new DialogHelper.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // btn_1 is treated as the cancel button; any other button proceeds with
                        // the acquisition.
                        if (v.getId() == R.id.btn_1) {
                            return;
                        }
                        huoQuShiChangZiYuan("获取成功");
                    }
                });
                return;
            }

            DialogHelper.showComfirm(Activity_ResourceDetail_New.this, "", "确认获取?", "取消", "确认", new DialogHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.btn_1) {
                        return;
                    }
                    // Example: price 5.0 with balance "3.5" gives 3.5 < 5.0, so the shortfall path
                    // runs (second argument true). A null balance (not yet loaded, or guest) falls
                    // to the else branch and is treated as enough.
                    if (resourcePrice > 0) {
                        //判断余额是否足够
                        if (yuE != null && Float.parseFloat(yuE) < resourcePrice) {
                            yuEEnouch = false;
                            showNotiDialog(resourcePrice + "", true);
                        } else {
                            yuEEnouch = true;
                            showNotiDialog(resourcePrice + "", false);
                        }
                    } else {
                        // A price of zero or less also passes true, but showNotiDialog returns
                        // early on resourcePrice <= 0 and acquires directly without any payment
                        // dialog.
                        yuEEnouch = false;
                        showNotiDialog(resourcePrice + "", true);
                    }
                }
            });
        }
    }

    /**
     * Returns true when there is no logged-in user, after marking guest mode and opening
     * LoginActivity; callers stop on true.
     */
    private boolean checkLogin() {
        if (MyApplication.getInstance().getUser_2() == null) {
            MyApplication.isGuestMode = true;
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * With a my-resource id, it opens that copy for result delSuccesRefresh, so on return
     * onActivityResult adjusts the button layout and reloads. Without one, it opens the
     * my-resources list. resourceInfo must already be set by a detail load.
     */
    private void checkLook() {
        if (resourceInfo.getWoDeZiYuanId() != null) {
            Intent intent = new Intent(Activity_ResourceDetail_New.this, MyResourceDetails_New.class);
            intent.putExtra("title", resourceInfo.getZiYuanBiaoTi() + "");
            intent.putExtra("type", resourceInfo.getZiYuanLeiXing() + "");
            intent.putExtra("resourceId", resourceInfo.getWoDeZiYuanId() + "");
            intent.putExtra("myResces", resourceInfo);
            intent.putExtra(ISCODE_RESOURCE, isCodeResource);
            startActivityForResult(intent, delSuccesRefresh);
        } else {
            Intent intent = new Intent(this, Activity_New_MyResource.class);
            startActivity(intent);
        }

    }

    /**
     * 评论
     */
    @OnClick(R.id.ll_comment)
    public void comment() {
        // A null resourceInfo means no detail has loaded yet, and its resource type is needed for
        // the comment screen.
        if (checkLogin() || resourceInfo == null) {
            return;
        }
        // The result comes back with REQUESTCODE_ADD_COMMENT; onActivityResult bumps the comment
        // count on RESULT_OK.
        startActivityForResult(new Intent(this, Activity_AddComment.class)
                .putExtra("shiChangZiYuanId", resId)
                .putExtra("shiFouGouMaiZiYuan", shiFouGouMaiZiYuan)
                .putExtra("ziYuanLeiXing", resourceInfo.getZiYuanLeiXing())
                , REQUESTCODE_ADD_COMMENT);
    }

    @OnClick(R.id.rl_showpopu)
    public void openWindow() {
        // Passes the own-resource flag and the current button text to helper1's popup; clicks in
        // that popup come back to onClickListener.
        if (marketResDetailInfo != null && !ListUtil.isEmpty(marketResDetailInfo.list)) {
            helper1.showHuoquFenxiang(marketResDetailInfo.list.get(0).getZiJiZiYuanBiaoZhi(), tv_huoqu.getText().toString());
        }
    }

    /**
     * Fixed three-page adapter over the cached fragment fields; getItem reuses an existing
     * instance rather than building a new one for the same position.
     */
    class MyFragmentAdapter extends FragmentStatePagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                if (fragment1 == null) {
                    fragment1 = ActivityResourceDetail_Fragment_1.newInstance(null, null);
                }
                return fragment1;
            } else if (position == 1) {
                if (fragment2 == null) {
                    // Fragments 2 and 3 receive resId as it stands when they are first created;
                    // because the adapter is built after resId is replaced by the server id, they
                    // get that id, and later changes are not passed on.
                    fragment2 = ActivityResourceDetail_Fragment_2.newInstance(resId, null);
                }
                return fragment2;
            } else if (position == 2) {
                if (fragment3 == null) {
                    fragment3 = ActivityResourceDetail_Fragment_3.newInstance(resId, null);
                }
                return fragment3;
            } else {
                // Unreachable through the pager, since getCount limits positions to 0..2.
                return null;
            }

        }

        @Override
        public int getCount() {

            return 3;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            return super.instantiateItem(container, position);
        }

        /**
         * Overridden without calling super, so the base class does not remove pages that leave the
         * offscreen range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }


    }

    /**
     * Starts as the "rid" extra and is replaced by the server's shiChangZiYuanId after a load;
     * every request method in this class sends it.
     */
    private String resId;
    /**
     * Used only to choose the placeholder icon in initParams.
     */
    private int ziYuanLeiXing;
    /**
     * Starts from the caller's extra, is incremented by one on each successful acquisition, and is
     * returned to the caller on exit.
     */
    private int xiaZaiShu;
    private static final int REQUESTCODE_ADD_COMMENT = 10;
    private static final int REQUEST_PAY = 401;
    private String shiYongRenId;
    /**
     * When true, getMarketResourcesDetail calls the scan-code endpoint with the three fields below
     * instead of the resource id.
     */
    private boolean isnewScanCodeRule = false;
    /**
     * 新规范下扫码获取资源下，该资源的id
     */
    private String id_newScanCode;
    private String publicType_newScanCode;
    private String usrid_newScanCode;
    /**
     * Intent extra keys for the scan-code parameters read in initParams.
     */
    public static String NEWSCANCODERULE = "newScanCodeRule";
    public static String ID_NEWSCANCODE = "id_newScanCode";
    public static String PUBLICTYPE_NEWSCANCODE = "publicType_newScanCode";
    public static String USRID_NEWSCANCODE = "usrid_newScanCode";
    /**
     * Read from the intent and forwarded to MyResourceDetails_New by checkLook.
     */
    public boolean isCodeResource = false;
    public static String ISCODE_RESOURCE = "iscode_resource";
    public static String STUDENTID = "studentId";
    /**
     * A value of "0" under this key lets the detail handler redirect to MyResourceDetails_New when
     * the response carries a my-resource id.
     */
    public static String WINDOWS_FLAG = "flag";


    /**
     * The RESULT_OK branch does not check requestCode: whichever launched screen returns
     * RESULT_OK, pingLunShu rises by one, fragment2 refreshes and the detail reloads. The
     * request-specific handling below then also runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            pingLunShu++;
            radioButton2.setText("评论(" + pingLunShu + ")");
            if (fragment2 != null) {
                fragment2.refresh();
            }

            refresh();
        }

        // After payment the detail is reloaded whatever the result code, so the button state comes
        // from the server.
        if (requestCode == REQUEST_PAY) {
            refresh();
        } else if (requestCode == delSuccesRefresh) {
            // DEL_SUCCESS restores the two-part button with the price label. Any other code
            // gives tv_huoqu the full width. Either way the detail is reloaded.
            if (resultCode == MyResourceDetails_New.DEL_SUCCESS) {
                setSetWeight();

            } else {
                setReSetWeight(tv_huoqu);
            }

            getMarketResourcesDetail();
        }
    }

    /**
     * Called through EventBus after registration in initView. Only purchase events (goumai) show a
     * toast, and result codes other than 1, -2, -3 and -1 are ignored.
     */
    public void onEvent(final WXPayEvent event) {
        if (event.goumai) {
            int resultCode = event.resultCode;
            switch (resultCode) {
                case 1:
                    ToastUtil.showShortToast("购买成功");
                    break;
                case -2:
                    ToastUtil.showShortToast("购买失败");
                    break;
                case -3:
                    ToastUtil.showShortToast("商务订单不存在");
                    break;
                case -1:
                    ToastUtil.showShortToast("系统错误");
                    break;
            }
        }

    }


    /**
     * Comment and like counts: set from each detail load, raised locally by comment results and
     * likes, and reported to the caller on exit.
     */
    int pingLunShu;
    int zanShu;
    /**
     * helper1 shows the get/share popup; helper2 shares the same click listener.
     */
    DialogHelper helper1, helper2;
    /**
     * Handles every popup button. The share fields are read from resourceInfo first, so before a
     * detail load all four are null and are passed to the share call as they are.
     */
    private DialogHelper.OnClickListener onClickListener = new DialogHelper.OnClickListener() {
        @Override
        public void onClick(View v) {
            String tupian = null;
            String link = null;
            String Title = null;
            String description = null;

            if (resourceInfo != null) {
                Title = resourceInfo.getZiYuanBiaoTi();
                description = resourceInfo.getZiYuanMiaoShu();


                // Falls back to a fixed icon URL when the resource has no picture, so shares
                // always carry an image.
                tupian = resourceInfo.getZiYuanTuPian() == null ? "http://share.example:8080/marketGateway/icon.png" : resourceInfo.getZiYuanTuPian();

                link = resourceInfo.getFenXiangUrl();
            }
            switch (v.getId()) {
                // Same entry point as tapping the get button, including its login check.
                case R.id.button1:
                    huoqu();
                    break;
                case R.id.button2:
                    break;
                // Delisting needs a second confirmation; quXiaoXiaJia closes the screen on
                // success.
                case R.id.button0:
                    if (!isFinishing()) {
                        DialogHelper.showComfirm(Activity_ResourceDetail_New.this, "", "下架资源？", "取消", "确认", new DialogHelper.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getId() == R.id.btn_1) {
                                    return;
                                }
                                Activity_ResourceDetail_New.this.quXiaoXiaJia(resId);

                            }
                        });
                    }
                    break;
                // The report screen requires login; CheckLogin.checkLogin returns true when it has
                // redirected.
                case R.id.button3:
//                    举报
                    if (CheckLogin.checkLogin(Activity_ResourceDetail_New.this)) {
                        return;
                    }
                    startActivity(new Intent(Activity_ResourceDetail_New.this, Activity_Tousu.class).putExtra("shiChangZiYuanId", resId));
                    break;
                case R.id.button4:
                    break;
                case R.id.ll_1:
                    mMSharUtils.showShare(QQ.NAME, tupian, link, Title, description);
                    break;
                case R.id.ll_2:
                    mMSharUtils.showShare(Wechat.NAME, tupian, link, Title, description);
                    break;
                case R.id.ll_3:
                    mMSharUtils.showShare(SinaWeibo.NAME, tupian, link, Title, description);
                    break;
                // Records a share on the server for the resource rather than opening a share
                // platform, and requires login first.
                case R.id.ll_5:
                    if (CheckLogin.checkLogin(Activity_ResourceDetail_New.this)) return;
                    fenXiangShiChangZiYuan();
                    break;
                case R.id.ll_6:
                    mMSharUtils.showShare(QZone.NAME, tupian, link, Title, description);
                    break;
                case R.id.ll_7:
                    mMSharUtils.showShare(WechatMoments.NAME, tupian, link, Title, description);
                    break;
            }
        }
    };
    /**
     * Used only for the update request; its results return through updateSuccess/updateFail.
     */
    private AsyModel asyModel = new AsyModel();
    private int shiFouGouMaiZiYuan = -1;
    private ShareUtils mMSharUtils;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_resourcedetail_new);
        // Binding must follow setContentView so the annotated fields can find their views in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    PreparationModel2 model;

    @Override
    public void initUtils() {

    }

    /**
     * Order matters here: EventBus registration and the dialog helpers come first, initParams sets
     * resId before any request, and the response handler is built before getMarketResourcesDetail
     * posts with it.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        helper1 = new DialogHelper(this);
        helper2 = new DialogHelper(this);
        progress = new DialogHelper(this);
        helper1.setOnClickListener(onClickListener);
        helper2.setOnClickListener(onClickListener);
        initParams();
        // Paging is driven only by the radio group, which maps its three buttons to pages 0, 1 and
        // 2.
        viewpager.setCanScroll(false);
        radioButton1.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButton1) {
                    viewpager.setCurrentItem(0);
                } else if (checkedId == R.id.radioButton2) {
                    viewpager.setCurrentItem(1);
                } else if (checkedId == R.id.radioButton3) {
                    viewpager.setCurrentItem(2);
                }
            }
        });

        model = new PreparationModel2(1);

        // The progress dialog opened here is dismissed by the detail handler's success or failure
        // callback.
        progress.initProgressDialog("", false);
        progress.showProgress();

        // Must exist before getMarketResourcesDetail, because that method posts with this field as
        // the handler.
        resourceDetaildHandler = new ResourceDetailJsonHttpResponseHandler(this);
        getMarketResourcesDetail();
        if (MyApplication.getInstance().getUser_2() != null) {
            // The balance is fetched only for logged-in users; otherwise yuE stays null and huoqu
            // treats the balance as sufficient.
            woDeYuE();
        }
        tv_resdetail_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Bounds are set explicitly to 20 by 20 pixels because setCompoundDrawables draws using
        // each drawable's own bounds rather than its intrinsic size.
        drawableknowleup = getResources().getDrawable(R.drawable.icon_white_arrow_up);
        drawableknowleup.setBounds(0, 0, 20, 20);
        drawableknowledown = getResources().getDrawable(R.drawable.icon_white_arrow_down);
        drawableknowledown.setBounds(0, 0, 20, 20);
        tv_knowledge.setCompoundDrawables(null, null, drawableknowledown, null);
        mMSharUtils = new ShareUtils();
        // Share results from the platforms come back to onComplete, onError and onCancel.
        mMSharUtils.setPlatformActionListener(this);
    }

    ResourceDetailJsonHttpResponseHandler resourceDetaildHandler;
    private MarketResDetailInfo marketResDetailInfo;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts the final comment and like counts on EventBus, then unregisters. The references are
     * dropped, and the placeholder's callback is cleared so the drawable no longer points at its
     * view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new ResourceDetailEvent(pingLunShu, zanShu));
        EventBus.getDefault().unregister(this);
        try {
            resourceDetaildHandler = null;
            huoQuShiChangZiYuanMCacheRequest = null;
            model = null;

            placeHolder.setCallback(null);
            placeHolder = null;
            mFragmentAdapter = null;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void Control() {

    }

    /**
     * Public reload entry point; also used after comment and payment results.
     */
    public void refresh() {
        CLog.i(TAG, "----------------------------");
        getMarketResourcesDetail();
    }

    /**
     * Reads the launch extras, picks the placeholder by resource type and loads the stored user
     * id. The version check chooses setBackground or the older setBackgroundDrawable.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initParams() {
        resId = getIntent().getStringExtra("rid");
        ziYuanLeiXing = getIntent().getIntExtra("ziYuanLeiXing", 0);
        xiaZaiShu = getIntent().getIntExtra("xiaZaiShu", 0);
        isCodeResource = getIntent().getBooleanExtra(ISCODE_RESOURCE, false);
        shiYongRenId = getIntent().getStringExtra("shiYongRenId");
        // The default is the field's current value, false, so a missing extra keeps the normal
        // endpoint.
        isnewScanCodeRule = getIntent().getBooleanExtra(NEWSCANCODERULE, isnewScanCodeRule);
        if (isnewScanCodeRule) {
            id_newScanCode = getIntent().getStringExtra(ID_NEWSCANCODE);
            publicType_newScanCode = getIntent().getStringExtra(PUBLICTYPE_NEWSCANCODE);
            usrid_newScanCode = getIntent().getStringExtra(USRID_NEWSCANCODE);
        }
        // Types 1 to 5 and 7 get their own icon. Any other value, including 0 from a missing
        // extra, keeps this default.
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            im_ziyuantupian.setBackground(placeHolder);
        } else {
            im_ziyuantupian.setBackgroundDrawable(placeHolder);
        }
        // Empty string when nothing is stored; zan sends this value as the liker id.
        userid = MMKV.mmkvWithID("loginstate").decodeString("userId", "");

    }

    Drawable drawableknowledown;
    Drawable drawableknowleup;
    ViewGroup.LayoutParams lp;

    boolean yuEEnouch;

    /**
     * The flag is true when the balance is short. Example: price 5.0 and balance "3.5" give
     * BigDecimal("5.0") minus BigDecimal("3.5") = 1.5, which is offered as a recharge through
     * Activity_Pay. Float.toString is used so the BigDecimal does not carry the float's binary
     * expansion.
     */
    private void showNotiDialog(final String price, boolean yuEIsEnouch) {
        if (resourcePrice <= 0) {
            huoQuShiChangZiYuan("获取成功");
            return;
        }
        // Reached from huoqu only with a price above zero and a non-null balance, because a null
        // balance takes the other branch.
        if (yuEIsEnouch) {
            BigDecimal a1 = new BigDecimal(Float.toString(resourcePrice));
            BigDecimal a2 = new BigDecimal(yuE);
            final float needPay = a1.subtract(a2).floatValue();

            if (!isFinishing()) {

                DialogHelper.showComfirm(Activity_ResourceDetail_New.this, "", "余额不足，需要充值" + needPay + "，您确认继续吗？", "取消", "确认", new DialogHelper.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.btn_1) {
                            return;
                        }
                        Intent intent = new Intent(Activity_ResourceDetail_New.this, Activity_Pay.class);

                        intent.putExtra("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
                        intent.putExtra("caoZuoLeiXing", 1);
                        intent.putExtra("caoZuoId", resId);
                        intent.putExtra("jinQian", needPay);
                        intent.putExtra("total_fee", needPay);
                        intent.putExtra("miaoShu", "购买星河资源");
                        intent.putExtra("subject", "购买星河资源");
                        intent.putExtra("body", "购买星河资源");
                        // REQUEST_PAY makes onActivityResult reload the detail when the payment
                        // screen returns.
                        startActivityForResult(intent, REQUEST_PAY);
                    }
                });

            }

        } else {
            // The balance covers the price, so after a confirmation showing the full price the
            // acquisition request is sent directly.
            if (!isFinishing()) {
                DialogHelper.showComfirm(Activity_ResourceDetail_New.this, "", "您将需要支付" + resourcePrice + "，您确认继续吗？", "取消", "确认", new DialogHelper.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.btn_1) {
                            return;
                        }

                        huoQuShiChangZiYuan("付款成功");
                    }
                });
            }

        }


    }

    /**
     * Makes the given view fill its parent with no weight. It is used once the resource is
     * acquired, so the get button takes the whole row.
     */
    public void setReSetWeight(View view) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Restores the two-part row, with the get button and the price label weighted 1:2, and resets
     * the button text to the get string after a delete.
     */
    public void setSetWeight() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        tv_huoqu.setLayoutParams(layoutParams);
        tv_huoqu.setText(getResources().getString(R.string.get));
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 2);
        tv_mainfei_or_shoufei.setLayoutParams(layoutParams1);
        tv_mainfei_or_shoufei.setVisibility(View.VISIBLE);

    }

    /**
     * Available balance as text; stays null until woDeYuE succeeds with code "1".
     */
    String yuE = null;

    /**
     * 我的余额
     */
    private void woDeYuE() {
        model.woDeYuE(MyApplication.getInstance().getUser_2().getYongHuId(), new MCacheRequest<YuEResult>() {
            @Override
            public void onRequestSuccess(YuEResult result) {
                // Any code other than "1" leaves yuE unchanged.
                if (result.getCode().equals("1")) {
                    yuE = result.getKeYongJinE();
                }
            }

            @Override
            public YuEResult processOriginDataFromServer(JsonData jsonData) {
                return JSON.parseObject(jsonData.toString(), YuEResult.class);
            }

            @Override
            public void onRequestFail(FailData data) {
                super.onRequestFail(data);
            }
        });

    }

    DialogHelper progress;
    MarketList resourceInfo;
    /**
     * Price from the latest detail; zero or less means the resource is free.
     */
    float resourcePrice;

    /**
     * Request code for MyResourceDetails_New; its return restores or widens the get button and
     * reloads.
     */
    public static final int delSuccesRefresh = 203;
    public static final int RESULT_RECHARGE_FAILED = 201;
    public static final int RESULT_RECHARGE_SUCCEED = 200;

    /**
     * Static class holding the activity only through a SoftReference, so the pending request does
     * not keep it reachable; every callback checks main.get() first.
     */
    private static final class HuoQuShiChangZiYuanMCacheRequest extends MCacheRequest<BaseEntity> {

        SoftReference<Activity_ResourceDetail_New> main;
        String msg;

        public HuoQuShiChangZiYuanMCacheRequest(Activity_ResourceDetail_New main, String msg) {
            this.main = new SoftReference<Activity_ResourceDetail_New>(main);
            this.msg = msg;
        }

        @Override
        public BaseEntity processOriginDataFromServer(JsonData jsonData) {
            return JSON.parseObject(jsonData.toString(), BaseEntity.class);
        }

        @Override
        public void onRequestSuccess(BaseEntity result) {

            if (main.get() != null) {
                // Re-enables the button that huoQuShiChangZiYuan disabled, on success and on
                // failure alike.
                main.get().tv_huoqu.setClickable(true);
                if (result.getCode().equals("1")) {
                    ToastUtil.showShortToast("获取成功");

                    // On success the screen switches to the acquired state: one more download,
                    // "查看" text, price label hidden, and a full-width button with tag padding.
                    main.get().xiaZaiShu = main.get().xiaZaiShu + 1;
                    main.get().tv_huoqu.setText("查看");
                    main.get().tv_mainfei_or_shoufei.setVisibility(View.GONE);
                    main.get().setReSetWeight(main.get().tv_huoqu);

                    final int hor = main.get().getResources().getDimensionPixelOffset(R.dimen.tag_left_right);
                    final int ver = main.get().getResources().getDimensionPixelOffset(R.dimen.tag_top_button);
                    main.get().tv_huoqu.setPadding(hor, ver, hor, ver);
                    // Stores the new my-resource id so a later tap on "查看" opens that copy in
                    // checkLook; resourceInfo must already hold a loaded detail.
                    if (result.getWoDeZiYuanId() != null) {
                        main.get().resourceInfo.setWoDeZiYuanId(result.getWoDeZiYuanId());
                    }
                } else {
                    ToastUtil.showShortToast(result.getMessage());

                }
            }
        }

        @Override
        public void onRequestFail(FailData failData) {
            if (main.get() != null) {
                main.get().tv_huoqu.setClickable(true);
                ToastUtil.showShortToast("获取失败");
            }
        }
    }

    private void huoQuShiChangZiYuan(String msg) {
        // Disabled until the request callback re-enables it, so repeated taps cannot send
        // duplicate acquisitions.
        tv_huoqu.setClickable(false);
        // The request is kept in a field so onDestroy can drop it.
        huoQuShiChangZiYuanMCacheRequest = new HuoQuShiChangZiYuanMCacheRequest(this, msg);
        model.huoQuShiChangZiYuan(resId, huoQuShiChangZiYuanMCacheRequest);
    }

    HuoQuShiChangZiYuanMCacheRequest huoQuShiChangZiYuanMCacheRequest;

    /**
     * 下架
     */
    private void quXiaoXiaJia(String ziYuanId) {
        // The progress dialog is dismissed in both callbacks. On code "1" the screen returns
        // result 1 (RESULT_FIRST_USER) and closes.
        progress.showProgress();
        RequestParams params = new RequestParams();
        params.put("ziYuanId", ziYuanId);
        Log.i(TAG, "tee  " + APPFINAL.ziYuanXiaJia + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.ziYuanXiaJia, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                progress.dismissProgressDialog();
                super.onSuccess(statusCode, headers, response);
                try {
                    if (response.getString("code").equals("1")) {
                        ToastUtil.showShortToast(response.getString("message"));
                        Intent intent = new Intent();
                        setResult(1, intent);
                        finish();
                    } else {
                        ToastUtil.showShortToast(response.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                progress.dismissProgressDialog();
            }
        });
    }

    /**
     * 资源分享
     */
    public void fenXiangShiChangZiYuan() {
        // Only shows a toast for the server's answer; no local counts change.
        model.fenXiangShiChangZiYuan(resId, new MCacheRequest<BaseEntity>() {
            @Override
            public void onRequestSuccess(BaseEntity result) {
                if (result.getCode().equals("1")) {
                    ToastUtil.showShortToast("分享成功");
                } else {
                    ToastUtil.showShortToast("分享失败");
                }
            }

            @Override
            public BaseEntity processOriginDataFromServer(JsonData jsonData) {
                return JSON.parseObject(jsonData.toString(), BaseEntity.class);
            }

            @Override
            public void onRequestFail(FailData data) {
                ToastUtil.showShortToast("分享失败");
            }
        });

    }

    /**
     * Code "1" reloads the detail behind a progress dialog, "-4" shows the message and closes the
     * screen, and any other code only shows the message.
     */
    @Override
    public void updateSuccess(JSONObject jsonObject) {
        BaseInfo baseInfo = JSON.parseObject(jsonObject.toString(), BaseInfo.class);
        if (baseInfo.getCode().equals("1")) {
            progress.showProgress();
            getMarketResourcesDetail();
        } else if (baseInfo.getCode().equals("-4")) {
            ToastUtil.showShortToast(baseInfo.getMessage());
            finish();
        } else if (baseInfo.getCode().equals("-5")) {
            ToastUtil.showShortToast(baseInfo.getMessage());
        } else {
            ToastUtil.showShortToast(baseInfo.getMessage());
        }
    }

    @Override
    public void updateFail(JSONObject jsonObject) {
        progress.dismissProgressDialog();
        ToastUtil.showShortToast(getResources().getString(R.string.update_error));
    }

    /**
     * Callbacks from the share platforms registered through mMSharUtils; each only shows a toast.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        showToast("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        showToast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        showToast("取消分享");
    }

    /**
     * Inner, non-static handler that also reads the outer activity's intent and fields directly.
     * Both callbacks clear the loading flag and dismiss the progress dialog before anything else.
     */
    private class ResourceDetailJsonHttpResponseHandler extends JsonHttpResponseHandler {
        Activity_ResourceDetail_New main;

        public ResourceDetailJsonHttpResponseHandler(Activity_ResourceDetail_New main) {
            this.main = main;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            if (main == null)
                return;
            main.isloading = false;
            main.progress.dismissProgressDialog();
            try {
                SysooLin.i(response.toString());
                // Redirects only when code is "1", the response has a non-empty woDeZiYuanId, and
                // the launch extra under WINDOWS_FLAG is "0". A guest is then sent to login;
                // otherwise MyResourceDetails_New opens with type "4". In both cases this screen
                // closes.
                boolean isHaveWoDeZiYuanId = response.getString("code").equals("1") && response.has("woDeZiYuanId") && "0".equals(getIntent().getStringExtra(WINDOWS_FLAG)) && !TextUtil.isEmpty(response.getString("woDeZiYuanId"));
                if (isHaveWoDeZiYuanId) {
                    if (MyApplication.getInstance().getUser_2() == null) {
                        startActivity(new Intent(Activity_ResourceDetail_New.this, LoginActivity.class));
                        finish();
                    } else {
                        Intent intent = new Intent(Activity_ResourceDetail_New.this, MyResourceDetails_New.class);
                        MyResc myResc = new MyResc();
                        myResc.setWoDeZiYuanId(response.getString("woDeZiYuanId"));
                        intent.putExtra("myResces", myResc);
                        intent.putExtra("type", "4");
                        intent.putExtra("flag", getIntent().getStringExtra(WINDOWS_FLAG));
                        intent.putExtra("studentID", getIntent().getStringExtra(STUDENTID));
                        startActivity(intent);
                        finish();
                    }
                } else if (response.getString("code").equals("1")) {


                    // Normal path: the whole response is parsed, and only the first list entry is
                    // used from here on.
                    marketResDetailInfo = JSON.parseObject(response.toString(), MarketResDetailInfo.class);

                    // An empty list stops here, so no fields, views or counts are updated.
                    if (marketResDetailInfo.getList().isEmpty()) return;
                    // Copies the owner fields from the top level onto the entry, so resourceInfo
                    // carries them to fragment1.refresh.
                    marketResDetailInfo.getList().get(0).setShiYongRenId(marketResDetailInfo.getShiYongRenId());
                    marketResDetailInfo.getList().get(0).setShiYongRenTouXiang(marketResDetailInfo.getShiYongRenTouXiang());
                    marketResDetailInfo.getList().get(0).setShiYongRenNiCheng(marketResDetailInfo.getShiYongRenNiCheng());

                    if (!marketResDetailInfo.getList().isEmpty()) {
                        resourceInfo = marketResDetailInfo.getList().get(0);
                        if (!TextUtil.isEmpty(resourceInfo.getZiYuanTuPian()))
                            try {
                                Picasso.get().load(URLHelper.encodedURL(resourceInfo.getZiYuanTuPian())).error(placeHolder)
                                        .placeholder(placeHolder)
                                        .into(im_ziyuantupian);
                            } catch (Exception e) {
                            }
                        if (resourceInfo.getShiChangZiYuanId() != null) {
                            // From here on, requests and newly created fragments use the server's
                            // id instead of the launch extra.
                            resId = resourceInfo.getShiChangZiYuanId();
                        }
                        // Built only on the first successful load, so later reloads keep the same
                        // fragments.
                        if (mFragmentAdapter == null) {
                            mFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
                            viewpager.setAdapter(mFragmentAdapter);

                        }
                        tv_resdetail_title.setText(resourceInfo.getZiYuanBiaoTi());
                        tv_subject.setText(Dictionary.getXueKeName(resourceInfo.getXueKe()));
                        // The subject is hidden when its dictionary value is empty, even though
                        // its display name was set above.
                        if (TextUtil.isEmpty(Dictionary.XueKe(resourceInfo.getXueKe()))) {
                            tv_subject.setVisibility(View.GONE);
                        }

                        // The text "全部" is removed, so a grade of all levels leaves an empty
                        // string and hides the stage view.
                        String grade = Dictionary.NianJi(resourceInfo.getNianJi()).replaceAll("全部", "");
                        tv_stage.setText(grade);
                        if (TextUtil.isEmpty(grade)) {
                            tv_stage.setVisibility(View.GONE);
                        }

                        tv_type.setText(Dictionary.ZiyuanLeixing(resourceInfo.getZiYuanLeiXing()));
                        tv_grade.setText(Dictionary.NianJi(resourceInfo.getNianJi()));
                        tv_resource_score.setText("" + DecimalFormatUtil.formatPingFen(resourceInfo.getPingJunPingFen()));
                        rb_rate.setRating(DecimalFormatUtil.formatPingfen(resourceInfo.getPingJunPingFen()));
                        resourcePrice = resourceInfo.getZiYuanJiaGe();

                        final int hor = getResources().getDimensionPixelOffset(R.dimen.tag_left_right);
                        final int ver = getResources().getDimensionPixelOffset(R.dimen.tag_top_button);

                        // Example: price 0 shows "免费"; a positive price shows "￥" plus the
                        // DecimalFormatUtil form of the number.
                        if (resourcePrice > 0) {
                            tv_mainfei_or_shoufei.setText("￥" + DecimalFormatUtil.format(resourcePrice));
                        } else {
                            tv_mainfei_or_shoufei.setText("免费");
                        }
                        if (!TextUtil.isEmpty(resourceInfo.getZhiShiDianMingChengs())) {
                            rl_zhishidian.setVisibility(View.VISIBLE);
                            String[] data = resourceInfo.getZhiShiDianMingChengs().split(",");
                            tag_group.setTags(data);
                            tag_group_.setTags(data);
                            // Tags are comma-split. If the measured tag view height is 660 pixels
                            // or more, the scroll view is capped at dp_120; otherwise its height
                            // is left as is.
                            int height = RegularUtil.getViewHeight(Activity_ResourceDetail_New.this, tag_group_);
                            if (height >= 660) {

                                lp = sv_knowleadge.getLayoutParams();
                                lp.height = (int) getResources().getDimension(R.dimen.dp_120);
                                sv_knowleadge.setLayoutParams(lp);
                            }


                        }
                        zanShu = resourceInfo.getZanShu();
                        if (fragment1 != null) {
                            fragment1.refresh(resourceInfo);
                        }
                        pingLunShu = resourceInfo.getPingLunShu();

                        resourcePrice = resourceInfo.getZiYuanJiaGe();
                        if (resourceInfo.getShiFouShiWoDeShiChangZiYuan() != null) {
                            resourceInfo.getShiFouShiWoDeShiChangZiYuan().equals("0");
                        }
                        // "0" means not yet obtained, but "获取" is only set when the entry is
                        // purchased or the member flag is 1; otherwise the text is left unchanged.
                        // Any other value switches to the acquired state with a full-width "查看"
                        // button.
                        if (resourceInfo.getShiFouHuoQuGuo() != null) {
                            if (resourceInfo.getShiFouHuoQuGuo().equals("0")) {
                                if ((!ListUtil.isEmpty(marketResDetailInfo.getList()) &&
                                        marketResDetailInfo.getList().get(0).getShiFouGouMaiGuo() != null &&
                                        marketResDetailInfo.getList().get(0).getShiFouGouMaiGuo().equals("1")) ||
                                        marketResDetailInfo.getList().get(0).getHuiYuanBiaoZhi() == 1) {
                                    tv_huoqu.setText("获取");
                                    tv_huoqu.setClickable(true);
                                }
                            } else {
                                tv_huoqu.setText("查看");
                                tv_mainfei_or_shoufei.setVisibility(View.GONE);
                                setReSetWeight(tv_huoqu);
                            }

                        }
                        // A null flag leaves the banner's current visibility unchanged.
                        if (resourceInfo.getShiFouXuYaoGengXin() != null) {
                            if (resourceInfo.getShiFouXuYaoGengXin() == 0) {
                                rl_res_update.setVisibility(View.GONE);
                            } else {
                                rl_res_update.setVisibility(View.VISIBLE);
                            }
                        }


                        // A delisted resource (flag 1) shows a toast and closes the screen, even
                        // though the views were already filled.
                        if (marketResDetailInfo.getList().get(0).getShiFouXiaJia() != null) {

                            if (marketResDetailInfo.getList().get(0).getShiFouXiaJia() == 1) {
                                ToastUtil.showShortToast("该资源已下架");
                                finish();
                            }
                        }

                    }

                    // The counters are set from the entry on every successful load with a
                    // non-empty list, overwriting any local increments shown before.
                    tv_pinglun.setText("" + marketResDetailInfo.getList().get(0).getPingLunShu());
                    tv_zan.setText("" + marketResDetailInfo.getList().get(0).getZanShu());

                } else if (response.getString("code").equals("-3")) {

                    String message = response.optString("message");
                    if (message.equals("资源已下架")) {
                        ToastUtil.showShortToast("该资源已下架");
                        finish();
                    } else {
                        startActivity(new Intent(Activity_ResourceDetail_New.this, Activity_ScanCode.class)
                                .putExtra("yongHuId", response.optString("shiYongRenId"))
                                .putExtra("niCheng", response.optString("shiYongRenNiCheng"))
                                .putExtra("beiZhuMing", response.optString("beiZhuMing"))
                                .putExtra("shiYongRenTouXiang", response.optString("shiYongRenTouXiang"))
                                .putExtra("isHaoYou", response.optInt("isHaoYou"))
                                .putExtra("message", response.optString("message")));
                        finish();
                    }
                } else {
                    // Other codes show the server message and disable the popup, like and comment
                    // controls; the get button keeps its state.
                    ToastUtil.showShortToast(response.getString("message"));
                    rl_showpopu.setClickable(false);
                    ll_zan.setClickable(false);
                    il_comment.setClickable(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            // A network failure clears only the loading state and the progress dialog; no message
            // is shown and the views keep their previous content.
            super.onFailure(statusCode, headers, throwable, errorResponse);
            if (main == null)
                return;
            main.isloading = false;
            main.progress.dismissProgressDialog();
        }
    }

    /**
     * Set in initParams for the resource type and reused as both the Picasso placeholder and the
     * error image.
     */
    Drawable placeHolder;

    private String userid;

    boolean isloading = false;

    /**
     * 获取资源详情
     */
    private void getMarketResourcesDetail() {
        // Builds one of two parameter sets. Normal mode sends the resource id, plus the user and
        // shiYongRenId when present. Scan-code mode sends the scan parameters plus the flag and
        // studentID extras.
        RequestParams params = new RequestParams();
        String url = null;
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
            if (MyApplication.getInstance().getUser_2() != null) {
                // In scan-code mode the current user is sent as saoMaYongHuId rather than
                // yongHuId.
                params.put("saoMaYongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
                Log.e(TAG, "saoMaYongHuId: " + MyApplication.getInstance().getUser_2().getYongHuId());
            }
            params.put("id", id_newScanCode);
            params.put("publicType", publicType_newScanCode);
            params.put("userId", usrid_newScanCode);

            params.put("flag", getIntent().getStringExtra(WINDOWS_FLAG));
            params.put("studentID", getIntent().getStringExtra(STUDENTID));


            url = APPFINAL.saoMaHuoQuZiYuanXiangQing;
        }


        SysooLin.i(url + "?" + params.toString());
        // Posted on the shared application client; the response goes to resourceDetaildHandler,
        // which must already be created.
        MyApplication.ahc.post(url, params, resourceDetaildHandler);


    }

    //点赞
    private void zan() {
        // Sends the MMKV user id read in initParams rather than the logged-in user object's id.
        RequestParams params = new RequestParams();
        params.put("shiChangZiYuanId", resId);
        params.put("dianZanRenId", userid);
        Log.v("test", "zan url=" + APPFINAL.upResource + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.upResource, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (response.getString("code").equals("1")) {
                        ToastUtil.showShortToast("点赞成功");
                        // The like count is raised locally instead of reloading, and fragment3
                        // refreshes its own list.
                        zanShu += 1;
                        tv_zan.setText(zanShu + "");
                        if (fragment3 != null) {
                            fragment3.refresh();
                        }
                    } else {
                        ToastUtil.showShortToast(response.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A failed request shows nothing, and the like count stays unchanged.
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });

    }


}
