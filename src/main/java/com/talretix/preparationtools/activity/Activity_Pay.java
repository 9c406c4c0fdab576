/*
 * Handles one payment per screen. initView reads the intent extras and shows the subject and the
 * amount. The pay button calls pay(), and the payment app's answer comes back through onResp,
 * which this activity receives as an IWXAPIEventHandler. The order id from the first server call
 * is kept in dingDanId, and onResp sends that value in the confirmation request. Every outcome
 * reached after onResp ends in finishWith, which dismisses the progress dialog, posts the event,
 * sets the activity result and closes the screen.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.event.WXPayEvent;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import billing.PaymentApp;
import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays an amount by WeChat or Alipay. The callers pass yongHuId, caoZuoLeiXing (0 top-up, 1 buy a
 * resource, 4/5 channel membership), caoZuoId, jinQian and miaoShu. The server makes a business
 * order (shengChengShangWuDingDan), the payment app pays it, and a paid order is confirmed with
 * shangWuDingDanShiFouChengGong, which credits the amount to the balance. The result goes back as
 * RESULT_PAY_SUCCEED (1001) or RESULT_PAY_FAILED (1000) and as a WXPayEvent (resultCode 1 paid,
 * -1 error, -2 not paid, -3 order unknown; goumai for a purchase, chongzhi for a top-up).
 */
public class Activity_Pay extends BaseActivity implements IWXAPIEventHandler {

    public static final int RESULT_PAY_SUCCEED = 1001;
    public static final int RESULT_PAY_FAILED = 1000;

    private PreparationModel2 model;
    private DialogHelper progress;
    private RadioGroup rg_pay_way;
    private int caoZuoLeiXing;
    private String caoZuoId;
    /**
     * Defaults to 0 when the extra is missing. It is kept as a float and sent as its string form,
     * so 12.5f is sent as "12.5".
     */
    private float jinQian;
    /**
     * Set from the server's reply in pay() and read by onResp for the confirmation request.
     */
    private String dingDanId;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_pay);
    }

    @Override
    public void initView() {
        model = new PreparationModel2(1);
        progress = new DialogHelper(this);
        progress.initProgressDialog("", false);
        caoZuoLeiXing = getIntent().getIntExtra("caoZuoLeiXing", 0);
        caoZuoId = getIntent().getStringExtra("caoZuoId");
        jinQian = getIntent().getFloatExtra("jinQian", 0);
        rg_pay_way = findViewById(R.id.rg_pay_way);
        ((TextView) findViewById(R.id.tv_pay_subject)).setText(getIntent().getStringExtra("miaoShu"));
        ((TextView) findViewById(R.id.tv_pay_money)).setText("￥" + DecimalFormatUtil.format(jinQian));
    }

    @Override
    public void initUtils() {
    }

    @Override
    public void Control() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.btn_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // Leaving this way counts as a failed payment for the caller, and no event is
                // posted.
                setResult(RESULT_PAY_FAILED);
                finish();
                break;
            case R.id.btn_pay:
                pay();
                break;
        }
    }

    private void pay() {
        progress.showProgress();
        RequestParams params = new RequestParams();
        params.put("yongHuId", getIntent().getStringExtra("yongHuId"));
        params.put("caoZuoLeiXing", caoZuoLeiXing);
        params.put("caoZuoId", caoZuoId);
        params.put("jinQian", String.valueOf(jinQian));
        params.put("miaoShu", getIntent().getStringExtra("miaoShu"));
        // The Alipay button sends 2. Anything else, including no selection (checked id -1), sends
        // 1.
        params.put("zhiFuFangShi", rg_pay_way.getCheckedRadioButtonId() == R.id.rb_zhifubao ? 2 : 1);
        model.shengChengShangWuDingDan(params, new PreparationModel2.GenerateOrders() {
            @Override
            public void success(String json) {
                try {
                    JSONObject response = new JSONObject(json);
                    // A reply without a code throws JSONException and lands in the catch below,
                    // which shows the payment-failed toast. A code other than "1" shows the
                    // server's message instead.
                    if (!response.getString("code").equals("1")) {
                        progress.dismissProgressDialog();
                        ToastUtil.showShortToast(response.optString("message"));
                        return;
                    }
                    dingDanId = response.getJSONObject("data").getString("dingDanId");
                    MyApplication.getInstance().setShengChengShangWuDingDan(dingDanId);
                    PayReq req = new PayReq();
                    req.prepayId = dingDanId;
                    // The operation type travels with the request as extData, so 1 becomes "1".
                    req.extData = String.valueOf(caoZuoLeiXing);
                    // The progress dialog stays up here and is dismissed later in finishWith, once
                    // onResp has run.
                    PaymentApp.pay(req, Activity_Pay.this);
                } catch (JSONException e) {
                    progress.dismissProgressDialog();
                    ToastUtil.showShortToast("支付失败");
                }
            }

            @Override
            public void fail(JSONObject jsonObject) {
                progress.dismissProgressDialog();
                ToastUtil.showShortToast("网络异常");
            }
        });
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /** The payment app's answer: only a paid order is confirmed with the server. */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            // User cancel maps to -2 and any other error code to -1. Neither case contacts the
            // server.
            finishWith(resp, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? -2 : -1);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("dingDanId", dingDanId);
        model.shangWuDingDanShiFouChengGong(params, new PreparationModel2.GenerateOrders() {
            @Override
            public void success(String json) {
                try {
                    // A confirmation code of "1" gives 1 and any other code gives -3. An
                    // unreadable reply or a failed request gives -1.
                    finishWith(resp, new JSONObject(json).getString("code").equals("1") ? 1 : -3);
                } catch (JSONException e) {
                    finishWith(resp, -1);
                }
            }

            @Override
            public void fail(JSONObject jsonObject) {
                finishWith(resp, -1);
            }
        });
    }

    private void finishWith(BaseResp resp, int resultCode) {
        progress.dismissProgressDialog();
        // The event flags come from caoZuoLeiXing: 1 sets goumai, 0 sets chongzhi, and 4 or 5 set
        // neither.
        WXPayEvent event = new WXPayEvent(resp);
        event.resultCode = resultCode;
        event.caoZuoId = caoZuoId;
        event.goumai = caoZuoLeiXing == 1;
        event.chongzhi = caoZuoLeiXing == 0;
        // The event is posted before the activity result is set, so subscribers learn the outcome
        // even if the caller ignores that result.
        EventBus.getDefault().post(event);
        if (resultCode == 1) {
            ToastUtil.showShortToast("支付成功");
            setResult(RESULT_PAY_SUCCEED);
        } else {
            ToastUtil.showShortToast("支付失败");
            setResult(RESULT_PAY_FAILED);
        }
        finish();
    }
}
