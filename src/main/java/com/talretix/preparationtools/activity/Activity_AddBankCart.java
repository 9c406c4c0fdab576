/*
 * Lets a signed-in user register a bank card. On each resume it asks the server whether the
 * account has a bound phone, then either fills the phone field or shows a row linking to the
 * phone-change screen. With a phone present, the user can request an SMS code; this disables the
 * code button and starts a 60-second countdown before it can be pressed again. The next action
 * validates the form in a fixed order and posts the card data with the user id read from MMKV,
 * closing the screen only when the server replies with code "1". The views, userid and timeCount
 * are shared by the click handlers, the network callbacks and the lifecycle methods.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.utils.RegularUtil;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.ViewFreezUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mmkv.MMKV;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 添加银行卡
 */
public class Activity_AddBankCart extends BaseActivity {
    @BindView(R.id.btn_add_bank_cart)
    Button btn_add_bank_cart;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.iv_cancle)
    ImageView iv_cancle;
    @BindView(R.id.tv_mobil_phone)
    TextView tv_mobil_phone;
    @BindView(R.id.et_accout)
    EditText et_accout;
    @BindView(R.id.ed_verification)
    EditText ed_verification;
    @BindView(R.id.et_bankcart_user)
    EditText et_bankcart_user;
    @BindView(R.id.btn_getverification)
    TextView btn_getverification;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.et_type_bank_card)
    TextView et_type_bank_card;
    @BindView(R.id.rl_goto_bindphone)
    RelativeLayout rl_goto_bindphone;
    @BindView(R.id.tv_bind_phone)
    TextView tv_bind_phone;
    /**
     * Read once in initParams from the "loginstate" MMKV store and sent with the add-card request;
     * it is an empty string when no "userId" was saved.
     */
    private String userid;


    @OnClick(R.id.btn_getverification)
    public void getVerification() {
        // The code request needs the phone number that initMobilPhone fills in; an empty phone
        // field only shows a prompt and leaves the button clickable.
        if (TextUtil.isEmpty(tv_mobil_phone.getText().toString())) {
            ToastUtil.showShortToast(getResources().getString(R.string.pleace_bind_mobile_phone));
            return;
        }
        // Disabled before the request so repeated taps cannot send more codes; it becomes
        // clickable again only through TimeCount.onFinish, which both network callbacks reach by
        // starting the countdown.
        btn_getverification.setClickable(false);
        getVerificationCode();
    }

    @OnClick(R.id.tv_bind_phone)
    public void goTo_BindPhone() {
        // onResume runs again when the user comes back from Activity_Change_Phone, so a newly
        // bound number is fetched without reopening this screen.
        startActivity(new Intent(Activity_AddBankCart.this, Activity_Change_Phone.class));
    }

    //下一步
    @OnClick(R.id.tv_next)
    public void next() {
        // Checks run in this order: bank type, card number, holder, phone, code, then card-number
        // format; the first failure toasts and returns, so an empty bank type plus a bad card
        // number shows only the bank prompt.
        if (et_type_bank_card.getText().toString().trim().isEmpty()) {
            ToastUtil.showShortToast("请输入所属银行");
            return;
        }
        if (et_accout.getText().toString().trim().isEmpty()) {
            ToastUtil.showShortToast("请输入银行卡号");
            return;
        }
        if (et_bankcart_user.getText().toString().trim().isEmpty()) {
            ToastUtil.showShortToast("请输入持卡人");
            return;
        }

        if (tv_mobil_phone.getText().toString().trim().isEmpty()) {
            ToastUtil.showShortToast(getResources().getString(R.string.pleace_bind_mobile_phone));
            return;
        }

        if (ed_verification.getText().toString().trim().isEmpty()) {
            ToastUtil.showShortToast("请输入验证码");
            return;
        }
        if (!RegularUtil.isBankCard(et_accout.getText().toString().trim())) {
            ToastUtil.showShortToast("请输入正确的银行卡号");
            return;
        }

        // Reached only when every check passes, so a rejected form never freezes tv_next.
        ViewFreezUtil.freez(tv_next, 5000);
        addBankCart();
    }

    private void addBankCart() {
        // Guards the phone and card number again; if either is blank no request is built and a
        // toast appears instead.
        if (!tv_mobil_phone.getText().toString().trim().isEmpty() && !et_accout.getText().toString().trim().isEmpty()) {
            RequestParams params = new RequestParams();
            params.put("yongHuId", userid);
            params.put("yingHangKaHao", et_accout.getText().toString().trim());
            params.put("shouJiHaoMa", tv_mobil_phone.getText().toString().trim());
            params.put("yingHangKaLeiXing", et_type_bank_card.getText().toString().trim());
            params.put("shouJiHaoMa", tv_mobil_phone.getText().toString().trim());
            params.put("yanZhengMa", ed_verification.getText().toString().trim());
            params.put("huMing", et_bankcart_user.getText().toString().trim());
            Log.i("url", "tee  " + APPFINAL.tianJiaYingHangKaNew);
            MyApplication.ahc.post(APPFINAL.tianJiaYingHangKaNew, params,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                            super.onSuccess(statusCode, headers, object);
                            try {
                                // Only a "code" string equal to "1" closes the screen; any other
                                // code shows the server message and keeps the form for correction.
                                // A reply lacking "code" or "message" throws JSONException, which
                                // is only printed, so nothing is shown.
                                if (object.getString("code").equals("1")) {
                                    ToastUtil.showShortToast(object.getString("message"));
                                    Activity_AddBankCart.this.finish();
                                } else {
                                    ToastUtil.showShortToast(object.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject object) {
                            // Failures go to the superclass only; no toast is shown here.
                            super.onFailure(statusCode, headers, e, object);
                        }

                    });
        } else {
            ToastUtil.showShortToast("用户或者账户为空");
        }

    }

    @OnClick(R.id.iv_cancle)
    public void cancle() {
        finish();
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        // initParams must run before any add-card request reads userid, and the timer is created
        // here so the code callbacks and onDestroy can use it.
        initParams();
        timeCount = new TimeCount(60000, 1000);
        // Hidden; the form is submitted through tv_next instead.
        btn_add_bank_cart.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the phone field and the bind row follow
        // changes made on the phone screen.
        initMobilPhone();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to btn_getverification after the activity is
        // gone.
        timeCount.cancel();
        super.onDestroy();
    }

    private void initMobilPhone() {

        RequestParams params = new RequestParams();
        // This id comes from the application's user object, not from the MMKV userid sent when
        // adding the card.
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        SysooLin.i(APPFINAL.yongHuShiFouBangDingShouJi + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.yongHuShiFouBangDingShouJi, params,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                        super.onSuccess(statusCode, headers, object);
                        // A reply without "code" leaves the phone field and the bind row
                        // unchanged.
                        if (object.has("code")) {
                            try {
                                if (object.getString("code").equals("1")) {
                                    tv_mobil_phone.setText(object.getString("shouJiHaoMa"));
                                    // With a phone bound the bind row is hidden; with any other
                                    // code it is shown and the server message explains why.
                                    rl_goto_bindphone.setVisibility(View.INVISIBLE);
                                } else {
                                    rl_goto_bindphone.setVisibility(View.VISIBLE);
                                    ToastUtil.showShortToast(object.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject object) {
                        super.onFailure(statusCode, headers, e, object);
                    }
                });

    }


    private void getVerificationCode() {
        RequestParams params = new RequestParams();
        params.put("shouJiHaoMa", tv_mobil_phone.getText().toString());
        SysooLin.i(APPFINAL.tianJiaYinHangKaShouJiHaoMaYanZhengMa + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.tianJiaYinHangKaShouJiHaoMaYanZhengMa, params,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                        super.onSuccess(statusCode, headers, object);
                        // The countdown starts on any successful reply, before and regardless of
                        // the message shown.
                        timeCount.start();
                        if (object.has("message")) {
                            try {
                                ToastUtil.showShortToast(object.getString("message"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject object) {
                        super.onFailure(statusCode, headers, e, object);
                        // Starting the countdown on failure too is what later makes the code
                        // button clickable again; without it a failed request would leave the
                        // button disabled for the rest of the screen's life.
                        timeCount.start();

                    }
                });
    }

    private void initParams() {
        MMKV mmkv = MMKV.mmkvWithID("loginstate");
        userid = mmkv.decodeString("userId", "");
    }

    /**
     * Counts down from the 60000 ms total in 1000 ms steps, showing the remaining whole seconds on
     * btn_getverification.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btn_getverification.setText("重新验证");
            btn_getverification.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Reapplied on every tick so the button stays disabled for the whole countdown.
            btn_getverification.setClickable(false);
            // Integer division drops the fraction, so a tick with 59400 ms left shows 59.
            btn_getverification.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * Created in initView, started by both verification-code callbacks and cancelled in onDestroy.
     */
    TimeCount timeCount;


    @Override
    public void initUtils() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_add_bank_cart);
        // ButterKnife.bind(this) searches the window's decor view, so it must follow
        // setContentView or none of the required views would be found.
        ButterKnife.bind(this);
        tv_center.setText("添加银行卡");
    }

    @Override
    public void Control() {

    }
}
