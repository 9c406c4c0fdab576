package com.talretix.preparationtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.activity.MyIntegralActivity;
import com.talretix.preparationtools.fragment.NewFragmentMe;
import com.talretix.preparationtools.mvp.presenters.AddIntegralPresenter.AddIntefralNetWorkResult;
import com.talretix.preparationtools.mvp.presenters.AddIntefralPresenterImlp;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Part I: the me tab (69), points for actions (73), wallet balance and pay password (74, 75), transfer and transaction records (77, 79). */
public class ITest extends AppTestBase {

    /** The image loader's provider, which the library's own manifest declares (no manifest merge here). */
    @org.junit.Before
    public void imageLoader() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    /** Logs in through the login screen and opens the me tab of the home screen. */
    static MainActivity meTab(String phone, String password) {
        Intent main = nextStarted(StartTest.login(phone, password));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        RadioGroup tabs = activity.findViewById(R.id.rg_main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            if ("我的".contentEquals(tab.getText())) {
                tab.setChecked(true);
            }
        }
        waitFor(() -> me(activity) != null && me(activity).getView() != null);
        return activity;
    }

    static NewFragmentMe me(MainActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewFragmentMe) {
                return (NewFragmentMe) f;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mePageShowsServerPointsLevelAndName() {
        MainActivity main = meTab("13800000001", "123456");
        View page = me(main).getView();
        waitFor(() -> text(page, R.id.tv_jifen_info).equals("积分 125 >") && text(page, R.id.tv_grade).equals("等级2"));
        waitFor(() -> text(page, R.id.tv_title_name).equals("张老师"));
    }

    @Test
    public void earningPointsRaisesThemOnTheMePageAndInTheDetails() {
        MainActivity main = meTab("13800000001", "123456");
        View page = me(main).getView();
        waitFor(() -> text(page, R.id.tv_jifen_info).equals("积分 125 >"));
        String[] result = new String[1];
        new AddIntefralPresenterImlp(new AddIntefralNetWorkResult() {
            @Override
            public void AddIntefralSuccess(String msg) {
                result[0] = msg;
            }

            @Override
            public void AddIntefralSuccessFail(String msg) {
                result[0] = "fail " + msg;
            }
        }, main).addIntefralNetWork("15", null, null);
        waitFor(() -> text(page, R.id.tv_jifen_info).equals("积分 127 >"));
        assertEquals("积分+2", result[0]);

        page.findViewById(R.id.tv_jifen_info).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyIntegralActivity.class.getName(), next.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(MyIntegralActivity.class, next).setup().get();
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.tv_integral).equals("127"));
        android.widget.ListView list = details.findViewById(R.id.lv_integral);
        assertEquals(2, list.getAdapter().getCount());
    }

    /** Opens the wallet from the me tab. */
    static Activity wallet(MainActivity main) {
        me(main).getView().findViewById(R.id.rl_purse).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(com.talretix.preparationtools.activity.TalreTixWalletActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(com.talretix.preparationtools.activity.TalreTixWalletActivity.class, next).setup().get();
    }

    static Activity start(Activity from, Class<? extends Activity> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void settingPayPasswordUnlocksTheWalletWithTheServersBalance() {
        Activity wallet = wallet(meTab("13800000001", "123456"));
        waitFor(() -> text(wallet.getWindow().getDecorView(), R.id.tv_balance).equals("￥500.00"));
        wallet.findViewById(R.id.ll_wallet_yue).performClick();
        android.app.Dialog gate = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        gate.findViewById(R.id.dialog_del_friend_sure).performClick();
        Activity set = start(wallet, com.talretix.preparationtools.activity.SetPayPswActivity.class);
        ((TextView) set.findViewById(R.id.psw_input)).setText("135790");
        set.findViewById(R.id.btn_tijiao).performClick();
        ((TextView) set.findViewById(R.id.psw_input)).setText("135790");
        set.findViewById(R.id.btn_tijiao).performClick();
        waitFor(set::isFinishing);
        assertEquals("135790", stubserver.StubServer.start().store.data.getAsJsonObject("iWallets")
                .getAsJsonObject("zhanglaoshi").get("payPassword").getAsString());

        wallet.findViewById(R.id.ll_wallet_yue).performClick();
        Activity balance = start(wallet, com.talretix.preparationtools.activity.BalanceActivity.class);
        assertEquals("500.00", balance.getIntent().getStringExtra("keYongJinE"));
    }

    @Test
    public void transferMovesMoneyToTheOtherUserAndShowsInBothRecords() {
        stubserver.StubServer.start().store.data.getAsJsonObject("iWallets").getAsJsonObject("zhanglaoshi").addProperty("payPassword", "111111");
        Activity wallet = wallet(meTab("13800000001", "123456"));
        waitFor(() -> text(wallet.getWindow().getDecorView(), R.id.tv_balance).equals("￥500.00"));
        wallet.findViewById(R.id.ll_wallet_zhuanzhang).performClick();
        Activity transfer = start(wallet, com.talretix.preparationtools.activity.TransferActivity.class);
        android.widget.ListView list = transfer.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        Activity details = start(transfer, com.talretix.preparationtools.activity.TransferDetailsActivity.class);
        ((TextView) details.findViewById(R.id.et_jine)).setText("12.5");
        details.findViewById(R.id.btn_ok).performClick();
        ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.psw_input)).setText("111111");
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);

        com.google.gson.JsonObject wallets = stubserver.StubServer.start().store.data.getAsJsonObject("iWallets");
        assertEquals(48750, wallets.getAsJsonObject("zhanglaoshi").get("balance").getAsLong());
        assertEquals(3250, wallets.getAsJsonObject("lilaoshi").get("balance").getAsLong());

        Activity records = Robolectric.buildActivity(com.talretix.preparationtools.activity.TransactionRecordActivity.class).setup().get();
        android.widget.ListView rows = records.findViewById(R.id.listview);
        waitFor(() -> rows.getAdapter().getCount() > 1);
        shadowOf(rows).performItemClick(1);
        Activity detail = start(records, com.talretix.preparationtools.activity.JiaoYiDetailsActivity.class);
        assertEquals("￥-12.50", text(detail.getWindow().getDecorView(), R.id.tv_jinqian));
        assertEquals("转账", text(detail.getWindow().getDecorView(), R.id.tv_foods));
    }
}
