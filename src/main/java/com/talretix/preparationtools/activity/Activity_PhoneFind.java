/*
 * Collects a phone number or an email, depending on the boolean "mail" extra, checks it, and asks
 * the server for a password-reset code. On a success code it opens Activity_FVericode with the
 * same mode and value and posts ClosePdActivity on EventBus. On any other code, or on a failed
 * request, a dialog offers to open Activity_Regist. The activity registers itself on EventBus in
 * initView, unregisters in onDestroy, and finishes when a ClosePhoneFindActivity event arrives
 * with isClose set.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.event.ClosePdActivity;
import com.talretix.preparationtools.event.ClosePhoneFindActivity;
import com.talretix.preparationtools.interface_.ICallBack;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class Activity_PhoneFind extends BaseActivity {
    /**
     * True for email mode. It is read once from the intent in initParams and then drives the
     * labels, the toasts and the extra passed on to the next screen.
     */
    private boolean isEmail;
    private RelativeLayout rl_back_pf, rl_phone_next;
    private TextView tv_findtitle, tv_bangd;
    private EditText ed_findhint;
    private DialogHelper dialogHelper;

    @Override
    public void initUtils() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_pf:
                finish();
                break;
            case R.id.rl_phone_next:
                // Empty input stops here with a toast whose wording follows the mode, and nothing
                // is sent.
                if (TextUtil.isEmpty(ed_findhint.getText().toString())) {
                    ToastUtil.showShortToast(isEmail?"邮箱不能为空":"手机号码不能为空");
                    return;
                }
                // Email mode sends any non-empty text without a format check, while phone mode
                // must first pass isMobileNO.
                if (isEmail) {
                    sendVeriCode(ed_findhint.getText().toString());
                }else {
                    if (isMobileNO(ed_findhint.getText().toString())) {
                        sendVeriCode(ed_findhint.getText().toString());
                    } else {
                        ToastUtil.showShortToast("手机号码不正确");
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Checks only the shape: the text must start with "1" and be exactly 11 characters, so
     * "12345678901" passes and "2345678901" fails. Digits are not checked, and a null argument
     * throws because startsWith is called on it.
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles.startsWith("1") && mobiles.length() == 11;
    }


    // 发送短信验证码
    private void sendVeriCode(final String phone) {
        // The progress dialog built in initView is shown here and dismissed in both success and
        // onFail, so each outcome closes it.
        dialogHelper.showProgress();
        RetrofitManager.beikeService().getPhonePassWordCode(phone).compose(RxUtil.rxSchedulerHelper()).subscribe(new BaseObserver() {
            @Override
            public void success(BaseResponseModel baseModel) {
                dialogHelper.dismissProgressDialog();
                // Only code 1 counts as success, and any other code is handled as an account that
                // is not registered.
                if (baseModel.code == 1) {
                    Intent intent = new Intent(Activity_PhoneFind.this, Activity_FVericode.class);
                    intent.putExtra("mail", isEmail);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                    // Posted after the next screen is started so that ClosePdActivity subscribers
                    // can finish. This activity stays open until a ClosePhoneFindActivity event
                    // arrives.
                    ClosePdActivity closePdActivity = new ClosePdActivity();
                    closePdActivity.isClose = true;
                    EventBus.getDefault().post(closePdActivity);
                }else {
                    String phoneYes = isEmail ? "此邮箱尚未注册" : "此手机号未注册";
                    DialogHelper.createNotRegisteredPhone(Activity_PhoneFind.this, phoneYes, new ICallBack() {
                        @Override
                        public void confirm() {
                            Intent intent = new Intent(Activity_PhoneFind.this, Activity_Regist.class);
                            startActivity(intent);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            }

            @Override
            public void onFail(String msg) {
                dialogHelper.dismissProgressDialog();
                // A failed request shows the same not-registered dialog as a non-1 code: confirm
                // opens registration and cancel does nothing.
                String phone = isEmail ? "此邮箱尚未注册" : "此手机号未注册";
                DialogHelper.createNotRegisteredPhone(Activity_PhoneFind.this, phone, new ICallBack() {
                    @Override
                    public void confirm() {
                        Intent intent = new Intent(Activity_PhoneFind.this, Activity_Regist.class);
                        startActivity(intent);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        // Must run before the labels are set below, because isEmail is false until the extra is
        // read. Without the extra the screen stays in phone mode.
        initParams();
        rl_back_pf = (RelativeLayout) findViewById(R.id.rl_back_pf);
        rl_phone_next = (RelativeLayout) findViewById(R.id.rl_phone_next);
        tv_findtitle = (TextView) findViewById(R.id.tv_findtitle);
        tv_bangd = (TextView) findViewById(R.id.tv_bangd);
        ed_findhint = (EditText) findViewById(R.id.ed_findhint);
        if (isEmail) {
            tv_findtitle.setText("邮箱找回");
            tv_bangd.setText("请输入你绑定的Email");
            ed_findhint.setHint("请输入Email");
        }
        // Created here, so sendVeriCode can only work after initView has run.
        dialogHelper = new DialogHelper(this);
        dialogHelper.initProgressDialog("", false);
        // Paired with the unregister in onDestroy; without it onEvent never receives
        // ClosePhoneFindActivity.
        EventBus.getDefault().register(this);
    }

    private void initParams() {
        isEmail = getIntent().getBooleanExtra("mail", false);
    }

    @Override
    public void Control() {
        // Both listeners go to onClick, which branches on the view id.
        rl_phone_next.setOnClickListener(this);
        rl_back_pf.setOnClickListener(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.acitvity_phonefind);
    }

    /**
     * EventBus calls this for each posted ClosePhoneFindActivity, such as the one
     * Activity_PhoneFindV2 posts after a successful reset, and the activity finishes only when
     * isClose is true.
     */
    public void onEvent(ClosePhoneFindActivity closeActivity) {
        if (closeActivity.isClose) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
