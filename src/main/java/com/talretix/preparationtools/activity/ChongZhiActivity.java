/*
 * The amount is checked in the button handler in a fixed order (empty, leading dot, below one fen)
 * before any screen is started, so the pay screen only sees amounts that passed all three checks.
 * Only replies to REQUEST_PAY are handled on return.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;

/**
 * Recharge of the wallet (from the wallet, the balance screen and the low-balance dialog of a scan
 * payment). The amount goes to the pay screen Activity_Pay as operation type 0 (recharge), as the
 * older Activity_Recharge does; a paid result (1001) returns RESULT_OK to the caller, an unpaid
 * one (1000) keeps this screen open.
 */
public class ChongZhiActivity extends BaseActivity {

    /**
     * Ties the reply in onActivityResult to the pay screen started here.
     */
    private static final int REQUEST_PAY = 401;
    private EditText et_money;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_chong_zhi);
    }

    @Override
    public void initView() {
        et_money = findViewById(R.id.et_money);
    }

    @Override
    public void initUtils() {
    }

    @Override
    public void Control() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_chongzhi_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                closekey();
                finish();
                break;
            case R.id.btn_chongzhi_sure:
                String money = et_money.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    showToast("请输入充值金额");
                    return;
                }
                // Text such as ".5" is turned down with its own message before any parsing.
                if (money.startsWith(".")) {
                    showToast(getResources().getString(R.string.error_charge_money));
                    return;
                }
                float jinQian = Float.parseFloat(money);
                // 0.001 parses but is below 0.01F and is refused; 0.01 passes.
                if (jinQian < 0.01F) {
                    showToast(getResources().getString(R.string.money_noless_fen));
                    return;
                }
                // The same amount is sent as both jinQian and total_fee, and one description text
                // fills miaoShu, subject and body.
                Intent payIntent = new Intent(this, Activity_Pay.class);
                payIntent.putExtra("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
                payIntent.putExtra("caoZuoLeiXing", 0); //操作类型：0：充值
                payIntent.putExtra("jinQian", jinQian);
                payIntent.putExtra("total_fee", jinQian);
                payIntent.putExtra("miaoShu", "考拉账户充值");
                payIntent.putExtra("subject", "考拉账户充值");
                payIntent.putExtra("body", "考拉账户充值");
                startActivityForResult(payIntent, REQUEST_PAY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as RESULT_CANCELED (0) from leaving the pay screen, shows nothing
        // and keeps this screen open.
        if (requestCode == REQUEST_PAY) {
            if (resultCode == 1001) { //支付成功
                showToast("充值成功");
                setResult(RESULT_OK);
                finish();
            } else if (resultCode == 1000) { //支付失败
                showToast("充值失败");
            }
        }
    }
}
