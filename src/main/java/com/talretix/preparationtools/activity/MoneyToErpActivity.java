/*
 * Moves money from the in-app wallet to a student's ERP account. The student list and the
 * available amount arrive as JSON in the launching intent; getDataForNet parses them and
 * preselects the first student. A drop-down popup built by initPwJiGou lets the user pick another
 * student, which overwrites the shared student fields. The confirm button runs sureMoneyToErp,
 * which checks the amount and opens a six-character password dialog; a full entry calls
 * walletToErp, which posts the transfer. On success a detail screen is started for a result, and
 * its RESULT_OK finishes this screen as well.
 */
package com.talretix.preparationtools.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talretix.database.Constant;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ListViewAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.HuoQuErpXueShengXinXiLieBiaoBean;
import com.talretix.preparationtools.interface_.HttpCallBack;
import com.talretix.preparationtools.utils.FilterUtil;
import com.talretix.preparationtools.utils.NetUtils;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.view.PasswordInputView;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class MoneyToErpActivity extends BaseToolBarActivity implements View.OnClickListener {
    /**
     * Parsed from the intent JSON; it holds the student list and the available wallet amount
     * (getKeYongJinE) that every amount check compares against.
     */
    private HuoQuErpXueShengXinXiLieBiaoBean huoQuErpXueShengXinXiLieBiaoBean;
    private HuoQuErpXueShengXinXiLieBiaoBean.XueShengXinXiBean xueShengXinXiBean;
    private EditText et_note;
    private TextView tv_my_agency;
    /**
     * The student fields below describe the currently selected student, are set either from the
     * first list entry or from a popup click, and all go into the transfer request.
     */
    private String studentId;
    private String studentName;
    private String schoolName;
    private String corpCode;
    /**
     * The amount typed by the user; sureMoneyToErp overwrites it with the two-decimal formatted
     * value, which is then sent and shown in later dialogs.
     */
    private String balance;
    private String schoolId;
    private EditText et_toerp_money;
    private TextView tv_talretix_money;
    private Button btn_sure;
    /**
     * Holds the password captured from the dialog at the moment walletToErp reads it.
     */
    private String zhiFuMiMa;
    private AlertDialog pswErrorAlertDialog;
    private AlertDialog inputPsWAlertDialog;
    /**
     * The selected student's ERP balance before the transfer, used to compute the balance shown
     * after success.
     */
    private String erpYuE;
    private String json;
    private PopupWindow popupWindow;
    private ListView popList;
    private SelectStudentAdapter mSelectStudentAdapter;
    /**
     * Stays 0 until the first window focus change, when it takes the measured width of the student
     * row.
     */
    int popUpWindowWidth;
    private ImageView img_point;
    private LinearLayout ll_studentinfo;

    @Override
    protected int getTitleText() {
        return R.string.trans_toerp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_to_erp);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        img_point = (ImageView) findViewById(R.id.img_point);
        tv_my_agency = (TextView) findViewById(R.id.tv_my_agency);
        tv_talretix_money = (TextView) findViewById(R.id.tv_talretix_money);
        et_toerp_money = (EditText) findViewById(R.id.et_toerp_money);
        ll_studentinfo = (LinearLayout) findViewById(R.id.ll_studentinfo);
        // Keeps the amount field in money form while typing: ".5" becomes "0.5", and "12.345" is
        // cut to "12.34". Each setText fires this watcher again, but the new text no longer
        // matches either case, so the loop stops after one pass; setSelection puts the cursor back
        // at the end.
        et_toerp_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().startsWith(".")) {
                    et_toerp_money.setText("0" + s);
                    et_toerp_money.setSelection(et_toerp_money.getText().length());
                } else {
                    if (s.toString().contains(".")) {
                        String[] split = s.toString().split("\\.");
                        if (split.length > 1) {
                            if (split[1].length() > 2) {
                                et_toerp_money.setText(split[0] + "." + split[1].substring(0, 2));
                                et_toerp_money.setSelection(et_toerp_money.getText().length());
                            }
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_note = (EditText) findViewById(R.id.et_note);
        et_note.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI});
        // This call replaces the filters set on the line above, so the note ends up with both the
        // emoji filter and a 20-character limit.
        et_note.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI, new InputFilter.LengthFilter(20)});
        btn_sure.setOnClickListener(this);
        findViewById(R.id.rl_choice_account).setOnClickListener(this);
        //增加下拉筛选机构
        initPwJiGou();
        json = getIntent().getStringExtra("json");
        // Must run after initPwJiGou, since it fills mSelectStudentAdapter and the adapter would
        // otherwise not exist yet.
        getDataForNet(json);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // On every focus change an open popup is closed, and the popup is rebuilt so that it
        // matches the now-measured width of the student row. The rebuilt popup has a fresh, empty
        // adapter, so the student list is set into it again.
        super.onWindowFocusChanged(hasFocus);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            img_point.setBackgroundResource(R.drawable.go_xia);
        }
        popUpWindowWidth = ll_studentinfo.getWidth();
        initPwJiGou();
        if (huoQuErpXueShengXinXiLieBiaoBean.getList() != null) {
            mSelectStudentAdapter.setList(huoQuErpXueShengXinXiLieBiaoBean.getList());
        }
    }

    /**
     * 返回结果
     *
     * @param requestCode 返回码
     * @param resultCode  -1为返回的数据  0为什么也没返回
     * @param data        返回的intent
     */
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the detail screen started after a successful transfer; its confirm
        // button returns RESULT_OK, so both screens close together.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                finish();
            }
        }

    }

    private void initPwJiGou() {
        // This first instance is replaced by the one created below with the content view and size.
        popupWindow = new PopupWindow(this);
        final View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.select_student, null);
        popList = (ListView) view.findViewById(R.id.select_student_listview);
        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Picking a row copies that student's fields into the shared fields that
                // walletToErp sends, then closes the popup and points the arrow down again.
                HuoQuErpXueShengXinXiLieBiaoBean.XueShengXinXiBean listBean = (HuoQuErpXueShengXinXiLieBiaoBean.XueShengXinXiBean) parent.getAdapter().getItem(position);
                tv_my_agency.setText(listBean.getSchoolName() + "-" + listBean.getStudentName());
                studentId = listBean.getStudentId();
                studentName = listBean.getStudentName();
                schoolName = listBean.getSchoolName();
                erpYuE = listBean.getBalance();
                schoolId = listBean.getSchoolId();
                corpCode = listBean.getCorpCode();
                popupWindow.dismiss();
                img_point.setBackgroundResource(R.drawable.go_xia);
            }

        });
        mSelectStudentAdapter = new SelectStudentAdapter(this);
        popList.setAdapter(mSelectStudentAdapter);
        popupWindow = new PopupWindow(view, popUpWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With outside touches off and focus off, the popup closes only through a row click, the
        // toggle row, a focus change or onDestroy.
        popupWindow.setOutsideTouchable(false);//为true时点击外部消失
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setFocusable(false);
    }

    private void getDataForNet(String json) {
        huoQuErpXueShengXinXiLieBiaoBean = JSON.parseObject(json, HuoQuErpXueShengXinXiLieBiaoBean.class);
        // An empty or missing list leaves no student selected and no available amount shown, and
        // walletToErp then returns without sending.
        if (huoQuErpXueShengXinXiLieBiaoBean.getList() != null && huoQuErpXueShengXinXiLieBiaoBean.getList().size() > 0) {
            xueShengXinXiBean = huoQuErpXueShengXinXiLieBiaoBean.getList().get(0);
            tv_my_agency.setText(xueShengXinXiBean.getSchoolName() + "-" + xueShengXinXiBean.getStudentName());
            studentId = xueShengXinXiBean.getStudentId();
            studentName = xueShengXinXiBean.getStudentName();
            schoolName = xueShengXinXiBean.getSchoolName();
            erpYuE = xueShengXinXiBean.getBalance();
            schoolId = xueShengXinXiBean.getSchoolId();
            corpCode = xueShengXinXiBean.getCorpCode();
            mSelectStudentAdapter.setList(huoQuErpXueShengXinXiLieBiaoBean.getList());

            if (!TextUtils.isEmpty(huoQuErpXueShengXinXiLieBiaoBean.getKeYongJinE())) {
                tv_talretix_money.setText("￥" + huoQuErpXueShengXinXiLieBiaoBean.getKeYongJinE());
            }
        }
    }

    /**
     * Runs its checks in order and stops at the first failure with a toast. A trailing dot is
     * padded ("5." becomes "5.0") so it parses. The amount must be non-zero, have at most two
     * decimals, and not exceed a positive available amount. It is then formatted with Locale.US so
     * the decimal separator is always a dot ("5.0" becomes "5.00"), and that value is shown in the
     * password dialog.
     */
    private void sureMoneyToErp() {
        //判断是否为空
        balance = et_toerp_money.getText().toString();
        if (TextUtils.isEmpty(balance)) {
            showToast("请输入转入金额");
            return;
        }
        if (balance.endsWith(".")) {
            balance = balance + "0";
        }
        if (Double.parseDouble(balance) == 0) {
            showToast("金额不能为0");
            return;
        }
        if (balance.contains(".")) {
            String[] split = balance.split("\\.");
            if (split[1].length() > 2) {
                showToast("请输入正确的金额");
                return;
            }
        }

        if (TextUtils.isEmpty(huoQuErpXueShengXinXiLieBiaoBean.getKeYongJinE()) || Double.parseDouble(huoQuErpXueShengXinXiLieBiaoBean.getKeYongJinE()) <= 0) {
            showToast("余额不足");
            return;
        }
        //判断输入金额是否大于账户余额
        if (Double.parseDouble(balance) > Double.parseDouble(huoQuErpXueShengXinXiLieBiaoBean.getKeYongJinE())) {
            showToast("转入金额不能大于账户余额");
            return;
        }
        //字符串格式化
        balance = String.format(Locale.US, "%.2f", Double.valueOf(balance));
        //输入密码显示对话框
        inputPswDialog("请输入支付密码", "示例移动钱包转入ERP", "￥" + balance);

    }

    /**
     * 账户钱包提交到ERP
     */
    private void walletToErp() {
        // No selected student means nothing is sent, and the user gets no message.
        if (TextUtils.isEmpty(studentId)) {
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put(Constant.ruankoId, MyApplication.getInstance().getUser_2().getYongHuId());
        requestParams.put(Constant.yongHuMing, MyApplication.getInstance().getUser_2().getUserName());
        requestParams.put(Constant.xiTongLaiYuan, Constant.xiTongLaiYuanValue);
        requestParams.put("zhiFuMiMa", zhiFuMiMa);
        requestParams.put("studentId", studentId);
        requestParams.put("studentName", studentName);
        requestParams.put("schoolId", schoolId);
        requestParams.put("schoolName", schoolName);
        requestParams.put("money", balance);
        requestParams.put("remark", et_note.getText().toString());
        requestParams.put("corpCode", corpCode);
        showProgressDialog("");
        // 参数中含支付密码，只记录地址
        SysooLin.i("钱包转入到erp   " + APPFINAL.URL_ZHUANRUERP);
        NetUtils.doPost(this, APPFINAL.URL_ZHUANRUERP, requestParams, new HttpCallBack() {
            @Override
            public void onOk(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String code = object.optString("code");
                    String message = object.optString("message");
                    // Response codes: "1" means success, "-60" means a wrong password (retry
                    // dialog), "-50" means payment is locked, and anything else shows the server
                    // message.
                    if ("1".equals(code)) {
                        //转入ERP余额 = 转入之前ERP余额 + 转入金额
                        double newBalance = (TextUtils.isEmpty(erpYuE) ? 0 : Double.parseDouble(erpYuE)) + Double.parseDouble(balance);
                        Intent intent = new Intent(MoneyToErpActivity.this, MoneyToErpDeTail.class);
                        intent.putExtra("schoolName", schoolName);
                        intent.putExtra("erpYuE", newBalance + "");
                        intent.putExtra("beiZhu", et_note.getText().toString());
                        intent.putExtra("balance", balance);
                        // Request code 1 is matched in onActivityResult to close this screen when
                        // the detail screen confirms.
                        startActivityForResult(intent, 1);
                    } else if ("-60".equals(code)) {
                        //密码错误显示
                        pswErrorPswDialog(0);
                    } else if ("-50".equals(code)) {
                        pswErrorPswDialog(1);
                    } else {
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("数据异常，请稍后查看转入结果");
                }
                // Also reached after a JSON parse error, so the progress dialog closes in every
                // onOk path.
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

    /**
     * 输入支付密码对话框
     */
    private void inputPswDialog(String title1, String title2, String money) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_sim_zhifu, null);
        TextView tv_first_title = (TextView) view.findViewById(R.id.tv_first_title);
        TextView tv_second_title = (TextView) view.findViewById(R.id.tv_second_title);
        TextView tv_change_text = (TextView) view.findViewById(R.id.tv_change_text);
        ImageView img_exit = (ImageView) view.findViewById(R.id.img_exit);
        PasswordInputView pswInput = (PasswordInputView) view.findViewById(R.id.psw_input);
        tv_first_title.setText(title1);
        tv_second_title.setText(title2);
        tv_change_text.setText(money);

        img_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputPsWAlertDialog.dismiss();
            }
        });

        pswInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reaching six characters submits right away: the keyboard closes, the dialog
                // closes, the password is stored, and then walletToErp sends it.
                if (s.length() == 6) {
                    closekey();
                    inputPsWAlertDialog.dismiss();
                    zhiFuMiMa = s.toString();
                    walletToErp();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        builder.setView(view);
        builder.setCancelable(true);
        inputPsWAlertDialog = builder.show();
        //设置弹出键盘
        Window dialogWindow = inputPsWAlertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Asks for the soft keyboard to show as soon as the dialog opens, so the password can be
        // typed without tapping the field first.
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        dialogWindow.setAttributes(lp);
    }

    /**
     * 密码错误弹框
     */
    private void pswErrorPswDialog(int i) {//显示
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_zhifu_error, null);
        ImageView img_icon_error = (ImageView) view.findViewById(R.id.img_icon_error);
        TextView tv_retry = (TextView) view.findViewById(R.id.tv_retry);
        TextView tv_forget_psw = (TextView) view.findViewById(R.id.tv_forget_psw);
        TextView note = (TextView) view.findViewById(R.id.tv_note);
        if (i == 1) {
            img_icon_error.setVisibility(View.GONE);
            tv_forget_psw.setVisibility(View.GONE);
            tv_retry.setText("确定");
            String note1 = "您连续输入3次错误密码，为了保障您的账户安全，现已锁定支付，请24小时后重试，或者联系示例客服400-555-0123。";
            note.setText(note1);
        }
        tv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (i == 1) {
                    pswErrorAlertDialog.dismiss();
                } else {
                    inputPswDialog("请输入支付密码", "示例移动钱包转入ERP", "￥" + balance);
                    pswErrorAlertDialog.dismiss();
                }

            }
        });

        tv_forget_psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MoneyToErpActivity.this, TestPhoneActivity.class));
                pswErrorAlertDialog.dismiss();
            }
        });

        builder.setView(view);
        builder.setCancelable(true);
        pswErrorAlertDialog = builder.show();
    }

    @Override
    public void onClick(View view) {
        // The account row toggles the student popup under tv_my_agency and swaps the arrow icon to
        // match its state.
        switch (view.getId()) {
            case R.id.btn_sure:
                sureMoneyToErp();
                break;
            case R.id.rl_choice_account:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    img_point.setBackgroundResource(R.drawable.go_xia);
                } else {
                    popupWindow.showAsDropDown(tv_my_agency);
                    img_point.setBackgroundResource(R.drawable.go_shang);
                }
                break;
        }
    }

    class ViewHolder {
        TextView studentName;
        ImageView img_duihao;
    }

    /**
     * Each row shows "school-student" from the list set through setList, and the check-mark icon
     * is always hidden.
     */
    class SelectStudentAdapter extends ListViewAdapter<HuoQuErpXueShengXinXiLieBiaoBean.XueShengXinXiBean> {

        public SelectStudentAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // The standard holder pattern: new rows are inflated once and tagged with their
            // holder, and recycled rows reuse the tagged views.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_paixu_list, null);
                holder.studentName = (TextView) convertView.findViewById(R.id.text_pxixu);
                holder.img_duihao = (ImageView) convertView.findViewById(R.id.img_duihao);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            HuoQuErpXueShengXinXiLieBiaoBean.XueShengXinXiBean studentBean = myList.get(position);
            holder.img_duihao.setVisibility(View.GONE);
            holder.studentName.setText(studentBean.getSchoolName() + "-" + studentBean.getStudentName());
            return convertView;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the popup so that its window does not stay attached after the activity is gone.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
