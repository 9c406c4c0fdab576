/*
 * Withdraws money from the user's available balance to a chosen bank card. initView shows the
 * balance cached on the application user and then asks the server for a fresh one. onResume
 * reloads the card list into a picker; choosing a card stores its type, number and holder and
 * enables the confirm button. Confirming checks the amount text, then asks for the login password
 * in a dialog and compares it with the decrypted stored password. Only on a match does tiXian run,
 * checking card, amount and balance before it posts the request; when the server accepts, it sets
 * RESULT_GET_MONEK_SUCCEED and closes the screen one second later.
 */
package com.talretix.preparationtools.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.HuoQuYongHuYingHangKa;
import com.talretix.preparationtools.entity.HuoQuYongHuYingHangKaInfo;
import com.talretix.preparationtools.entity.YuEResult;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.popview.OptionsPickerView2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.AESEncryptor;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.FilterUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mmkv.MMKV;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

//提现
public class Activity_GetMoney extends BaseActivity {

    /**
     * Passed to FilterUtil.createDecimalDigitsFilter for the amount field in initView.
     */
    private static final int DECIMAL_DIGITS = 2;//小数的位数
    @BindView(R.id.rl_back_getmoney)
    RelativeLayout rl_back_getmoney;
    @BindView(R.id.rl_ok)
    RelativeLayout rl_ok;
    @BindView(R.id.tv_bank_cart_type)
    TextView tv_bank_cart_type;
    @BindView(R.id.tv_bank_cart_account)
    TextView tv_bank_cart_account;
    @BindView(R.id.ll_add_bank_cart)
    LinearLayout ll_add_bank_cart;
    @BindView(R.id.ll_exist_bankcart)
    LinearLayout ll_exist_bankcart;
    @BindView(R.id.ll_empty_bankcard)
    LinearLayout ll_empty_bankcard;
    @BindView(R.id.et_money)
    EditText et_money;

    /**
     * Type, number and holder name of the card picked in the picker. All three stay null until a
     * real card is selected, and tiXian refuses to send while any of them is null.
     */
    private String CART_TYPE = null;
    String CART_NUM = null;
    String CART_USER = null;

    private OptionsPickerView2 pvOptions;
    private ArrayList<String> bankCartList;
    private List<HuoQuYongHuYingHangKaInfo> huoQuYongHuYingHangKaInfos;
    /**
     * First card of the last loaded list; getBankCartList sets it, and of it only the id is read,
     * into mBankId.
     */
    HuoQuYongHuYingHangKaInfo huoQuYongHuYingHangKaInfo;
    private String mBankId;

    private DialogHelper dialogHelper = new DialogHelper(this);
    private String loginPsw;

    /**
     * Result code handed back to the caller when the server answers a withdrawal with code "1".
     */
    public static final int RESULT_GET_MONEK_SUCCEED = 13;
    PreparationModel2 model = new PreparationModel2(1);

