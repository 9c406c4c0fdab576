/*
 * Runs the login screen: password login, phone verification-code login, hand-off to registration,
 * and sign-in through QQ, WeChat and Sina Weibo. onClick reads and checks the input, then passes
 * it to a LoginPresenter together with the last Baidu location fix, and the presenter reports back
 * through the LoginContract.View callbacks in this class. Third-party profiles are turned into a
 * string map and sent through loginForThird, which keeps the map and type so the same login can be
 * repeated after a phone binding. Saved accounts are read from MMKV into a drop-down PopupWindow,
 * and deleting one rewrites the stored list. On success the user may first be sent to
 * ActivityPeriod when xueKe or xueDuan is missing; then MainActivity starts and a LoginEvent is
 * posted.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.AccountAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.Account_;
import com.talretix.preparationtools.entity.LaoShiInfo;
import com.talretix.preparationtools.entity.QqInfo;
import com.talretix.preparationtools.entity.RegisterRefresh;
import com.talretix.preparationtools.event.LoginEven;
import com.talretix.preparationtools.event.LoginEvent;
import com.talretix.preparationtools.event.QqLogOutEvent;
import com.talretix.preparationtools.interface_.DialogiImageCodelISENNER;
import com.talretix.preparationtools.mvp.contract.LoginContract;
import com.talretix.preparationtools.mvp.model.bean.GetPhoneCodeImageBean;
import com.talretix.preparationtools.mvp.presenters.LoginPresenter;
import com.talretix.preparationtools.service.HuanxinService;
import com.talretix.preparationtools.utils.AESEncryptor;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.KeyBoardUtils;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.ToolLinlUtils;
import com.talretix.preparationtools.utils.ViewUtils;
import com.talretix.preparationtools.utils.WechatUtil;
import com.talretix.preparationtools.view.CleanableEditText;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements AccountAdapter.DelPositon, PlatformActionListener, LoginContract.View {
    /**
     * Holds the last third-party profile given to loginForThird. Together with diSanFanLeiXing it
     * lets request 779 and the "bindlogin" event repeat that login. The Sina path does not set it.
     */
    private Map<String, String> map;
    /**
     * Latitude and Longitude stay 0.0 until MyLocationListener stores the first fix. Every login
     * request sends whatever values are here at that moment.
     */
    private double Latitude;
    private double Longitude;
    private CleanableEditText edUser;
    private CleanableEditText edPwd;
    private Button btnLogin;
    private Button btnForget;
    private Button btnRegister;
    private IWXAPI api;
    private SendAuth.Req req;
    private RelativeLayout rl_account;
    private ImageButton img_point;
    //弹出框
    private PopupWindow popupWindow;
    //弹出框里的ListView
    private ListView popList;
    //弹出框宽度
    private int popUpWindowWidth;
    /**
     * Created lazily by qqLogin. The QqLogOutEvent handler and loginForThird call logout on it.
     */
    private Tencent mTencent;
    private ImageButton ib_back;
    private TextView iv_wb_login, iv_qq_login, iv_wx_login;
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Static, so it is shared by every instance of this activity. wxLogin resets it to 0 and each
     * LoginEven increments it, so only the first LoginEven after a WeChat request starts a login.
     */
    public static int firstFlag = 0;
    private LocationClientOption option;
    public boolean isWxLogin = false;
    String userId;
    /**
     * Set when QQ authorization starts and cleared by loginForThird, which logs out of the QQ
     * session at that point.
     */
    private boolean isQQlogin = false;
    DialogHelper dialogHelper;
    private String passWord;
    private String userName;
    /**
     * Filled by initParams from MMKV, handed to AccountAdapter for the drop-down, and shrunk by
     * delPosi.
     */
    List<Account_> mulityAccount = new ArrayList<>();
    /**
     * Set only when getaPhoneCodeSuccess receives an image code. Later code requests send it;
     * while it is empty they send the literal string "null".
     */
    private String imageCode;
    private View view, view1;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_login);
    }


    private AccountAdapter accountAdapter;
    Context context;

    /**
     * Works as a toggle. Without a valid session it starts authorization and keeps the listener in
     * baseUiListener so onActivityResult can route the result to it. With a valid session it only
     * logs out, so signing in again takes a second tap.
     */
    private void qqLogin() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
        if (!mTencent.isSessionValid()) {
            isQQlogin = true;
            baseUiListener = new BaseUiListener();
            // 发起QQ授权登录，"all"表示申请所有权限
            mTencent.login(this, "all", baseUiListener);
        } else {
            Log.i("test", "logout");
            mTencent.logout(this);
        }
    }

    private BaseUiListener baseUiListener;

    /**
     * firstFlag is reset before the request so the next LoginEven counts as the first. The
     * WeChat-login flag is recorded both here and on the application object.
     */
    private void wxLogin() {
        firstFlag = 0;
        isWxLogin = true;
        MyApplication.getInstance().setIsWxLogin(true);
        req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    private void wbLogin() {
        Sina();

    }

    /**
     * removeAccount clears any stored Weibo authorization, so the user authorizes again each time.
     * Results come back through this activity's onComplete, onError and onCancel, which are
     * registered as the platform listener.
     */
    private void Sina() {
        ShareSDK.setEnableAuthTag(true);// 允许每一次都弹出授权页
        Platform weibo = ShareSDK.getPlatform("SinaWeibo");// 微博初始化
        weibo.removeAccount(true);// 移除授权
        boolean isValid = weibo.isClientValid();// 判断是否存在微博客户端
        boolean isValid2 = weibo.isAuthValid();// 判断授权是否有效
        weibo.showUser(null);// 要数据不要功能，主要体现不集成授权直接请求数据
        // 操作回调函数
        weibo.setPlatformActionListener(this);
    }

    @Override
    public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
        LoginActivity.this.runOnUiThread(() -> {
            Map<String, String> map = new HashMap<>();
            map.put("id", hashMap.get("id").toString());
            map.put("screen_name", hashMap.get("screen_name").toString());
            map.put("name", hashMap.get("name").toString());
            map.put("gender", hashMap.get("gender").toString().toUpperCase());
            map.put("Address", hashMap.get("location").toString());
            map.put("socialAccount", hashMap.get("id").toString());
            map.put("socialType", "Sina");
            map.put("userImg", hashMap.get("profile_image_url").toString());
            mLoginPresenter.loginForThird(map, 4, Longitude, Latitude);
        });
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {
        showToast("取消授权");
    }

    @Override
    public void onClick(View v) {
        v.setClickable(false);
        Handler handler = new Handler();
        Runnable r = () -> v.setClickable(true);
        handler.postDelayed(r, 3000);// 3000是延时时长
        switch (v.getId()) {
            case R.id.btn_login:
                userName = edUser.getText().toString().trim();
                // Removes every whitespace character, including the spaces the text watcher
                // inserts in code mode, e.g. "138 1234 5678" becomes "13812345678".
                userName = userName.toString().replaceAll("\\s*", "");
                passWord = edPwd.getText().toString().trim();
                // isYanZhengCode selects the mode: in code mode the second field holds the SMS
                // code, otherwise it holds the password.
                if (isYanZhengCode) {
                    phoneCodeLogin(userName, passWord);
                } else {
                    normalLogin(userName, passWord);
                }
                break;
            case R.id.btn_forgetpwd://登录之忘记密码
                startActivity(new Intent(this, Activity_ForgetPD.class));
                break;
            case R.id.btn_register:
                startActivityForResult(new Intent(this, Activity_Regist.class), REGISTWAY);
                break;
            case R.id.ib_back:
                KeyBoardUtils.closeKeybord(this);
                LoginActivity.this.finish();
                break;
            case R.id.img_point:
                // Toggles the saved-account drop-down under the account row. The arrow switches to
                // "up" when the list shows, and the dismiss listener set in initPwAccount switches
                // it back.
                if (!popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(rl_account, 0, 0);
                    img_point.setBackground(getResources().getDrawable(R.drawable.news_arrows_up));
                } else {
                    popupWindow.dismiss();

                }
                break;
            case R.id.iv_qq_login:
                qqLogin();
                break;
            case R.id.iv_wx_login:
                boolean wxAppInstalledAndSupported = WechatUtil.isWXAppInstalledAndSupported(this);
                if (wxAppInstalledAndSupported) {
                    wxLogin();
                } else {
                    ToastUtil.showShortToast("您还未安装微信");
                    return;
                }
                break;
            case R.id.iv_wb_login:
                wbLogin();
                break;
            case R.id.tv_vresend://点击获取验证码
                // Stays disabled until the presenter answers. geatPhoneCodeFail re-enables it, as
                // do the image-code branch of getaPhoneCodeSuccess and TimeCount.onFinish.
                tv_vresend.setEnabled(false);
                userName = edUser.getText().toString().trim();
                userName = userName.toString().replaceAll("\\s*", "");
                sendVeriCode(userName);
                break;
            case R.id.rl_login_yanzheng_code://切换到验证码登录
                changeYanZhengCodeLogin();
                break;
            case R.id.rl_login_password://切换到密码登录
                changePassWordLogin();
                break;
        }
    }

    private void phoneCodeLogin(String userName, String passWord) {

        // Checks run in order (empty phone, invalid phone, empty code). The first one that fails
        // shows a toast and no request is sent.
        if (TextUtils.isEmpty(userName)) {
            ToolLinlUtils.showToast(LoginActivity.this, "手机号码不能为空");
            return;
        }
        if (!ToolLinlUtils.isMobileNO(userName)) {
            ToolLinlUtils.showToast(LoginActivity.this, "请输入11位合法手机号码！");
            return;
        }
        if (TextUtils.isEmpty(passWord)) {
            showToast("验证码不能为空", Toast.LENGTH_SHORT);
            return;
        }
        mLoginPresenter.phoneCodeLogin(userName, passWord);
    }

    private void sendVeriCode(String userName) {
        // Sends the stored image code if there is one, otherwise the string "null".
        if (!TextUtil.isEmpty(imageCode)) {
            mLoginPresenter.getPhoneCode(userName, imageCode);
        } else {
            mLoginPresenter.getPhoneCode(userName, "null");
        }
    }

    /**
     * 切换到密码登录
     */
    private void changePassWordLogin() {
        // Clears both fields and hides the resend button. The underline views and the colours mark
        // the active tab: green #39C66E for the active one, grey #888888 for the other.
        isYanZhengCode = false;
        tv_vresend.setVisibility(View.GONE);
        edPwd.setHint("请输入密码");
        edUser.setInputType(InputType.TYPE_CLASS_TEXT);
        edUser.setHint("手机号/用户名");
        edPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        edPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        edPwd.setText("");
        edUser.setText("");
        tv_login_password.setTextColor(Color.parseColor("#39C66E"));
        view1.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
        tv_login_yanzheng_code.setTextColor(Color.parseColor("#888888"));
    }

    /**
     * 切换到验证码登录
     */
    private void changeYanZhengCodeLogin() {
        // Both fields get a numeric keypad in this mode. The code field stays masked through the
        // password transformation.
        isYanZhengCode = true;
        tv_vresend.setVisibility(View.VISIBLE);
        edPwd.setHint("请输入验证码");
        edUser.setHint("请输入手机号");
        edUser.setText("");
        edPwd.setText("");
        edUser.setInputType(InputType.TYPE_CLASS_NUMBER);
        edPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
        edPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        tv_login_password.setTextColor(Color.parseColor("#888888"));
        tv_login_yanzheng_code.setTextColor(Color.parseColor("#39C66E"));
        view.setVisibility(View.VISIBLE);
        view1.setVisibility(View.GONE);
        if (ToolLinlUtils.isMobileNO(edUser.getText().toString().trim())) {
            tv_vresend.setEnabled(true);
        } else {
            tv_vresend.setEnabled(false);
        }

    }

    private void normalLogin(String USERNAME, String PASSWORD) {
        // If either field is empty, only a warning toast is shown. Latitude is passed before
        // longitude here, the reverse of the third-party calls.
        if (TextUtils.isEmpty(USERNAME) || TextUtils.isEmpty(PASSWORD)) {
            showToast(getStringById(R.string.loginwarn), Toast.LENGTH_SHORT);
        } else {
            mLoginPresenter.login(USERNAME, PASSWORD, Latitude, Longitude);
        }

    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        // The presenter is attached first so later setup can trigger callbacks. initParams loads
        // the saved accounts before the popup is built in onWindowFocusChanged.
        mLoginPresenter = new LoginPresenter();
        mLoginPresenter.attachView(this, this);
        initParams();
        MyApplication.getInstance().initScreen(LoginActivity.this);
        dialogHelper = new DialogHelper(LoginActivity.this);
        dialogHelper.initProgressDialog("", false);
        //声明LocationClient类
        mLocationClient = new LocationClient(this);
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        option = new LocationClientOption();
        //设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        //设置返回经纬度坐标类型，bd09ll：百度经纬度坐标
        option.setScanSpan(5000);
        //设置发起定位请求的间隔，单位ms
        option.setOpenGps(true);
        //设置是否使用gps
        option.setIsNeedAddress(true);
        //设置是否需要地址信息
        option.setNeedDeviceDirect(true);
        //设置是否需要设备方向结果
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        //调用LocationClient的start()方法，便可发起定位请求

        edUser = (CleanableEditText) this.findViewById(R.id.ed_user);

        edPwd = (CleanableEditText) this.findViewById(R.id.ed_pwd);

        btnLogin = (Button) this.findViewById(R.id.btn_login);

        btnForget = (Button) this.findViewById(R.id.btn_forgetpwd);

        btnRegister = (Button) this.findViewById(R.id.btn_register);
        img_point = (ImageButton) this.findViewById(R.id.img_point);
        rl_account = (RelativeLayout) this.findViewById(R.id.rl_account);
        ib_back = (ImageButton) this.findViewById(R.id.ib_back);
        tv_vresend = (TextView) findViewById(R.id.tv_vresend);
        rl_login_yanzheng_code = (RelativeLayout) findViewById(R.id.rl_login_yanzheng_code);
        rl_login_password = (RelativeLayout) findViewById(R.id.rl_login_password);
        ib_back.setOnClickListener(this);

        edUser.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // isAdd is true only when exactly one character is about to be inserted. When the
                // watcher's own setText replaces the whole text, after equals the new length, so
                // isAdd turns false and the spacing does not recurse. Deletions also leave it
                // false, so backspacing over a space does not add it back.
                if (after == 1) {
                    isAdd = true;
                } else {
                    isAdd = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty account field disables the resend button in code mode and clears the
                // password in password mode.
                if (TextUtils.isEmpty(s)) {
                    if (isYanZhengCode) {
                        tv_vresend.setEnabled(false);
                    } else {
                        edPwd.setText(null);
                    }
                } else {
                    if (isYanZhengCode) {
                        // In code mode the number must start with '1'; any other first digit shows
                        // a toast and stops further checks.
                        if (s.charAt(0) == '1') {

                        } else {
                            ToolLinlUtils.showToast(LoginActivity.this, "请输入正确手机号");
                            return;
                        }
                        if (TextUtils.isEmpty(s)) {
                            return;
                        }
                        // The resend button is enabled only after the space-stripped text passes
                        // isMobileNO.
                        if (!ToolLinlUtils.isMobileNO(s.toString().replaceAll("\\s*", ""))) {
                            return;
                        }
                        tv_vresend.setEnabled(true);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 验证码登录时按 3-4-4 的格式给手机号插入空格
                if (isAdd && isYanZhengCode) {
                    String text = s.toString();
                    if (!text.endsWith(" ")) {
                        // Worked example: typing the third digit gives "138", length 3, which
                        // becomes "138 ". Typing on to "138 1234", length 8, gives "138 1234 ".
                        // Eleven digits therefore fill 13 characters. setSelection keeps the
                        // cursor at the end after each rewrite.
                        int length = s.length();
                        if (length == 3 || length == 8) {
                            text = text + " ";
                            edUser.setText(text);
                            edUser.setSelection(text.length());
                        }
                    }
                }
            }
        });


        // When focus moves to the code field in code mode and the number is valid, the resend
        // button is enabled; an invalid number only shows a toast.
        edPwd.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {

                        if (TextUtils.isEmpty(edUser.getText().toString().trim())) {
                            return;
                        }
                        if (isYanZhengCode) {
                            if (!ToolLinlUtils.isMobileNO(edUser.getText().toString().replaceAll("\\s*", ""))) {
                                ToolLinlUtils.showToast(LoginActivity.this, "请输入11位合法手机号码！");
                                return;
                            }
                            tv_vresend.setEnabled(true);
                        }
                    }

                }
        );


        iv_qq_login = (TextView) this.findViewById(R.id.iv_qq_login);
        iv_wx_login = (TextView) this.findViewById(R.id.iv_wx_login);
        iv_wb_login = (TextView) this.findViewById(R.id.iv_wb_login);
        view=findViewById(R.id.v_view);
        view1=findViewById(R.id.v_view1);
        // Restores the last login from the "loginstate" MMKV store. The password is decrypted with
        // AESEncryptor and MyApplication.seed only when a phone was saved. If decryption fails,
        // the exception is printed and the password field is left as it was.
        MMKV mmkv = MMKV.mmkvWithID("loginstate");
        String phone = mmkv.decodeString("phone", null);
        String pwd = mmkv.decodeString("pwd", null);
        edUser.setText(phone);
        if(phone!=null) {
            try {
               String  pwd_1=AESEncryptor.decrypt(MyApplication.seed,pwd);
                edPwd.setText(pwd_1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Registration enables the onEventMainThread handlers below. It is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initParams() {
        // The WeChat API is created and registered here, before any wxLogin call sends a request
        // through it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Saved accounts use the format "account ,account " (older ones "account password,account password,").
        // String.split drops the trailing empty entry after the last comma; the limit -1 keeps an empty password.
        String account = MMKV.defaultMMKV().decodeString("account");
        try {
            if (!TextUtil.isEmpty(account) && account.length() > 0) {
                // Example: "a ,b ," splits into "a " and "b ", giving accounts "a" and "b" with
                // empty passwords. An entry without a space throws inside the loop. The catch sits
                // outside the loop, so entries parsed before it are kept and the rest are dropped.
                String[] split = account.split(",");
                for (String a : split) {
                    a.split(" ");
                    Account_ account_ = new Account_();
                    account_.setAccount(a.split(" ")[0]);
                    account_.setPassword(a.split(" ", -1)[1]);
                    mulityAccount.add(account_);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Only the first LoginEven since the last wxLogin is used; later ones only raise the counter.
     * The map is read from LoginEven statically and sent as type 1.
     */
    public void onEventMainThread(LoginEven loginEven) {
        firstFlag++;
        if (firstFlag == 1) {
            loginForThird(LoginEven.getMap(), 1);
        }
    }

    public void onEventMainThread(QqLogOutEvent qq) {
        // Logs out of the QQ session only when the event's qqLogOut flag is set.
        if (qq.qqLogOut) {
            mTencent.logout(LoginActivity.this);
        }

    }

    @Override
    public void Control() {
        // 用户点击登陆按纽的逻辑
        btnLogin.setOnClickListener(this);
        // 忘记密码、注册按纽的点击事件
        btnForget.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        tv_login_yanzheng_code = (TextView) findViewById(R.id.tv_login_yanzheng_code);
        tv_login_password = (TextView) findViewById(R.id.tv_login_password);
        rl_login_yanzheng_code.setOnClickListener(this);
        rl_login_password.setOnClickListener(this);
        tv_vresend.setOnClickListener(this);
        // QQ登录点击事件
        iv_qq_login.setOnClickListener(this);
        // 微信登录点击事件
        iv_wx_login.setOnClickListener(this);
        // /微博登陆点击事件
        iv_wb_login.setOnClickListener(this);
        // 账号输入框后的小图标点击，弹出已登录的账号
        img_point.setOnClickListener(this);
        // The screen therefore opens in verification-code mode, whatever the initial value of
        // isYanZhengCode.
        changeYanZhengCodeLogin();
        tv_vresend.setText("获取验证码");
    }

    @Override
    public void initUtils() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the presenter and cancelling the countdown stop late callbacks and ticks from
        // touching this activity's views after destruction.
        mLoginPresenter.detachView();
        if (mMTimeCount != null) {
            mMTimeCount.cancel();
        }
        ViewUtils.unbindDrawables(getRootView(LoginActivity.this));
        if (dialogHelper.isShowing()) {
            dialogHelper.dismissProgressDialog();
        }
        // context is cleared here and set again in onResume; loginHuanXin starts the service
        // through it.
        context = null;
        EventBus.getDefault().unregister(this);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected int statusBackgroundColor() {
        return Color.parseColor("#ffffff");
    }

    /**
     * Receives fixes from the LocationClient set up in initView.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // 取得一次经纬度后停止定位
            if (location == null)
                return;
            // The first non-null fix is stored and the client is stopped at once, so later logins
            // reuse these coordinates.
            Latitude = location.getLatitude();
            Longitude = location.getLongitude();
            mLocationClient.stop();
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
            if (location.getLocType() == 61) {// GPS定位结果
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
            } else if (location.getLocType() == 161) {// 网络定位结果

                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
            }

        }
    }

    /**
     * Gets the result of the QQ authorization, either directly or through the forward in
     * onActivityResult.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            ToastUtil.show("授权成功");
            JSONObject jsonObject = (JSONObject) o;
            try {
                // The token fields from the authorization response are set on mTencent so
                // getQQToken carries them into the UserInfo request below.
                String openid = jsonObject.getString("openid");
                String access_token = jsonObject.getString("access_token");
                String expires_in = jsonObject.getString("expires_in");
                mTencent.setOpenId(openid);
                mTencent.setAccessToken(access_token, expires_in);

                QQToken qqToken = mTencent.getQQToken();
                IUiListener iUiListener = new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        QqInfo qqInfo = JSON.parseObject(o.toString(), QqInfo.class);
                        if (qqInfo != null) {
                            Map<String, String> map = new HashMap<>();
                            map.put("id", mTencent.getQQToken().getOpenId());
                            map.put("screen_name", qqInfo.getNickname());
                            map.put("name", qqInfo.getNickname());
                            // "男" maps to "M"; any other value maps to "F". bindPhone later turns
                            // "M" into "1" and everything else into "0".
                            map.put("gender", qqInfo.getGender().equals("男") ? "M" : "F");
                            map.put("userImg", qqInfo.getFigureurl_qq_1());
                            // Type 2 marks QQ. Because isQQlogin is still true, loginForThird also
                            // logs out of the QQ session.
                            loginForThird(map, 2);
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                        Log.e(TAG, "登录失败" + uiError.toString());
                    }

                    @Override
                    public void onCancel() {
                        Log.e(TAG, "登录取消");
                    }
                };
                UserInfo userInfo = new UserInfo(LoginActivity.this.getApplicationContext(), qqToken);
                userInfo.getUserInfo(iUiListener);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            showToast("授权失败");

        }

        @Override
        public void onCancel() {
            showToast("授权取消");
        }
    }

    /**
     * 接收RegisterRefresh事件
     *
     * @param registerRefresh
     */
    public void onEvent(RegisterRefresh registerRefresh) {

    }

    /**
     * Request code for Activity_Regist, used both by the register button and by the registration
     * hand-offs in loginFail and bindPhone.
     */
    private int REGISTWAY = 520;
    private boolean isAdd;
    private TextView tv_vresend;
    private TextView tv_login_yanzheng_code;
    private TextView tv_login_password;
    private RelativeLayout rl_login_yanzheng_code;
    private RelativeLayout rl_login_password;
    /**
     * Starts false, but Control switches to code mode during setup.
     */
    private boolean isYanZhengCode = false;

    @Override
    protected void onResume() {
        super.onResume();
        context = this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every request code; the QQ SDK handles only its own results and passes
        // them to baseUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, baseUiListener);
        if (requestCode == BIND_SUCCESS_LOGIN) {

        } else if (requestCode == REGISTWAY) {
            // After registration the returned credentials fill the fields and a password login
            // starts, whichever mode is currently selected.
            if (resultCode == Activity_Regist.YOUXIANGZHUCEHUOSHOUJI) {
                passWord = data.getStringExtra(Activity_Regist.PASSWARD);
                userName = data.getStringExtra(Activity_Regist.USERNAME);
                edUser.setText(userName);
                edPwd.setText(passWord);
                normalLogin(userName, passWord);
            }
        } else if (requestCode == 1011) {
            // 1011 is the return from ActivityPeriod started by loginSuccess; the main screen
            // opens whatever the result code.
            statMain();
        } else if (requestCode == 778) {
            // 778 is the return from phone binding. On RESULT_OK the password login is retried
            // with the field text as it stands.
            if (resultCode == RESULT_OK) {
                userName = edUser.getText().toString();
                passWord = edPwd.getText().toString();
                normalLogin(userName, passWord);
            }
        } else if (requestCode == 779) {
            // 779 repeats the last third-party login using the map and type kept by loginForThird.
            if (resultCode == RESULT_OK) {
                loginForThird(map, diSanFanLeiXing);
            }

        }
    }

    public void onEventMainThread(String str) {
        SysooLin.i("oooooooooooooooooooooooooooo");
        // A "bindlogin" event does the same as request 779: it repeats the stored third-party
        // login.
        if (str.equals("bindlogin")) {
            loginForThird(map, diSanFanLeiXing);
        }
    }

    private int diSanFanLeiXing;

    /**
     * Keeps the map and type for later repeats, ends any QQ session this screen opened, then sends
     * the request with longitude before latitude.
     */
    private void loginForThird(Map<String, String> map, int diSangFangType) {
        this.map = map;
        this.diSanFanLeiXing = diSangFangType;
        if (isQQlogin) {
            isQQlogin = false;
            mTencent.logout(LoginActivity.this);
        }
        mLoginPresenter.loginForThird(map, diSangFangType, Longitude, Latitude);
    }


    /**
     * Request code with no handling in onActivityResult.
     */
    public int BIND_SUCCESS_LOGIN = 223;
    private LoginPresenter mLoginPresenter;

    /**
     * Builds the drop-down from select_account, sized to popUpWindowWidth. The adapter reports
     * deletions and selections back through delPosi and setUserNanmeAndPsw.
     */
    private void initPwAccount() {
        popupWindow = new PopupWindow(this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = View.inflate(this, R.layout.select_account, null);
        popList = (ListView) view.findViewById(R.id.select_student_listview);
        accountAdapter = new AccountAdapter(this, mulityAccount);
        accountAdapter.setDelPositonListener(this);
        popList.setAdapter(accountAdapter);
        popupWindow = new PopupWindow(view, popUpWindowWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // With a background drawable and focusable set, touches outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow
                .setOnDismissListener(() ->
                        img_point.setBackground(getResources().getDrawable(R.drawable.news_arrows_down))
                );
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // rl_account has a real width only after layout, so the popup is built here and
            // rebuilt whenever the window gains focus.
            popUpWindowWidth = rl_account.getWidth();
            initPwAccount();
        }
    }

    @Override
    public void delPosi(int position) {
        // An out-of-range position skips the removal, but the popup still closes. Example: if "a"
        // and "b" remain, the stored value becomes "a ,b ,".
        if (position < mulityAccount.size()) {
            mulityAccount.remove(position);
            accountAdapter.notifyDataSetChanged();
            String a = "";
            for (Account_ account_ : mulityAccount) {
                a += account_.getAccount() + " ,";
            }
            // The remaining accounts are written back, without their passwords, in the format initParams
            // parses. An empty list stores "".
            MMKV.defaultMMKV().encode("account", a);
        }
        popupWindow.dismiss();
    }

    @Override
    public void setUserNanmeAndPsw(Account_ mPosition) {
        // Fills only the account field; the password field is left unchanged.
        edUser.setText(mPosition.getAccount());
        popupWindow.dismiss();

    }


    @Override
    public void showLoad() {
        if (dialogHelper != null) {
            dialogHelper.showProgress();
        }
    }

    @Override
    public void dismissLoading() {
        if (dialogHelper != null) {
            dialogHelper.dismiss();
        }
    }

    @Override
    public void loginSuccess() {
        // Without a LaoShiInfo, or with both xueKe and xueDuan present, the main screen opens at
        // once. Otherwise ActivityPeriod opens for result 1011, and that result opens the main
        // screen.
        LaoShiInfo user_2 = MyApplication.getInstance().getUser_2();
        if (user_2 != null) {
            Integer xueKe = user_2.getXueKe();
            Integer xueDuan = user_2.getXueDuan();
            if (xueKe == null || xueDuan == null) {
                Intent intent = new Intent(this, ActivityPeriod.class);
                intent.putExtra("isLogin", "isLogin");
                startActivityForResult(intent, 1011);
            } else {
                statMain();
            }
        } else {
            statMain();
        }
    }

    private void statMain() {
        // The keyboard is closed before leaving. The posted LoginEvent carries
        // "updateXueDuanAndXueKe" for subscribers, and this activity then finishes.
        KeyBoardUtils.closeKeybord(edUser, this);
        startActivity(new Intent(this, MainActivity.class));
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setXueDuanName("updateXueDuanAndXueKe");
        EventBus.getDefault().post(loginEvent);
        this.finish();
    }

    @Override
    public void loginFail(String msg, int loginCode) {
        // Code 1 finishes the screen in guest mode, clearing the flag; otherwise it opens the main
        // screen. Code 1795 opens registration with the typed phone prefilled. Any other code only
        // shows the message.
        switch (loginCode) {
            case 1:
                if (MyApplication.isGuestMode) {
                    MyApplication.isGuestMode = false;
                    finish();
                } else {
                    statMain();

                }
                break;
            case 1795:
                showToast(msg);
                String phone = edUser.getText().toString().trim();
                Intent intent = new Intent(LoginActivity.this, Activity_Regist.class);
                intent.putExtra("phoneUser", phone);
                startActivityForResult(intent, REGISTWAY);
                break;
            default:
                showToast(msg);
                break;
        }
    }

    @Override
    public void jumpBindPhoneActivity(String mUserInfo) {
        // Uses request 778, so a successful binding retries the password login in
        // onActivityResult.
        startActivityForResult(new Intent(this, Activity_Change_Phone.class)
                .putExtra("mUserInfo", mUserInfo), 778);
    }

    @Override
    public void bindPhone(Map<String, String> map, int loginCode) {
        // Passes the third-party id, avatar, nickname, a "1"/"0" sex value and the login type to
        // registration. Registration returns through REGISTWAY.
        Intent intent = new Intent(LoginActivity.this, Activity_Regist.class);
        intent.putExtra("yingSheId", map.get("id"));
        String touXiang = map.get("userImg");
        String sex = String.valueOf(map.get("gender").equals("M") ? 1 : 0);
        String niCheng = map.get("screen_name");
        intent.putExtra("sex", sex);
        intent.putExtra("niCheng", niCheng);
        intent.putExtra("touXiang", touXiang);
        intent.putExtra("diSangFangType", loginCode);
        startActivityForResult(intent, REGISTWAY);
    }

    @Override
    public void loginHuanXin() {
        //启动环信服务
        Intent intent = new Intent(LoginActivity.this, HuanxinService.class);
        // From API 26 (Android O) the service must be started as a foreground service; earlier
        // versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void phoneCodeLogingSccess(String msg) {

    }

    @Override
    public void phoneCodeLogingFail(String msg) {
        showToast(msg);
    }

    @Override
    public void getaPhoneCodeSuccess(GetPhoneCodeImageBean getPhoneCodeImageBean) {
        // One TimeCount is created and reused for later requests. When the response carries an
        // image code, a dialog is shown: confirming sends that code again, and changing the image
        // requests a new one with "null".
        if (mMTimeCount == null) {
            mMTimeCount = new TimeCount(60 * 1000, 1000);
        }
        mMTimeCount.start();
        if (null != getPhoneCodeImageBean && !TextUtil.isEmpty(getPhoneCodeImageBean.imageCode)) {
            imageCode = getPhoneCodeImageBean.imageCode;
            dialogHelper
                    .createImageCode(LoginActivity.this, new DialogiImageCodelISENNER() {
                        @Override
                        public void setQudingCode() {
                            mLoginPresenter.getPhoneCode(edUser.getText().toString().replaceAll("\\s*", ""), imageCode);
                        }

                        @Override
                        public void setChangeImageCode() {
                            mLoginPresenter.getPhoneCode(edUser.getText().toString().replaceAll("\\s*", ""), "null");

                        }
                    }, imageCode);

            tv_vresend.setEnabled(true);
        }
    }

    private TimeCount mMTimeCount;

    @Override
    public void geatPhoneCodeFail(String msg) {
        dialogHelper.dismissProgressDialog();
        showToast(msg);
        tv_vresend.setEnabled(true);
    }

    @Override
    public void loginLock() {
        showToast("账号禁用中，请稍后操作");
    }

    @Override
    public void loginErrorLock() {
        showToast("输入错误次数过多，此账号已被暂时禁止登陆");
    }

    class TimeCount extends CountDownTimer {
        /**
         * Used with a 60 000 ms total and 1000 ms ticks. onTick keeps the resend button disabled
         * and onFinish re-enables it with the label "重新发送".
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔 （60*1000, 1000 ）
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tv_vresend.setText("重新发送");
            tv_vresend.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tv_vresend.setEnabled(false);
            // Whole seconds left are shown, e.g. 59 400 ms left gives 59400 / 1000 = 59 and the
            // text "已发送59s".
            tv_vresend.setText("已发送" + millisUntilFinished / 1000 + "s");
        }
    }
}
