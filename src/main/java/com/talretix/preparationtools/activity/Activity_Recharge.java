/*
 * Recharge screen that checks the entered amount and opens Activity_Pay for a result, passing the
 * amount and fixed description strings. The outcome comes back either through onActivityResult or
 * as a WXPayEvent on EventBus. Both paths map it to RESULT_RECHARGE_SUCCEED or
 * RESULT_RECHARGE_FAILED for the caller. The screen registers with EventBus in initView and
 * unregisters in onDestroy.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.event.WXPayEvent;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 充值界面
 */
public class Activity_Recharge extends BaseActivity {

    /**
     * Result codes returned to whichever screen started this one.
     */
    public static final int RESULT_RECHARGE_SUCCEED = 200;
    public static final int RESULT_RECHARGE_FAILED = 201;
    private static final int REQUEST_PAY = 401;

    private RelativeLayout rl_back_recharge;
    private RelativeLayout rl_surec;
    EditText et_money;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results 1001 and 1000 close the screen; any other code from the payment screen
        // leaves it open.
        if (requestCode == REQUEST_PAY) {
            if (resultCode == 1001) { //支付成功
                setResult(RESULT_RECHARGE_SUCCEED);
                finish();
            } else if(resultCode == 1000) {//支付失败
                setResult(RESULT_RECHARGE_FAILED);
                finish();
            }
        }
    }

    public void onEvent(WXPayEvent event) {
        // Events without chongzhi set are ignored. Code 1 closes the screen; -1, -2 and -3 only
        // set the failed result and keep it open for another try; any other code does nothing.
        if (event.chongzhi) {
            switch (event.resultCode) {
                case 1:
                    ToastUtil.showShortToast("充值成功");
                    setResult(RESULT_RECHARGE_SUCCEED);
                    finish();
                    break;
                case -1:
                    ToastUtil.showShortToast("系统错误");
                    setResult(RESULT_RECHARGE_FAILED);
                    break;
                case -2:
                    ToastUtil.showShortToast("充值失败");
                    setResult(RESULT_RECHARGE_FAILED);
                    break;
                case -3:
                    ToastUtil.showShortToast("商务订单不存在");
                    setResult(RESULT_RECHARGE_FAILED);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_recharge:
                closekey();
                finish();
                break;
            case R.id.rl_surec:
                // Checks run in order: empty, leading dot, then below one cent. For example,
                // "0.005" parses to 0.005 and is rejected, while "0.01" equals 0.01F and passes.
                if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入充值金额");
                    return;
                }
                if (et_money.getText().toString().trim().startsWith(".")) {
                    ToastUtil.showShortToast(getResources().getString(R.string.error_charge_money));
                    return;
                }
                SysooLin.i("------" + et_money.getText().toString().trim().startsWith("."));
                if (!TextUtils.isEmpty(et_money.getText().toString().trim()) &&  Float.parseFloat(et_money.getText().toString().trim()) < 0.01F ) {
                    ToastUtil.showShortToast(getResources().getString(R.string.money_noless_fen));
                    return;
                }
                Intent payIntent = new Intent(this, Activity_Pay.class);
                float jinQian = Float.parseFloat(et_money.getText().toString());
                // The same float goes into both jinQian and total_fee; the user id comes from the
                // logged-in user on MyApplication.
                payIntent.putExtra("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
                payIntent.putExtra("caoZuoLeiXing", 0); //操作类型：0：充值
                payIntent.putExtra("jinQian", jinQian);
                payIntent.putExtra("total_fee", jinQian);
                payIntent.putExtra("miaoShu", "考拉账户充值");
                payIntent.putExtra("subject", "购买考拉资源");
                payIntent.putExtra("body", "购买考拉资源");
                startActivityForResult(payIntent, REQUEST_PAY);
                break;
            default:
                break;
        }
    }

    @Override
    public void initUtils() {
    }

    @Override
    public void initView() {
        rl_back_recharge = (RelativeLayout) findViewById(R.id.rl_back_recharge);
        rl_surec = (RelativeLayout) findViewById(R.id.rl_surec);
        et_money = findViewById(R.id.et_money);
        // Registered here and unregistered in onDestroy; onEvent receives events only between
        // those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void Control() {
        rl_back_recharge.setOnClickListener(this);
        rl_surec.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_recharge);
    }

}
