package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;

/**
 * Progress of an ERP withdrawal into the wallet after MoneyIntoActivity's request succeeded:
 * the amount, the request time, the expected completion time and the transaction number, all
 * passed as extras ("step" 1: the request is made and waits for the school).
 */
public class ZhuanRuJieGuoDetailsActivity extends BaseToolBarActivity implements View.OnClickListener {

    @Override
    protected int getTitleText() {
        return R.string.trans_into_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanru_jieguo_details);
        String jinQian = getIntent().getStringExtra("jinQian");
        int step = getIntent().getIntExtra("step", 1);
        if (!TextUtils.isEmpty(jinQian)) {
            ((TextView) findViewById(R.id.tv_money)).setText("￥" + String.format("%.2f", Double.valueOf(jinQian)));
        }
        ((TextView) findViewById(R.id.tv_step)).setText(step == 1 ? "申请已提交，等待校区处理" : "已到账");
        ((TextView) findViewById(R.id.tv_shenqing_time)).setText("申请时间:  " + getIntent().getStringExtra("shenQingShiJian"));
        ((TextView) findViewById(R.id.tv_yuji_time)).setText("预计到账:  " + getIntent().getStringExtra("yuJiWanChengShiJian"));
        ((TextView) findViewById(R.id.tv_liushui_id)).setText("交易单号:  " + getIntent().getStringExtra("jiaoYiLiuShuiId"));
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_sure) {
            finish();
        }
    }
}