    /**
     * Available balance used both for the hint and as the upper bound in tiXian. It stays 0 if
     * neither the cached user nor the server supplies a value, so any positive amount is then
     * rejected.
     */
    float keyongyue = 0;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_getmoney);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initParams();
        et_money.setFilters(new InputFilter[]{FilterUtil.createDecimalDigitsFilter(DECIMAL_DIGITS)});
        // Shows the cached balance at once; the woDeYuE response below replaces it when it
        // arrives.
        if (MyApplication.getInstance().getUser_2() != null && MyApplication.getInstance().getUser_2().getKeYongYuE() != null) {
            keyongyue = Float.parseFloat(MyApplication.getInstance().getUser_2().getKeYongYuE());
            et_money.setHint(getResources().getString(R.string.can_convert_money) + DecimalFormatUtil.format(keyongyue) + "元");
        }
        pvOptions = new OptionsPickerView2(this);
        // Confirm stays disabled until the picker listener handles a real card.
        rl_ok.setEnabled(false);
        huoQuYongHuYingHangKaInfos = new ArrayList<>();
        // Refreshes the balance. On success the value updates the hint and is written back to the
        // cached user, so the next screen starts from it.
        model.woDeYuE(MyApplication.getInstance().getUser_2().getYongHuId(), new MCacheRequest<YuEResult>() {
            @Override
            public YuEResult processOriginDataFromServer(JsonData jsonData) {
                return JSON.parseObject(jsonData.toString(), YuEResult.class);
            }

            @Override
            public void onRequestSuccess(YuEResult result) {
                // When the server omits the amount, the previous balance stays in the hint, but
                // the null is still written to the cached user below.
                if (result.getKeYongJinE() != null) {
                    keyongyue = Float.parseFloat(result.getKeYongJinE());
                }
                et_money.setHint(getResources().getString(R.string.can_convert_money) + DecimalFormatUtil.format(keyongyue) + "元");
                MyApplication.getInstance().getUser_2().setKeYongYuE(result.getKeYongJinE());
            }

            @Override
            public void onRequestFail(FailData failData) {
                super.onRequestFail(failData);
            }
        });
    }

    /**
     * Reads the stored login password and decrypts it with the application seed. If decryption
     * throws, loginPsw keeps the value read from storage.
     */
    private void initParams() {
        MMKV mmkv = MMKV.mmkvWithID("loginstate");
        loginPsw = mmkv.decodeString("pwd", null);

        try {
            loginPsw = AESEncryptor.decrypt(MyApplication.seed, loginPsw);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void Control() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a card added in Activity_AddBankCart shows in the picker when
        // the user comes back.
        getBankCartList();
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void onClick(View view) {

    }

    @OnClick(R.id.rl_back_getmoney)
    public void back() {
        finish();
    }

    @OnClick(R.id.ll_add_bank_cart)
    public void showBankCardList() {
        // Shows the picker that initPickerData fills after each card list response.
        closekey();
        pvOptions.show();
    }

    @OnClick(R.id.rl_ok)
    public void rl_ok() {

        // Only checks that the text is non-empty and does not start with a point; the card and
        // balance checks come later, in tiXian, after the password.
        if (TextUtil.isEmpty(et_money.getText().toString().trim())) {
            ToastUtil.showShortToast(getResources().getString(R.string.pleacewriteoney));
            return;
        }
        if (et_money.getText().toString().trim().startsWith(".")) {
            ToastUtil.showShortToast(getResources().getString(R.string.error_charge_money));
            return;
        }
        dialogHelper.putPwd(this, "", new DialogHelper.TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count, final Dialog dialog) {
                // Fires on each keystroke and acts only once the input is as long as the stored
                // password; a 6-character password, for example, is compared at the sixth
                // character. The dialog is closed whether or not it matched.
                if (s.length() == loginPsw.length()) {
                    if (s.toString().equals(loginPsw.toString())) {
                        tiXian();
                    } else {
                        ToastUtil.showShortToast(getResources().getString(R.string.pwderror));
                    }
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks that a card has been picked and that the amount is non-empty and not above keyongyue,
     * then posts the request. With keyongyue 100.5, for example, 100.6 stops at the balance toast
     * while 100.5 is sent.
     */
    private void tiXian() {

        if (CART_TYPE==null||CART_NUM==null||CART_USER==null){
            ToastUtil.showShortToast("请添加银行卡");
            return;
        }

        if (TextUtils.isEmpty(et_money.getText().toString())) {
            ToastUtil.showShortToast("请输入提现金额");
            return;
        }

        if (Float.parseFloat(et_money.getText().toString()) > keyongyue) {
            ToastUtil.showShortToast("你的账户余额不足");
            return;
        }

        model.tiXian(MyApplication.getInstance().getUser_2().getYongHuId(), CART_TYPE, CART_USER, CART_NUM, et_money.getText().toString(), new MCacheRequest<BaseEntity>() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity) {
                // Code "1" means accepted: the result is set, the toast appears and finish runs
                // 1000 ms later; any other code shows only the server message.
                if (baseEntity.getCode().equals("1")) {
                    ToastUtil.showShortToast(baseEntity.getMessage() + ",请耐心等待2小时");
                    setResult(RESULT_GET_MONEK_SUCCEED);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                } else {
                    ToastUtil.showShortToast("" + baseEntity.getMessage());
                }
            }

            @Override
            public BaseEntity processOriginDataFromServer(JsonData jsonData) {
                return JSON.parseObject(jsonData.toString(), BaseEntity.class);
            }

            @Override
            public void onRequestFail(FailData failData) {
                super.onRequestFail(failData);
                ToastUtil.showShortToast("申请提现失败");
            }
        });

    }

    //获取银行卡列表
    private void getBankCartList() {
        // Posts the user id to the card list endpoint. With code "1", a non-empty list replaces
        // huoQuYongHuYingHangKaInfos and builds the picker with cards, and an empty list builds it
        // with a single add-card entry. Any other code only shows a toast, and a JSON error only
        // prints a stack trace.
        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        Log.i("url", APPFINAL.huoQuYongHuYingHangKa + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.huoQuYongHuYingHangKa, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    System.out.println("kankan yinhanha = " + response.toString());
                    if (response.getString("code").equals("1")) {
                        HuoQuYongHuYingHangKa huoQuYongHuYingHangKa = JSON.parseObject(response.toString(), HuoQuYongHuYingHangKa.class);
                        if (!huoQuYongHuYingHangKa.getList().isEmpty()) {
                            huoQuYongHuYingHangKaInfos.clear();
                            huoQuYongHuYingHangKaInfos = huoQuYongHuYingHangKa.getList();
                            huoQuYongHuYingHangKaInfo = huoQuYongHuYingHangKaInfos.get(0);
                            mBankId = huoQuYongHuYingHangKaInfo.getId();
                            initPickerData(true);
                        } else {
                            initPickerData(false);
                        }
                    } else {
                        ToastUtil.showShortToast("获取失败");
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

    private void initPickerData(boolean isBankCart) {
        // Rebuilds the picker items in list order, each card as its type plus the last four digits
        // of its number; type T with number 6222021234567890 gives "T(7890)".
        bankCartList = new ArrayList<>();
        bankCartList.clear();
        if (isBankCart) {
            for (HuoQuYongHuYingHangKaInfo bankCartInfo : huoQuYongHuYingHangKaInfos) {
                String code = bankCartInfo.getYingHangKaHao();
                bankCartList.add(bankCartInfo.getYingHangKaLeiXing() + "("
                        + code.substring(code.length() - 4
                        , code.length())
                        + ")");
            }
        } else {
            // With no cards, the single entry leads to Activity_AddBankCart when chosen.
            bankCartList.add(getResources().getString(R.string.place_Add_BankCart));
        }
        pvOptions.setPicker(bankCartList);
        pvOptions.setTitle("");
        pvOptions.setCyclic(false, true, true);
        pvOptions.setSelectOptions(0);
        // options1 indexes huoQuYongHuYingHangKaInfos directly, because items were added in list
        // order.
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView2.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                if (isBankCart) {
                    ll_exist_bankcart.setVisibility(View.VISIBLE);
                    ll_empty_bankcard.setVisibility(View.GONE);
                    tv_bank_cart_type.setText(huoQuYongHuYingHangKaInfos.get(options1).getYingHangKaLeiXing());
                    CART_TYPE=huoQuYongHuYingHangKaInfos.get(options1).getYingHangKaLeiXing();
                    CART_NUM=huoQuYongHuYingHangKaInfos.get(options1).getYingHangKaHao();
                    CART_USER=huoQuYongHuYingHangKaInfos.get(options1).getHuMing();
                    int cartNumLength = CART_NUM.length();
                    // Keeps all but the last 11 characters, adds nine stars, then the last two:
                    // 6222021234567890 (16 long) becomes 62220*********90.
                    String money = CART_NUM.substring(0, cartNumLength - 11) + "*********" + CART_NUM.substring(cartNumLength - 2);
                    tv_bank_cart_account.setText(money);
                    rl_ok.setEnabled(true);
                } else {
                    startActivity(new Intent(Activity_GetMoney.this, Activity_AddBankCart.class));
                }
            }
        });
    }
}
