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

/** Part I, jobs 69-79: the me tab, profile, album, points and the wallet. */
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
}
