/*
 * Launch screen that decides where the app goes at start. On first launch (no "splashed" flag in
 * MMKV) it shows a privacy dialog that cannot be cancelled. Agreeing records consent, initialises
 * the application, clears login state and opens SplashActivity three seconds later, unless the
 * skip label was pressed first. On later launches it logs the stored username in again with the
 * center service, then opens MainActivity, or on failure clears the session and opens
 * LoginActivity. Both paths start LoadBaseDataService, and mHandler turns skip presses, countdown
 * ticks and network-error events into navigation or label changes.
 */
package com.talretix.preparationtools.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.talretix.database.Constant;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.alipayutlis.SignUtils;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseDataEntity;
import com.talretix.preparationtools.event.ErrorMessageDataEvent;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.event.EventCenter;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.model.asymodel.AsyModel;
import com.talretix.preparationtools.mvp.model.bean.LoginBean;
import com.talretix.preparationtools.mvp.model.bean.PostLoginTalretixCenterBean;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.service.LoadBaseDataService;
import com.talretix.preparationtools.utils.AESEncryptor;
import com.talretix.preparationtools.utils.CacheDataManager;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ViewUtils;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class IndexActivity extends BaseActivity implements Animation.AnimationListener {
    private static final String TAG = "SplashActivity";
    /**
     * 启动页一些动画
     */
    ImageView ivAnim;
    /**
     * 跳过
     */
    TextView tv_tiaoguo;
    private Animation anim, anim2;

    private AsyModel asyModel;
    private double Longitude;
    private Context context;
    private LocationClientOption option;
    /**
     * Passed to MainActivity as the "isAutoLogin" extra; nothing in this class assigns it, so it
     * keeps Java's default of false.
     */
    private boolean isAutoLogin;
    public BDLocationListener myListener = new MyLocationListener();
    private double Latitude;
    String pwd = null;
    /**
     * Written by saveLoginState under both the "yongHuMing" and "phone" keys; this class never
     * assigns it, so those keys receive null.
     */
    String yongHuMing = null;
    private boolean isSplash = false;
    private MMKV kv;
    /**
     * Read once in onCreate. False, which is also what MMKV returns for a missing key, selects the
     * first-run path with the privacy dialog and the guide; true selects re-login.
     */
    private boolean splashed;
    private boolean consent_clause;
    /**
     * Set by the skip label on the first-run path so the 3-second timer in startMain does not open
     * SplashActivity a second time.
     */
    private boolean isGuide = false;

    @Override
    public void initView() {

    }

    @Override
    public void Control() {

    }

    @Override
    public void initUtils() {

    }

    @Override
    public void setContentView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tiaoguo:
                // On the re-login path skipping goes straight to MainActivity through the handler.
                // On the first-run path it opens the guide now and flags isGuide so the pending
                // timer task does nothing.
                if (splashed) {
                    mHandler.sendEmptyMessage(LOGIN_SUCCESS);
                } else {
                    isGuide = true;
                    startActivity(new Intent(IndexActivity.this, SplashActivity.class));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int statusBackgroundColor() {
        return Color.parseColor("#00000000");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before super.onCreate and
        // setContentView, because Android rejects requestWindowFeature once content has been
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        context = this;

        ivAnim = (ImageView) findViewById(R.id.iv_splash_anim);
        tv_tiaoguo = (TextView) findViewById(R.id.tv_tiaoguo);
        tv_tiaoguo.setOnClickListener(this);

        anim = AnimationUtils.loadAnimation(this, R.anim.alpha_first);
        anim2 = AnimationUtils.loadAnimation(this, R.anim.alpha_first_);

        asyModel = new AsyModel();
        kv = MMKV.defaultMMKV();
        splashed = kv.decodeBool("splashed");
        consent_clause = kv.decodeBool("CONSENT_CLAUSE");


        // Only a first launch must pass the privacy dialog; getPermissions runs only after
        // agreement there.
        if (!splashed) {
            showPrivacyPolicyDialog();
        } else {
            getPermissions();
        }

    }

    private void showPrivacyPolicyDialog() {
        final Dialog privacy_policy_dialog = DialogHelper.createNewDialogForContentViewMid(IndexActivity.this, R.layout.view_privacypolicy_dialog);
        // The back key cannot dismiss the dialog, so btn_sure is the only way past it.
        privacy_policy_dialog.setCancelable(false);
        privacy_policy_dialog.show();

        TextView tv_click_privacy_policy = (TextView) privacy_policy_dialog.findViewById(R.id.tv_click_privacy_policy);
        tv_click_privacy_policy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tv_click_privacy_policy.setOnClickListener((View v) -> {
            startActivity(new Intent(IndexActivity.this, Activity_Protocol.class).putExtra("Type", "YinSiTiaoKuan"));
        });
        TextView tv_click_user_agreement = (TextView) privacy_policy_dialog.findViewById(R.id.tv_click_user_agreement);
        tv_click_user_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tv_click_user_agreement.findViewById(R.id.tv_click_user_agreement).setOnClickListener((View v) -> {
            startActivity(new Intent(IndexActivity.this, Activity_Protocol.class).putExtra("Type", "Protocol"));
        });
        // The refusal dialog opens on top while this dialog stays shown, so closing the refusal
        // returns the user to the same choice.
        privacy_policy_dialog.findViewById(R.id.btn_cancle).setOnClickListener((View v) -> {
            showNorivacyPolicyDialog();
        });

        // Consent is stored and the application initialised before getPermissions, so that setup
        // is done before login and the data service start.
        privacy_policy_dialog.findViewById(R.id.btn_sure).setOnClickListener((View v) -> {
            kv.encode("CONSENT_CLAUSE", true);
            com.talretix.preparationtools.application.MyApplication.getInstance().init();
            privacy_policy_dialog.dismiss();
            getPermissions();
        });
    }

    private void showNorivacyPolicyDialog() {
        final Dialog no_privacy_policy = DialogHelper.createNewDialogForContentViewMid(IndexActivity.this, R.layout.view_yinsitiaokuan_no_dialog);
        no_privacy_policy.setCancelable(false);
        no_privacy_policy.show();

        no_privacy_policy.findViewById(R.id.btn_sure).setOnClickListener((View v) -> {
            no_privacy_policy.dismiss();
        });
    }


    /**
     * Registers this activity with EventBus first, so ErrorMessageDataEvent posts reach onEvent,
     * then runs the startup routing.
     */
    @SuppressLint("CheckResult")
    private void getPermissions() {
        init();
        startMain();
    }

    /**
     * Picks the next screen from splashed, then always starts LoadBaseDataService, including when
     * the first-run or logout branch has already queued its own navigation.
     */
    private void startMain() {
        if (splashed) {
            // No stored user or no username means there is nothing to log in with, so the session
            // is cleared and LoginActivity is shown.
            if (MyApplication.getInstance().getUser_2() == null || MyApplication.getInstance().getUser_2().getYongHuMing() == null) {
                LoginOut();
            } else {
                String ymm = MyApplication.getInstance().getUser_2().getYongHuMing();
                // The username is encrypted with this embedded public key, and only the encrypted
                // form is sent in the login request.
                String publicKeyStr = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCUKBY0k2nzQ85cAlYcutpg37UuJ4YYW43r+BZ7vshIHQWVuTQ6JMYa+vKp0vOGZru/BjQCRcwYH+7HiworB0Ckfo7WXo7Du7j5LCi+ZmLaBARNRT5UpvIxZQYwgaUrdIP0SAzk13L2v63ucn1St7Ya5mpoAQGS3hFhb6gFjC2UGQIDAQAB";
                PublicKey publicKey = SignUtils.keyStrToPublicKey(publicKeyStr);
                String priKey = ymm;
                byte[] data = priKey.getBytes();
                String userNam1 = SignUtils.encryptDataByPublicKey(data, publicKey);
                RetrofitManager.talretixService().talretix_center_londing(new PostLoginTalretixCenterBean(userNam1, "1", "beiApp", "Android")).compose(RxUtil.rxSchedulerHelper()).subscribe(new BaseObserver<LoginBean>() {
                    @Override
                    public void success(BaseResponseModel<LoginBean> baseResponseModel) {
                        // Only code 1 counts as success. A success with null data still opens
                        // MainActivity, just without refreshing the stored token and user ids.
                        if (baseResponseModel.code == 1) {
                            LoginBean bean = baseResponseModel.data;
                            if (bean != null) {
                                MMKV mmkv = MMKV.defaultMMKV();
                                // "talretix_teacher_id" and "yiJiaJiaoYongHuID" both get the same
                                // ruanko user id.
                                mmkv.encode("talretix_login_tokenId", bean.getCenter().getTokenId());
                                mmkv.encode("talretix_ruanko_user_name", bean.getRuankoUserName());
                                mmkv.encode("talretix_teacher_id", bean.getRuankoUserId());
                                mmkv.encode("yiJiaJiaoYongHuID", bean.getRuankoUserId());
                                addJifen(bean.getRuankoUserName());
                            }
                            startMainActivity();
                        } else {
                            LoginOut();
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        LoginOut();
                    }
                });
            }
        } else {
            logoutEaseamob();
            saveLoginState(false, true, null, null, null, null, null, 4, 4);
            // The task runs on the Timer's background thread 3000 ms later and checks isGuide at
            // that moment, so a skip press made before then wins.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!isGuide) {
                        startActivity(new Intent(IndexActivity.this, SplashActivity.class));
                        finish();
                    }

                }
            }, 3000);
        }

        Intent intent = new Intent(context, LoadBaseDataService.class);
        /*启动服务 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Clears the saved login state, logs out through MyApplication, drops cached user info and
     * replaces this screen with LoginActivity.
     */
    private void LoginOut() {
        saveLoginState(false, true, null, null, null, null, null, 4, 4);
        com.talretix.preparationtools.application.MyApplication.getInstance().logout(null);
        MyApplication.getInstance().clearUserInfo();
        startActivity(new Intent(IndexActivity.this, LoginActivity.class));
        finish();
    }

    private void addJifen(String name) {
        // Event 153 is posted before the integral request and again when the server answers with
        // code 1. A failed request is ignored.
        EventBusBean eventBusBean = new EventBusBean(153, "");
        EventCenter.getInstance().post(eventBusBean);
        HashMap<String, Object> parameters_fabubaike = new HashMap<>();
        parameters_fabubaike.put("userName", name);
        parameters_fabubaike.put("integralType", "5");
        OkhttpRequestManager.getInstance(getApplicationContext()).requestAsyn(
                APPFINAL.ADD_INTEGRAL, 1,
                parameters_fabubaike,
                new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        BaseDataEntity baseDataEntity = JSONObject.parseObject(result, BaseDataEntity.class);
                        if (baseDataEntity.getCode() == 1) {
                            EventBusBean eventBusBean2 = new EventBusBean(153, "");
                            EventCenter.getInstance().post(eventBusBean2);
                        }
                    }


                    @Override
                    public void onReqFailed(String errorMsg) {

                    }
                });
    }


    /**
     * Logged in here means only that MyApplication holds a user object, without checking any of
     * its fields.
     */
    final boolean islogin() {
        return com.talretix.preparationtools.application.MyApplication.getInstance().getUser_2() != null;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Handler message codes: LOGIN_SUCCESS opens MainActivity and JISHIQI updates the skip
     * countdown. Any other code, such as -10 from onEvent, takes the logout branch.
     */
    private static final int LOGIN_SUCCESS = 222;
    private static final int JISHIQI = 250;
    /**
     * 广告定时器
     */
    int JISHI = 6;


    /**
     * 获取首页图片
     *
     * @param urlPath 图片地址
     * @param biaoti  活动标题
     */
    private void loadShouYeTuPian(String urlPath, String biaoti) {
        // Shows the saved launch image as an ad. Tapping it opens Activity_ShowAdvertis with
        // urlPath and biaoti; a missing file or a failed load routes to main or login by
        // islogin().
        MMKV kv = MMKV.defaultMMKV();
        final String path = kv.decodeString(Constant.QIDONGYE);
        // The first clause already requires a non-empty urlPath, which makes the second clause
        // always true, so the image branch runs exactly when urlPath is non-empty.
        if (!TextUtil.isEmpty(urlPath) && (!TextUtil.isEmpty(urlPath) || !TextUtil.isEmpty(path))) {   //已设置启动页

            if (!new File(path).exists()) {  //如果启动页文件不存在
                // On the first pass with no image file, only the "isfirst" flag is set and no
                // navigation happens. Later passes route to main or login.
                if (!kv.decodeBool("isfirst", false)) {  //第一次加载默认启动页
                    kv.encode("isfirst", true);
                } else {
                    if (islogin()) {
                        startMainActivity();
                    } else {
                        startLoginActivity();
                    }
                }
            } else {
                Glide.with(this).load(new File(kv.decodeString(Constant.QIDONGYE))).centerCrop().placeholder(R.drawable.index).error(R.drawable.index).into(new GlideDrawableImageViewTarget(ivAnim) {

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        // The skip label appears only once the image has actually loaded.
                        tv_tiaoguo.setVisibility(View.VISIBLE);
                        ivAnim.setOnClickListener((View v) -> {
                            if (!TextUtil.isEmpty(urlPath)) {  //跳转详情
                                startActivity(new Intent(IndexActivity.this, Activity_ShowAdvertis.class).putExtra("url", urlPath).putExtra(Activity_ShowAdvertis.ISINDEXJUMP, true).putExtra("title", biaoti));
                                finish();
                            }
                        });
                        // JISHI starts at 6. Each second it drops by one and the new value is
                        // posted, so the label reads 5, 4, 3, 2, 1, 0; the seventh tick sees 0 and
                        // cancels. The countdown only changes the label and starts no navigation.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (JISHI < 1) {
                                    cancel();
                                } else {
                                    JISHI--;
                                    mHandler.obtainMessage(JISHIQI, JISHI).sendToTarget();
                                }
                            }
                        }, 0, 1000);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        if (islogin()) {
                            startMainActivity();
                        } else {
                            startLoginActivity();
                        }
                    }
                });
                // A non-empty stored path fades in with alpha_first, otherwise alpha_first_ is
                // used.
                if (!TextUtil.isEmpty(kv.decodeString(Constant.QIDONGYE, ""))) {
                    ivAnim.startAnimation(anim);
                } else {
                    ivAnim.startAnimation(anim2);
                }
            }
        } else {
            if (!kv.decodeBool("isfirst", false)) {
                kv.encode("isfirst", true);
            } else {
                if (islogin()) {
                    startMainActivity();
                } else {
                    startLoginActivity();
                }
            }
        }

    }


    /**
     * Both navigation helpers post to a Handler on the main thread and wait 1000 ms before
     * starting the next screen and finishing this one.
     */
    final void startMainActivity() {
        new Handler().postDelayed(() -> {
            startActivity(new Intent(IndexActivity.this, MainActivity.class).putExtra("isAutoLogin", isAutoLogin));
            finish();
        }, 1000);
    }

    final void startLoginActivity() {
        new Handler().postDelayed(() -> {
            startActivity(new Intent(IndexActivity.this, LoginActivity.class));
            finish();
        }, 1000);
    }


    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Shares its target and extra with startMainActivity, but fires with no delay.
                case LOGIN_SUCCESS:
                    Intent intent = new Intent(IndexActivity.this, MainActivity.class);
                    intent.putExtra("isAutoLogin", isAutoLogin);
                    startActivity(intent);
                    finish();
                    break;
                case JISHIQI:
                    // msg.obj is the remaining seconds posted by the countdown timer.
                    tv_tiaoguo.setText("跳过 " + msg.obj);
                    break;

                // Repeats LoginOut: it resets login state, logs out, clears user info and opens
                // LoginActivity.
                default:
                    saveLoginState(false, true, null, null, null, null, null, 4, 4);
                    com.talretix.preparationtools.application.MyApplication.getInstance().logout(null);
                    MyApplication.getInstance().clearUserInfo();
                    Intent intent1 = new Intent(IndexActivity.this, LoginActivity.class);
                    startActivity(intent1);
                    finish();
                    break;
            }
        }
    };


    /**
     * A network error is turned into the handler's logout branch 2999 ms later; the what code -10
     * matches no case.
     */
    public void onEvent(ErrorMessageDataEvent errorMessageDataEvent) {
        Message msg = mHandler.obtainMessage();
        msg.obj = "请检查网络连接";
        msg.what = -10;
        mHandler.sendMessageDelayed(msg, 2999);
    }


    private void logoutEaseamob() {
        com.talretix.preparationtools.application.MyApplication.getInstance().logout(null);
        MyApplication.getInstance().clearUserInfo();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops pending messages, such as a delayed network-error logout, so they cannot start
        // screens after this activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        ViewUtils.unbindDrawables(getRootView(this));
        context = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Must run at most once per instance through getPermissions; onDestroy performs the matching
     * unregister.
     */
    public void init() {
        EventBus.getDefault().register(this);
    }

    /**
     * Writes into the separate "loginstate" MMKV instance. Every call shown here passes false and
     * true with null data and 4, 4, which clears the identity keys and marks auto-login.
     */
    private void saveLoginState(boolean isLogin, boolean isAutoLogin, String userid, String userName,
                                String CPhoto, String PhoneNum, Map<String, String> otherData, int loginway, int diSanFangLeiXing) {
        MMKV kv = MMKV.mmkvWithID("loginstate");
        kv.encode("islogin", isLogin);
        kv.encode("userId", userid);
        kv.encode("yongHuMing", yongHuMing);
        kv.encode("myPhoto", CPhoto);
        kv.encode("called", PhoneNum);
        kv.encode("phone", yongHuMing);
        kv.encode("isAutoLogin", isAutoLogin);
        // When otherData is given it must contain "gender", because equals is called on that value
        // directly. "M" maps to 1 and anything else to 0.
        if (otherData != null) {
            kv.encode("id", otherData.get("id"));
            kv.encode("diSanFangLeiXing", diSanFangLeiXing);
            kv.encode("niCheng", otherData.get("screen_name"));
            kv.encode("xingBie", otherData.get("gender").equals("M") ? 1 : 0);
            kv.encode("loginway", loginway);
            kv.encode("touXiang", otherData.get("userImg"));
            kv.encode("unionId", otherData.get("unionId"));
            kv.encode("access_token", otherData.get("access_token"));
        }

        // Any exception from encryption, preference writes or cache clearing is printed and
        // swallowed, so callers always continue to navigation.
        try {
            kv.decodeString("pwd", AESEncryptor.encrypt(MyApplication.seed, userName));
            // Resets the stored class, class type, grade and subject choices in the default MMKV
            // before the cache is cleared.
            MMKV.defaultMMKV().encode("selectClass", "");
            MMKV.defaultMMKV().encode("selectClassType", 0);
            MMKV.defaultMMKV().encode("selectNianJi", "");
            MMKV.defaultMMKV().encode("selectxueKe", "");
            CacheDataManager.clearAllCache(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 实现定位回调监听器
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Copies the fix into the activity's Latitude and Longitude fields, then builds a text
         * summary. A null fix leaves both fields untouched.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            Latitude = location.getLatitude();
            Longitude = location.getLongitude();
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            // GPS fixes add speed in km/h and satellite count; network fixes add the address;
            // other fix types add nothing more.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());// 单位：公里每小时
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
            }
        }
    }
}
