/*
 * Resets a password by phone. One button requests a code for the number in edVercode; the other
 * submits that number, the code from edYanzhengma and the new password from edNewsPassword. A
 * 60-second CountDownTimer locks the code button after a successful request. The request time is
 * saved in MMKV under "countDownTimeForget" so that a reopened screen resumes the remaining wait.
 * A successful reset posts ClosePhoneFindActivity on EventBus, and ButterKnife binds the views in
 * setContentView, which must run before initView touches tvGetAuthCode.
 */
package com.talretix.preparationtools.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.event.ClosePhoneFindActivity;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.CleanableEditText;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_PhoneFindV2 extends BaseActivity {

    @BindView(R.id.rl_back_ver)
    RelativeLayout rlBackVer;
    @BindView(R.id.tv_vtitle)
    TextView tvVtitle;
    @BindView(R.id.ed_vercode)
    CleanableEditText edVercode;
    @BindView(R.id.ed_yanzhengma)
    CleanableEditText edYanzhengma;
    @BindView(R.id.tv_getAuthCode)
    TextView tvGetAuthCode;
    @BindView(R.id.ed_news_password)
    CleanableEditText edNewsPassword;
    @BindView(R.id.submit)
    Button submit;
    private DialogHelper dialogHelper;
    /**
     * Rebuilt by setCountDownTimeLength and cancelled in onDestroy. It is started only after a
     * successful send or when a saved countdown is resumed.
     */
    private CountDownTimer countDownTimer;
    private static String mSession;
    /**
     * Set only when initView resumes a partial countdown, so that onFinish knows to replace that
     * short timer with a full 60-second one.
     */
    private boolean flag = false;  //标识计时器没有时间结束就退出了

    @Override
    public void initUtils() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls on this screen's views. The MMKV
        // timestamp is left in place, so the countdown resumes the next time the screen opens.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    private void setCountDownTimeLength(long length) {
        // Ticks once a second. Each call replaces the field, so later start, cancel and onFinish
        // calls act on the newest timer.
        countDownTimer = new CountDownTimer(length, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59500 ms left shows 59.
                int time = (int) (millisUntilFinished / 1000);
                tvGetAuthCode.setText("已发送(" + time + ")");
                tvGetAuthCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvGetAuthCode.setText("重新获取");
                tvGetAuthCode.setEnabled(true);
                // After a resumed, shortened run, the next send must again wait a full minute. A
                // fresh 60000 ms timer therefore replaces it but is not started.
                if (flag) {
                    flag = false;
                    setCountDownTimeLength(60000);
                }
                // Clearing the saved timestamp means a reopened screen starts with the button
                // unlocked.
                MMKV.defaultMMKV().encode("countDownTimeForget", "");
            }
        };
    }

    @Override
    public void initView() {
        dialogHelper = new DialogHelper(this);
        dialogHelper.initProgressDialog("", false);
        //先计算上次是否还有剩余短信验证码有效时间
        String time = MMKV.defaultMMKV().decodeString("countDownTimeForget", "");
        // Long.parseLong would throw on a non-numeric value. In this class the key is written only
        // with a currentTimeMillis string or with the empty string.
        if (!TextUtils.isEmpty(time)) {
            // Example: a code sent 45000 ms ago leaves 60000 - 45000 = 15000 ms, so a 15-second
            // timer starts now. If the code was sent 60000 ms or more ago, the full timer is only
            // built, not started.
            if (System.currentTimeMillis() - Long.parseLong(time) < 60000) {
                setCountDownTimeLength((int) (60000 - (System.currentTimeMillis() - Long.parseLong(time))));
                countDownTimer.start();
                tvGetAuthCode.setEnabled(false);
                flag = true;
            } else {
                setCountDownTimeLength(60000);
            }
        } else {
            setCountDownTimeLength(60000);
        }

    }

    @Override
    public void Control() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_find_phone);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_getAuthCode, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Both actions need only the phone field to be non-empty; otherwise the click does
                // nothing. The code field is sent as is, with the new password it resets to.
                if (!TextUtils.isEmpty(edVercode.getText().toString())) {
                    // APPFINAL.changePassWord is passed in as the URL of the reset request.
                    yanzhengVercode(APPFINAL.changePassWord, edYanzhengma.getText().toString());
                }
                break;
            case R.id.tv_getAuthCode:
                if (!TextUtils.isEmpty(edVercode.getText().toString())) {
                    sendVeriCode();
                }
                break;
        }
    }

    // 验证验证码并重置密码
    private void yanzhengVercode(String phoneCheck, String vercode) {
        // Shown before the request and dismissed in both onSuccess and onFailure.
        dialogHelper.showProgress();
        String phone = edVercode.getText().toString().trim();

        RequestParams params = new RequestParams();
        // The keys are the server's parameter names. The phone is trimmed, but the new password is
        // sent exactly as typed.
        params.put("shouJiHaoMa", edVercode.getText().toString().trim());
        params.put("yanZhengMa", vercode);
        params.put("xinMiMa", edNewsPassword.getText().toString());

        System.out.println("zuo==phone=" + phone + "  url=" + phoneCheck);
        Log.i("url", "==" + phoneCheck);
        MyApplication.ahc.post(phoneCheck, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                dialogHelper.dismissProgressDialog();
                System.out.println("zuo----response-" + response.toString());
                try {
                    // A code other than "1" shows the server's message. A missing "code" key
                    // throws JSONException, which is only logged, and the screen stays as it is.
                    if (response.getString("code").equals("1")) {

                        ClosePhoneFindActivity closePhoneFindActivity = new ClosePhoneFindActivity();
                        closePhoneFindActivity.isClose = true;
                        // Activity_PhoneFind listens for this event and finishes; this screen
                        // itself is not finished here.
                        EventBus.getDefault().post(closePhoneFindActivity);
                    } else {
                        ToastUtil.showShortToast(response.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                dialogHelper.dismissProgressDialog();
            }
        });

    }

    //send验证码
    private void sendVeriCode() {
        RequestParams params = new RequestParams();
        // Only the trimmed phone is sent. No progress dialog is shown, and with no onFailure
        // override a failed request leaves the button and timer unchanged.
        params.put("shouJiHaoMa", edVercode.getText().toString().trim());
        Log.e(TAG, "sendVeriCode: " + APPFINAL.phoneForgetPassWord + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.phoneForgetPassWord, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    String code = response.getString("code");
                    if (code.equals("1")) {
                        // The countdown starts only after the server accepts, and the send time is
                        // saved so that initView can resume the remaining wait.
                        countDownTimer.start();
                        MMKV.defaultMMKV().encode("countDownTimeForget", String.valueOf(System.currentTimeMillis()));
                        ToastUtil.showShortToast("验证获取成功");
                    } else if (code.equals("-2")) {
                        ToastUtil.showShortToast("验证码获取失败");
                        // onFinish is called directly to restore the retry label and enable the
                        // button, and cancel then stops the timer. Codes other than 1 and -2
                        // change nothing.
                        countDownTimer.onFinish();
                        countDownTimer.cancel();
                    }
                } catch (JSONException e) {
                    // A malformed response resets the button the same way as code -2.
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                    e.printStackTrace();
                }
            }
        });
    }
}
