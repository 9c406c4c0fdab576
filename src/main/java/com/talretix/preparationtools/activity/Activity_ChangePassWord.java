/*
 * Collects the old password and the new one typed twice, checks them on the device, then sends the
 * user id with the old and new passwords through the Retrofit service. initView must run before
 * Control, because Control attaches click listeners to the views that initView looks up. The
 * progress dialog built in initView is shown before the request and dismissed in both the success
 * and the failure callbacks, so every finished request clears it.
 */
package com.talretix.preparationtools.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ToastUtil;

/**
 * Change password from the settings screen: the old password, the new one twice. The server checks
 * the old one (API.changePassWord); code 1 closes the screen, any other code shows its message.
 */
public class Activity_ChangePassWord extends BaseActivity {
    private RelativeLayout rl_back_changepd;
    private RelativeLayout rl_com_changepd;
    private EditText ed_oldpd;
    private EditText ed_newpd;
    private EditText ed_surepd;
    private DialogHelper dialogHelper;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_changepassword);
    }

    @Override
    public void initView() {
        rl_back_changepd = (RelativeLayout) findViewById(R.id.rl_back_changepd);
        rl_com_changepd = (RelativeLayout) findViewById(R.id.rl_com_changepd);
        ed_oldpd = (EditText) findViewById(R.id.ed_oldpd);
        ed_newpd = (EditText) findViewById(R.id.ed_newpd);
        ed_surepd = (EditText) findViewById(R.id.ed_surepd);
        // Built once here, so change() shows and dismisses the same dialog on every submit.
        dialogHelper = new DialogHelper(this);
        dialogHelper.initProgressDialog("", false);
    }

    @Override
    public void initUtils() {
    }

    @Override
    public void Control() {
        rl_back_changepd.setOnClickListener(this);
        rl_com_changepd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_changepd:
                finish();
                break;
            case R.id.rl_com_changepd:
                // All three fields are read as typed, without trimming, so leading or trailing
                // spaces count as part of the password and of the match check.
                change(ed_oldpd.getText().toString(), ed_newpd.getText().toString(), ed_surepd.getText().toString());
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty old password, then empty new
     * password, then mismatch. An empty confirmation with a non-empty new password fails at the
     * mismatch step. Whether the old password is correct is left to the server.
     */
    private void change(String oldPd, String newPd, String surePd) {
        if (TextUtils.isEmpty(oldPd)) {
            ToastUtil.showShortToast("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPd)) {
            ToastUtil.showShortToast("请输入新密码");
            return;
        }
        if (!newPd.equals(surePd)) {
            ToastUtil.showShortToast("两次密码不一样");
            return;
        }
        dialogHelper.showProgress();
        // The user id comes from the user that MyApplication holds.
        RetrofitManager.beikeService().changePassWord(MyApplication.getInstance().getUser_2().getYongHuId(), oldPd, newPd)
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new BaseObserver() {
            @Override
            public void success(BaseResponseModel baseResponseModel) {
                dialogHelper.dismissProgressDialog();
                // Any code other than 1 keeps the screen open with the server's message, so the
                // user can correct the input and submit again.
                if (baseResponseModel.code == 1) {
                    ToastUtil.showShortToast("修改成功");
                    finish();
                } else {
                    ToastUtil.showShortToast(baseResponseModel.message);
                }
            }

            @Override
            public void onFail(String msg) {
                dialogHelper.dismissProgressDialog();
                ToastUtil.showShortToast(msg);
            }
        });
    }
}
