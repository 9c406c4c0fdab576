/*
 * Confirms and submits a payment whose student, amount, subject, signature and account fields
 * arrive as intent extras. The confirm button compares the available balance keYongJinE with money
 * and opens either a confirm dialog or a low-balance dialog that leads to a top-up screen.
 * Confirming opens a password dialog; its sixth character closes it and posts the payment. The
 * server code then picks a success dialog with a delayed finish through mHandler, a retry or
 * locked error dialog, or a toast. A top-up that returns OK fetches the balance again and reruns
 * the button check.
 */
package com.talretix.preparationtools.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.database.Constant;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.interface_.HttpCallBack;
import com.talretix.preparationtools.utils.NetUtils;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.view.PasswordInputView;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认支付页面
 */
public class SurePayActivity extends BaseToolBarActivity implements View.OnClickListener {


    private TextView tv_goods_name;
    private TextView tv_pay_money;
    private Button btn_sure;

    /**
     * Read once from the intent in onCreate and sent unchanged with the payment; keYongJinE is the
     * exception, never sent, only compared in onClick and replaced by a balance refresh.
     */
    private String studentId;
    private String money;
    private String subject;
    private String sign;
    private String chargeType;
    private String keYongJinE;
    private String schoolId;
    private String guardAccount;
    private String corpCode;

    /**
     * Each dialog field holds the most recently built dialog; the click listeners dismiss through
     * these fields, so they act on whichever dialog was shown last.
     */
    private AlertDialog surePayAlertDialog;

    private AlertDialog inputPsWAlertDialog;

    /**
     * Set from the password dialog when six characters are entered, then read by saoYiSaoZhiFu.
     */
    private String zhiFuMiMa;

    private AlertDialog pswErrorAlertDialog;
    /**
     * Built on the first success and reused afterwards.
     */
    private AlertDialog chongZhiOk;
    private Message msg;

