/*
 * Robolectric tests of the app's start path: the consent dialog and four-page guide on a first
 * start, password login with its lock after repeated failures, the list of saved accounts, and
 * logging in by itself on a later start. Tests set up their case by writing MMKV keys
 * (CONSENT_CLAUSE, account, splashed) or MyApplication's user before building IndexActivity or
 * LoginActivity, then check the intent a screen started, the latest toast or the stored values.
 * The static login helper fills and submits the password form and is also the entry point
 * TimetableTest uses for every scenario.
 */
package com.talretix.preparationtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talretix.preparationtools.activity.IndexActivity;
import com.talretix.preparationtools.activity.LoginActivity;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.activity.SplashActivity;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.LaoShiInfo;
import com.talretix.preparationtools.fragment.SplashItemFragment2;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** First-run consent and guide, password login, auto-login at a later start. */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunConsentLeadsThroughGuideToLogin() {
        // setup() runs the activity through create, start and resume, so the consent dialog is
        // already showing when the latest dialog is read.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.btn_sure).performClick();
        assertTrue(MMKV.defaultMMKV().decodeBool("CONSENT_CLAUSE"));

        // The guide is built from the very intent IndexActivity started, so whatever extras it
        // carries reach SplashActivity.
        Intent guide = nextStarted(index);
        assertEquals(SplashActivity.class.getName(), guide.getComponent().getClassName());
        pageThroughToLogin(Robolectric.buildActivity(SplashActivity.class, guide).setup().get());
    }

    /** The guide, turned on its first page (the screen rebuilt), still pages to its end and on to login. */
    @Test
    public void guideTurnedOnItsFirstPageStillLeadsToLogin() {
        pageThroughToLogin(Robolectric.buildActivity(SplashActivity.class).setup().recreate().get());
    }

    /** Swipes the guide's pages to the last one and taps it: the login screen opens. */
    private static void pageThroughToLogin(SplashActivity splash) {
        ViewPager pager = splash.findViewById(R.id.pager);
        // The guide must hold exactly four pages; the loop moves to pages 1, 2 and 3 in turn and
        // idles the main looper after each, so each page change and its fragment work finish
        // before the next.
        assertEquals(4, pager.getAdapter().getCount());
        for (int page = 1; page < 4; page++) {
            pager.setCurrentItem(page);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // The last page's fragment may get its view only after the looper settles, so the tap
        // waits until lastPage finds one with a view.
        waitFor(() -> lastPage(splash) != null);
        lastPage(splash).getView().findViewById(R.id.iv_image).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    /**
     * Returns the first SplashItemFragment2 that has a view, or null; fragments attached but
     * without a view yet, as right after a recreate, are skipped.
     */
    private static Fragment lastPage(SplashActivity splash) {
        for (Fragment page : splash.getSupportFragmentManager().getFragments()) {
            if (page instanceof SplashItemFragment2 && page.getView() != null) {
                return page;
            }
        }
        return null;
    }

    /**
     * Returns as soon as login is tapped without waiting for an answer, so callers read the
     * outcome from the next started intent or the latest toast.
     */
    static LoginActivity login(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.rl_login_password));
        ((EditText) login.findViewById(R.id.ed_user)).setText(user);
        ((EditText) login.findViewById(R.id.ed_pwd)).setText(password);
        tap(login.findViewById(R.id.btn_login));
        return login;
    }

    @Test
    public void passwordLoginReachesMain() {
        LoginActivity login = login("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndLocksAfterFourFailures() {
        // Three wrong passwords each get the server's plain message; the toast is reset after
        // each, so every wait sees that try's own toast rather than an earlier one.
        for (int i = 0; i < 3; i++) {
            LoginActivity login = login("13800000001", "wrong");
            waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }
        // The fourth failure brings the lock message, and after it even the right password is
        // refused with no screen started.
        login("13800000001", "wrong");
        waitFor(() -> "输入错误次数过多，此账号已被暂时禁止登陆".equals(ShadowToast.getTextOfLatestToast()));
        LoginActivity locked = login("13800000001", "123456");
        assertEquals("账号禁用中，请稍后操作", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(locked).peekNextStartedActivity());
    }

    /** An account deleted from the login screen's saved list: the rest stay listed, stored without their passwords. */
    @Test
    public void deletedSavedAccountLeavesTheRestWithoutPasswords() {
        // Saved accounts live in one string: each entry is the user, a space, the password, then a
        // comma; two entries are seeded.
        MMKV.defaultMMKV().encode("account", "13800000001 123456,13800000002 654321,");
        android.widget.ListView rows = savedAccounts();
        assertEquals(2, rows.getAdapter().getCount());
        tap(rows.getChildAt(0).findViewById(R.id.ib_delete));
        // After the first row is deleted the string keeps only the second user, with the space and
        // comma but an empty password.
        assertEquals("13800000002 ,", MMKV.defaultMMKV().decodeString("account"));
        rows = savedAccounts();
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("13800000002", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_account)).getText().toString());
    }

    /** Opens the login screen's list of saved accounts. */
    private static android.widget.ListView savedAccounts() {
        // The screen is made visible and given window focus before the tap, so the popup it opens
        // has a shown window to attach to.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().windowFocusChanged(true).get();
        tap(login.findViewById(R.id.img_point));
        android.widget.ListView rows = shadowOf(login.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.select_student_listview);
        // Rows get their views only after layout; waiting until every adapter item has a child
        // lets callers reach a row by its position.
        waitFor(() -> rows.getChildCount() == rows.getAdapter().getCount());
        return rows;
    }

    @Test
    public void laterStartLogsInByItself() {
        // A successful login first, so a user is stored for the next start; the MainActivity
        // intent it starts is read and dropped.
        nextStarted(login("13800000001", "123456"));
        // With splashed set the start screen skips the guide, which this test needs to reach
        // MainActivity directly.
        MMKV.defaultMMKV().encode("splashed", true);
        org.robolectric.android.controller.ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted(index.get()).getComponent().getClassName());
        // A network error just as the start screen closes logs no one out once it is gone.
        index.get().onEvent(new com.talretix.preparationtools.event.ErrorMessageDataEvent());
        // The start screen is destroyed, then more than four seconds are let pass, so any delayed
        // handling of the error event has run before the stored user is checked.
        index.pause().stop().destroy();
        long closed = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - closed > 4000);
        assertTrue(MyApplication.getInstance().getUser_2() != null);
    }

    @Test
    public void refusedAutoLoginOpensLogin() {
        // A user name the stub server does not know, so the stored login fails at start.
        LaoShiInfo unknown = new LaoShiInfo();
        unknown.setYongHuMing("nobody");
        MyApplication.getInstance().setUser(unknown);
        MMKV.defaultMMKV().encode("splashed", true);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStarted(index).getComponent().getClassName());
        assertNull(MyApplication.getInstance().getUser_2());
    }
}
