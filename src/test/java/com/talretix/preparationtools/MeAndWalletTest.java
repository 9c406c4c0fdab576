/*
 * Drives the me tab and the wallet end to end under Robolectric, checking each screen's text and
 * layout and the stub server's stored data after every action. Nearly every test enters through
 * meTab, which logs in and selects the me tab; wallet, account, unlockedWallet, withdrawScreen and
 * albumViewer build on it to reach deeper screens. Each next screen is made by reading the intent
 * the previous one started and building that activity, often through start, which also copies the
 * extras. Results are passed back by hand with receiveResult. Assertions read the server's JSON
 * store through store, where wallet sums are kept in cents.
 */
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

/** The me tab, profile, experience, features and album, points, wallet, recharge, pay password,
 * withdrawal, transfer, ERP accounts, scan to pay and records. */
public class MeAndWalletTest extends AppTestBase {

    /** The image loader's provider, which the library's own manifest declares (no manifest merge here). */
    @org.junit.Before
    public void imageLoader() {
        // Runs before every test in this class, so the provider is registered before any screen
        // asks the image loader for a picture.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    /** Logs in through the login screen and opens the me tab of the home screen. */
    static MainActivity meTab(String phone, String password) {
        // The intent the login screen starts next is the home screen's, so the home screen opens
        // with whatever the login put into it.
        Intent main = nextStarted(StartTest.login(phone, password));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        RadioGroup tabs = activity.findViewById(R.id.rg_main_tabs);
        // Finds the tab by its text rather than by position, so a change in tab order does not
        // break the lookup; checking the button lets the RadioGroup switch the shown fragment.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            if ("我的".contentEquals(tab.getText())) {
                tab.setChecked(true);
            }
        }
        // Both checks are needed: me returns null until the fragment is attached, and getView
        // stays null until the fragment has built its layout.
        waitFor(() -> me(activity) != null && me(activity).getView() != null);
        return activity;
    }

    /**
     * Scans the fragments the support manager holds and returns the first NewFragmentMe, or null
     * when none is attached yet.
     */
    static NewFragmentMe me(MainActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewFragmentMe) {
                return (NewFragmentMe) f;
            }
        }
        return null;
    }

    /** The view's left edge on the screen. */
    static int x(View v) {
        // getLocationInWindow fills a two-slot array with x then y, so slot 0 is the left edge;
        // the tests compare these values to check that views sit side by side and not stacked at
        // 0.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[0];
    }

    static String text(View root, int id) {
        // Casts to TextView, so the id must belong to a TextView or a subclass; a missing id ends
        // in a NullPointerException rather than an empty string.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mePageShowsServerPointsLevelAndName() {
        // The phone and password are the stub server's account for zhanglaoshi, which the later
        // store lookups use as their key.
        MainActivity main = meTab("13800000001", "123456");
        View page = me(main).getView();
        // Points and level come from the server, so the test waits for the loaded values instead
        // of reading the layout's first text.
        waitFor(() -> text(page, R.id.tv_jifen_info).equals("积分 125 >") && text(page, R.id.tv_grade).equals("等级2"));
        waitFor(() -> text(page, R.id.tv_title_name).equals("张老师"));
        tap(page.findViewById(R.id.tv_grade));
        // start checks that the grade screen is what the tap launched, then builds it from a
        // parcel copy of the intent.
        Activity grade = start(main, com.talretix.preparationtools.activity.MyGradeActivity.class);
        assertEquals("等级2", text(root(grade), R.id.tv_grade_name));
        // A left edge above 0 shows the level name was laid out away from the screen's edge
        // instead of collapsing at the origin.
        assertTrue(x(grade.findViewById(R.id.tv_grade_name)) > 0);
    }

    @Test
    public void earningPointsRaisesThemOnTheMePageAndInTheDetails() {
        MainActivity main = meTab("13800000001", "123456");
        View page = me(main).getView();
        waitFor(() -> text(page, R.id.tv_jifen_info).equals("积分 125 >"));
        // A one-slot array lets the anonymous callback store the server's message, since a local
        // captured by an inner class must be effectively final.
        String[] result = new String[1];
        new AddIntefralPresenterImlp(new AddIntefralNetWorkResult() {
            @Override
            public void AddIntefralSuccess(String msg) {
                result[0] = msg;
            }

            @Override
            public void AddIntefralSuccessFail(String msg) {
                // The prefix marks a failure, so the later assertEquals prints the server's
                // failure message instead of a bare null.
                result[0] = "fail " + msg;
            }
        }, main).addIntefralNetWork("15", null, null);
        // The award lifts the me page from 125 to 127, matching the message "积分+2" checked just
        // below.
        waitFor(() -> text(page, R.id.tv_jifen_info).equals("积分 127 >"));
        assertEquals("积分+2", result[0]);

        tap(page.findViewById(R.id.tv_jifen_info));
        // getNextStartedActivity takes the intent off Robolectric's queue of started intents, so a
        // second call would not return it again.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyIntegralActivity.class.getName(), next.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(MyIntegralActivity.class, next).setup().get();
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.tv_integral).equals("127"));
        android.widget.ListView list = details.findViewById(R.id.lv_integral);
        // Two rows in the point details after one award, compared with the 127 total shown above
        // the list.
        assertEquals(2, list.getAdapter().getCount());
    }

    /** Opens the wallet from the me tab. */
    static Activity wallet(MainActivity main) {
        // The tap leaves the wallet's intent in the main activity's queue, which the next line
        // takes and checks before the wallet is built.
        tap(me(main).getView().findViewById(R.id.rl_purse));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(com.talretix.preparationtools.activity.TalreTixWalletActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(com.talretix.preparationtools.activity.TalreTixWalletActivity.class, next).setup().get();
    }

    static Activity start(Activity from, Class<? extends Activity> type) {
        // Checks the target class before building, so a tap that opened the wrong screen fails
        // here with both class names shown.
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Across screens Android hands on a copy of the extras; Robolectric hands on the caller's own objects.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        // Writing the whole intent, extras included, into a parcel and reading it back gives new
        // extras objects, as a real hand-over between screens would.
        next.writeToParcel(parcel, 0);
        // The read must start from position 0; after writing, the parcel's position sits at the
        // end and createFromParcel would find no data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // Returns the parcel to its pool once the copy exists; the copy does not depend on the
        // parcel after this.
        parcel.recycle();
        return Robolectric.buildActivity(type, copy).setup().get();
    }

    @Test
    public void settingPayPasswordUnlocksTheWalletWithTheServersBalance() {
        Activity wallet = wallet(meTab("13800000001", "123456"));
        // The balance is shown with two decimals: the server's 500 yuan appears as ￥500.00.
        waitFor(() -> text(wallet.getWindow().getDecorView(), R.id.tv_balance).equals("￥500.00"));
        // With no pay password on file, tapping the balance row shows a gate dialog instead of the
        // balance screen.
        tap(wallet.findViewById(R.id.ll_wallet_yue));
        android.app.Dialog gate = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(gate.findViewById(R.id.dialog_del_friend_sure));
        // The dialog's confirm button leads to the screen that sets the pay password.
        Activity set = start(wallet, com.talretix.preparationtools.activity.SetPayPswActivity.class);
        ((TextView) set.findViewById(R.id.psw_input)).setText("135790");
        tap(set.findViewById(R.id.btn_tijiao));
        ((TextView) set.findViewById(R.id.psw_input)).setText("135790");
        tap(set.findViewById(R.id.btn_tijiao));
        waitFor(set::isFinishing);
        // The server's copy of the wallet, keyed by user name, proves the password was sent and
        // stored, not just kept on the device.
        assertEquals("135790", stubserver.StubServer.start().store.data.getAsJsonObject("wallets")
                .getAsJsonObject("zhanglaoshi").get("payPassword").getAsString());
        assertTrue(AccountTest.requestLines().contains(" https://gateway.example/onehour_gateway/center/sheZhiZhiFuMiMa"));

        // Once a pay password exists, the same row goes straight to the balance screen.
        tap(wallet.findViewById(R.id.ll_wallet_yue));
        Activity balance = start(wallet, com.talretix.preparationtools.activity.BalanceActivity.class);
        // The balance arrives as the extra keYongJinE, in the same two-decimal form as the wallet
        // shows.
        assertEquals("500.00", balance.getIntent().getStringExtra("keYongJinE"));
    }

    @Test
    public void transferMovesMoneyToTheOtherUserAndShowsInBothRecords() {
        // Arrives at the transfer details screen with a pay password of 111111 already on the
        // server.
        Activity details = transferToTheFriend();
        assertTrue(x(details.findViewById(R.id.tv_name)) > x(details.findViewById(R.id.cir_touXiang)));
        ((TextView) details.findViewById(R.id.et_jine)).setText("12.5");
        tap(details.findViewById(R.id.btn_ok));
        ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.psw_input)).setText("111111");
        // peekNextStartedActivity leaves the started intent in the queue; the test only needs to
        // know that the transfer moved on.
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);

        com.google.gson.JsonObject wallets = stubserver.StubServer.start().store.data.getAsJsonObject("wallets");
        // 50000 cents (￥500.00) less 1250 leaves 48750 for the payer.
        assertEquals(48750, wallets.getAsJsonObject("zhanglaoshi").get("balance").getAsLong());
        // The friend gains the same 1250 cents, ending at 3250.
        assertEquals(3250, wallets.getAsJsonObject("lilaoshi").get("balance").getAsLong());
        assertTrue(AccountTest.requestLines().contains(" https://gateway.example/onehour_gateway/center/appZhuanZhang"));

        // Built with no intent: the record screen loads its list from the server by itself.
        Activity records = Robolectric.buildActivity(com.talretix.preparationtools.activity.TransactionRecordActivity.class).setup().get();
        android.widget.ListView rows = records.findViewById(R.id.listview);
        // The ListView wraps its adapter in a HeaderViewListAdapter because of the pull-to-refresh
        // header, so the record count is read from the wrapped adapter.
        waitFor(() -> rows.getAdapter() != null
                && ((android.widget.HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() > 0);
        // The pull-to-refresh header stays out of sight: the first record is the first row shown.
        waitFor(() -> rows.getChildCount() > 1);
        // Child 0 is the header view, which is laid out with zero height while idle.
        assertEquals(0, rows.getChildAt(0).getHeight());
        // The first record's top sits no lower than one divider's height, so the hidden header
        // leaves no gap above it.
        assertTrue(rows.getChildAt(1).getTop() <= rows.getDividerHeight());
        // Pulled down it shows; let go, the list reloads and the header slides back out of sight.
        long t = android.os.SystemClock.uptimeMillis();
        // All events share the down time t; each move's event time grows with its y so the gesture
        // keeps moving forward in time.
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Seven moves from y 150 to 450 in steps of 50 drag the finger 350 px below the press at y
        // 100.
        for (int y = 150; y <= 450; y += 50) {
            rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // Runs the work the drag posted to the main thread, so the header's new height is laid out
        // before it is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(rows.getChildAt(0).getHeight() > 0);
        // The release comes at t + 500, after the last move at t + 450, and lifts the finger at
        // the last point of the drag.
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_UP, 100, 450, 0));
        waitFor(() -> rows.getChildAt(0).getHeight() == 0);
        // Row 1 is the first record, since row 0 is the header.
        tapRow(rows, 1);
        Activity detail = start(records, com.talretix.preparationtools.activity.JiaoYiDetailsActivity.class);
        // The payer's record shows the 12.50 transfer as a minus sum.
        assertEquals("￥-12.50", text(detail.getWindow().getDecorView(), R.id.tv_jinqian));
        assertEquals("转账", text(detail.getWindow().getDecorView(), R.id.tv_foods));
    }

    /** The transfer's note takes at most 20 characters. */
    @Test
    public void transferNoteStopsAtTwentyCharacters() {
        Activity details = transferToTheFriend();
        // The note text has 23 characters and only its first 20 stay, so the last three are cut
        // off.
        type(details, R.id.et_addbeizhu, "这个月的资料费和打印费用一共是十二块五角钱谢谢");
        assertEquals("这个月的资料费和打印费用一共是十二块五角", text(root(details), R.id.et_addbeizhu));
    }

    /** With a pay password set, from the wallet: the transfer's friend list and its one friend's transfer screen. */
    static Activity transferToTheFriend() {
        // Putting the pay password into the server's store before logging in means the wallet
        // opens unlocked and takes 111111.
        stubserver.StubServer.start().store.data.getAsJsonObject("wallets").getAsJsonObject("zhanglaoshi").addProperty("payPassword", "111111");
        Activity wallet = wallet(meTab("13800000001", "123456"));
        waitFor(() -> text(wallet.getWindow().getDecorView(), R.id.tv_balance).equals("￥500.00"));
        tap(wallet.findViewById(R.id.ll_wallet_zhuanzhang));
        Activity transfer = start(wallet, com.talretix.preparationtools.activity.TransferActivity.class);
        android.widget.ListView list = transfer.findViewById(R.id.listview);
        // Waits for the adapter and the laid-out rows both to reach one, so the row's children
        // exist when their positions are read.
        waitFor(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        // Each friend's name stands beside the picture, not under it.
        assertTrue(x(list.getChildAt(0).findViewById(R.id.tv_friend_name)) > x(list.getChildAt(0).findViewById(R.id.cir_touXiang)));
        // tapRow clicks the row at position 0, the only friend, which opens the transfer details
        // for that friend.
        tapRow(list, 0);
        return start(transfer, com.talretix.preparationtools.activity.TransferDetailsActivity.class);
    }

    // ---- profile, experience, features, album ----

    static com.google.gson.JsonObject store(String section, String key) {
        // Reads the JSON object under section, then under key, from the stub server's live data,
        // so each call sees the server's latest writes.
        return stubserver.StubServer.start().store.data.getAsJsonObject(section).getAsJsonObject(key);
    }

    /**
     * Sets the text in one step instead of key by key; the TextView's text watchers still run, so
     * length limits and listeners see the new text.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static View root(Activity a) {
        // The decor view is the window's top view, so findViewById on it reaches every view of the
        // screen's window.
        return a.getWindow().getDecorView();
    }

    /** The me tab's profile row opens MyAccountActivity, loaded from the server. */
    static Activity account(MainActivity main) {
        // rl_me is the profile row at the top of the me tab.
        tap(me(main).getView().findViewById(R.id.rl_me));
        Activity account = start(main, com.talretix.preparationtools.activity.MyAccountActivity.class);
        // The graduate school text stays empty until the server's profile arrives, so a non-empty
        // value means the screen has loaded.
        waitFor(() -> text(root(account), R.id.tv_biye_yuanxiao).length() > 0);
        return account;
    }

    @Test
    public void editedProfileFieldIsStoredAndShownOnReopening() {
        MainActivity main = meTab("13800000001", "123456");
        Activity account = account(main);
        // The values shown are the server's stored profile, since they match the teacherProfiles
        // entry for zhanglaoshi.
        assertEquals("北京师范大学", text(root(account), R.id.tv_biye_yuanxiao));
        assertEquals("初中 语文", text(root(account), R.id.tv_teaching_discipline));
        // No picture on file yet: the avatar shows the default one, not an empty space.
        assertTrue(((android.widget.ImageView) account.findViewById(R.id.avatar)).getDrawable() != null);
        tap(account.findViewById(R.id.rl_biye_yuanxiao));
        // Kept as editIntent so the same intent can be matched to the editor's result when it is
        // delivered.
        Intent editIntent = shadowOf(account).getNextStartedActivity();
        Activity editor = Robolectric.buildActivity(com.talretix.preparationtools.activity.EditorPersonalCenterActivity.class, editIntent).setup().get();
        type(editor, R.id.et_editor_data, "华东师范大学");
        // The toolbar's right text saves the edit: the editor sets its result code and intent for
        // the caller.
        tap(editor.findViewById(R.id.base_toolbar_right_text));
        // The editor was built on its own, so its result is handed to the profile screen by hand
        // with the code and data it set.
        shadowOf(account).receiveResult(editIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The edited value lives only on the screen until btn_save sends the profile to the
        // server.
        tap(account.findViewById(R.id.btn_save));
        // The server's store, not just the screen, must hold the new school before the profile is
        // reopened.
        waitFor(() -> "华东师范大学".equals(store("teacherProfiles", "zhanglaoshi").get("graduateSchool").getAsString()));

        Activity again = account(main);
        // A freshly built profile screen loads from the server, so the new value here proves it
        // was saved.
        assertEquals("华东师范大学", text(root(again), R.id.tv_biye_yuanxiao));
        // A field the edit did not touch keeps its stored value after the save.
        assertEquals("10年", text(root(again), R.id.tv_jiaoling));
    }

    /** A character typed at the end of a full profile field (50) is taken back and the cursor stays at the end. */
    @Test
    public void characterTypedPastAProfileFieldsLimitIsTakenBack() {
        Activity account = account(meTab("13800000001", "123456"));
        tap(account.findViewById(R.id.rl_biye_yuanxiao));
        Activity editor = Robolectric.buildActivity(com.talretix.preparationtools.activity.EditorPersonalCenterActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        // The repeated string is cut to exactly 50 characters, so the field is full and the extra
        // character goes one past the limit.
        typePastTheLimit(editor.findViewById(R.id.et_editor_data), "北京师范大学教育学部课程与教学研究所".repeat(3).substring(0, 50), "院");
        // The toast is the screen's answer when a typed character passes the limit.
        assertEquals("你输入的字数已经超过了限制！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void avatarFromTheAlbumIsUploadedAndStored() throws Exception {
        Activity account = account(meTab("13800000001", "123456"));
        // The picture is written to the app's cache folder so its file Uri can be handed to the
        // screen as the album's choice.
        java.io.File image = new java.io.File(account.getCacheDir(), "face.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            // A 400 by 300 blank bitmap is compressed to PNG at quality 100, which PNG ignores as
            // a lossless format.
            android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Tapping the avatar opens the picture source dialog, whose album choice is clicked next.
        tap(account.findViewById(R.id.avatar));
        // DialogHelper.takePicture's dialog lays out 0 px wide under Robolectric (its content frame, whatever the layout).
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_pic_from_album).performClick();
        Intent pick = shadowOf(account).getNextStartedActivity();
        // Checks that the album choice starts the image selector before its result is faked.
        assertEquals(me.nereo.multi_image_selector.MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // The image selector is never built; its result is delivered directly with RESULT_OK and
        // the file's Uri.
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(image)));
        // The stored avatar becomes a path under upload/ once the server has received the file.
        waitFor(() -> store("teacherProfiles", "zhanglaoshi").get("avatar").getAsString().startsWith("upload/"));
        // The profile's avatar and the user record's avatar must name the same upload, so both
        // places stay in step.
        assertEquals(store("teacherProfiles", "zhanglaoshi").get("avatar").getAsString(),
                stubserver.StubServer.start().store.user("userName", "zhanglaoshi").get("avatar").getAsString());
    }

    @Test
    public void addedExperienceAndFeatureAreListed() {
        Activity account = account(meTab("13800000001", "123456"));
        tap(account.findViewById(R.id.rl_teaching_experience));
        Intent experienceIntent = nextStarted(account);
        // The controller is kept so the list screen can be paused and resumed after the editor
        // finishes.
        org.robolectric.android.controller.ActivityController<com.talretix.preparationtools.activity.ComeUndergoActivity> run =
                Robolectric.buildActivity(com.talretix.preparationtools.activity.ComeUndergoActivity.class, experienceIntent).setup();
        Activity experiences = run.get();
        android.widget.ListView list = experiences.findViewById(R.id.lv_guoWang);
        waitFor(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        // A left edge above 0 shows the date column was laid out within the row.
        assertTrue(x(list.getChildAt(0).findViewById(R.id.tv_date)) > 0);
        tap(experiences.findViewById(R.id.tv_continueAdd));
        Activity edit = start(experiences, com.talretix.preparationtools.activity.Activity_EditPassE.class);
        // No start picked yet: neither the end picker nor saving goes on.
        tap(edit.findViewById(R.id.tv_jieshuData));
        assertEquals("请先选择开始时间", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Saving without a start date is refused with its own toast.
        tap(edit.findViewById(R.id.base_toolbar_right_text));
        assertEquals("请选择开始时间", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // DatePicker months count from 0, so month 8 is September; it is stored as "2015,09"
        // below.
        pickDate(edit, R.id.tv_showDate, 2015, 8, 1);
        // Month 6 picks July 2019 as the end date.
        pickDate(edit, R.id.tv_jieshuData, 2019, 6, 1);
        type(edit, R.id.et_content1, "北京八中数学教师");
        tap(edit.findViewById(R.id.base_toolbar_right_text));
        waitFor(edit::isFinishing);
        // Pausing and resuming the list screen runs its onResume, which reloads the list with the
        // new entry.
        run.pause().resume();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, store("teacherProfiles", "zhanglaoshi").getAsJsonArray("experiences").size());
        // The added experience comes after the one already stored, at index 1, with its start
        // month one above the month index passed.
        assertEquals("2015,09", store("teacherProfiles", "zhanglaoshi").getAsJsonArray("experiences").get(1).getAsJsonObject().get("startTime").getAsString());

        tap(account.findViewById(R.id.rl_teaching_characteristics));
        Activity features = start(account, com.talretix.preparationtools.activity.Activity_teaching_characteristic.class);
        android.widget.ListView featureList = features.findViewById(R.id.lv_teaching_characteristic);
        waitFor(() -> featureList.getAdapter().getCount() == 1 && featureList.getChildCount() == 1);
        // A feature's delete button is beside it, on the right.
        View feature = featureList.getChildAt(0);
        // The delete icon's left edge lies right of the text's, so it sits beside the feature on
        // the same line.
        assertTrue(x(feature.findViewById(R.id.iv_delete)) > x(feature.findViewById(R.id.tv_characteristic)));
        tap(features.findViewById(R.id.tv_add_characteristic));
        android.app.Dialog add = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.et_characteristic_inputting)).setText("小组合作");
        tap(add.findViewById(R.id.tv_save));
        waitFor(() -> featureList.getAdapter().getCount() == 2);
    }

    /** Clicks the confirm dialog's right button (确定). */
    static void confirm() {
        // Only the latest dialog is used, so this must follow the action that opened the confirm
        // dialog.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_2));
    }

    @Test
    public void deletedExperienceAndFeatureLeaveTheServerAndTheList() {
        Activity account = account(meTab("13800000001", "123456"));
        tap(account.findViewById(R.id.rl_teaching_experience));
        Activity experiences = start(account, com.talretix.preparationtools.activity.ComeUndergoActivity.class);
        android.widget.ListView list = experiences.findViewById(R.id.lv_guoWang);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The row's swipe menu: its first button deletes, after the confirm dialog.
        android.view.ViewGroup row = (android.view.ViewGroup) list.getAdapter().getView(0, null, list);
        // Child 1 of the row is its menu; child 0 is the row's content.
        android.view.ViewGroup menu = (android.view.ViewGroup) row.getChildAt(1);
        assertEquals("删除", ((TextView) menu.getChildAt(0)).getText().toString());
        menu.getChildAt(0).performClick();
        // btn_1 is the dialog's other button; after the main thread idles, the store still holds
        // its one experience, so this choice deletes nothing.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_1));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, store("teacherProfiles", "zhanglaoshi").getAsJsonArray("experiences").size());
        // The same menu button is clicked again, this time followed by confirm.
        menu.getChildAt(0).performClick();
        confirm();
        waitFor(() -> list.getAdapter().getCount() == 0);
        // The deletion reaches the server: the stored list is now empty too.
        assertEquals(0, store("teacherProfiles", "zhanglaoshi").getAsJsonArray("experiences").size());

        tap(account.findViewById(R.id.rl_teaching_characteristics));
        Activity features = start(account, com.talretix.preparationtools.activity.Activity_teaching_characteristic.class);
        android.widget.ListView featureList = features.findViewById(R.id.lv_teaching_characteristic);
        waitFor(() -> featureList.getAdapter().getCount() == 1);
        // Waits for the laid-out row as well as the adapter count, since the delete icon is looked
        // up inside the row.
        waitFor(() -> featureList.getChildCount() == 1);
        tap(featureList.getChildAt(0).findViewById(R.id.iv_delete));
        confirm();
        waitFor(() -> featureList.getAdapter().getCount() == 0);
        assertEquals(0, store("teacherProfiles", "zhanglaoshi").getAsJsonArray("features").size());
        // With no features left, the prompt line shows and the add button reads 添加.
        assertEquals(View.VISIBLE, features.findViewById(R.id.tv_prompting).getVisibility());
        assertEquals("添加", text(root(features), R.id.tv_add_characteristic));
    }

    @Test
    public void albumPhotosAreDeletedFromTheGridAndTheViewer() {
        Activity account = account(meTab("13800000001", "123456"));
        tap(account.findViewById(R.id.tv_name));
        // tv_name on the profile leads to the personal page, whose rl_jiaoxuetedian row opens the
        // album.
        Activity profile = start(account, com.talretix.preparationtools.activity.Activity_PersonData_New.class);
        tap(profile.findViewById(R.id.rl_jiaoxuetedian));
        Intent albumIntent = nextStarted(profile);
        // The album's controller is kept so the grid can reload through pause and resume after the
        // viewer closes.
        org.robolectric.android.controller.ActivityController<com.talretix.preparationtools.activity.MyPhotoActivity> run =
                Robolectric.buildActivity(com.talretix.preparationtools.activity.MyPhotoActivity.class, albumIntent).setup();
        Activity album = run.get();
        androidx.recyclerview.widget.RecyclerView grid = album.findViewById(R.id.recyclerview_photo);
        // Three grid items stand for two stored photos plus one more item: after one photo is
        // deleted the grid counts 2 while the store holds 1.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);

        // The viewer, from the second photo: its menu deletes the photo on the server.
        waitFor(() -> grid.findViewHolderForAdapterPosition(2) != null);
        // Position 2 is the second photo, which the viewer shows as "2/2".
        tap(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_photo_layout));
        com.talretix.preparationtools.activity.PicViewPagerActivity viewer =
                (com.talretix.preparationtools.activity.PicViewPagerActivity) start(album, com.talretix.preparationtools.activity.PicViewPagerActivity.class);
        assertEquals("2/2", text(root(viewer), R.id.tv_Top_Title));
        tap(viewer.findViewById(R.id.ll_Top_Event));
        // popupWindow is a field of the viewer, read directly to reach the menu's delete row.
        tap(viewer.popupWindow.getContentView().findViewById(R.id.ll_del_pic));
        waitFor(() -> store("teacherProfiles", "zhanglaoshi").getAsJsonArray("photos").size() == 1);
        waitFor(() -> ((androidx.viewpager.widget.ViewPager) viewer.findViewById(R.id.view_pager)).getAdapter().getCount() == 1);
        // Deleting the second photo leaves the first, pho1, on the server.
        assertEquals("pho1", store("teacherProfiles", "zhanglaoshi").getAsJsonArray("photos").get(0).getAsJsonObject().get("photoId").getAsString());
        tap(viewer.findViewById(R.id.ll_Top_Back));
        // After the viewer closes, resuming the album reloads the grid, which falls from 3 to 2.
        run.pause().resume();
        waitFor(() -> grid.getAdapter().getItemCount() == 2);

        // The grid's edit mode: pick the remaining photo, then 删除.
        tap(album.findViewById(R.id.base_toolbar_right_text));
        // Turning on edit mode drops the grid from 2 items to 1, leaving only the photo to pick.
        waitFor(() -> grid.getAdapter().getItemCount() == 1 && grid.findViewHolderForAdapterPosition(0) != null);
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_photo_layout));
        // The same toolbar button, pressed with a photo picked, deletes it.
        tap(album.findViewById(R.id.base_toolbar_right_text));
        waitFor(() -> store("teacherProfiles", "zhanglaoshi").getAsJsonArray("photos").size() == 0);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        // After the last photo goes, the toolbar's right text is empty.
        assertEquals("", text(root(album), R.id.base_toolbar_right_text));
    }

    /** The photo viewer, opened from the album (me tab, profile, its photos) on the stored photo at the position. */
    private static com.talretix.preparationtools.activity.PicViewPagerActivity albumViewer(int position) {
        // Each call logs in and walks from the me tab to the album, so a test using it starts from
        // the server's stored photos.
        Activity account = account(meTab("13800000001", "123456"));
        tap(account.findViewById(R.id.tv_name));
        Activity profile = start(account, com.talretix.preparationtools.activity.Activity_PersonData_New.class);
        tap(profile.findViewById(R.id.rl_jiaoxuetedian));
        Activity album = start(profile, com.talretix.preparationtools.activity.MyPhotoActivity.class);
        androidx.recyclerview.widget.RecyclerView grid = album.findViewById(R.id.recyclerview_photo);
        // The count of 3 means both stored photos are loaded; position 1 or 2 picks the first or
        // second photo.
        waitFor(() -> grid.getAdapter().getItemCount() == 3 && grid.findViewHolderForAdapterPosition(position) != null);
        tap(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_photo_layout));
        return (com.talretix.preparationtools.activity.PicViewPagerActivity) start(album, com.talretix.preparationtools.activity.PicViewPagerActivity.class);
    }

    /** In the viewer, deleting the last of two photos moves to the one left, which is then deleted in turn. */
    @Test
    public void viewerDeletesTheLastPhotoAndThenTheOneLeft() {
        // Opens the viewer on the second and last photo.
        com.talretix.preparationtools.activity.PicViewPagerActivity viewer = albumViewer(2);
        tap(viewer.findViewById(R.id.ll_Top_Event));
        tap(viewer.popupWindow.getContentView().findViewById(R.id.ll_del_pic));
        androidx.viewpager.widget.ViewPager pager = viewer.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter().getCount() == 1);
        // After the delete, the viewer moves to the one photo left and its title shows "1/1".
        assertEquals("1/1", text(root(viewer), R.id.tv_Top_Title));
        tap(viewer.findViewById(R.id.ll_Top_Event));
        tap(viewer.popupWindow.getContentView().findViewById(R.id.ll_del_pic));
        waitFor(() -> pager.getAdapter().getCount() == 0);
        assertEquals(0, store("teacherProfiles", "zhanglaoshi").getAsJsonArray("photos").size());
        // With no photos left, the title shows 图片 in place of a count.
        assertEquals("图片", text(root(viewer), R.id.tv_Top_Title));
    }

    @Test
    public void albumPhotoCroppedInTheViewerBecomesTheCover() {
        // Opens the viewer on the first photo.
        com.talretix.preparationtools.activity.PicViewPagerActivity viewer = albumViewer(1);
        tap(viewer.findViewById(R.id.ll_Top_Event));
        tap(viewer.popupWindow.getContentView().findViewById(R.id.ll_set_pic));
        // The photo is fetched from the image host and cropped to 16:9 before it goes up as the cover.
        Intent clipIntent = nextStarted(viewer);
        // The crop screen is built from the intent the viewer started, then its sure button sets
        // the cropped result.
        Activity clip = Robolectric.buildActivity(com.talretix.preparationtools.activity.ClipImageActivity.class, clipIntent).setup().get();
        tap(clip.findViewById(R.id.tv_clip_sure));
        // The crop result is handed back to the viewer, which then uploads it as the cover.
        shadowOf(viewer).receiveResult(clipIntent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        // The server's backgroundPicture becomes an upload path, and the toast confirms the cover
        // was set.
        waitFor(() -> store("teacherProfiles", "zhanglaoshi").get("backgroundPicture").getAsString().startsWith("upload/"));
        waitFor(() -> "设置封面照片成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void editedProfileAndAvatarAreShownAfterARestart() throws Exception {
        MainActivity main = meTab("13800000001", "123456");
        Activity account = account(main);
        tap(account.findViewById(R.id.rl_biye_yuanxiao));
        Intent editIntent = shadowOf(account).getNextStartedActivity();
        Activity editor = Robolectric.buildActivity(com.talretix.preparationtools.activity.EditorPersonalCenterActivity.class, editIntent).setup().get();
        type(editor, R.id.et_editor_data, "华东师范大学");
        tap(editor.findViewById(R.id.base_toolbar_right_text));
        shadowOf(account).receiveResult(editIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        tap(account.findViewById(R.id.btn_save));
        waitFor(() -> "华东师范大学".equals(store("teacherProfiles", "zhanglaoshi").get("graduateSchool").getAsString()));
        java.io.File image = new java.io.File(account.getCacheDir(), "face.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(account.findViewById(R.id.avatar));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_pic_from_album).performClick();
        Intent pick = shadowOf(account).getNextStartedActivity();
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(image)));
        waitFor(() -> store("teacherProfiles", "zhanglaoshi").get("avatar").getAsString().startsWith("upload/"));
        // The full address joins the image host to the stored upload path, as the app's user
        // object holds it after the restart.
        String avatar = "http://images.example/" + store("teacherProfiles", "zhanglaoshi").get("avatar").getAsString();

        // A later start: the launcher signs in by itself from what the app kept, and the pages read the server again.
        com.tencent.mmkv.MMKV.defaultMMKV().encode("splashed", true);
        // Built with no intent, the launcher screen starts the home screen with what the app kept
        // from the earlier login.
        Activity index = Robolectric.buildActivity(com.talretix.preparationtools.activity.IndexActivity.class).setup().get();
        Intent mainIntent = nextStarted(index);
        // The home screen is built from the launcher's intent, so its data comes only from what
        // the launcher passed on.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        RadioGroup tabs = again.findViewById(R.id.rg_main_tabs);
        // Selects the 我的 tab the same way meTab does, since meTab would log in again through the
        // login screen.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("我的".contentEquals(((RadioButton) tabs.getChildAt(i)).getText())) {
                ((RadioButton) tabs.getChildAt(i)).setChecked(true);
            }
        }
        waitFor(() -> me(again) != null && me(again).getView() != null);
        android.widget.ImageView face = me(again).getView().findViewById(R.id.avatar);
        // The me tab's avatar is a 160 px wide bitmap of the server's picture once it has loaded.
        waitFor(() -> face.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) face.getDrawable()).getBitmap().getWidth() == 160);
        // The app's user object holds the full image address of the new upload after the restart.
        assertEquals(avatar, com.talretix.preparationtools.application.MyApplication.getInstance().getUser_2().getTouXiang());
        Activity reopened = account(again);
        // The school edited before the restart comes back from the server.
        assertEquals("华东师范大学", text(root(reopened), R.id.tv_biye_yuanxiao));
        android.widget.ImageView shown = reopened.findViewById(R.id.avatar);
        // The profile screen shows the server's picture resized to 100 x 100.
        waitFor(() -> shown.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 100);
    }

    static void pickDate(Activity a, int id, int year, int month, int day) {
        // The tap opens a DatePickerDialog; the cast fails if the latest dialog is of another
        // kind.
        tap(a.findViewById(id));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // updateDate takes a month counted from 0, as DatePicker does.
        picker.updateDate(year, month, day);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the date land in the field before the caller reads it or
        // taps the next view.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void albumShowsStoredPhotosAndAddsPickedOnes() throws Exception {
        Activity account = account(meTab("13800000001", "123456"));
        tap(account.findViewById(R.id.tv_name));
        Activity profile = start(account, com.talretix.preparationtools.activity.Activity_PersonData_New.class);
        tap(profile.findViewById(R.id.rl_jiaoxuetedian));
        Activity album = start(profile, com.talretix.preparationtools.activity.MyPhotoActivity.class);
        androidx.recyclerview.widget.RecyclerView grid = album.findViewById(R.id.recyclerview_photo);
        // Two stored photos plus the extra item give three.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);

        // The device picture is added before the picker opens, so the photo wall lists it.
        devicePicture("class3.png");
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // Position 0 is the item that opens the photo wall to add pictures.
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_photo_layout));
        Intent wallIntent = nextStarted(album);
        Activity wall = Robolectric.buildActivity(com.talretix.preparationtools.activity.PhotoWallActivity.class, wallIntent).setup().get();
        android.widget.GridView pictures = wall.findViewById(R.id.photo_wall_grid);
        // The wall shows the one picture that devicePicture put in the image store.
        waitFor(() -> pictures.getChildCount() == 1);
        tap(pictures.getChildAt(0));
        // After one pick, the counter reads 1/5 and the save button reads 上传.
        assertEquals("1/5", text(root(wall), R.id.photo_wall_number));
        assertEquals("上传", text(root(wall), R.id.photo_wall_save));
        tap(wall.findViewById(R.id.photo_wall_layout_btn));
        // The wall closes at once when the button is tapped; its result is then handed to the
        // album by hand.
        assertTrue(wall.isFinishing());
        shadowOf(album).receiveResult(wallIntent, shadowOf(wall).getResultCode(), shadowOf(wall).getResultIntent());
        // The grid grows from 3 to 4 and the store from 2 photos to 3 after the picked picture is
        // uploaded.
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals(3, store("teacherProfiles", "zhanglaoshi").getAsJsonArray("photos").size());
    }

    /** Puts a picture in the device's image store (MediaStore), as the camera would. */
    static void devicePicture(String name) throws java.io.IOException {
        // Uses the application's content resolver, so the row goes into the same image store the
        // photo wall reads.
        android.content.ContentResolver resolver = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver();
        android.content.ContentValues row = new android.content.ContentValues();
        row.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/png");
        // insert returns the new row's Uri; querying it for the DATA column gives the file path
        // the image store gave the picture.
        android.database.Cursor added = resolver.query(resolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row),
                new String[]{android.provider.MediaStore.Images.Media.DATA}, null, null, null);
        // The query is expected to return the one row just inserted, and its first column is the
        // path.
        added.moveToFirst();
        java.io.File file = new java.io.File(added.getString(0));
        added.close();
        // The path's folders may not exist yet, so they are made before the file is written.
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // A 300 by 300 blank bitmap is saved at that path as a PNG, so the listed picture has
            // real file contents.
            android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // ---- wallet: recharge, withdraw, pay password, ERP, scan to pay ----

    static Activity unlockedWallet() {
        // The pay password must be in the store before login, so the wallet opens without the
        // set-password gate.
        store("wallets", "zhanglaoshi").addProperty("payPassword", "111111");
        Activity wallet = wallet(meTab("13800000001", "123456"));
        // Waits for the server's balance of ￥500.00 before the caller goes on.
        waitFor(() -> text(root(wallet), R.id.tv_balance).equals("￥500.00"));
        return wallet;
    }

    @Test
    public void rechargeIsUnpaidUnlessThePaymentAppPays() {
        Activity wallet = unlockedWallet();
        tap(wallet.findViewById(R.id.ll_wallet_chongzhi));
        Activity recharge = start(wallet, com.talretix.preparationtools.activity.ChongZhiActivity.class);
        type(recharge, R.id.et_money, "20");
        tap(recharge.findViewById(R.id.btn_chongzhi_sure));
        Intent payIntent = shadowOf(recharge).getNextStartedActivity();
        // A default of -1 would show the extra is missing; the recharge sends caoZuoLeiXing with
        // the value 0.
        assertEquals(0, payIntent.getIntExtra("caoZuoLeiXing", -1));
        Activity pay = Robolectric.buildActivity(com.talretix.preparationtools.activity.Activity_Pay.class, payIntent).setup().get();
        tap(pay.findViewById(R.id.btn_pay));
        waitFor(pay::isFinishing);
        // The pay screen's result code is delivered with no data intent; this pass ends with the
        // 充值失败 toast.
        shadowOf(recharge).receiveResult(payIntent, shadowOf(pay).getResultCode(), null);
        assertEquals("充值失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A failed payment keeps the recharge screen open so the user can try again.
        assertTrue(!recharge.isFinishing());

        // The stub payment app is set to answer 0 for the second attempt.
        billing.PaymentApp.answer(0);
        try {
            tap(recharge.findViewById(R.id.btn_chongzhi_sure));
            Intent again = shadowOf(recharge).getNextStartedActivity();
            Activity paid = Robolectric.buildActivity(com.talretix.preparationtools.activity.Activity_Pay.class, again).setup().get();
            tap(paid.findViewById(R.id.btn_pay));
            waitFor(paid::isFinishing);
            shadowOf(recharge).receiveResult(again, shadowOf(paid).getResultCode(), null);
        } finally {
            // Setting the answer back to -2 sits in finally so it happens even when a step above
            // throws.
            billing.PaymentApp.answer(-2);
        }
        assertEquals("充值成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A successful payment closes the recharge screen with the 充值成功 toast.
        assertTrue(recharge.isFinishing());
    }

    /** Opens withdrawal from the wallet's balance screen with a card on file. */
    static Activity withdraw() {
        // The card record uses the field names the wallet store keeps for cards.
        com.google.gson.JsonObject card = new com.google.gson.JsonObject();
        card.addProperty("yongHuYinHangKaId", "card1");
        card.addProperty("yinHangKaHao", "6222020200001234");
        card.addProperty("yinHangKaLeiXing", "工商银行");
        // The card is added to the store before the wallet loads, so the withdrawal screen finds
        // it.
        store("wallets", "zhanglaoshi").getAsJsonArray("cards").add(card);
        Activity withdraw = withdrawScreen();
        // The card label joins the bank name and the number's last four digits: 6222020200001234
        // shows as 工商银行(1234).
        waitFor(() -> text(root(withdraw), R.id.tv_yinhang).equals("工商银行(1234)"));
        return withdraw;
    }

    /** The unlocked wallet's balance screen -> withdrawal. */
    static Activity withdrawScreen() {
        Activity wallet = unlockedWallet();
        tap(wallet.findViewById(R.id.ll_wallet_yue));
        // With a pay password on file, the balance row opens the balance screen, whose btn_tixian
        // leads to withdrawal.
        Activity balance = start(wallet, com.talretix.preparationtools.activity.BalanceActivity.class);
        tap(balance.findViewById(R.id.btn_tixian));
        Activity withdraw = start(balance, com.talretix.preparationtools.activity.MeTiXianActivity.class);
        return withdraw;
    }

    static void enterPayPassword(String password) {
        ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.psw_input)).setText(password);
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefusedAndAnotherIsPaidOut() {
        Activity withdraw = withdraw();
        // 600 is above the 500 in the wallet, so the amount is refused before any password is
        // asked for.
        type(withdraw, R.id.et_tixianjine, "600");
        tap(withdraw.findViewById(R.id.btn_next));
        assertEquals("提现金额不能超过可提现金额", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.et_tixianjine, "100");
        tap(withdraw.findViewById(R.id.btn_next));
        enterPayPassword("111111");
        waitFor(withdraw::isFinishing);
        // 100 yuan is 10000 cents, so 50000 becomes 40000.
        assertEquals(40000, store("wallets", "zhanglaoshi").get("balance").getAsLong());
        // The withdrawal screen opens again with what is left, and a second withdrawal goes through.
        Activity again = start(withdraw, com.talretix.preparationtools.activity.MeTiXianActivity.class);
        // The hint shows the remaining 400.00 from the server.
        assertEquals("当前金额400.00", ((TextView) again.findViewById(R.id.et_tixianjine)).getHint().toString());
        waitFor(() -> text(root(again), R.id.tv_yinhang).equals("工商银行(1234)"));
        type(again, R.id.et_tixianjine, "100");
        tap(again.findViewById(R.id.btn_next));
        enterPayPassword("111111");
        waitFor(again::isFinishing);
        // A second 100 takes 40000 down to 30000.
        assertEquals(30000, store("wallets", "zhanglaoshi").get("balance").getAsLong());
    }

    @Test
    public void cardIsBoundFromTheBankListPickedAndDeleted() {
        Activity withdraw = withdrawScreen();
        // With no card stored, the row offers to add a debit card.
        waitFor(() -> text(root(withdraw), R.id.tv_yinhang).equals("添加储蓄卡"));
        tap(withdraw.findViewById(R.id.ll_chuxuka));
        Intent bindIntent = nextStarted(withdraw);
        Activity bind = Robolectric.buildActivity(com.talretix.preparationtools.activity.BangDingYinHangActivity.class, bindIntent).setup().get();
        // The bank binding form is shown only after the pay password is entered, so the test waits
        // for the scroll view.
        type(bind, R.id.psw_input, "111111");
        waitFor(() -> bind.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
        tap(bind.findViewById(R.id.ll_selectyinhang));
        Intent banksIntent = nextStarted(bind);
        Activity banks = Robolectric.buildActivity(com.talretix.preparationtools.activity.SelectBlankActivity.class, banksIntent).setup().get();
        android.widget.ListView bankList = banks.findViewById(R.id.list_yinhang);
        // The bank list shows three banks; row 1 is picked.
        waitFor(() -> bankList.getChildCount() == 3);
        tap(bankList.getChildAt(1));
        // The bank list's result is handed to the binding screen, which then shows the chosen
        // bank.
        shadowOf(bind).receiveResult(banksIntent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国建设银行", text(root(bind), R.id.text_yinhang));
        type(bind, R.id.editext_yinhangka, "6217000010001234567");
        // The card number is entered twice, as the form takes it and its confirmation.
        type(bind, R.id.editext_yinhangka2, "6217000010001234567");
        type(bind, R.id.editext_xingming, "张老师");
        type(bind, R.id.et_branch_name, "海淀支行");
        type(bind, R.id.et_id_num, "110105198001011238");
        tap(bind.findViewById(R.id.btn_bangding));
        waitFor(bind::isFinishing);
        shadowOf(withdraw).receiveResult(bindIntent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        // The new card's label ends in its last four digits: 6217000010001234567 gives 4567.
        waitFor(() -> text(root(withdraw), R.id.tv_yinhang).equals("中国建设银行(4567)"));

        // The card list: a tapped card is the one withdrawn to; a row's swipe menu deletes it.
        for (int pass = 0; pass < 2; pass++) {
            tap(withdraw.findViewById(R.id.ll_chuxuka));
            Intent cardsIntent = nextStarted(withdraw);
            Activity cards = Robolectric.buildActivity(com.talretix.preparationtools.activity.SelectChuXuKaActivity.class, cardsIntent).setup().get();
            android.widget.ListView cardList = cards.findViewById(R.id.listview);
            waitFor(() -> cardList.getChildCount() == 1);
            // The list masks the card number and shows only the last four digits.
            assertEquals("**** **** **** 4567", text(cardList.getChildAt(0), R.id.item_bank_num));
            if (pass == 0) {
                tapRow(cardList, 0);
            } else {
                ((com.daimajia.swipe.SwipeLayout) cardList.getChildAt(0)).open(false);
                tap(cardList.getChildAt(0).findViewById(R.id.ll_delete));
                // The delete asks for confirmation in an AlertDialog, confirmed with its positive
                // button.
                org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
                waitFor(() -> store("wallets", "zhanglaoshi").getAsJsonArray("cards").size() == 0);
                waitFor(() -> cardList.getChildCount() == 0);
                // Going back closes the empty list; the withdrawal screen then shows 添加储蓄卡 again.
                cards.onBackPressed();
            }
            assertTrue(cards.isFinishing());
            shadowOf(withdraw).receiveResult(cardsIntent, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
            assertEquals(pass == 0 ? "中国建设银行(4567)" : "添加储蓄卡", text(root(withdraw), R.id.tv_yinhang));
        }
    }

    @Test
    public void wrongPayPasswordIsRefusedAndThreeLockPaying() {
        Activity withdraw = withdraw();
        // Three wrong passwords in a row: the server counts each try in wrongTries.
        for (int i = 1; i <= 3; i++) {
            type(withdraw, R.id.et_tixianjine, "100");
            tap(withdraw.findViewById(R.id.btn_next));
            enterPayPassword("000000");
            // i changes each loop, so the lambda below captures this effectively final copy.
            int tries = i;
            waitFor(() -> store("wallets", "zhanglaoshi").get("wrongTries").getAsInt() == tries);
            // Waits for the dialog with the note before the next try starts.
            waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_note) != null);
        }
        String note = ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_note)).getText().toString();
        // The note is passed as the assertion's message, so a failure shows the note's actual
        // text.
        assertTrue(note, note.startsWith("您连续输入3次错误密码"));
        // Locked: even the right password pays nothing.
        type(withdraw, R.id.et_tixianjine, "100");
        tap(withdraw.findViewById(R.id.btn_next));
        enterPayPassword("111111");
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_note) != null);
        // The right password after the lock moves no money: the balance stays at 50000 and the
        // screen stays open.
        assertEquals(50000, store("wallets", "zhanglaoshi").get("balance").getAsLong());
        assertTrue(!withdraw.isFinishing());
    }

    @Test
    public void forgottenPayPasswordAsksForTheCodeBesideItsField() {
        Activity manager = forgottenPayPassword(unlockedWallet());
        // The tap on the forgotten password row started the phone check screen, built here.
        Activity phone = start(manager, com.talretix.preparationtools.activity.TestPhoneActivity.class);
        View field = phone.findViewById(R.id.et_msgCode);
        View code = phone.findViewById(R.id.tv_getAuthCode);
        assertShown(code);
        // The code button must be right of the field and share its parent, so the two sit on the
        // same row.
        assertTrue(x(code) > x(field) && code.getParent() == field.getParent());
    }

    /** Opens 支付管理 (the wallet's 更多 menu) and taps its 忘记支付密码 row; returns 支付管理. */
    private static Activity forgottenPayPassword(Activity wallet) {
        // The screen is built from a plain intent instead of through the wallet's menu.
        Activity manager = Robolectric.buildActivity(com.talretix.preparationtools.activity.PayManagerActivity.class,
                new Intent(wallet, com.talretix.preparationtools.activity.PayManagerActivity.class)).setup().get();
        // Tapping ll_wangjimima leaves the phone check screen's intent for the caller to take.
        tap(manager.findViewById(R.id.ll_wangjimima));
        return manager;
    }

    /** A code asked for on 验证手机 keeps its resend countdown when the screen is made again (a rotation). */
    @Test
    public void payPasswordCodeCountdownOutlivesARotation() {
        Activity manager = forgottenPayPassword(unlockedWallet());
        org.robolectric.android.controller.ActivityController<com.talretix.preparationtools.activity.TestPhoneActivity> phone =
                Robolectric.buildActivity(com.talretix.preparationtools.activity.TestPhoneActivity.class, nextStarted(manager)).setup();
        tap(phone.get().findViewById(R.id.tv_getAuthCode));
        // The code button is disabled while the resend countdown runs.
        waitFor(() -> !phone.get().findViewById(R.id.tv_getAuthCode).isEnabled());
        // recreate destroys the activity and builds a new one, as a rotation does.
        phone.recreate();
        // The new screen's code button is still disabled, so the countdown carried over.
        assertTrue(!phone.get().findViewById(R.id.tv_getAuthCode).isEnabled());
    }

    @Test
    public void moneyGoesOutToAndInFromTheStudentsErpAccount() {
        Activity wallet = unlockedWallet();
        tap(wallet.findViewById(R.id.ll_wallet_zhuanchu));
        Activity out = start(wallet, com.talretix.preparationtools.activity.MoneyToErpActivity.class);
        // 50 yuan goes out to the student's account, which is 5000 cents.
        type(out, R.id.et_toerp_money, "50");
        tap(out.findViewById(R.id.btn_sure));
        enterPayPassword("111111");
        Activity detail = start(out, com.talretix.preparationtools.activity.MoneyToErpDeTail.class);
        // The sum heads the receipt, above the campus and remark lines.
        assertTrue(detail.findViewById(R.id.tv_money).getTop() < detail.findViewById(R.id.tv_school_name).getTop());
        // 50000 less 5000 leaves 45000 in the wallet.
        assertEquals(45000, store("wallets", "zhanglaoshi").get("balance").getAsLong());
        com.google.gson.JsonObject student = stubserver.StubServer.start().store.data.getAsJsonObject("erpStudents")
                .getAsJsonArray("zhanglaoshi").get(0).getAsJsonObject();
        // The student's account gains the 5000 cents and ends at 35000.
        assertEquals(35000, student.get("balance").getAsLong());

        tap(wallet.findViewById(R.id.ll_wallet_zhuanru));
        Activity in = Robolectric.buildActivity(com.talretix.preparationtools.activity.MoneyIntoActivity.class, nextStarted(wallet))
                .setup().windowFocusChanged(true).get();
        // 400 yuan is more than the 350 the student's account holds, so the transfer in is
        // refused.
        type(in, R.id.et_into_money, "400");
        tap(in.findViewById(R.id.btn_sure));
        assertEquals("转入金额不能大于账户余额", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(in, R.id.et_into_money, "20");
        tap(in.findViewById(R.id.btn_sure));
        enterPayPassword("111111");
        // 20 yuan, 2000 cents, moves back in: the student goes from 35000 to 33000.
        waitFor(() -> student.get("balance").getAsLong() == 33000);
        // The wallet goes from 45000 to 47000.
        assertEquals(47000, store("wallets", "zhanglaoshi").get("balance").getAsLong());
    }

    /** Scans a payment code for the sum from the wallet and opens the payment screen. */
    static Activity scanToPay(String money) {
        Activity wallet = unlockedWallet();
        tap(wallet.findViewById(R.id.ll_wallet_saoyisao));
        // The scanner is never built; its result is delivered directly as a JSON string.
        Intent scan = shadowOf(wallet).getNextStartedActivity();
        shadowOf(wallet).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result",
                "{\"studentId\":\"s1001\",\"schoolId\":\"sch1\",\"corpCode\":\"corp1\",\"subject\":\"春季学费\",\"sign\":\"x\",\"guardAccount\":\"g\",\"chargeType\":\"1\",\"money\":\"" + money + "\"}"));
        // The scan result leads to the payment confirmation screen.
        return start(wallet, com.talretix.preparationtools.activity.SurePayActivity.class);
    }

    @Test
    public void paymentAboveTheBalanceSaysSoAndOffersTheRecharge() {
        // 9999 yuan is far above the 500 in the wallet.
        Activity pay = scanToPay("9999");
        tap(pay.findViewById(R.id.btn_sure));
        android.app.Dialog hint = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("付款提示", text(hint.getWindow().getDecorView(), R.id.tv_title));
        TextView lack = hint.findViewById(R.id.tv_lack_money);
        assertShown(lack);
        assertTrue(lack.getText().toString().contains("余额不足"));
        // The hint's sure button starts the recharge screen.
        tap(hint.findViewById(R.id.tv_sure));
        assertEquals(com.talretix.preparationtools.activity.ChongZhiActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scannedPaymentCodeIsPaidFromTheWallet() {
        Activity pay = scanToPay("88");
        // The screen shows the scanned sum with two decimals: 88 becomes ￥88.00元.
        assertEquals("￥88.00元", text(root(pay), R.id.tv_pay_money));
        tap(pay.findViewById(R.id.btn_sure));
        // The first sure confirms the sum; the password dialog follows.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        enterPayPassword("111111");
        // 8800 cents leave the 50000, giving 41200.
        waitFor(() -> store("wallets", "zhanglaoshi").get("balance").getAsLong() == 41200);
    }

    /** A phone number shows with its middle four digits hidden. */
    @Test
    public void phoneNumberIsShownWithItsMiddleFourDigitsHidden() {
        // The first three and last four digits stay, and the middle four turn to stars:
        // 13800000001 gives 138****0001.
        assertEquals("138****0001", com.talretix.preparationtools.utils.StringLinUtils.getFormatPhone("13800000001"));
    }
}
