/*
 * Account screen that shows income and balance figures and opens the detail, recharge, withdrawal
 * and bank-card screens. initLayout sets the layout and binds the widgets through ButterKnife, so
 * it must run before initView, which writes to btnRight and btnCenter and shows a loading dialog.
 * Every onResume requests the account info, and the request callback fills the amounts and
 * dismisses the dialog. Returning from recharge or withdrawal with the expected result code
 * reloads the info and posts a refresh event.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.event.EventCenter;
import com.talretix.preparationtools.event.PrepatationEvent;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.utils.DialogHelper;

public class Activity_Account_New extends BaseActivity {

    /**
     * The widget fields are package-private so the injector and the request class in this package
     * can assign and read them.
     */
    RelativeLayout rlBack;

    Button btnRight;

    TextView btnCenter;

    TextView tvMoneyTotal;

    TextView tvMoneyLeft;

    TextView tvMoneyMonth;

    TextView tvMoneyWeek;

    RelativeLayout rlRecharge;

    RelativeLayout rlWithdraw;

    RelativeLayout rlMyBankCart;

    /**
     * Created and shown in initView; accountRequest dismisses it on both success and failure.
     */
    DialogHelper dialog;

    PreparationModel2 model = new PreparationModel2(1);

    /**
     * A single request object is reused for every load, and it holds this activity so its
     * callbacks can reach the views and the dialog.
     */
    private Activity_Account_New$ZhangHuXingxiMCacheRequest accountRequest = new Activity_Account_New$ZhangHuXingxiMCacheRequest(
            this);

    public void back() {
        finish();
    }

    public void openDetail() {
        startActivity(new Intent(this, Activity_Acount.class));
    }

    /**
     * Request code 10 is matched in onActivityResult; withdrawal below uses 11.
     */
    public void startRecharge() {
        startActivityForResult(new Intent(this, Activity_Recharge.class),
                10);
    }

    public void getMoney() {
        startActivityForResult(new Intent(this, Activity_GetMoney.class),
                11);
    }

    public void getMyBankCart() {
        startActivity(new Intent(this, Activity_BankCartList.class));
    }

    /**
     * Recharge (10) refreshes only on result code 200, and withdrawal (11) only on 13; any other
     * code, including RESULT_CANCELED (0), changes nothing. A refresh reloads the account info and
     * posts a PrepatationEvent with needRefresh set through EventCenter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (resultCode == 200) {
                loadAccountInfo();
                PrepatationEvent event = new PrepatationEvent();
                event.needRefresh = true;
                EventCenter.getInstance().post(event);
            }
        } else if (requestCode == 11) {
            if (resultCode == 13) {
                loadAccountInfo();
                PrepatationEvent event = new PrepatationEvent();
                event.needRefresh = true;
                EventCenter.getInstance().post(event);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAccountInfo();
    }

    @Override
    public void initView() {
        btnRight.setText("明细");
        btnCenter.setText("账户信息");
        dialog = new DialogHelper(this);
        dialog.init("", false);
        dialog.show();

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initLayout() {
        // ButterKnife.inject must follow setContentView, since the views it binds exist only after
        // the layout is inflated.
        setContentView(R.layout.ac_account_new);
        ButterKnife.inject(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Sends the user id from getUser_2 together with accountRequest; the result comes back through
     * that object's callbacks, not as a return value.
     */
    public void loadAccountInfo() {
        model.getAccountInfo(MyApplication.getInstance().getUser_2().getYongHuId(),
                accountRequest);
    }
}
