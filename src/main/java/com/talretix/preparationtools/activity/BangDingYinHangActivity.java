/*
 * Binds a bank card to the signed-in user in two stages. At first only the six-digit payment
 * password panel is shown. When six characters are typed, heDuiPayPsw posts them to the server,
 * and only a "1" reply swaps the panel for the scrollable card form. Wrong-password replies open
 * an error dialog that lets the user retry or, on lockout, closes the screen. The bank name comes
 * back from SelectBlankActivity under request code 147. bangding then checks the form locally and
 * posts it, returning RESULT_OK to the caller when the server accepts it.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talretix.database.Constant;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.interface_.HttpCallBack;
import com.talretix.preparationtools.utils.NetUtils;
import com.talretix.preparationtools.utils.RegularUtil;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.view.PasswordInputView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BangDingYinHangActivity extends BaseToolBarActivity implements View.OnClickListener {

    private EditText editext_yinhangka, editext_yinhangka2;
    private TextView text_yinhang;
    private EditText editext_xingming, et_branch_name, et_id_num;
    private TextView text_2;
    /**
     * Copies of the form inputs, refilled on each bangding call and read only by that call's
     * checks and request.
     */
    String kahao, kahao2, yinhang, xingming, branch_name, id_num;
    private PasswordInputView psw_input;
    private LinearLayout ll_zhifumima;
    /**
     * Holds the error dialog now on screen so its button listeners can dismiss it; each
     * pswErrorPswDialog call replaces it.
     */
    private android.app.AlertDialog pswErrorAlertDialog;
    private ScrollView scrollview;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bangdingyinhang);
        findViewById(R.id.ll_selectyinhang).setOnClickListener(this);
        findViewById(R.id.btn_bangding).setOnClickListener(this);

        ll_zhifumima = (LinearLayout) findViewById(R.id.ll_zhifumima);
        psw_input = (PasswordInputView) findViewById(R.id.psw_input);
        scrollview = (ScrollView) findViewById(R.id.scrollview);

        text_yinhang = (TextView) findViewById(R.id.text_yinhang);
        text_2 = (TextView) findViewById(R.id.text_2);
        editext_yinhangka = (EditText) findViewById(R.id.editext_yinhangka);
        editext_yinhangka2 = (EditText) findViewById(R.id.editext_yinhangka2);
        editext_xingming = (EditText) findViewById(R.id.editext_xingming);
        et_branch_name = (EditText) findViewById(R.id.et_branch_name);
        et_id_num = (EditText) findViewById(R.id.et_id_num);

        text_2.setText(Html.fromHtml("<font  color=\"#666666\">2、只支持提现到银行借记卡," + "</font>"
                + "<font color=\"#fe7569\">" + "不支持信用卡和存折" + "</font>" + "<font  color=\"#8E9298\">" + "。" + "</font>"));


        // Starting state: the password panel is visible and the card form stays hidden until the
        // password check passes.
        ll_zhifumima.setVisibility(View.VISIBLE);
        scrollview.setVisibility(View.GONE);


        psw_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A check fires each time the text length becomes exactly six, for example on
                // typing the sixth digit; deleting one digit and typing it again sends another
                // request.
                if (s.length() == 6) {
                    heDuiPayPsw(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_selectyinhang:

                startActivityForResult(new Intent(this, SelectBlankActivity.class), 147);

                break;
            case R.id.btn_bangding:
                bangding();

                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    /**
     * 核对支付密码
     */
    private void heDuiPayPsw(final String psw) {
        // The user is identified by id and name from the application's stored user, plus the fixed
        // system-source value, sent with the typed password.
        RequestParams params = new RequestParams();
        params.put(Constant.ruankoId, MyApplication.getInstance().getUser_2().getYongHuId());
        params.put(Constant.yongHuMing, MyApplication.getInstance().getUser_2().getUserName());
        params.put(Constant.xiTongLaiYuan, Constant.xiTongLaiYuanValue);
        params.put("zhiFuMiMa", psw);

        SysooLin.i("核对支付密码>>>  " + APPFINAL.URL_HEDUIZHIFUMIMA);
        NetUtils.doPost(BangDingYinHangActivity.this, APPFINAL.URL_HEDUIZHIFUMIMA, params, new HttpCallBack() {
            @Override
            public void onOk(String result) {
                try {
                    // The keyboard is hidden before the reply is read, so it goes away whatever
                    // the outcome.
                    closekey();
                    JSONObject object = new JSONObject(result);
                    String code = object.optString("code");
                    String message = object.optString("message");
                    // Code "1" means the password matched: the form is shown and the password
                    // panel hidden, so the check cannot run again.
                    if ("1".equals(code)) {
                        showToast(message);
                        scrollview.setVisibility(View.VISIBLE);
                        ll_zhifumima.setVisibility(View.GONE);
                    } else if ("-60".equals(code)) {
                        // Type 0 dialog: offers a retry or the forgotten-password path.
                        pswErrorPswDialog(0);
                    } else if ("-50".equals(code)) {
                        // Type 1 dialog: a lockout notice whose only button closes this screen.
                        pswErrorPswDialog(1);
                    } else {
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failures are ignored: no toast appears and the password stays in the input,
            // so the user must edit it to start another check.
            @Override
            public void onFail(String error, Throwable t) {

            }

            @Override
            public void onProgress(int current, int max) {

            }
        });

    }

    /**
     * Builds and shows the error dialog from dialog_zhifu_error. Type 1 turns it into a
     * single-button lockout notice; any other type keeps the retry and forgot-password layout.
     */
    private void pswErrorPswDialog(int type) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_zhifu_error, null);
        ImageView imgIconError = (ImageView) view.findViewById(R.id.img_icon_error);
        TextView tvRetry = (TextView) view.findViewById(R.id.tv_retry);
        TextView tvForgetPsw = (TextView) view.findViewById(R.id.tv_forget_psw);
        TextView tvNote = (TextView) view.findViewById(R.id.tv_note);
        if (type == 1) {
            imgIconError.setVisibility(View.GONE);
            tvForgetPsw.setVisibility(View.GONE);
            tvRetry.setText("确定");
            tvNote.setText("您连续输入3次错误密码，为了保障您的账户安全，现已锁定支付，请24小时后重试，或者联系示例客服400-000-0000。");
        }
        // The lambda reads pswErrorAlertDialog only when clicked, by which time builder.show()
        // below has assigned it.
        tvRetry.setOnClickListener(v -> {
            if (type == 1) {
                pswErrorAlertDialog.dismiss();
                finish();
            } else {
                // Clearing the input brings its length below six, so the next six characters typed
                // start a fresh check.
                psw_input.setText("");
                pswErrorAlertDialog.dismiss();
            }
        });

        tvForgetPsw.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(BangDingYinHangActivity.this, TestPhoneActivity.class));
                pswErrorAlertDialog.dismiss();
            }
        });

        builder.setView(view);
        builder.setCancelable(true);
        pswErrorAlertDialog = builder.show();
    }

    private void bangding() {

        // Every field is read first, then checked in a fixed order; the first failure shows a
        // toast and stops the method.
        kahao = editext_yinhangka.getText().toString();
        kahao2 = editext_yinhangka2.getText().toString();
        yinhang = text_yinhang.getText().toString();
        xingming = editext_xingming.getText().toString();
        branch_name = et_branch_name.getText().toString();
        id_num = et_id_num.getText().toString();


        if (TextUtils.isEmpty(kahao)) {
            showToast("请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(yinhang)) {
            showToast("请选择银行");
            return;
        }
        if (TextUtils.isEmpty(xingming)) {
            showToast("请输入开卡人姓名");
            return;
        }

        // Card numbers must be 16 to 19 characters long, inclusive: 15 is rejected, while 16 and
        // 19 pass. Only the first entry is measured; the confirmation entry is compared next.
        if (kahao.length() < 16 || kahao.length() > 19) {

            SysooLin.i("卡号长度:" + kahao.length());
            showToast("请输入合理的银行卡号");
            return;
        }

        // The comparison is exact, so a trailing space in either field counts as a mismatch.
        if (!kahao2.equals(kahao)) {
            showToast("输入的银行卡号不一致");
            return;
        }
        if (TextUtils.isEmpty(branch_name)) {
            showToast("开户支行名称不能为空");
            return;
        }
        if (!RegularUtil.personIdValidation(id_num)) {
            showToast("请输入合法的身份证号码");
            return;
        }


        // The progress dialog is dismissed in both onSuccess and onFailure of the request below.
        showProgressDialog("");
        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        params.put("yinHangKaLeiXing", yinhang);
        params.put("yinHangKaHuMing", xingming);
        params.put("yinHangKaHao", kahao);
        params.put("kaiHuZhiHangMingCheng", branch_name);
        params.put("shenFenZhengHaoMa", id_num);


        SysooLin.i(APPFINAL.addBank);

        MyApplication.ahc.post(APPFINAL.addBank, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                dismissProgressDialog();
                try {
                    // The server message is shown as a toast whatever the code, so the server's
                    // error text reaches the user.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String code = jsonObject.optString("code");
                    String message = jsonObject.optString("message");
                    showToast(message);
                    // Only code "1" ends the screen, telling the caller it succeeded with
                    // RESULT_OK and an empty Intent. Any other code leaves the form filled in for
                    // correction.
                    if (code.equals("1")) {
                        intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A failure only clears the progress dialog; no message is shown.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                dismissProgressDialog();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from SelectBlankActivity updates the bank; a cancelled pick keeps
        // the earlier text.
        if (resultCode == RESULT_OK && requestCode == 147) {
            // A null extra leaves the previous bank text in place, so bangding can still reject an
            // empty choice.
            if (data.getStringExtra("SelectYinHang") != null)
                text_yinhang.setText(data.getStringExtra("SelectYinHang"));

        }
    }

    @Override
    protected int getTitleText() {
        return R.string.band_bankcar;
    }
}
