/*
 * Runs a phone-number registration screen: it collects a phone number, an SMS code and a password
 * twice, checks them, and posts them to the registration endpoint. Getting the SMS code takes two
 * steps. btn_phone opens a dialog with an image captcha loaded for the current phone, and
 * confirming that dialog posts the phone and captcha text to the code endpoint, which on success
 * starts two 60-second countdowns on the button. The fields phone and captchaCode are set by the
 * click handlers and read later by the dialog and network callbacks, so they must be filled before
 * those requests run.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.utils.AESEncryptor;
import com.talretix.preparationtools.utils.CountDownTimerUtils;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.Util;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Listens for clicks on tv_reg, btn_phone and tv_yins itself; tv_protocol's click comes through
 * the ButterKnife binding instead.
 */
public class Fragment_Regist_Phone extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_reg)
    TextView tv_reg;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_password)
    EditText ed_password;
    @BindView(R.id.btn_phone)
    Button btn_phone;
    @BindView(R.id.ed_code)
    EditText ed_code;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.ed_sure_password)
    EditText ed_sure_password;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    @BindView(R.id.tv_yins)
    TextView tv_yins;
    private View view;
    /**
     * True only when beforeTextChanged saw exactly one character about to be inserted;
     * afterTextChanged formats the phone field only in that case.
     */
    private boolean isAdd;
    private int code;
    private String yongHuId = "";
    private boolean isBind = false;
    private String mPhoneUser = "";
    /**
     * Counts down on btn_phone alongside mCountDownTimerUtils; both are started together once the
     * SMS code request succeeds.
     */
    TimeCount timeCount;
    DialogHelper dialogHelper;
    private android.app.AlertDialog.Builder builder;
    /**
     * Stays null until the first captcha dialog is shown; afterwards the same dialog is reused and
     * only its image is reloaded.
     */
    protected android.app.AlertDialog alertDialog;
    private ImageView imageViewCode;
    /**
     * Text typed into the captcha dialog, sent with the next SMS code request.
     */
    private String captchaCode;
    /**
     * Phone number with all whitespace removed, reassigned on each btn_phone or tv_reg click and
     * read by the captcha URL and the registration request.
     */
    private String phone;
    CountDownTimerUtils mCountDownTimerUtils;
    private String yingSheId;
    private String touXiang;
    private String sex;
    private String niCheng;
    private int diSangFangType;

    @OnClick(R.id.tv_protocol)
    void showProtocol(){
        startActivity(new Intent(getActivity(), Activity_Protocol.class).putExtra("Type", "Protocol"));
    }

    /**
     * These keys must match between newInstance, which writes the Bundle, and onCreate, which
     * reads it back.
     */
    private static String yongHuId_Key = "YONGHUID";
    private static String isBind_key = "ISBIND";
    private static String aphoneUser = "phoneUser";
    private static String YINGSHEID = "yingSheId";
    private static String TOUXIANG = "touXiang";
    private static String SEX = "sex";
    private static String NICHENG = "niCheng";
    private static String DISANGFANGTYPE = "diSangFangType";

    /**
     * Packs every value into the arguments Bundle, so the values survive when the system recreates
     * the fragment.
     */
    public static Fragment_Regist_Phone newInstance(String yongHuId, boolean isBind, String phoneUser, String yingSheId, String touXiang,String sex ,String niCheng,int diSangFangType) {

        Fragment_Regist_Phone fragment = new Fragment_Regist_Phone();
        Bundle bundle = new Bundle();
        bundle.putString(yongHuId_Key, yongHuId);
        bundle.putBoolean(isBind_key, isBind);
        bundle.putString(aphoneUser, phoneUser);
        bundle.putString(YINGSHEID, yingSheId);
        bundle.putString(TOUXIANG, touXiang);
        bundle.putString(SEX, sex);
        bundle.putString(NICHENG, niCheng);
        bundle.putInt(DISANGFANGTYPE, diSangFangType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: empty strings for yongHuId and
        // mPhoneUser, false, null and 0 for the rest.
        if (getArguments() != null) {
            this.yongHuId = getArguments().getString(yongHuId_Key);
            this.isBind = getArguments().getBoolean(isBind_key);
            this.mPhoneUser = getArguments().getString(aphoneUser);
            this.yingSheId=getArguments().getString(YINGSHEID);
            this.touXiang=getArguments().getString(TOUXIANG);
            this.sex=getArguments().getString(SEX);
            this.niCheng=getArguments().getString(NICHENG);
            this.diSangFangType=getArguments().getInt(DISANGFANGTYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_register_phone, null);
        ButterKnife.bind(this, view);
        // 60000 ms with a 1000 ms interval gives roughly one tick per second for a minute; it is
        // created before initView so onDestroyView can always cancel it.
        timeCount=new TimeCount(60000, 1000);
        initView();
        Control();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Both timers are cancelled so neither keeps writing to btn_phone after the view is gone.
        timeCount.cancel();
        mCountDownTimerUtils.cancel();
        super.onDestroyView();
    }

    private void initView() {
        dialogHelper=new DialogHelper(getActivity());
        dialogHelper.initProgressDialog("",false);
        if (!TextUtil.isEmpty(mPhoneUser)) {
            ed_phone.setText(mPhoneUser);
        }
        // Registration can be tapped only while the agreement checkbox is checked; the starting
        // state comes from the layout.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            tv_reg.setEnabled(isChecked);
        });
        mCountDownTimerUtils = new CountDownTimerUtils(btn_phone, 60000, 1000);
        //初始化默认获取焦点
        ed_phone.setFocusable(true);
        ed_phone.setFocusableInTouchMode(true);
        ed_phone.requestFocus();
        ed_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        //监听文本框内变化
        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Deletions and multi-character replacements give other counts, so backspacing
                // through an inserted space does not add it back.
                if (after == 1) {
                    isAdd = true;
                } else {
                    isAdd = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 输入时按 3-4-4 格式自动插入空格
                if (isAdd) {
                    String string = editable.toString();
                    // A trailing space means formatting already happened for this length.
                    if (string.endsWith(" "))
                        return;
                    int length = editable.length();
                    // Typing "138" gives length 3 and becomes "138 ", and "138 0000" gives length
                    // 8 and becomes "138 0000 ", so an 11-digit number shows as 3-4-4. setText
                    // re-enters the watcher with after equal to the whole new length, which is not
                    // 1, so no second space is added.
                    if (length == 3 || length == 8) {
                        string += " ";
                        ed_phone.setText(string);
                        // Puts the cursor back at the end, because setText moves it to the start.
                        ed_phone.setSelection(string.length());
                    }
                }
            }
        });
    }

    private void Control() {
        tv_reg.setOnClickListener(this);
        btn_phone.setOnClickListener(this);
        tv_yins.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Blocks repeat taps on the clicked view for 3 seconds; the Handler is created on the UI
        // thread, so the re-enable runs there.
        v.setClickable(false);
        Handler handler = new Handler();
        handler.postDelayed(() -> v.setClickable(true), 3000);
        switch (v.getId()) {
            case R.id.btn_phone:
                closekey();
                getYanZhengMa();
                break;
            case R.id.tv_reg:
                phone = ed_phone.getText().toString().trim();
                // Removes the spaces the watcher inserted, for example "138 0000 0000" becomes
                // "13800000000".
                phone = phone.replaceAll("\\s*", "");
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortToast("请输入手机号码");
                    return;
                }
                // Stricter than isMobileNO: 11 digits with a 13, 14, 15, 16, 17, 18 or 19 prefix.
                if (!(phone.length() == 11 && (
                        phone.startsWith("13")
                                || phone.startsWith("15")
                                || phone.startsWith("17") || phone.startsWith("18")
                                || phone.startsWith("14") || phone.startsWith("16") || phone.startsWith("19")
                ))) {
                    ToastUtil.showShortToast("请输入正确的手机号码");
                    return;
                }
                // The checks run in order and the first one that fails shows its message and
                // stops; regist is reached only when all of them pass.
                if (TextUtils.isEmpty(ed_code.getText().toString())) {
                    ToastUtil.showShortToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(ed_password.getText().toString())) {
                    ToastUtil.showShortToast("请输入密码");
                    return;
                }
                if (ed_password.getText().toString().length() < 6) {
                    ToastUtil.showShortToast("密码不得少于6位");
                    return;
                }
                if (ed_password.getText().toString().length() > 20) {
                    ToastUtil.showShortToast("密码不得大于20位");
                    return;
                }
                // Rejects passwords that Util.isNumeric or Util.isChar accepts, so a password made
                // only of digits or only of letters is refused.
                if (Util.isNumeric(ed_password.getText().toString()) || Util.isChar(ed_password.getText().toString())) {
                    ToastUtil.showShortToast("密码至少是6-20位字母+数字");
                    return;
                }
                if (!ed_password.getText().toString().equals(ed_sure_password.getText().toString())) {
                    ToastUtil.showShortToast("密码不一致");
                    return;
                }
                regist();
                break;
            case R.id.tv_yins:
                startActivity(new Intent(getActivity(), Activity_Protocol.class).putExtra("Type", "YinSiTiaoKuan"));
                break;
        }
    }

    private void getYanZhengMa() {
        phone = ed_phone.getText().toString().trim();
        phone = phone.replaceAll("\\s*", "");
        // The captcha is gated only by isMobileNO, so any 11-digit number starting with 1 gets
        // one, even if tv_reg would refuse it.
        if (phone.length() != 0 && isMobileNO(phone)) {
            // The first call builds the dialog and shows it; later calls reload the captcha for
            // the current phone and show the same dialog.
            if (alertDialog==null) {
                createImageCodea();
                alertDialog=builder.show();
            }else {
                setImageCode();
                alertDialog.show();
            }
        } else {
            ToastUtil.showShortToast("手机号码不正确");
        }
    }



    /**
     * 验证手机号码
     */
    public static boolean isMobileNO(String mobileNo) {
        mobileNo = mobileNo.toString();
        mobileNo = mobileNo.trim().replaceAll("\\s*", "");
        // Example: "138 0000 0000" gives "13800000000", which passes; "23800000000" fails on its
        // first digit.
        return (mobileNo.startsWith("1") && mobileNo.length() == 11);
    }

    /**
     * 注册
     */
    private void regist() {
        // These checks repeat ones onClick already made, so when they fail nothing is shown and no
        // request is sent.
        if (isMobileNO(phone)) {
            if (ed_password.getText().toString().length() != 0) {
                if (ed_code.getText().toString().length() != 0) {
                    registbeike(phone, ed_password.getText().toString(), ed_code.getText().toString());
                }
            }
        }
    }

    /**
     * 注册
     */
    private void registbeike(String phoneNum, String psw, String verifyCode) {


        // The progress dialog is dismissed on every branch: server error, parse exception, HTTP
        // failure, or 3 seconds after success.
        dialogHelper.showProgress();

        System.out.println("zuozuo " + phoneNum + verifyCode);
        RequestParams params = new RequestParams();
        params.put("shouJiHaoMa", phoneNum.trim());
        params.put("yanZhengMa", verifyCode);
        params.put("miMa", psw);
        params.put("leiXing", Constants.ROLE_LAOSHI);
        // The profile fields and the third-party type are sent only when a non-empty yingSheId
        // came in through the arguments.
        if (!TextUtil.isEmpty(yingSheId)){
            params.put("yingSheId", yingSheId);
            params.put("touXiang", touXiang);
            params.put("xingBie", sex);
            params.put("niCheng", niCheng);
            params.put("diSanFangLeiXing", diSangFangType);
            params.put("registerSystem", "bkan");
        }
        Log.v("test", "registerurl = " + APPFINAL.Regist);
        MyApplication.ahc.post(APPFINAL.Regist, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                try {
                    BaseInfo jsonInfo = JSON.parseObject(response.toString(), BaseInfo.class);
                    // Only code "1" counts as success; any other code shows the server's message
                    // and leaves the form as it is.
                    if (jsonInfo.getCode().equals("1")) {
                        getActivity().runOnUiThread(() -> {
                            MMKV mmkv1 = MMKV.mmkvWithID("loginstate");
                            mmkv1.decodeBool("islogin", false);
                            mmkv1.decodeString("yongHuMing", phoneNum);
                            mmkv1.decodeString("called",phoneNum );
                            mmkv1.decodeBool("autologin", false);
                            mmkv1.decodeString("phone", phoneNum);
                            try {
                                mmkv1.decodeString("pwd", AESEncryptor.encrypt(MyApplication.seed, psw));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Account-centre registration is sent without waiting; its outcome
                            // does not change what this screen does next.
                            regstCenter(phoneNum,psw);
                            Handler handler = new Handler();
                            // After a 3-second delay the activity returns the entered credentials
                            // under YOUXIANGZHUCEHUOSHOUJI and finishes.
                            handler.postDelayed(() -> {
                                dialogHelper.dismissProgressDialog();
                                ToastUtil.showShortToast("注册成功");
                                MyApplication.getInstance().ISFIRSTREGIST = true;
                                Intent intent = new Intent();
                                // The username extra is the field text as typed, spaces included,
                                // unlike phoneNum, which has none.
                                intent.putExtra(Activity_Regist.USERNAME, ed_phone.getText().toString());
                                intent.putExtra(Activity_Regist.PASSWARD, ed_password.getText().toString());
                                getActivity().setResult(Activity_Regist.YOUXIANGZHUCEHUOSHOUJI, intent);
                                getActivity().finish();
                            }, 3000);
                        });
                    } else {
                        dialogHelper.dismissProgressDialog();
                        ToastUtil.showShortToast(jsonInfo.getMessage());
                    }
                } catch (Exception e) {
                    dialogHelper.dismissProgressDialog();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // An HTTP failure dismisses the progress dialog and shows no message.
                dialogHelper.dismissProgressDialog();
            }
        });

    }
    /**
     * 向账户中心注册
     */
    final void regstCenter(String phone,String pwd){
        // Sends the plain phone and password plus fixed form, product and terminus values; both
        // callbacks are empty.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("phone",phone);
        params.put("pwd",pwd);
        params.put("form","1");
        params.put("product","beiApp");
        params.put("terminus","Android");
        OkhttpRequestManager.getInstance(getContext()).requestAsyn(APPFINAL.TALRETIX_CENTER_REGISTER, 1, params, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {

            }

            @Override
            public void onReqFailed(String errorMsg) {

            }

        });
    }


    /**
     * 获取验证码
     */
    private void getVerifyCode(String phoneNum) {

        dialogHelper.showProgress();

        RequestParams params = new RequestParams();
        params.put("shouJiHaoMa", phoneNum);
        params.put("leiXing", Constants.ROLE_LAOSHI);
        // captchaCode holds the text confirmed in the captcha dialog just before this call.
        params.put("captchaCode", captchaCode);
        Log.v("url", APPFINAL.GetVerifyCode+ "?" + params);
        MyApplication.ahc.post(APPFINAL.GetVerifyCode, params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        Log.i("test", "response = " + response);
                        dialogHelper.dismissProgressDialog();

                        // On "1" the captcha dialog closes and the countdowns start; on "-6" a
                        // fresh captcha is loaded and the message shown; any other code only shows
                        // the message.
                        BaseInfo baseInfo = JSON.parseObject(response.toString(), BaseInfo.class);
                        if (baseInfo.getCode().equals("1")) {
                            if (alertDialog!=null) {
                            alertDialog.dismiss();
                            }
                            // Both timers drive btn_phone for 60 seconds, and TimeCount keeps it
                            // unclickable while it runs.
                            mCountDownTimerUtils.start();
                            timeCount.start();

                        } else if (baseInfo.getCode().equals("-5")) {
                            ToastUtil.showShortToast(baseInfo.getMessage());
                        } else if (baseInfo.getCode().equals("-6")){
                            setImageCode();
                            ToastUtil.showShortToast(baseInfo.getMessage());
                        }else {
                            ToastUtil.showShortToast(baseInfo.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        dialogHelper.dismissProgressDialog();
                    }
                });

    }

    /**
     * 隐藏键盘
     */
    @Override
    public void closekey() {

        // peekDecorView returns null until the window's decor view exists, and then there is no
        // keyboard to hide.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    0);
        }
    }
    /**
     * 图形验证码
     */
    public void createImageCodea() {
        // Runs only while alertDialog is null, so the builder and its views are made once per
        // fragment instance.
        builder = new android.app.AlertDialog.Builder(getContext(),3);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_image_code, null);
        builder.setView(view);
        builder.setCancelable(false);
        EditText editText = view.findViewById(R.id.dialoge_et_tape_name);
        TextView tv_cancel = view.findViewById(R.id.dialog_del_friend_cancel);
        TextView tv_sure = view.findViewById(R.id.dialog_del_friend_sure);
        TextView tv_change = view.findViewById(R.id.tv_image_change);
        imageViewCode = view.findViewById(R.id.iv_image_code);
        TextView tv_dialog_title = view.findViewById(R.id.tv_nametitle);
        tv_dialog_title.setVisibility(View.GONE);
        // Loads the image for the phone that getYanZhengMa set just before this method was called.
        setImageCode();
        //变换验证码
        tv_change.setOnClickListener(v -> setImageCode());
        // alertDialog is assigned by getYanZhengMa right after builder.show(), so it is set before
        // either button can be tapped.
        tv_cancel.setOnClickListener(v -> alertDialog.dismiss());
        // The dialog stays open after confirming; only a successful SMS code response closes it,
        // so a wrong captcha can be retyped.
        tv_sure.setOnClickListener(v -> {
            if (!TextUtil.isEmpty(editText.getText().toString())){
                captchaCode=editText.getText().toString();
                getVerifyCode(phone);

            }else {
                ToastUtil.show("请输入验证码");
            }
        });
    }
    /**
     * 设置图形验证码
     */
    private void setImageCode() {
        // The captcha URL is the base address with the phone appended; skipping both caches makes
        // every reload fetch a new image.
        Picasso.get().load(APPFINAL.getPhoneCodeCaptcha + phone)
                .placeholder(R.drawable.default_error)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE).into(imageViewCode);
    }

    /**
     * Shows the seconds left on btn_phone and keeps it unclickable until the countdown ends.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Runs on every tick, which overrides the 3-second re-enable that onClick schedules.
            btn_phone.setClickable(false);

            // With 59000 ms left the button reads "59S".
            btn_phone.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            btn_phone.setText("重新验证");
            btn_phone.setClickable(true);
        }
    }
}