    /**
     * Created without a looper argument, so it runs on the thread that builds the activity; what
     * == 1, sent only by the payment success path, closes the success dialog and the page.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (chongZhiOk != null) {
                    chongZhiOk.dismiss();
                }
                finish();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_pay);

        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);

        studentId = getIntent().getStringExtra("studentId");
        // money and keYongJinE must be numeric strings, as onClick parses both with
        // Double.parseDouble.
        money = getIntent().getStringExtra("money");
        subject = getIntent().getStringExtra("subject");
        sign = getIntent().getStringExtra("sign");
        chargeType = getIntent().getStringExtra("chargeType");
        keYongJinE = getIntent().getStringExtra("keYongJinE");
        schoolId = getIntent().getStringExtra("schoolId");
        guardAccount = getIntent().getStringExtra("guardAccount");
        corpCode = getIntent().getStringExtra("corpCode");


        tv_goods_name.setText(subject);
        // e.g. money "60.00" shows "￥60.00元".
        tv_pay_money.setText("￥" + money + "元");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending delayed messages are dropped along with the handler, so the 2-second finish
        // never runs after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected int getTitleText() {
        return R.string.surePay;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 88 is the request code used to open ChongZhiActivity from the low-balance dialog.
            // The balance is refreshed first, and the payment prompt opens once it arrives.
            if (requestCode == 88) {
                getDataForNet();
            }
        }
    }

    private void getDataForNet() {
        RequestParams params = new RequestParams();

        // The same three user and source parameters also start the payment request below.
        params.put(Constant.ruankoId, MyApplication.getInstance().getUser_2().getYongHuId());
        params.put(Constant.yongHuMing, MyApplication.getInstance().getUser_2().getUserName());
        params.put(Constant.xiTongLaiYuan, Constant.xiTongLaiYuanValue);

        // Both callbacks dismiss this progress dialog; a failure shows no message.
        showProgressDialog("");
        SysooLin.i("我的余额>>>  " + APPFINAL.URL_WODEYUE + "?" + params.toString());
        NetUtils.doPost(this, APPFINAL.URL_WODEYUE, params, new HttpCallBack() {
            @Override
            public void onOk(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // "1" means success: it updates the stored balance and opens the payment prompt
                    // again. Other codes show the server message. Parse errors are logged, and the
                    // progress dialog is dismissed either way.
                    if (code.equalsIgnoreCase("1")) {
                        // If the response has no keYongJinE, optString yields an empty string and
                        // the rerun check shows the low-balance toast.
                        keYongJinE = json.optString("keYongJinE");
                        //支付
                        onClick(btn_sure);
                    } else {
                        // Non-success codes leave the balance unchanged and open no dialog.
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFail(String msg, Throwable t) {
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int total, int current) {
            }
        });
    }

    /**
     * 支付
     */
    private void saoYiSaoZhiFu() {

        RequestParams params = new RequestParams();
        params.put(Constant.ruankoId, MyApplication.getInstance().getUser_2().getYongHuId());
        params.put(Constant.yongHuMing, MyApplication.getInstance().getUser_2().getUserName());
        params.put(Constant.xiTongLaiYuan, Constant.xiTongLaiYuanValue);

        // The password comes from the six-character input in inputPswDialog.
        params.put("zhiFuMiMa", zhiFuMiMa);

        params.put("studentId", studentId);
        params.put("schoolId", schoolId);
        params.put("guardAccount", guardAccount);
        params.put("money", money);
        params.put("subject", subject);
        params.put("sign", sign);
        params.put("chargeType", chargeType);
        params.put("corpCode", corpCode);
        showProgressDialog("");
        // 参数中含支付密码，不写入日志
        SysooLin.i("扫一扫支付>>>  " + APPFINAL.URL_ZHIFUSAOYISAOERP);
        NetUtils.doPost(this, APPFINAL.URL_ZHIFUSAOYISAOERP, params, new HttpCallBack() {
            @Override
            public void onOk(String result) {
                // Logs only the response, not the request parameters.
                SysooLin.i("result>>>  " + result);
                try {
                    JSONObject json = new JSONObject(result);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // "1" shows the non-cancelable success dialog and finishes 2 seconds later.
                    // "-60" is a wrong password with retries left. "-50" is the third wrong
                    // password, which locks payment. Any other code shows the server message.
                    // mHandler is null once the page is destroyed, and then no dialog is shown.
                    if (code.equalsIgnoreCase("1")) {
                        if (mHandler != null) {
                            showChongZhiOkDialog();
                            // e.g. a success at time t shows the dialog, and at t plus 2 s the
                            // message with what 1 dismisses it and finishes the page.
                            msg = Message.obtain();
                            msg.what = 1;
                            mHandler.sendMessageDelayed(msg, 2000);
                        }
                    } else if ("-60".equals(code)) {
                        pswErrorPswDialog(0);//支付密码输入错误，第一次，二次
                    } else if ("-50".equals(code)) {
                        pswErrorPswDialog(1);//支付密码输入错误三次
                    } else {
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFail(String msg, Throwable t) {
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int total, int current) {
            }
        });
    }

    /**
     * 确认付款
     *
     * @param type 0 余额足够，1 余额不足
     */
    private void surePayDialog(final int type) {
        // Type 0 shows the amount and its confirm leads to the password dialog; type 1 shows the
        // shortage text and its confirm starts ChongZhiActivity for a result.
        AlertDialog.Builder builder = new AlertDialog.Builder(SurePayActivity.this);
        View surePayView = LayoutInflater.from(SurePayActivity.this).inflate(R.layout.dialog_sure_pay, null);
        TextView tv_title = (TextView) surePayView.findViewById(R.id.tv_title);
        ImageView img_exit = (ImageView) surePayView.findViewById(R.id.img_exit);
        LinearLayout ll_much_money = (LinearLayout) surePayView.findViewById(R.id.ll_much_money);
        TextView tv_pay_money = (TextView) surePayView.findViewById(R.id.tv_pay_money);
        TextView tv_lack_money = (TextView) surePayView.findViewById(R.id.tv_lack_money);
        TextView tv_cancel = (TextView) surePayView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) surePayView.findViewById(R.id.tv_sure);

        // Any type other than 0 or 1 keeps the layout's default title and visibility.
        if (type == 0) {
            tv_title.setText("付款确认");
            ll_much_money.setVisibility(View.VISIBLE);
            tv_lack_money.setVisibility(View.GONE);

            // The amount without the 元 suffix, e.g. "￥60.00".
            tv_pay_money.setText("￥" + money);

        } else if (type == 1) {
            tv_title.setText("付款提示");
            ll_much_money.setVisibility(View.GONE);
            tv_lack_money.setVisibility(View.VISIBLE);
        }

        img_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // surePayAlertDialog is assigned by builder.show below before any click can
                // arrive, so it is set here.
                surePayAlertDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                surePayAlertDialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    surePayAlertDialog.dismiss();
                    // The same title, label and amount text are used here and in the retry path of
                    // the error dialog.
                    inputPswDialog("请输入支付密码", "充值", "￥" + money);

                } else if (type == 1) {
                    surePayAlertDialog.dismiss();
                    Intent it = new Intent(SurePayActivity.this, ChongZhiActivity.class);
                    // Request code 88 must match the check in onActivityResult, which refreshes
                    // the balance on RESULT_OK.
                    startActivityForResult(it, 88);
                }
            }
        });

        builder.setView(surePayView);
        // Cancelable, so back can close it without a choice being made.
        builder.setCancelable(true);
        surePayAlertDialog = builder.show();


    }

    /**
     * 支付密码错误提示
     *
     * @param type 0 可重试，1 已锁定支付
     */
    private void pswErrorPswDialog(final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SurePayActivity.this);
        View pswErrorView = LayoutInflater.from(SurePayActivity.this).inflate(R.layout.dialog_zhifu_error, null);
        ImageView img_icon_error = (ImageView) pswErrorView.findViewById(R.id.img_icon_error);
        TextView tv_retry = (TextView) pswErrorView.findViewById(R.id.tv_retry);
        TextView tv_forget_psw = (TextView) pswErrorView.findViewById(R.id.tv_forget_psw);
        TextView tv_note = (TextView) pswErrorView.findViewById(R.id.tv_note);
        // Type 1 hides the icon and the forgotten-password link, turns the retry label into a
        // confirmation and replaces the note with the lock message.
        if (type == 1) {
            img_icon_error.setVisibility(View.GONE);
            tv_forget_psw.setVisibility(View.GONE);
            tv_retry.setText("确定");
            tv_note.setText("您连续输入3次错误密码，为了保障您的账户安全，现已锁定支付，请24小时后重试，或者联系示例客服400-000-0000。");
        }
        tv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 only closes; type 0 opens a fresh password dialog for another try.
                if (type == 1) {
                    pswErrorAlertDialog.dismiss();
                } else {
                    pswErrorAlertDialog.dismiss();
                    inputPswDialog("请输入支付密码", "充值", "￥" + money);
                }
            }
        });
        tv_forget_psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens TestPhoneActivity without waiting for a result and closes the error
                // dialog.
                startActivity(new Intent(SurePayActivity.this, TestPhoneActivity.class));
                pswErrorAlertDialog.dismiss();
            }
        });

        builder.setView(pswErrorView);
        builder.setCancelable(true);
        // Each error result builds a new dialog and replaces the field's earlier reference.
        pswErrorAlertDialog = builder.show();
    }

    // 支付成功提示
    private void showChongZhiOkDialog() {
        // The dialog is built once; later successes only show it again with the same content.
        if (chongZhiOk == null) {
            chongZhiOk = new AlertDialog.Builder(SurePayActivity.this).create();

            View diaView = LayoutInflater.from(SurePayActivity.this).inflate(R.layout.dialog_yiyuding, null);

            TextView tv_content = (TextView) diaView.findViewById(R.id.tv_content);
            ImageView img_icon = (ImageView) diaView.findViewById(R.id.img_icon);

            tv_content.setText("支付成功");

            img_icon.setBackgroundResource(R.drawable.icon_ok_green);
            // Not cancelable, so the dialog stays up until the handler message dismisses it.
            chongZhiOk.setCancelable(false);

            // show comes before setContentView because AlertDialog installs its own content when
            // first shown, which would replace a view set earlier.
            chongZhiOk.show();

            Window window = chongZhiOk.getWindow();

            window.setContentView(diaView);

        }
        // On later successes this is the only step, reshowing the stored dialog.
        chongZhiOk.show();
    }

    /**
     * 输入支付密码
     *
     * @param firstTitle 请输入支付密码
     * @param secondTitle 充值
     * @param changeText ￥60.00
     */
    private void inputPswDialog(String firstTitle, String secondTitle, String changeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SurePayActivity.this);
        // Each call inflates a new view and dialog, so a retry starts with empty input.
        View inputView = LayoutInflater.from(SurePayActivity.this).inflate(R.layout.dialog_sim_zhifu, null);
        TextView tv_first_title = (TextView) inputView.findViewById(R.id.tv_first_title);
        TextView tv_second_title = (TextView) inputView.findViewById(R.id.tv_second_title);
        TextView tv_change_text = (TextView) inputView.findViewById(R.id.tv_change_text);
        ImageView img_exit = (ImageView) inputView.findViewById(R.id.img_exit);
        final PasswordInputView password_input = (PasswordInputView) inputView.findViewById(R.id.psw_input);

        tv_first_title.setText(firstTitle);
        tv_second_title.setText(secondTitle);
        tv_change_text.setText(changeText);

        img_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputPsWAlertDialog.dismiss();
            }
        });


        password_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reaching six characters submits: the keyboard is closed, the dialog dismissed
                // and the text stored in zhiFuMiMa, then saoYiSaoZhiFu posts it.
                if (s.length() == 6) {
                    closekey();
                    inputPsWAlertDialog.dismiss();
                    zhiFuMiMa = s.toString();
                    //支付
                    saoYiSaoZhiFu();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        builder.setView(inputView);
        builder.setCancelable(true);
        // The listeners above read inputPsWAlertDialog, which is set here before the user can
        // type.
        inputPsWAlertDialog = builder.show();


        Window window = inputPsWAlertDialog.getWindow();
        // The attributes are changed after show, on the window the dialog actually uses, and
        // written back with setAttributes.
        WindowManager.LayoutParams params = window.getAttributes();

        // 弹出时始终显示软键盘
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;

        window.setAttributes(params);

    }

    @Override
    public void onClick(View v) {
        // Also called directly after a balance refresh, with btn_sure as the view.
        if (v.getId() == R.id.btn_sure) {
            //余额够不够
            if (TextUtils.isEmpty(keYongJinE)) {
                showToast("余额不足");
                return;
            }
            // e.g. balance "50" against money "60.00" gives 50 < 60 and the low-balance dialog;
            // "60" against "60.00" is not less, so the confirm dialog opens.
            if (Double.parseDouble(keYongJinE) < Double.parseDouble(money)) {
                //提示去充值
                surePayDialog(1);
            }
            //支付
            else {
                surePayDialog(0);
            }
        }
    }


}
