/*
 * Walks the user through checking, entering and confirming a six-character payment password, with
 * the step field deciding what the submit button does. Step 0 checks the current password on the
 * server, step 1 reads a new one, and step 2 reads it again and submits. The "first" extra starts
 * at step 1 and routes the submit to setPayPsw when token is empty or to getPsw otherwise; without
 * it, xiuGaiPayPsw sends the checked old password with the new one. Every request carries the
 * current user's id, name and a fixed system-source value, and a "code" of "1" means success. A
 * failed submit returns to step 1, while a failed check stays at step 0.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SetPayPswActivity extends BaseToolBarActivity implements View.OnClickListener {
    private PasswordInputView psw_input;
    private TextView tv_title;
    private Button btn_tijiao;
    /**
     * From the launching Intent: when true, checking is skipped and a set or recover request is
     * used instead of a change request.
     */
    private boolean first = false;
    /**
     * From the launching Intent; a non-empty token selects the getPsw request.
     */
    private String token;
    /**
     * Step numbers: 0 = check the old password, 1 = enter the new one, 2 = confirm it. Both
     * onClick and needInterceptBackPressed switch on this value.
     */
    private int step = 0;
    /**
     * Set only at step 0 and reused by the change request, which runs only when first is false and
     * the flow therefore began at step 0.
     */
    private String oldPsw;
    private String newPsw;
    private String newPsw2;
    private String mSession;
    /**
     * Assigned in creatDialog so the dialog's click listeners can dismiss it.
     */
    private android.app.AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_paypsw);
        psw_input = (PasswordInputView) findViewById(R.id.psw_input);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_tijiao = (Button) findViewById(R.id.btn_tijiao);
        btn_tijiao.setOnClickListener(this);
        first = getIntent().getBooleanExtra("first", false);
        token = getIntent().getStringExtra("token");
        mSession = getIntent().getStringExtra("mSession");
        // Without "first", the screen keeps step 0, the layout's own text and the title from
        // getTitleText.
        if (first) {
            psw_input.setText("");
            changeTitleText("设置支付密码");
            tv_title.setText("请设置考拉移动钱包支付密码，建议勿与银行卡取款密码相同");
            step = 1;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_tijiao) {
            switch (step) {
                case 0://核对
                    oldPsw = psw_input.getText().toString();
                    // Only a minimum length is checked here: "12345" shows a toast and leaves the
                    // step unchanged.
                    if (oldPsw.length() < 6) {
                        showToast("请输入6位数密码");
                        return;
                    }
                    // The step stays 0 here; only a successful reply in heDuiPayPsw moves it to 1.
                    heDuiPayPsw(oldPsw);
                    break;
                case 1://输入设置
                    newPsw = psw_input.getText().toString();
                    if (newPsw.length() < 6) {
                        showToast("请输入6位数新密码");
                        return;
                    }
                    // The field is cleared so the confirmation is typed fresh, while the first
                    // entry stays in newPsw.
                    psw_input.setText("");
                    tv_title.setText("请再次填写以确认密码");
                    step = 2;
                    btn_tijiao.setText("完成");
                    break;
                case 2://再次确认
                    newPsw2 = psw_input.getText().toString();
                    if (newPsw2.length() < 6) {
                        showToast("请输入6位数新密码");
                        return;
                    }
                    // A mismatch such as "123456" then "123465" goes back to step 1 with the
                    // prompt and button text restored, so both entries must be typed again.
                    if (!newPsw.equals(newPsw2)) {
                        showToast("两次密码输入不一致");
                        step = 1;
                        psw_input.setText("");
                        tv_title.setText("请设置考拉移动钱包支付密码，建议勿与银行卡取款密码相同");
                        btn_tijiao.setText("提交");
                        return;
                    }
                    if (first) {//重置密码
                        if (TextUtils.isEmpty(token)) {
                            setPayPsw(newPsw);
                        } else {
                            getPsw(newPsw, token);
                        }
                    } else {//修改支付密码
                        xiuGaiPayPsw(oldPsw, newPsw);
                    }
                    break;
            }
        }
    }

    /**
     * Recovery request sent with the token, posted directly through MyApplication.ahc instead of
     * NetUtils. On success it sets RESULT_OK before finishing, and onFailure only calls super, so
     * no message is shown on a transport failure.
     */
    private void getPsw(String xinZhiFuMiMa, String token) {
        RequestParams params = new RequestParams();
        params.put(Constant.ruankoId, MyApplication.getInstance().getUser_2().getYongHuId());
        params.put(Constant.yongHuMing, MyApplication.getInstance().getUser_2().getUserName());
        params.put(Constant.xiTongLaiYuan, Constant.xiTongLaiYuanValue);
        params.put("token", token);
        params.put("xinZhiFuMiMa", xinZhiFuMiMa);
        SysooLin.i(APPFINAL.URL_SHOUJIZHAOHUIZHIFUMIMATWO);
        MyApplication.ahc.post(APPFINAL.URL_SHOUJIZHAOHUIZHIFUMIMATWO, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // The response object is parsed again from its string form before the code and
                    // message are read with optString.
                    JSONObject object = new JSONObject(response.toString());
                    String code = object.optString("code");
                    String message = object.optString("message");
                    if ("1".equals(code)) {
                        showToast(message);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(message);
                        step = 1;
                        psw_input.setText("");
                        tv_title.setText("请设置考拉移动钱包支付密码，建议勿与银行卡取款密码相同");
                        btn_tijiao.setText("提交");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    //设置支付密码
    private void setPayPsw(final String mimaNew) {
        // Set request for a first-time password, posted through NetUtils.doPost. On success it
        // finishes without calling setResult, and onFail and onProgress do nothing.
        RequestParams params = new RequestParams();
        params.put(Constant.ruankoId, MyApplication.getInstance().getUser_2().getYongHuId());
        params.put(Constant.yongHuMing, MyApplication.getInstance().getUser_2().getUserName());
        params.put(Constant.xiTongLaiYuan, Constant.xiTongLaiYuanValue);
        params.put("zhiFuMiMa", mimaNew);
        // Only the log line carries the user id as a query string; the request itself sends the
        // values in params.
        SysooLin.i("设置支付密码>>>  " + APPFINAL.URL_SHEZHIZHIFUMIMA + "?yongHuId=" + MyApplication.getInstance().getUser_2().getYongHuId());
        NetUtils.doPost(this, APPFINAL.URL_SHEZHIZHIFUMIMA, params, new HttpCallBack() {

            @Override
            public void onOk(String httpPost) {
                try {
                    JSONObject object = new JSONObject(httpPost);
                    String code = object.optString("code");
                    String message = object.optString("message");
                    if ("1".equals(code)) {
                        showToast(message);
                        // Before closing, this sets the static mimaOk flag on TalreTixWalletActivity.
                        TalreTixWalletActivity.mimaOk = true;
                        finish();
                    } else {
                        showToast(message);
                        step = 1;
                        psw_input.setText("");
                        tv_title.setText("请设置考拉移动钱包支付密码，建议勿与银行卡取款密码相同");
                        btn_tijiao.setText("提交");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error, Throwable e) {

            }

            @Override
            public void onProgress(int total, int current) {

            }
        });
    }


    //修改支付密码
    private void xiuGaiPayPsw(final String shezhizfmm, String mimaNew) {
        // Change request that sends the old and new passwords together. A failure returns to step
        // 1 but keeps oldPsw, so the next confirmed entry is sent with the same old password
        // without checking it again.
        RequestParams params = new RequestParams();
        params.put(Constant.ruankoId, MyApplication.getInstance().getUser_2().getYongHuId());
        params.put(Constant.yongHuMing, MyApplication.getInstance().getUser_2().getUserName());
        params.put(Constant.xiTongLaiYuan, Constant.xiTongLaiYuanValue);
        params.put("jiuZhiFuMiMa", shezhizfmm);
        params.put("xinZhiFuMiMa", mimaNew);
        SysooLin.i("修改支付密码>>>  " + APPFINAL.URL_XIUGAIZHIFUMIMA);
        NetUtils.doPost(this, APPFINAL.URL_XIUGAIZHIFUMIMA, params, new HttpCallBack() {
            @Override
            public void onOk(String httpPost) {

                try {
                    JSONObject object = new JSONObject(httpPost);
                    String code = object.optString("code");
                    String message = object.optString("message");
                    if ("1".equals(code)) {
                        showToast(message);
                        finish();
                    } else {
                        showToast(message);
                        step = 1;
                        psw_input.setText("");
                        tv_title.setText("请设置考拉移动钱包支付密码，建议勿与银行卡取款密码相同");
                        btn_tijiao.setText("提交");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error, Throwable e) {

            }

            @Override
            public void onProgress(int total, int current) {

            }
        });
    }

    //核对支付密码
    private void heDuiPayPsw(final String zhifuZFM) {
        // Checks the entered password against the server before a new one may be set.
        RequestParams params = new RequestParams();
        params.put(Constant.ruankoId, MyApplication.getInstance().getUser_2().getYongHuId());
        params.put(Constant.yongHuMing, MyApplication.getInstance().getUser_2().getUserName());
        params.put(Constant.xiTongLaiYuan, Constant.xiTongLaiYuanValue);
        params.put("zhiFuMiMa", zhifuZFM);

        SysooLin.i("核对支付密码>>>  " + APPFINAL.URL_HEDUIZHIFUMIMA);
        NetUtils.doPost(this, APPFINAL.URL_HEDUIZHIFUMIMA, params, new HttpCallBack() {

            @Override
            public void onOk(String httpPost) {
                try {
                    JSONObject object = new JSONObject(httpPost);
                    String code = object.optString("code");
                    String message = object.optString("message");
                    // On success the form moves to step 1 and switches the toolbar title; on
                    // failure the field is cleared and the step stays 0 so the user can retry.
                    if ("1".equals(code)) {
                        psw_input.setText("");
                        changeTitleText("设置支付密码");
                        tv_title.setText("请设置考拉移动钱包支付密码，建议勿与银行卡取款密码相同");
                        step = 1;
                    } else {
                        psw_input.setText("");
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error, Throwable e) {

            }

            @Override
            public void onProgress(int total, int current) {

            }
        });
    }

    /**
     * At step 0 back simply finishes; at steps 1 and 2 a confirmation dialog is shown instead. The
     * return value is whatever the base class returns.
     */
    @Override
    protected boolean needInterceptBackPressed() {
        switch (step) {
            case 0://核对
                finish();
                break;
            case 1://设置
            case 2://确认
                creatDialog();
                break;
        }
        return super.needInterceptBackPressed();
    }

    /**
     * Builds the prompt from the dialog_del_friend layout with its title replaced. Cancel only
     * dismisses; confirm dismisses and finishes the activity.
     */
    private void creatDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_del_friend, null);
        builder.setView(v);
        TextView title = (TextView) v.findViewById(R.id.dialog_del_friend_title);
        TextView cancel = (TextView) v.findViewById(R.id.dialog_del_friend_cancel);
        TextView sure = (TextView) v.findViewById(R.id.dialog_del_friend_sure);
        title.setText("是否放弃修改支付密码？");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
        // The listeners read alertDialog only when clicked, which is after this assignment.
        alertDialog = builder.show();
    }

    /**
     * Initial toolbar title; changeTitleText replaces it when the form moves to step 1.
     */
    @Override
    protected int getTitleText() {
        return R.string.update_ps;
    }
}
