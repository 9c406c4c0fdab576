/*
 * Routes taps on the two rows by view id. With the flag set, the change row opens
 * SetPayPswActivity and the forgot row opens TestPhoneActivity. With the flag unset, both rows
 * show the same dialog: its confirm opens SetPayPswActivity with "first" set to true, and its
 * cancel does nothing.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.interface_.ICallBack;
import com.talretix.preparationtools.utils.DialogHelper;

/**
 * Payment settings with change-password and forgot-password rows. Both are gated on the static
 * flag TalreTixWalletActivity.mimaOk.
 */
public class PayManagerActivity extends BaseToolBarActivity implements
        View.OnClickListener {

    /**
     * Shared by every launch path and overwritten each time, so it holds only the last built
     * Intent.
     */
    private Intent mIntent;
    private ToggleButton tog_zidongxufei;

    @Override
    protected int getTitleText() {
        return R.string.pay_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymanager);

        tog_zidongxufei = (ToggleButton) this
                .findViewById(R.id.tog_zidongxufei);

        // The activity itself is the listener, so both rows end up in onClick and are told apart
        // by id.
        findViewById(R.id.ll_xiugaimima).setOnClickListener(this);
        findViewById(R.id.ll_wangjimima).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_xiugaimima:// 修改密码
                // The static flag is read on each tap, so a value changed elsewhere takes effect
                // on the next tap without recreating this screen.
                if (TalreTixWalletActivity.mimaOk) {
                    mIntent = new Intent(this, SetPayPswActivity.class);
                    startActivity(mIntent);
                } else {
                    // The cancel callback is left empty, so declining leaves the user on this
                    // screen with nothing started.
                    DialogHelper.creatDialog(this, "首次使用考拉钱包,请设置支付密码!",
                            new ICallBack() {

                                @Override
                                public void confirm() {
                                    mIntent = new Intent(PayManagerActivity.this,
                                            SetPayPswActivity.class);
                                    // The extra is added only on this path; the flag-set path
                                    // starts SetPayPswActivity without it.
                                    mIntent.putExtra("first", true);// 表示第一次设置密码
                                    startActivity(mIntent);

                                }

                                @Override
                                public void cancel() {

                                }
                            });
                }

                break;
            case R.id.ll_wangjimima:// 忘记密码

                // Password recovery is also refused until the flag is set, and the user is steered
                // to first-time setup instead.
                if (TalreTixWalletActivity.mimaOk) {
                    startActivity(new Intent(PayManagerActivity.this,
                            TestPhoneActivity.class));
                } else {
                    DialogHelper.creatDialog(this, "首次使用考拉钱包,请设置支付密码!",
                            new ICallBack() {

                                @Override
                                public void confirm() {
                                    mIntent = new Intent(PayManagerActivity.this,
                                            SetPayPswActivity.class);
                                    mIntent.putExtra("first", true);// 表示第一次设置密码
                                    startActivity(mIntent);

                                }

                                @Override
                                public void cancel() {

                                }
                            });
                }

                break;

            default:
                break;
        }
    }

}
