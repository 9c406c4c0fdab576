/*
 * Wallet home screen for the logged-in user. Each time it resumes, it fetches the balance and
 * stores the two amount strings and the static password flag. The six tiles and the two items in
 * the toolbar popup all share one onClick. Every tile checks the flag first; while it is false,
 * the tile shows a dialog that opens SetPayPswActivity with "first" set to true. The two ERP
 * transfer tiles first load the ERP student list and pass the raw JSON to the next screen.
 * Scanning opens QrCodeActivity with request code 87; onActivityResult parses the scanned JSON and
 * forwards its fields, plus the last fetched keYongJinE, to SurePayActivity.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talretix.database.Constant;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.interface_.HttpCallBack;
import com.talretix.preparationtools.interface_.ICallBack;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.NetUtils;
import com.talretix.preparationtools.utils.SysooLin;
import com.loopj.android.http.RequestParams;
import com.newzxing.QrCodeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TalreTixWalletActivity extends BaseToolBarActivity implements View.OnClickListener, DialogHelper.OnClickListener {

    private PopupWindow popupWindow;
    private Intent mIntent;
    private TextView tv_balance;
    /**
     * Stays "" until a balance response succeeds, so a tile tapped before that passes an empty
     * string to the next screen.
     */
    private String keYongJinE="";
    private String zongJinE="";
    /**
     * Static, so its value is shared by every instance and outlives the activity within the
     * process. Only a successful balance response assigns it; until then it is false and every
     * tile shows the set-password dialog.
     */
    public static boolean mimaOk;

    @Override
    protected int getRightIcon() {
        return R.drawable.icon_data_setting;
    }

    @Override
    protected int getTitleText() {
        return R.string.talretix_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talretix_wallet);
        tv_balance = (TextView) findViewById(R.id.tv_balance);

        findViewById(R.id.ll_wallet_chongzhi).setOnClickListener(this);
        findViewById(R.id.ll_wallet_yue).setOnClickListener(this);
        findViewById(R.id.ll_wallet_zhuanzhang).setOnClickListener(this);
        findViewById(R.id.ll_wallet_zhuanru).setOnClickListener(this);
        findViewById(R.id.ll_wallet_zhuanchu).setOnClickListener(this);
        findViewById(R.id.ll_wallet_saoyisao).setOnClickListener(this);

        // The popup must exist before the toolbar icon can be tapped, because
        // onRightButtonIconClick and onDestroy both use it.
        initPop();

    }

    @Override
    protected void onRightButtonIconClick(View view) {
        super.onRightButtonIconClick(view);
        // The popup opens as a drop-down anchored below the toolbar's right icon.
        popupWindow.showAsDropDown(getRightIconView());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // 87: 扫一扫的请求码
        if(requestCode==87 && resultCode==RESULT_OK){
            String scanResult = result.getStringExtra("result");
            SysooLin.i("result>>>    " + scanResult);
            // An empty scan result is dropped silently, so no payment screen opens.
            if (TextUtils.isEmpty(scanResult)) {
                return;
            }
            try {
                // Text that is not JSON throws JSONException, which the catch below absorbs. A
                // missing key makes optString return "".
                JSONObject jsonObject = new JSONObject(scanResult);
                String studentId=jsonObject.optString("studentId");
                String schoolId=jsonObject.optString("schoolId");
                String corpCode=jsonObject.optString("corpCode");
                String subject=jsonObject.optString("subject");
                String sign=jsonObject.optString("sign");
                String guardAccount=jsonObject.optString("guardAccount");
                String chargeType=jsonObject.optString("chargeType");
                String money=jsonObject.optString("money");
                // Normalises the amount to two decimals, for example "12.5" becomes "12.50".
                // Locale.US forces a dot separator. A missing or non-numeric money value makes
                // parseDouble throw NumberFormatException, so nothing opens.
                String s = String.format(java.util.Locale.US, "%.2f", Double.parseDouble(money));
                Intent intent = new Intent(TalreTixWalletActivity.this, SurePayActivity.class);
                intent.putExtra("studentId",studentId);
                intent.putExtra("money", s);
                intent.putExtra("subject",subject);
                intent.putExtra("sign",sign);
                intent.putExtra("chargeType",chargeType);
                intent.putExtra("schoolId",schoolId);
                intent.putExtra("guardAccount",guardAccount);
                intent.putExtra("corpCode",corpCode);
                // Sends the amount from the most recent balance fetch, not a fresh one.
                intent.putExtra("keYongJinE",keYongJinE);

                startActivity(intent);



            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance and password flag are fetched again every time the screen returns to the
        // foreground, including after the set-password, scan and payment screens.
        getMyMalance();
    }

    /**
     * Type 0 opens MoneyIntoActivity and type 1 opens MoneyToErpActivity on success. Any other
     * type just closes the progress dialog.
     */
    private void getErpStudentInfo(final int type){
        RequestParams requestParams = new RequestParams();
        requestParams.put(Constant.ruankoId, MyApplication.getInstance().getUser_2().getYongHuId());
        requestParams.put(Constant.yongHuMing, MyApplication.getInstance().getUser_2().getUserName());
        requestParams.put(Constant.xiTongLaiYuan, Constant.xiTongLaiYuanValue);
        // This progress dialog is closed in both onOk and onFail.
        showProgressDialog("请求中...");
        SysooLin.i("获取erp学生信息列表>>>   " + APPFINAL.URL_HUOQUERPXUESHENGXINXILIEBIAO + "?" + requestParams.toString());
        NetUtils.doPost(this, APPFINAL.URL_HUOQUERPXUESHENGXINXILIEBIAO, requestParams, new HttpCallBack() {

            private JSONObject jsonObject;

            @Override
            public void onOk(String json) {

                try {
                    jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code");
                    String message = jsonObject.optString("message");

                    // Code "1" forwards the entire response string as the "json" extra. Code "-4"
                    // shows a dialog titled by type, with this activity as its click listener. Any
                    // other code shows the server message as a toast.
                    if ("1".equals(code)) {
                        if (type == 0) {//转入
                            startActivity(new Intent(TalreTixWalletActivity.this, MoneyIntoActivity.class).putExtra("json", json));
                        } else if (type == 1) {//转出
                            startActivity(new Intent(TalreTixWalletActivity.this, MoneyToErpActivity.class).putExtra("json", json));
                        }
                    } else if ("-4".equals(code)) {
                        DialogHelper.showNoRegInErpDialog(false, TalreTixWalletActivity.this, type == 0 ? "转入提示" : "转出提示", message, TalreTixWalletActivity.this);
                    } else {
                        showToast(message, Toast.LENGTH_SHORT);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // This sits after the try/catch, so the progress dialog also closes when the
                // response is not valid JSON.
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int progress, int total) {
            }

            @Override
            public void onFail(String error, Throwable e) {
                dismissProgressDialog();
            }
        });

    }

    /**
     * 得到我的余额
     */
    private void getMyMalance() {
        // Sends the same three identity parameters as getErpStudentInfo, taken from the
        // application's current user.
        RequestParams requestParams = new RequestParams();
        requestParams.put(Constant.ruankoId, MyApplication.getInstance().getUser_2().getYongHuId());
        requestParams.put(Constant.yongHuMing, MyApplication.getInstance().getUser_2().getUserName());
        requestParams.put(Constant.xiTongLaiYuan, Constant.xiTongLaiYuanValue);
        showProgressDialog("");
        SysooLin.i("我的余额>>>  " + APPFINAL.URL_WODEYUE + "?" + requestParams.toString());

        NetUtils.doPost(this, APPFINAL.URL_WODEYUE, requestParams, new HttpCallBack() {
            private JSONObject jsonObject;

            @Override
            public void onOk(String json) {
                try {
                    jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code");
                    String message = jsonObject.optString("message");

                    if (code.equalsIgnoreCase("1")) {
                        // Both amounts are kept as raw strings and only passed on to other
                        // screens; nothing here does arithmetic on them.
                        keYongJinE = jsonObject.optString("keYongJinE");
                        zongJinE = jsonObject.optString("zongJinE");
                        String shouCiSheZhiZhiFuMiMaBiaoZhi = jsonObject.optString("shouCiSheZhiZhiFuMiMaBiaoZhi");
                        // Only the exact value "1" sets the flag; any other value, including a
                        // missing field, clears it.
                        if ("1".equals(shouCiSheZhiZhiFuMiMaBiaoZhi)) {
                            mimaOk=true;
                        }else {
                           mimaOk=false;
                        }
                        // An empty amount leaves the balance text from before unchanged.
                        if (!TextUtils.isEmpty(keYongJinE)) {
                            tv_balance.setText("￥" + keYongJinE);
                        }

                    } else {
                        // On a non-"1" code, the amounts and the flag keep their previous values,
                        // and only the message is shown.
                        showToast(message, Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int progress, int total) {
            }

            @Override
            public void onFail(String error, Throwable e) {
                dismissProgressDialog();
            }
        });
    }


    private void initPop() {
        popupWindow = new PopupWindow(this);
        // The inflated layout has no parent, so its size comes from the WRAP_CONTENT width and
        // height set below.
        View view = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_wallet_top, null);
        // The two popup items route to the same onClick as the wallet tiles.
        view.findViewById(R.id.item_jiaoyijilu).setOnClickListener(this);
        view.findViewById(R.id.item_zhifuguanli).setOnClickListener(this);
        // 设置弹出窗体的View
        popupWindow.setContentView(view);
        // 设置弹出窗体的宽
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        popupWindow.setFocusable(true);
        // 设置弹出窗体背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void onClick(View view) {
        // Popup items navigate without checks. Every tile instead checks mimaOk first and, while
        // it is false, shows the same set-password dialog.
        switch (view.getId()) {
            case R.id.item_jiaoyijilu:
                // The popup is dismissed before navigating, so it is not still open when the user
                // comes back.
                popupWindow.dismiss();
                startActivity(new Intent(this, TransactionRecordActivity.class));
                break;
            case R.id.item_zhifuguanli:
                popupWindow.dismiss();
                startActivity(new Intent(this, PayManagerActivity.class));
                break;
            case R.id.ll_wallet_chongzhi://充值
                if(mimaOk){
                    // Opens ChongZhiActivity with no extras.
                    startActivity(new Intent(this, ChongZhiActivity.class));
                }else{
                    // Cancel does nothing. Confirm opens SetPayPswActivity with "first" set to
                    // true; the flag is refreshed by the next onResume fetch.
                    DialogHelper.creatDialog(this, "首次使用考拉钱包,请设置支付密码!", new ICallBack() {
                        @Override
                        public void confirm() {
                            mIntent = new Intent(TalreTixWalletActivity.this,SetPayPswActivity.class);
                            mIntent.putExtra("first",true);
                            startActivity(mIntent);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }



                break;
            case R.id.ll_wallet_yue://余额
                if(mimaOk){
                    Intent intent = new Intent(this, BalanceActivity.class);
                    // The balance screen gets both the keYongJinE and zongJinE strings from the
                    // last successful fetch.
                    intent.putExtra("keYongJinE",keYongJinE);
                    intent.putExtra("zongJinE",zongJinE);
                    startActivity(intent);
                }else{
                    DialogHelper.creatDialog(this, "首次使用考拉钱包,请设置支付密码!", new ICallBack() {
                        @Override
                        public void confirm() {
                            mIntent = new Intent(TalreTixWalletActivity.this,SetPayPswActivity.class);
                            mIntent.putExtra("first",true);
                            startActivity(mIntent);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }

                break;
            case R.id.ll_wallet_zhuanzhang://转账
                if(mimaOk){
                    mIntent = new Intent(this,TransferActivity.class);
                    // Only keYongJinE is passed to TransferActivity.
                    mIntent.putExtra("keYongJinE",keYongJinE);
                    startActivity(mIntent);
                }else{
                    DialogHelper.creatDialog(this, "首次使用考拉钱包,请设置支付密码!", new ICallBack() {
                        @Override
                        public void confirm() {
                            mIntent = new Intent(TalreTixWalletActivity.this,SetPayPswActivity.class);
                            mIntent.putExtra("first",true);
                            startActivity(mIntent);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }

                break;
            case R.id.ll_wallet_zhuanru://转入
                if(mimaOk){
                    // Opens the next screen only after the ERP student list request succeeds.
                    getErpStudentInfo(0);
                }else{
                    DialogHelper.creatDialog(this, "首次使用考拉钱包,请设置支付密码!", new ICallBack() {
                        @Override
                        public void confirm() {
                            mIntent = new Intent(TalreTixWalletActivity.this,SetPayPswActivity.class);
                            mIntent.putExtra("first",true);
                            startActivity(mIntent);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }

                break;


            case R.id.ll_wallet_zhuanchu://转出
                if(mimaOk){
                    // Type 1 selects MoneyToErpActivity and the "转出提示" dialog title in
                    // getErpStudentInfo.
                    getErpStudentInfo(1);
                }else{
                    DialogHelper.creatDialog(this, "首次使用考拉钱包,请设置支付密码!", new ICallBack() {
                        @Override
                        public void confirm() {
                            mIntent = new Intent(TalreTixWalletActivity.this,SetPayPswActivity.class);
                            mIntent.putExtra("first",true);
                            startActivity(mIntent);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }

                break;
            case R.id.ll_wallet_saoyisao://扫一扫
                if(mimaOk){
                    mIntent = new Intent(TalreTixWalletActivity.this,
                            QrCodeActivity.class);
                    // The result comes back to onActivityResult under request code 87.
                    startActivityForResult(mIntent, 87);
                }else{
                    DialogHelper.creatDialog(this, "首次使用考拉钱包,请设置支付密码!", new ICallBack() {
                        @Override
                        public void confirm() {
                            mIntent = new Intent(TalreTixWalletActivity.this,SetPayPswActivity.class);
                            mIntent.putExtra("first",true);
                            startActivity(mIntent);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }

                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps an open popup from outliving the activity's window.
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }
}
