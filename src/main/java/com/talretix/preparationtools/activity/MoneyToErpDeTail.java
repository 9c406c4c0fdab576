/*
 * Shows the outcome of a completed wallet-to-ERP transfer from the intent extras set by
 * MoneyToErpActivity: school, new ERP balance, note and amount. On creation it also posts the user
 * id and amount to a notification endpoint. The confirm button returns RESULT_OK, and the calling
 * screen then finishes as well.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.interface_.HttpCallBack;
import com.talretix.preparationtools.utils.NetUtils;
import com.talretix.preparationtools.utils.SysooLin;
import com.loopj.android.http.RequestParams;

public class MoneyToErpDeTail extends BaseToolBarActivity implements View.OnClickListener {

    private TextView tv_agency_detail;
    private TextView tv_school_name;
    private TextView tv_erp_yue;
    private TextView tv_beizhu;
    private TextView tv_money;
    private Button btn_sure;
    private String schoolName;
    private String erpYuE;
    private String balance;
    private String beiZhu;

    @Override
    protected int getTitleText() {
        return R.string.trans_toerp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_to_erp_detail);
        tv_agency_detail = (TextView) findViewById(R.id.tv_agency_detail);//隐藏账户
        tv_agency_detail.setVisibility(View.GONE);
        tv_school_name = (TextView) findViewById(R.id.tv_school_name);
        tv_erp_yue = (TextView) findViewById(R.id.tv_erp_yue);
        tv_beizhu = (TextView) findViewById(R.id.tv_beizhu);
        tv_money = (TextView) findViewById(R.id.tv_money);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);
        schoolName = getIntent().getStringExtra("schoolName");
        erpYuE = getIntent().getStringExtra("erpYuE");
        beiZhu = getIntent().getStringExtra("beiZhu");
        balance = getIntent().getStringExtra("balance");
        tv_school_name.setText("所在校区:  " + schoolName);
        tv_beizhu.setText("备注说明:  " + beiZhu);
        // The amount is formatted only when present; an empty extra leaves tv_money with its
        // layout text.
        if (!TextUtils.isEmpty(balance))
            tv_money.setText("￥" + String.format("%.2f", Double.valueOf(balance)));
        //ERP余额
        Spanned spanned = Html.fromHtml("ERP余额:  " + "<font color=#ff3c2d>" + "¥" + String.format("%.2f", Double.valueOf(erpYuE)) + "</font>");
        tv_erp_yue.setText(spanned);
        successNotify();
    }

    /**
     * 接口回调
     */
    private void successNotify() {
        // Sends the user id and the transferred amount. The response is not read; both callbacks
        // only close the progress dialog, so the screen looks the same whether the call succeeds
        // or fails.
        RequestParams requestParams = new RequestParams();
        requestParams.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestParams.put("jinE", balance + "");
        // Logs the endpoint together with the full parameter string; these parameters hold no
        // password.
        SysooLin.i("获取转出进度>>> " + APPFINAL.shenQingErpZhuanRuMsg + "?" + requestParams.toString());
        showProgressDialog("");
        NetUtils.doPost(this, APPFINAL.shenQingErpZhuanRuMsg, requestParams, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int progress, int max) {

            }

            @Override
            public void onFail(String msg, Throwable throwable) {
                dismissProgressDialog();
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // RESULT_OK tells MoneyToErpActivity (request code 1) to finish too, so the user
                // returns past the transfer form.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
