/*
 * Shows which login channels (WeChat, QQ, Weibo, email, phone) are bound to the current user, and
 * lets the user bind, unbind or change them. On each resume the screen fetches the binding list
 * from the server and sets the five rows and the isBinding flags from it. A row tap opens a
 * confirm dialog. The choice is then either sent to the bind or unbind endpoint, or hands off to
 * another screen for email and phone. Third-party binds first authorize with the platform's SDK:
 * WeChat replies through an EventBus LoginEven, QQ through an IUiListener, and Weibo through the
 * PlatformActionListener callbacks. Each of these then calls bindThird, and a successful bind or
 * unbind response triggers a refetch.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BindThridEntity;
import com.talretix.preparationtools.entity.JudgeThirdTypeAndBindState;
import com.talretix.preparationtools.entity.QqInfo;
import com.talretix.preparationtools.event.LoginEven;
import com.talretix.preparationtools.mvp.model.HuoquDiSanFangBidingXinXiInteractor;
import com.talretix.preparationtools.mvp.presenters.HuoQuDiSanFangBangDingXinXiPresenter;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.WechatUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The activity acts as its own dialog listener, as the receiver of the binding-list result from
 * the interactor, and as the ShareSDK listener for the Weibo authorization flow.
 */
public class Activity_Third_Bind extends BaseActivity implements
        DialogHelper.OnClickListener, HuoQuDiSanFangBangDingXinXiPresenter.huoquBidingXinXiCallback, PlatformActionListener {

    @BindView(R.id.rl_left)
    RelativeLayout rl_left;
    @BindView(R.id.tv_center)
    TextView tv_center;

    /**
     * Each channel row pairs a tv_unbind_* view, shown when the server reports the channel as not
     * bound, with a tv_binding_* view, shown when it is bound; for email and phone the bound view
     * also displays the stored address or number.
     */
    @BindView(R.id.ll_qqtype)
    RelativeLayout ll_qqtype;
    @BindView(R.id.tv_unbind_qq)
    TextView tv_unbind_qq;
    @BindView(R.id.tv_binding_qq)
    TextView tv_binding_qq;

    @BindView(R.id.ll_qqtype_wb)
    RelativeLayout ll_qqtype_wb;
    @BindView(R.id.tv_unbind_weibo)
    TextView tv_unbind_weibo;
    @BindView(R.id.tv_binding_weibo)
    TextView tv_binding_weibo;

    @BindView(R.id.ll_wxtype)
    RelativeLayout ll_wxtype;
    @BindView(R.id.tv_unbind_wechat)
    TextView tv_unbind_wechat;
    @BindView(R.id.tv_binding_wechat)
    TextView tv_binding_wechat;

    @BindView(R.id.ll_mailtype)
    RelativeLayout ll_mailtype;
    @BindView(R.id.tv_unbind_youxiang)
    TextView tv_unbind_youxiang;
    @BindView(R.id.tv_binding_youxiang)
    TextView tv_binding_youxiang;

    @BindView(R.id.ll_phonetype)
    RelativeLayout ll_phonetype;
    @BindView(R.id.tv_unbind_phone)
    TextView tv_unbind_phone;
    @BindView(R.id.tv_binding_phone)
    TextView tv_binding_phone;


    /**
     * Carries the type code chosen in the last dialog (1 WeChat, 2 QQ, 3 Weibo, 4 email, 5 phone)
     * and the pending action string. Later callbacks, including the bind response handler, read
     * it, so tapping another row before a response arrives changes what they see.
     */
    private JudgeThirdTypeAndBindState judgeThirdTypeAndBindState;
    private HuoquDiSanFangBidingXinXiInteractor mMHuoquDiSanFangBidingXinXiInteractor;

    private DialogHelper dialogHelper;
    /**
     * Dialog message and button texts, loaded from resources in initData before any dialog can
     * open.
     */
    private String BIND;
    private String UNBIND;
    private String CANCEL;
    private String SURE;
    private String CHAGNE;


    /**
     * A single instance of each handler is reused for every bind or unbind request sent from this
     * screen.
     */
    private ToBindThirdHandler toBindThirdHandler;
    private UnBindThirdHandler unBindThirdHandler;
    public int BIND_SUCCESS_LOGIN = 223;
    // 判断绑定相关,是否已绑定
    private boolean isBindingPhone;
    /**
     * These flags stay false until the first successful fetch, so a tap before the response
     * arrives shows the bind dialog.
     */
    private boolean isBindingYouXiang;
    private boolean isBindingQQ;
    private boolean isBindingWeiBo;
    private boolean isBindingWechat;

    // 邮箱和手机号
    private String bindingYouXiang;
    /**
     * Set only when the fetch reports email or phone as bound, and passed as the "data" extra to
     * the change screen.
     */
    private String bindingPhone;

    /**
     * Static counter that lets onEvent bind only once per WeChat login attempt; wxLogin resets it
     * to 0.
     */
    public static int firstFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run before Control and any click, because the dialogs, the interactor, the handlers,
     * the WeChat API and the Tencent instance are all created here.
     */
    private void initData() {
        BIND = getResources().getString(R.string.sure_binds);
        UNBIND = getResources().getString(R.string.sure_unbind);
        CANCEL = getResources().getString(R.string.cancel);
        SURE = getResources().getString(R.string.sure);
        CHAGNE = getResources().getString(R.string.sure_change);

        dialogHelper = new DialogHelper(this);
        mMHuoquDiSanFangBidingXinXiInteractor = new HuoquDiSanFangBidingXinXiInteractor(this);

        // 绑定第三方
        toBindThirdHandler = new ToBindThirdHandler();
        // 解除绑定第三方
        unBindThirdHandler = new UnBindThirdHandler();
        judgeThirdTypeAndBindState = new JudgeThirdTypeAndBindState();

        // The same app id is used to create the WeChat API and to register the app, which sendReq
        // in wxLogin relies on.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        mTencent = Tencent
                .createInstance("YOUR_QQ_APP_ID", Activity_Third_Bind.this);
    }

    /**
     * 获取邦定信息
     */
    private void getDataForNet() {
        // Sends only the current user's yongHuId; the result comes back through
        // huoQuBibingXinxiSuccess or huoQuBibingXinxiBiaoFail.
        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        mMHuoquDiSanFangBidingXinXiInteractor.huoQuBibingXinxi(params);
    }

    /**
     * 获取绑定信息 成功
     *
     * @param response
     */
    @Override
    public void huoQuBibingXinxiSuccess(JSONObject response) {
        // Parses the response into BindThridEntity and walks its bindinfo list, matching each
        // entry's type to one row. Type strings other than the five handled here are ignored, and
        // a later entry of the same type overrides an earlier one.
        try {
            BindThridEntity bindThridEntity = JSON.parseObject(response.toString(), BindThridEntity.class);
            // An empty list shows a failure toast and leaves all rows and flags as they were.
            if (ListUtil.isEmpty(bindThridEntity.getBindinfo())) {
                ToastUtil
                        .showShortToast(getResources().getString(R.string.getinfofaile));
                return;
            } else {
                for (int i = 0; i < bindThridEntity.getBindinfo().size(); i++) {
                    BindThridEntity.BindinfoEntity bindinfoEntity = bindThridEntity
                            .getBindinfo().get(i);
                    // A result of "0" means not bound; any other result is treated as bound. For
                    // example, {type:"qq", result:"1"} hides tv_unbind_qq, shows tv_binding_qq and
                    // sets isBindingQQ to true.
                    if (bindinfoEntity.getType().equals("qq")) {
                        if (bindinfoEntity.getResult().equals("0")) {
                            tv_binding_qq.setVisibility(View.GONE);
                            tv_unbind_qq.setVisibility(View.VISIBLE);
                            isBindingQQ = false;

                        } else {
                            tv_unbind_qq.setVisibility(View.GONE);
                            tv_binding_qq.setVisibility(View.VISIBLE);
                            isBindingQQ = true;
                        }

                    } else if (bindinfoEntity.getType().equals("wechat")) {

                        if (bindinfoEntity.getResult().equals("0")) {
                            tv_binding_wechat.setVisibility(View.GONE);
                            tv_unbind_wechat.setVisibility(View.VISIBLE);
                            isBindingWechat = false;

                        } else {
                            tv_unbind_wechat.setVisibility(View.GONE);
                            tv_binding_wechat.setVisibility(View.VISIBLE);
                            isBindingWechat = true;
                        }
                    } else if (bindinfoEntity.getType().equals("sina")) {

                        if (bindinfoEntity.getResult().equals("0")) {
                            tv_binding_weibo.setVisibility(View.GONE);
                            tv_unbind_weibo.setVisibility(View.VISIBLE);
                            isBindingWeiBo = false;

                        } else {
                            tv_unbind_weibo.setVisibility(View.GONE);
                            tv_binding_weibo.setVisibility(View.VISIBLE);
                            isBindingWeiBo = true;
                        }
                    } else if (bindinfoEntity.getType().equals("email")) {
                        if (bindinfoEntity.getResult().equals("0")) {

                            tv_unbind_youxiang.setVisibility(View.VISIBLE);
                            tv_binding_youxiang.setVisibility(View.GONE);
                            isBindingYouXiang = false;

                        } else {
                            tv_unbind_youxiang.setVisibility(View.GONE);
                            tv_binding_youxiang.setVisibility(View.VISIBLE);
                            // The data field holds the bound address, which is both shown and kept
                            // for the change dialog.
                            tv_binding_youxiang.setText(bindinfoEntity.getData());
                            bindingYouXiang = bindinfoEntity.getData();
                            isBindingYouXiang = true;
                        }
                    } else if (bindinfoEntity.getType().equals("phone")) {
                        if (bindinfoEntity.getResult().equals("0")) {
                            tv_unbind_phone.setVisibility(View.VISIBLE);
                            tv_binding_phone.setVisibility(View.GONE);
                            isBindingPhone = false;
                        } else {
                            tv_unbind_phone.setVisibility(View.GONE);
                            tv_binding_phone.setVisibility(View.VISIBLE);
                            tv_binding_phone.setText(bindinfoEntity.getData());
                            bindingPhone = bindinfoEntity.getData();
                            isBindingPhone = true;
                        }
                    }

                }

            }
        } catch (Exception e) {
            // Any exception here, including from a missing type or result field, is only printed,
            // and rows updated before it stay as set.
            e.printStackTrace();
        }

    }

    /**
     * 获取绑定信息 失败
     *
     * @param errorResponse
     */
    @Override
    public void huoQuBibingXinxiBiaoFail(JSONObject errorResponse) {

    }


    /**
     * Weibo authorization finished and showUser returned the account profile. Its id becomes the
     * "id" entry that bindThird sends as the code; the other map entries are built but bindThird
     * reads only id and unionId.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", res.get("id").toString());
        map.put("screen_name", res.get("screen_name").toString());
        map.put("name", res.get("name").toString());
        map.put("gender", res.get("gender").toString().toUpperCase());
        map.put("Address", res.get("location").toString());
        map.put("socialAccount", res.get("id").toString());
        map.put("socialType", "Sina");
        map.put("userImg", res.get("profile_image_url").toString());

        // Server channel code 3 is Weibo, matching the row type code.
        bindThird(map, 3);

    }

    /**
     * Weibo errors and cancels produce no feedback; the row state is unchanged.
     */
    @Override
    public void onError(Platform platform, int action, Throwable t) {

    }

    @Override
    public void onCancel(Platform platform, int action) {
    }

    @Override
    public void initView() {

    }

    @Override
    public void initUtils() {
    }

    /**
     * Only the five channel rows and the back button react to taps; all of them are routed to
     * onClick.
     */
    @Override
    public void Control() {
        rl_left.setOnClickListener(this);
        ll_phonetype.setOnClickListener(this);
        ll_mailtype.setOnClickListener(this);
        ll_wxtype.setOnClickListener(this);
        ll_qqtype_wb.setOnClickListener(this);
        ll_qqtype.setOnClickListener(this);
    }

    /**
     * Views must be bound before initData and Control use them. Registering with EventBus here is
     * matched by unregistering in onDestroy.
     */
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_third_bind);
        ButterKnife.bind(this);
        // 初始化对象
        initData();
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        // Refetching on every resume also refreshes the rows after returning from the email or
        // phone screens.
        super.onResume();
        getDataForNet();
    }

    @Override
    public void onClick(View v) {

        // Maps each row to its type code and passes the current bound flag; for example, the Weibo
        // row calls showDialogToBindOrUnBindThird(isBindingWeiBo, 3).
        switch (v.getId()) {
            case R.id.ll_mailtype:

                showDialogToBindOrUnBindThird(isBindingYouXiang, 4);
                break;
            case R.id.ll_phonetype:
                showDialogToBindOrUnBindThird(isBindingPhone, 5);


                break;
            case R.id.ll_qqtype:
                showDialogToBindOrUnBindThird(isBindingQQ, 2);


                break;
            case R.id.ll_qqtype_wb:
                showDialogToBindOrUnBindThird(isBindingWeiBo, 3);


                break;
            case R.id.ll_wxtype:
                showDialogToBindOrUnBindThird(isBindingWechat, 1);


                break;
            case R.id.rl_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 点击 是否绑定
     *
     * @param isBinding
     * @param whichThirdType 1微信，2qq，3微博，4邮箱，5手机
     */
    private void showDialogToBindOrUnBindThird(boolean isBinding, int whichThirdType) {

        // Chooses one of three dialogs: unbind for a bound WeChat, QQ or Weibo; bind for any
        // unbound channel; change for a bound email or phone. In every dialog only the btn_2 click
        // acts.
        judgeThirdTypeAndBindState.setThirdType(whichThirdType);
        // When this outer check passes the type is 1, 2 or 3, so the inner check always holds. The
        // bind state is stored as the unbind resource string, which makes toBindOrUnBind choose
        // unToBind.
        if (isBinding && (judgeThirdTypeAndBindState.getThirdType() != 4 && judgeThirdTypeAndBindState.getThirdType() != 5)) {
            judgeThirdTypeAndBindState.setBindState(getResources().getString(R.string.unbind));
            if (judgeThirdTypeAndBindState.getThirdType() == 1 || judgeThirdTypeAndBindState.getThirdType() == 2 || judgeThirdTypeAndBindState.getThirdType() == 3) {
                dialogHelper.showComfirm(Activity_Third_Bind.this, "",
                        UNBIND, CANCEL, SURE, new DialogHelper.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.btn_2:
                                        toBindOrUnBind();
                                        break;
                                }

                            }

                        });

            }

        } else if (!isBinding) {
            // Storing the bind resource string makes toBindOrUnBind route to toBind for types 1 to
            // 3.
            judgeThirdTypeAndBindState.setBindState(getResources().getString(R.string.bind));
            if (judgeThirdTypeAndBindState.getThirdType() == 1 || judgeThirdTypeAndBindState.getThirdType() == 2 || judgeThirdTypeAndBindState.getThirdType() == 3) {
                dialogHelper.showComfirm(Activity_Third_Bind.this, "",
                        BIND, CANCEL, SURE, new DialogHelper.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.btn_2:
                                        toBindOrUnBind();

                                        break;
                                }

                            }

                        });

            } else {
                // Unbound email and phone are not bound through the server call here; confirming
                // opens the email or phone screen, and onResume refreshes the row afterwards.
                dialogHelper.showComfirm(Activity_Third_Bind.this, "",
                        BIND, CANCEL, SURE, new DialogHelper.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.btn_2:

                                        if (judgeThirdTypeAndBindState.getThirdType() == 4) {
                                            startActivity(new Intent(Activity_Third_Bind.this, Activity_Change_Email.class));
                                        } else if (judgeThirdTypeAndBindState.getThirdType() == 5) {
                                            startActivity(new Intent(Activity_Third_Bind.this, Activity_Change_Phone.class));
                                        }
                                        break;
                                }

                            }

                        });

            }


        } else if (isBinding && (judgeThirdTypeAndBindState.getThirdType() == 4 || judgeThirdTypeAndBindState.getThirdType() == 5)) {

            // For a bound email or phone, confirming opens the change screen with the type code (4
            // or 5) as "phoneOrMail" and the stored address or number as "data".
            dialogHelper.showComfirm(Activity_Third_Bind.this, "",
                    CHAGNE, CANCEL, SURE, v -> {
                        switch (v.getId()) {
                            case R.id.btn_2:
                                //判断是哪项绑定邮箱还是绑定手机
                                String dataShouJiOrMail = null;
                                if (judgeThirdTypeAndBindState.getThirdType() == 4) {
                                    dataShouJiOrMail = bindingYouXiang;
                                } else if (judgeThirdTypeAndBindState.getThirdType() == 5) {
                                    dataShouJiOrMail = bindingPhone;
                                }
                                startActivity(new Intent(Activity_Third_Bind.this, Activity_isChangeMailOrPhone.class)
                                        .putExtra("phoneOrMail", judgeThirdTypeAndBindState.getThirdType())
                                        .putExtra("data", dataShouJiOrMail));
                                break;
                        }

                    });
        }


    }


    /**
     * 绑定或者解绑
     */
    private void toBindOrUnBind() {

        // Compares against the same resource string stored in showDialogToBindOrUnBindThird, so
        // any state other than bind leads to unbinding.
        if (judgeThirdTypeAndBindState.getBindState().equals(getResources().getString(R.string.bind))) {
            toBind();

        } else {
            unToBind();
        }
    }

    /**
     * 绑定：微信，微博，qq
     */
    private void toBind() {

        // Starts the platform authorization that ends in bindThird; WeChat is checked for
        // installation first and stops with a toast if it is missing or unsupported.
        if (judgeThirdTypeAndBindState.getThirdType() == 1) {
            if (!WechatUtil.isWXAppInstalledAndSupported(this)) {
                ToastUtil.showShortToast("您还未安装微信");
                return;
            }
            wxLogin();
        } else if (judgeThirdTypeAndBindState.getThirdType() == 2) {
            qqLogin();

        } else if (judgeThirdTypeAndBindState.getThirdType() == 3) {
            wbLogin();

        }

    }

    /**
     * 解绑：微信，微博，qq
     */
    private void unToBind() {
        // The type code is sent as is as the server's leiXing, so type and server code must stay
        // aligned (1 WeChat, 2 QQ, 3 Weibo).
        if (judgeThirdTypeAndBindState.getThirdType() == 1) {
            unbindThird(1);
        } else if (judgeThirdTypeAndBindState.getThirdType() == 2) {
            unbindThird(2);

        } else if (judgeThirdTypeAndBindState.getThirdType() == 3) {
            unbindThird(3);

        }


    }

    ////微信请求登陆////
    private IWXAPI api;

    /**
     * Sends a WeChat auth request with the snsapi_userinfo scope; the result reaches this screen
     * as a LoginEven event handled in onEvent.
     */
    private void wxLogin() {
        // Resetting the counter before the request lets the first event after this login trigger a
        // bind.
        firstFlag = 0;
        MyApplication.getInstance().setIsWxLogin(true);
        req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    //QQ登陆//
    private Tencent mTencent;
    private SendAuth.Req req;

    /**
     * With no valid session this opens the QQ login, and BaseUiListener continues the flow. With a
     * valid session it only logs out and starts no login, which is why the bind handler logs out
     * after each QQ bind attempt.
     */
    private void qqLogin() {
        if (!mTencent.isSessionValid()) {
            mTencent.login(Activity_Third_Bind.this, "all",
                    new BaseUiListener());
        } else {
            Log.i("test", "logout");
            mTencent.logout(Activity_Third_Bind.this);
        }

    }

    /**
     * Authorizes Weibo and fetches the user profile, which arrives in onComplete, onError or
     * onCancel of this activity.
     */
    private void wbLogin() {
        ShareSDK.setEnableAuthTag(true);
        Platform weibo = ShareSDK.getPlatform("SinaWeibo");
        // Removing the stored account makes each bind attempt ask for fresh authorization instead
        // of reusing an earlier login.
        weibo.removeAccount(true);

        weibo.SSOSetting(false);
        weibo.setPlatformActionListener(this);
        weibo.isClientValid();
        weibo.isAuthValid();
        // A null account asks for the profile of the account that just authorized.
        weibo.showUser(null);

    }


    /**
     * 微信登录成功以后
     * @param response
     */

    public void onEvent(LoginEven response){
        SysooLin.i("wechatbbbbbbbbb");


        // Only the first event after wxLogin binds; a second delivery raises the counter to 2 and
        // is ignored. The user data comes from the static map held by LoginEven, with server
        // channel code 1.
        firstFlag++;
        if (1 == firstFlag) {
            bindThird(LoginEven.getMap(), 1);
        }
    }


    /**
     * Receives the QQ login result; only success moves on, to fetching the user profile.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            updateUserInfo();
        }

        @Override
        public void onError(UiError e) {
            ToastUtil.showShortToast("授权失败");
        }

        @Override
        public void onCancel() {
            ToastUtil.showShortToast("取消授权");
        }
    }

    /**
     * Needs a valid QQ session, because the openId used as the bind code comes from the session
     * token.
     */
    private void updateUserInfo() {

        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                @Override
                public void onError(UiError e) {
                    ToastUtil.showShortToast("获取好友信息失败");
                }

                @Override
                public void onComplete(final Object response) {
                    Map<String, String> map = new HashMap<String, String>();
                    QqInfo qqInfo = JSON.parseObject(response.toString(), QqInfo.class);
                    // If parsing yields null the map stays empty, and bindThird is still called,
                    // with no id entry.
                    if (qqInfo != null) {
                        map.clear();
                        map.put("id", mTencent.getQQToken().getOpenId());
                        map.put("screen_name", qqInfo.getNickname());
                        map.put("name", qqInfo.getNickname());
                        map.put("gender", qqInfo.getGender().equals("男") ? "M" : "F");
                        map.put("userImg", qqInfo.getFigureurl_qq_1());
                    }

                    bindThird(map, 2);

                }

                @Override
                public void onCancel() {
                    ToastUtil.showShortToast("取消获取好友信息");
                }

            };

            // The profile request runs against the current QQ token, and its listener calls
            // bindThird with channel code 2.
            UserInfo info = new UserInfo(this, mTencent.getQQToken());
            info.getUserInfo(listener);

        } else {

            ToastUtil.showShortToast("获取个人资料失败");
        }

    }

    /**
     * 绑定第三方登录
     *
     * @param mapininfo
     * @param Thirdleixin
     */
    private void bindThird(Map<String, String> mapininfo, int Thirdleixin) {

        // Posts yongHuId, the channel code as appLeiXing and the platform id as code; the reply
        // goes to toBindThirdHandler.
        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        params.put("appLeiXing", Thirdleixin);
        params.put("code", mapininfo.get("id"));
        // unionId is sent only when the caller's map has that key; the QQ and Weibo maps built in
        // this class never include it.
        if(mapininfo.containsKey("unionId")){
            params.put("unionId", mapininfo.get("unionId"));
        }



        SysooLin.i(APPFINAL.BINDSANFANGBYID_URL + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.BINDSANFANGBYID_URL, params, toBindThirdHandler);

    }

    /**
     * 解除绑定
     *
     * @param Thirdleixin
     */
    private void unbindThird(int Thirdleixin) {
        // The unbind request needs only the user id and the channel code, sent as leiXing; the
        // reply goes to unBindThirdHandler.
        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        params.put("leiXing", Thirdleixin);
        SysooLin.i(APPFINAL.JIECHUZHANGHAOBIND_URL + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.JIECHUZHANGHAOBIND_URL, params, unBindThirdHandler);
    }

    /**
     * Handles the server reply to a bind request, where code "1" means success and anything else
     * shows the server's message.
     */
    public class ToBindThirdHandler extends JsonHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            SysooLin.i(response.toString());

            if (response.optString("code").equals("1")) {
                ToastUtil.showShortToast("绑定成功");
                // QQ is logged out after both success and failure so the next qqLogin finds no
                // valid session and shows the login again.
                if (judgeThirdTypeAndBindState.getThirdType() == 2) {
                    mTencent.logout(Activity_Third_Bind.this);
                }

                getDataForNet();
            } else {
                if (judgeThirdTypeAndBindState.getThirdType() == 2) {
                    mTencent.logout(Activity_Third_Bind.this);
                }
                ToastUtil.showShortToast(response.optString("message"));
            }
        }

        /**
         * Transport failures only reach the superclass; no toast is shown and the rows are not
         * refreshed.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers,
                              Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
        }
    }

    /**
     * Handles the server reply to an unbind request: code "1" shows a toast and refetches so the
     * row switches to not bound, and any other code shows the server's message.
     */
    public class UnBindThirdHandler extends JsonHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            SysooLin.i(response.toString());

            if (response.optString("code").equals("1")) {
                ToastUtil.showShortToast("解绑成功");

                getDataForNet();
            } else {
                ToastUtil.showShortToast(response.optString("message"));
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
        }
    }


    private void toBindPhoneOrMail() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Unregistering here balances the registration in setContentView, so no LoginEven reaches this
     * activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
