/*
 * Screen for attaching a phone number to an account reached through a third-party login. The
 * mapping id, login type code and unionId arrive as Intent extras. Tapping the code button checks
 * the number and posts a binding lookup; the reply lands in the shared GetBandInfo handler. That
 * handler requests an SMS code directly when the phone has no binding of the current type, or
 * after a confirmation dialog when it has one. A successful code request starts a 60-second
 * countdown on the button. Submitting checks the form and posts the registration with the
 * third-party fields. Success posts the "bindlogin" event and closes the screen; close and back
 * both set result 263.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.BindForThirdEntity;
import com.talretix.preparationtools.event.QqLogOutEvent;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.RegularUtil;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONObject;

public class Activity_ReBindPhone extends BaseActivity {

    @BindView(R.id.rl_left)
    RelativeLayout rl_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_yanzhengma)
    EditText et_yanzhengma;
    @BindView(R.id.btn_yanzhengma)
    Button btn_yanzhengma;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password_again)
    EditText et_password_again;
    @BindView(R.id.btn_sure_bind)
    Button btn_sure_bind;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Countdown created in initData and started only after the server accepts a code request;
     * cancelled in onDestroy.
     */
    TimeCount timeCount;
    /**
     * Progress dialog shown while either network request is running.
     */
    private DialogHelper dialogHelper;
    /**
     * Used only for the confirmation dialog shown in GetBandInfo when the phone already has a
     * binding.
     */
    private DialogHelper dialogHelper2;
    /**
     * Set to true when the user confirms the dialog, and reset to false whenever a code request
     * finishes, on success or failure.
     */
    private boolean sure = false;

    //第三方传来的信息
    private String yingSheId = "";  //映射id
    /**
     * -1 is the default when no extra is passed; registbeike sends the value as it is, and finishd
     * and onKeyDown compare it against 2.
     */
    private int diSanFanDengLuLeiXing = -1;  //第三方登录类型
    private GetBandInfo getBandInfo; //获取绑定信息的类
    private String diSanFanStr; //第三方登录  区分类型 1：微信 2：QQ 3：微博
    private String unionId = "";   //unionId

    /**
     * 获取验证码
     */
    @OnClick(R.id.btn_yanzhengma)
    public void getVerifyCode() {
        closekey();
        // Empty input and a badly formatted number each get their own toast; a well-formed number
        // starts only the binding lookup, not the code request itself.
        if (et_phone.getText().toString().length() != 0) {
            if (RegularUtil.isMobileNO(et_phone.getText().toString())) {
                isBind(et_phone.getText().toString().trim());
            } else {
                ToastUtil.showShortToast("手机号码不正确");
            }
        } else {
            ToastUtil.showShortToast("请输入手机号");
        }
    }


    /**
     * 注册
     */
    @OnClick(R.id.btn_sure_bind)
    public void zhuCe() {
        // Invalid phone, empty password and empty code return without any message; only a password
        // mismatch is reported to the user.
        if (!RegularUtil.isMobileNO(et_phone.getText().toString())) {
            return;
        }

        if (et_password.getText().toString().length() == 0) {
            return;
        }
        if (et_yanzhengma.getText().toString().length() == 0) {
            return;
        }
        // Both password fields are compared exactly as entered, which is what registbeike
        // receives.
        if (!et_password.getText().toString().equals(et_password_again.getText().toString())) {

            ToastUtil.showShortToast("密码不一致");
            return;
        }

        // registbeike trims the phone, while the password and code are sent untrimmed.
        registbeike(et_phone.getText().toString(), et_password.getText().toString(), et_yanzhengma.getText().toString());
    }

    /**
     * 点击关闭按钮
     */
    @OnClick(R.id.rl_left)
    public void finishd() {
        // Type 2 is the only login type that posts a logout event before leaving; the same
        // sequence runs in onKeyDown for the back key.
        if(diSanFanDengLuLeiXing == 2){//QQ
            QqLogOutEvent qqLogOutEvent = new QqLogOutEvent();
            qqLogOutEvent.qqLogOut = true;
            EventBus.getDefault().post(qqLogOutEvent);
        }
        // LoginActivity.firstFlag is reset and result 263 is set before finish, so the calling
        // screen receives that result.
        LoginActivity.firstFlag = 0;
        setResult(263);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        // Agreement checkbox gates the bind button, which is enabled only while the box is
        // checked.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btn_sure_bind.setEnabled(true);
                } else {
                    btn_sure_bind.setEnabled(false);
                }
            }
        });
        // The listener is attached before this call, so if this call changes the state, the button
        // is enabled through the listener.
        checkbox.setChecked(true);

    }

    @Override
    public void Control() {
    }

    @Override
    public void setContentView() {
        // ButterKnife.bind must run before initData, which writes to the bound tv_center.
        setContentView(R.layout.activity_rebind_phone);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tv_center.setText(getResources().getString(R.string.bind_by_phone));

        // 60,000 ms in total with a 1,000 ms tick; onTick shows whole seconds by integer division,
        // so 42,700 ms left displays as 42.
        timeCount = new TimeCount(60000, 1000);
        dialogHelper = new DialogHelper(this);
        dialogHelper.initProgressDialog("",false);
        dialogHelper2 = new DialogHelper(this);
        //第三方登录信息
        yingSheId = getIntent().getStringExtra("yingSheId");
        // Type codes 1, 2 and 3 become the strings matched against each binding's type in
        // GetBandInfo. Any other value, including the default -1, gives an empty string, and then
        // GetBandInfo requests nothing.
        diSanFanDengLuLeiXing = getIntent().getIntExtra("diSanFanDengLuLeiXing", -1);
        unionId = getIntent().getStringExtra("unionId");
        // One handler instance serves every lookup, so its phone field holds the number from the
        // most recent request.
        getBandInfo = new GetBandInfo();
        if (diSanFanDengLuLeiXing == 1) { //微信
            diSanFanStr = "wechat";
        } else if (diSanFanDengLuLeiXing == 2) { //QQ
            diSanFanStr = "qq";
        } else if (diSanFanDengLuLeiXing == 3) { //微博
            diSanFanStr = "sina";
        } else {
            diSanFanStr = "";
        }
    }

    /**
     * 查询手机号的绑定信息
     */
    private void isBind(String phone) {
        // The number is read again from the field, trimmed, and stored on the handler so its
        // direct code requests can use it.
        getBandInfo.phone = et_phone.getText().toString().trim();
        RequestParams params = new RequestParams();
        params.put("dianHua", et_phone.getText().toString().trim());
        SysooLin.i(APPFINAL.HUOQUYONGHUBINDXINGXIBYDIANHUA_URL + "?" + params);
        MyApplication.ahc.post(APPFINAL.HUOQUYONGHUBINDXINGXIBYDIANHUA_URL, params, getBandInfo);

    }

    /**
     * 获取验证码
     */
    private void toGetVerifyCode(String phone) {
        // The progress dialog is dismissed in both callbacks, so it never stays up after the
        // request ends.
        dialogHelper.showProgress();
        RequestParams params = new RequestParams();
        params.put("shouJiHaoMa", et_phone.getText().toString());// 手机号
        // Role and registration flag are fixed values for every code request from this screen.
        params.put("leiXing", Constants.ROLE_LAOSHI);
        params.put("zhuCeBiaoZhi", "1");

        SysooLin.i(APPFINAL.GetVerifyCode + "?" + params);
        MyApplication.ahc.post(APPFINAL.GetVerifyCode, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.i("test", "response = " + response);
                dialogHelper.dismissProgressDialog();
                sure = false;
                BaseInfo baseInfo = JSON.parseObject(response.toString(), BaseInfo.class);
                // Code "1" starts the countdown; "-4" returns without a toast; any other code
                // shows the server message and leaves the button clickable.
                if (baseInfo.getCode().equals("1")) {
                    timeCount.start();
                } else {
                    if (baseInfo.getCode().equals("-4")) {
                        return;
                    }
                    ToastUtil.showShortToast(baseInfo.getMessage());
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                dialogHelper.dismissProgressDialog();
                sure = false;

            }
        });
    }

    /**
     * 注册
     */
    private void registbeike(String phone, String passWord, String yanzhengma) {
        // The progress dialog is dismissed on both success and failure; a failure shows no
        // message.
        dialogHelper.showProgress();
        System.out.println("zuozuo " + phone);
        RequestParams params = new RequestParams();

        params.put("shouJiHaoMa", phone.trim());// 手机号
        params.put("yanZhengMa", yanzhengma);
        params.put("miMa", passWord);
        params.put("leiXing", Constants.ROLE_LAOSHI);  //角色
        // Mapping id and login type are always added; unionId is added only when it is non-empty.
        params.put("yingSheId", yingSheId);
        params.put("diSanFangLeiXing", diSanFanDengLuLeiXing);  //1:微信 2：QQ 3：微博
        if (!TextUtil.isEmpty(unionId)) {
            params.put("unionId", unionId);
        }

        SysooLin.i(APPFINAL.Regist);
        MyApplication.ahc.post(APPFINAL.Regist, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    SysooLin.i(response.toString());
                    dialogHelper.dismissProgressDialog();
                    BaseInfo baseInfo = JSON.parseObject(response.toString(), BaseInfo.class);
                    // On code "1" the registration flag on MyApplication is set and the string
                    // event "bindlogin" is posted before finish. Other codes show the server
                    // message and keep the form open.
                    if (baseInfo.getCode().equals("1")) {
                        LoginActivity.firstFlag = 0;

                        MyApplication.getInstance().ISFIRSTREGIST = true;
                        EventBus.getDefault().post("bindlogin");
                        finish();
                    } else {

                        ToastUtil.showShortToast(baseInfo.getMessage());
                    }
                } catch (Exception e) {
                    // The dialog is dismissed just before parsing, so a parse error leaves no
                    // dialog and shows no message.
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

    /**
     * Drives the resend button: every tick disables it and shows the remaining seconds, and when
     * time runs out the text changes and clicks are allowed again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btn_yanzhengma.setText("重新验证");
            btn_yanzhengma.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btn_yanzhengma.setClickable(false);
            btn_yanzhengma.setText(millisUntilFinished / 1000 + "秒");

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the button after the screen is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    @Override
    public void initUtils() {

    }

    /**
     * 按下键盘上返回按钮
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key this repeats the steps in finishd and then still passes the event to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(diSanFanDengLuLeiXing == 2){//QQ
                QqLogOutEvent qqLogOutEvent = new QqLogOutEvent();
                qqLogOutEvent.qqLogOut = true;
                EventBus.getDefault().post(qqLogOutEvent);
            }
            LoginActivity.firstFlag = 0;
            setResult(263);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Reply handler for the binding lookup; it relies on the type string set in initData and acts
     * only on entries whose type is null or matches that string.
     */
    public class GetBandInfo extends JsonHttpResponseHandler {
        private String phone;

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            try {
                BindForThirdEntity bindForThirdEntity = JSON.parseObject(response.toString(), BindForThirdEntity.class);

                SysooLin.i(response.toString());
                // With no third-party type, nothing is requested. An entry with a null type
                // triggers a code request directly. A matching type with result "0" requests a
                // code, and result "1" first asks the user. Several entries can each trigger a
                // request, and entries of other types are skipped.
                if (!TextUtil.isEmpty(diSanFanStr)) {
                    for (BindForThirdEntity.BindinfoEntity bindinfoEntity : bindForThirdEntity.getBindinfo()) {
                        if (bindinfoEntity.getType() != null) {
                            SysooLin.i("disanfan = " + diSanFanStr);
                            if (bindinfoEntity.getType().equals(diSanFanStr)) {
                                SysooLin.i("disanfan = " + diSanFanStr);
                                SysooLin.i("bindinfoEntity.getType() = " + bindinfoEntity.getType());
                                SysooLin.i("bindinfoEntity.getResult() = " + bindinfoEntity.getResult());
                                if (bindinfoEntity.getResult().equals("0")) {
                                    toGetVerifyCode(phone);
                                } else if (bindinfoEntity.getResult().equals("1")) {
                                    // 已有绑定时先让用户确认再获取验证码
                                    dialogHelper2.showComfirm(Activity_ReBindPhone.this, "",
                                            getResources().getString(R.string.out_bind),
                                            getResources().getString(R.string.cancel),
                                            getResources().getString(R.string.sure),
                                            new DialogHelper.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Only the button with id btn_2 goes ahead; it sets
                                                    // sure and requests a code using the field's current
                                                    // text.
                                                    if (view.getId() == R.id.btn_2) {
                                                        sure = true;
                                                        toGetVerifyCode(et_phone.getText().toString());
                                                    }
                                                }
                                            });
                                }
                            }

                        } else {

                            toGetVerifyCode(phone);
                        }
                    }

                }

            } catch (Exception e) {
                // A missing binding list or a parse error ends here, with no code requested and no
                // message.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              Throwable throwable, JSONObject errorResponse) {
            // Lookup failures go only to the superclass; the user sees no message.
            super.onFailure(statusCode, headers, throwable, errorResponse);
        }
    }

}
