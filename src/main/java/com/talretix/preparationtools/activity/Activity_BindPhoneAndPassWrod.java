/*
 * Binds a new phone number to the account and then sets a password for it, in two steps. First the
 * user enters a phone number and taps the code button, which sends a verification code request; a
 * successful reply stores that response's cookies in mCookieStore and starts a 60-second countdown
 * on the button. Then the register button checks all the inputs and sends the bind request with
 * those same cookies, and the user id comes from the "mUserInfo" intent extra. Only a bind reply
 * with code "1" goes on to the password request. Only a successful password reply returns
 * RESULT_OK and closes the screen.
 */
package com.talretix.preparationtools.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.FileUpload;
import com.talretix.preparationtools.utils.FileUploadCallBack;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.Util;
import com.talretix.preparationtools.view.CleanableEditText;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import in.srain.cube.util.CLog;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.client.CookieStore;
import org.json.JSONException;
import org.json.JSONObject;

/*****************************
 * 绑定手机和设置密码的页面
 *****************************/
public class Activity_BindPhoneAndPassWrod extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.ed_phone)
    CleanableEditText mEdPhone;
    @BindView(R.id.ed_code)
    CleanableEditText mEdCode;
    @BindView(R.id.btn_phone)
    Button mBtnPhone;
    @BindView(R.id.ed_password)
    CleanableEditText mEdPassword;
    @BindView(R.id.ed_sure_password)
    CleanableEditText mEdSurePassword;
    @BindView(R.id.tv_reg)
    TextView mTvReg;

    /**
     * Progress dialog that is shown while the code request runs and is dismissed by every callback
     * of the requests.
     */
    DialogHelper dialogHelper;
    /**
     * Countdown on the code button; it is created in initView and cancelled in onDestroy so that
     * it does not touch the button after the screen is gone.
     */
    TimeCount timeCount;
    /**
     * Cookies from the last successful code request; it stays null until then, and both the
     * register button and bindPhone refuse to go on while it is null.
     */
    CookieStore mCookieStore;
    /**
     * User id read from the "mUserInfo" extra and sent as "yongHuId" in the bind request; it can
     * be null if the caller did not pass the extra.
     */
    private String mMUserInfo;

    @Override
    public void initView() {
        // A total of 60000 ms with a tick every 1000 ms gives about one button update per second
        // for a minute.
        timeCount = new TimeCount(60000, 1000);
        dialogHelper = new DialogHelper(this);
        dialogHelper.initProgressDialog("", false);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_bindphone_password);
        // Binding must come after setContentView so that the annotated fields can find their views
        // in the inflated layout.
        ButterKnife.bind(this);
        mTvReg.setEnabled(true);

        // Read here, before any click can happen, so that bindPhone always sees the value.
        mMUserInfo = getIntent().getStringExtra("mUserInfo");

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void Control() {

    }

    @Override
    public void initUtils() {

    }

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            // Stops pending ticks that would otherwise still change mBtnPhone after the activity
            // is destroyed.
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.ib_back, R.id.btn_phone, R.id.tv_reg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_phone:
                // The check returns true on a bad number, after it has already shown a toast, so
                // the click stops here.
                if (yanZhengPhone(mEdPhone.getText().toString())) {
                    return;
                }


                chongXinBangDingYouXiangHuoQuYanZhengMa();
                break;
            case R.id.tv_reg:

                // The checks run in a fixed order and each one shows its own toast and returns, so
                // only the first problem found is reported.
                if (yanZhengPhone(mEdPhone.getText().toString())) {
                    return;
                }

                if (TextUtils.isEmpty(mEdCode.getText().toString())) {
                    ToastUtil.showShortToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(mEdPassword.getText().toString())) {
                    ToastUtil.showShortToast("请输入密码");
                    return;
                }
                if (mEdPassword.getText().toString().length() < 6) {
                    ToastUtil.showShortToast("密码不得少于6位");
                    return;
                }
                if (mEdPassword.getText().toString().length() > 20) {
                    ToastUtil.showShortToast("密码不得大于20位");
                    return;
                }
                // The single | runs both Util checks, and the password is rejected if either of
                // them is true; the message asks for a mix of letters and digits.
                if (Util.isNumeric(mEdPassword.getText().toString()) | Util.isChar(mEdPassword.getText().toString())) {
                    ToastUtil.showShortToast("密码至少是6-20位字母+数字");
                    return;
                }
                // Confirmation compares the entries exactly as entered, which is what is sent.
                if (!mEdPassword.getText().toString().equals(mEdSurePassword.getText().toString())) {
                    ToastUtil.showShortToast("密码不一致");
                    return;
                }

                // Without a successful code request there are no session cookies to send with the
                // bind, so the user is asked to request a code first.
                if (mCookieStore == null) {
                    ToastUtil.showShortToast("请获取验证码");
                    return;
                }

                regist();

                break;
        }
    }

    /**
     * 重新绑定手机获取验证码
     */
    private void chongXinBangDingYouXiangHuoQuYanZhengMa() {
        // The dialog stays up until one of the callbacks below dismisses it.
        dialogHelper.showProgress();
        Map<String, String> map = new HashMap<String, String>();
        // The number is trimmed here, but the later bind request sends the untrimmed text.
        map.put("xinShouJiHaoMa", mEdPhone.getText().toString().trim());
        FileUpload.doGetWithCookie(map, APPFINAL.chongXinBangDingShouJiHuoQuYanZhengMa, new FileUploadCallBack() {
            @Override
            public void onSucceed(CookieStore cookieStore, String string) {
                CLog.i(TAG, string);
                BaseEntity baseEntity = JSON.parseObject(string, BaseEntity.class);
                // A code of "1" marks success; any other code shows the server's message and
                // leaves mCookieStore unchanged.
                if (baseEntity.getCode().equals("1")) {
                    // These cookies are kept so that the bind request in bindPhone is sent in the
                    // same session as the code request.
                    mCookieStore = cookieStore;
                    timeCount.start();
                    dialogHelper.dismissProgressDialog();
                    ToastUtil.showShortToast("验证码已发送，请注意查收");
                } else {
                    dialogHelper.dismissProgressDialog();
                    ToastUtil.showShortToast(baseEntity.getMessage());
                }
            }

            @Override
            public void onSucceed(String string) {
            }

            @Override
            public void onError(int arg0, Exception arg1) {
                dialogHelper.dismissProgressDialog();
                ToastUtil.showShortToast("验证码获取失败");
            }

            @Override
            public void onFailed(int errorCode) {
                dialogHelper.dismissProgressDialog();
                ToastUtil.showShortToast("验证码获取失败");
            }
        });

    }

    /**
     * 验证电话号码，不合法时提示并返回true
     */
    private boolean yanZhengPhone(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            ToastUtil.showShortToast("请输入手机号码");
            return true;
        }
        // Needs exactly 11 characters and a prefix from 13 to 19. For example, "13800000000"
        // returns false (valid), while "12345678901" and the 10-character "1380000000" both reach
        // the toast below and return true.
        if (mobiles.length() == 11) {
            if (mobiles.startsWith("13") || mobiles.startsWith("15") || mobiles.startsWith("17")
                    || mobiles.startsWith("18") || mobiles.startsWith("14") || mobiles.startsWith("16")
                    || mobiles.startsWith("19")) {
                return false;
            }
        }
        ToastUtil.showShortToast("请输入正确的手机号码");
        return true;
    }

    /**
     * 校验输入后绑定手机
     */
    private void regist() {
        // This looser check needs only a leading "1" and a length of 11; all three fields must be
        // non-empty before the bind is sent.
        boolean isNo = isMobileNO(mEdPhone.getText().toString());
        if (isNo && mEdPassword.getText().toString().length() != 0 && mEdCode.getText().toString().length() != 0) {
            bindPhone(mEdPhone.getText().toString(), mEdPassword.getText().toString(), mEdCode.getText().toString());


        }
    }

    /**
     * 绑定手机，成功后设置密码
     */
    private void bindPhone(final String phone, final String password, final String varCode) {
        // If there are no cookies, nothing is sent and no toast is shown.
        if (mCookieStore != null) {
            Map<String, String> param = new HashMap<String, String>();
            param.put("yongHuId", mMUserInfo);
            param.put("xinShouJiHaoMa", phone);
            param.put("yanZhengMa", varCode);
            // The stored cookies go with the request so that the server can match the code sent
            // earlier.
            FileUpload.doGetWithPutCookie(mCookieStore, param, APPFINAL.chongXinBangDingShouJi, new FileUploadCallBack() {
                @Override
                public void onSucceed(CookieStore cookieStoreget, String string) {
                    CLog.i(TAG, string);
                    BaseEntity baseEntity = JSON.parseObject(string, BaseEntity.class);
                    if (baseEntity.getCode().equals("1")) {
                        // The progress dialog is not dismissed here, because setPassWord dismisses
                        // it when its own request ends.
                        setPassWord(phone, password, varCode);
                    } else {
                        dialogHelper.dismissProgressDialog();
                        ToastUtil.showShortToast(baseEntity.getMessage());
                    }

                }

                @Override
                public void onSucceed(String string) {

                }

                @Override
                public void onError(int arg0, Exception arg1) {
                    CLog.i(TAG, "onError");
                    dialogHelper.dismissProgressDialog();
                    ToastUtil.showShortToast("绑定失败");
                }

                @Override
                public void onFailed(int errorCode) {
                    CLog.i(TAG, "onFailed");
                    dialogHelper.dismissProgressDialog();
                    ToastUtil.showShortToast("绑定失败");
                }
            });
        }

    }

    /******************************************************************************************/
    // 倒计时
    /******************************************************************************************/
    class TimeCount extends CountDownTimer {
        /**
         * The total time and the tick interval are both in milliseconds.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mBtnPhone.setText("重新验证");
            mBtnPhone.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // The button is made unclickable on each tick, so no new code can be requested until
            // onFinish.
            mBtnPhone.setClickable(false);
            // Integer division truncates, so 45500 ms left shows as "45s".
            mBtnPhone.setText(millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * 手机号码简单验证
     */
    private boolean isMobileNO(String mobiles) {
        // For example, "10000000000" passes this check; any 11-character string starting with "1"
        // does.
        if (mobiles.startsWith("1") && mobiles.length() == 11) {
            return true;
        }
        return false;
    }

    /*
    *  设置密码
    * */
    private void setPassWord(final String shoujihao, final String mimi, final String yanzhengma) {
        String urls = APPFINAL.changePassWord;
        RequestParams params = new RequestParams();
        // The same verification code that was used for the bind is sent again here, together with
        // the phone number, as a form POST.
        params.put("shouJiHaoMa", shoujihao);
        params.put("yanZhengMa", yanzhengma);
        params.put("xinMiMa", mimi);

        Log.i("url", "url = " + urls);
        MyApplication.ahc.post(urls, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                dialogHelper.dismissProgressDialog();
                try {
                    // If the reply has no "code" key, a JSONException is thrown and handled below
                    // as a failure.
                    String code = response.getString("code");
                    System.out.println("zuo=response=" + response.toString());
                    if (code.equals("1")) {
                        ToastUtil.showShortToast("绑定成功");
                        // The caller gets RESULT_OK only on this path; every failure keeps the
                        // screen open.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.showShortToast("绑定失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast("绑定失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                dialogHelper.dismissProgressDialog();
                ToastUtil.showShortToast("绑定失败");
            }


        });
    }
}
