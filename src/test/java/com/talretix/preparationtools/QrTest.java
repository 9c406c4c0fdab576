/*
 * Drives the discover tab of MainActivity end to end against the stub server. Each test logs in,
 * switches to the discover tab and feeds text through the real QrCodeActivity, so the tab's result
 * handling decides which screen to start, which toast to show, or what to write to the server.
 * scan routes the scanner's result back into MainActivity, scanAndOpen takes the intent that
 * result leads to, and assertOpens checks its target class. Server effects are read back through
 * serverSection, which returns named sections of the stub server's store, so tests can count
 * attendance or membership records after a scan.
 */
package com.talretix.preparationtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.libra.sinvoice.SinVoiceRecognition;
import com.newzxing.QrCodeActivity;
import com.talretix.preparationtools.activity.ActivateSuccessActivity;
import com.talretix.preparationtools.activity.ActivityParentsAndChildrenDetail;
import com.talretix.preparationtools.activity.Activity_ResourceDetail_New_Two;
import com.talretix.preparationtools.activity.Activity_ScanCode;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.activity.PengYiPengActivity;
import com.talretix.preparationtools.activity.VipFailedActivity;
import com.talretix.preparationtools.activity.VipSucceedActivity;
import com.talretix.preparationtools.activity._QRCodeResultActivity;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.fragment.FragmentFind;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import stubserver.StubServer;

/** The discover tab's scanner and what each kind of code leads to; attendance by code and by sound. */
public class QrTest extends AppTestBase {

    /**
     * Package prefix of the app's activities; assertOpens appends a simple class name to it and
     * compares the result with an intent's full component class name.
     */
    private static final String ACTIVITY = "com.talretix.preparationtools.activity.";

    /**
     * Set by openDiscover. The discover fragment starts the scanner for result from this activity
     * and receives the result through it, so every scan and every started screen is read from
     * here.
     */
    private MainActivity main;
    /**
     * The visible FragmentFind found by openDiscover's wait; tests tap its rows and call its
     * onRefresh directly.
     */
    private FragmentFind find;

    /** Logs in, opens MainActivity from the login's intent and switches to the discover tab. */
    private void openDiscover(String phone, String pwd) {
        // Picasso takes its context from this provider, so it is set up before MainActivity loads
        // any image.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // The login screen's next started intent is the one that opens MainActivity; building from
        // it keeps whatever extras the login passes on.
        Intent home = nextStarted(StartTest.login(phone, pwd));
        main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        RadioGroup tabs = main.findViewById(R.id.rg_main_tabs);
        // Tabs are matched by their label rather than by position, so the loop clicks 发现 wherever
        // it sits in the group.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            if ("发现".contentEquals(tab.getText())) {
                tab.performClick();
            }
        }
        // The tab switch may finish later, so the lookup is retried until a FragmentFind is both
        // attached and visible; an attached but hidden instance does not count.
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof FragmentFind && f.isVisible()) {
                    find = (FragmentFind) f;
                    return true;
                }
            }
            return false;
        });
    }

    /** Taps 扫一扫, lets the scanner read the text and hands its result back to the discover tab. */
    private void scan(String text) {
        // Clears earlier toasts so that the latest toast seen after this call can only come from
        // this scan.
        ShadowToast.reset();
        tap(find.getView().findViewById(R.id.rl_saoyisao));
        // The scanner is started for result; its request intent is kept so the answer can be
        // delivered back under the same request.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Also takes the same start off the plain started-activity queue, so later nextStarted and
        // peekNextStartedActivity calls see only what the scan's result leads to.
        shadowOf(main).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), started.intent.getComponent().getClassName());
        // The scanner is built from a copy of its own start intent with a "result" extra holding
        // the text it should report.
        Activity scanner = Robolectric.buildActivity(QrCodeActivity.class,
                new Intent(started.intent).putExtra("result", text)).setup().get();
        // Hands the scanner's result code and data to MainActivity as the answer to the original
        // request, which is where the discover tab decides what the text means.
        shadowOf(main).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /**
     * For texts that lead to a screen: the intent MainActivity starts once the scanned text has
     * been handled.
     */
    private Intent scanAndOpen(String text) {
        scan(text);
        return nextStarted(main);
    }

    private static void assertOpens(String screen, Intent intent) {
        assertEquals(ACTIVITY + screen, intent.getComponent().getClassName());
    }

    /**
     * Waits rather than asserting at once, because toasts that follow a server call appear only
     * after the reply is handled.
     */
    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the live section of the stub server's store, so adding to or removing from it
     * changes what the server answers next.
     */
    private static JsonArray serverSection(String name) {
        return StubServer.start().store.section(name);
    }

    /**
     * Counts attendance records whose studentId matches; tests compare it before and after a scan
     * to check that one check-in, or none, was written.
     */
    private static int attendanceOf(String studentId) {
        int n = 0;
        for (JsonElement e : serverSection("attendance")) {
            if (studentId.equals(e.getAsJsonObject().get("studentId").getAsString())) {
                n++;
            }
        }
        return n;
    }

    /**
     * The device's date in the yyyy-MM-dd form that parent codes carry; a code stamped with any
     * other day is refused as expired.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---- the discover tab's friend-circle badge ----

    @Test
    public void theBadgeShowsAFriendsPostNotYetSeen() {
        // lilaoshi posted to the friend circle; zhanglaoshi has not opened it since.
        com.google.gson.JsonObject friend = new com.google.gson.JsonObject();
        // A friend link from the scanning account to the poster; beiZhuMing is left empty, so no
        // remark name is set.
        friend.addProperty("owner", "zhanglaoshi");
        friend.addProperty("friend", "lilaoshi");
        friend.addProperty("beiZhuMing", "");
        serverSection("friends").add(friend);
        // Logging in after the store change means the tab's first load already sees the
        // friendship.
        openDiscover("13800000001", "123456");
        View badge = find.getView().findViewById(R.id.tv_newmessagenu);
        // The badge appears once the tab's check for unseen friend posts has returned.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, find.getView().findViewById(R.id.civ_icon).getVisibility());
        // Posts of someone who is no friend don't count.
        serverSection("friends").remove(friend);
        // Reloads the tab's data without reopening it; null is passed as the refresh source.
        find.onRefresh(null);
        waitFor(() -> badge.getVisibility() == View.INVISIBLE);
        serverSection("friends").add(friend);
        find.onRefresh(null);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // A post older than the last visit to the circle is no longer new.
        StubServer.start().store.data.getAsJsonObject("circleSeen").addProperty("zhanglaoshi", "2020-05-02 00:00:00");
        find.onRefresh(null);
        waitFor(() -> badge.getVisibility() == View.INVISIBLE);
    }

    // ---- resource and answer-sheet codes ----

    @Test
    public void scanningAResourceCodeOpensMyCopyOrItsDetail() {
        openDiscover("13800000001", "123456");
        // flag=0 with another owner's id opens the scanning user's own copy, d-my-1, passed as a
        // serialized MyResc with type "4".
        Intent mine = scanAndOpen("http://market.example/detail?id=d-res-1&userId=100002&publicType=1&flag=0");
        assertOpens("MyResourceDetails_New", mine);
        assertEquals("d-my-1", ((MyResc) mine.getSerializableExtra("myResces")).getWoDeZiYuanId());
        assertEquals("4", mine.getStringExtra("type"));

        // A channel resource's code (flag 1) opens the detail, which asks the server again and shows the resource.
        Intent detail = scanAndOpen("http://market.example/detail?id=d-res-2&userId=100002&publicType=1&flag=1&resType=2");
        assertOpens("Activity_ResourceDetail_New_Two", detail);
        assertEquals("d-res-2", detail.getStringExtra("id_newScanCode"));
        assertEquals(2, detail.getIntExtra("ziYuanLeiXing", 0));
        // Building the detail makes its own request to the server, so the title is awaited rather
        // than read at once.
        Activity shown = Robolectric.buildActivity(Activity_ResourceDetail_New_Two.class, detail).setup().get();
        TextView title = shown.findViewById(R.id.tv_resdetail_title);
        waitFor(() -> "函数图像教案".equals(title.getText().toString()));
        assertShown(title);
        // The price is shown with the currency sign and two decimals, e.g. 3.5 becomes ￥3.50.
        assertEquals("￥3.50", ((TextView) shown.findViewById(R.id.tv_resource_price)).getText().toString());
    }

    @Test
    public void resourceCodesRouteByOwnerFlagAndShape() {
        openDiscover("13800000001", "123456");
        // The user's own code opens the own copy without asking the server.
        Intent own = scanAndOpen("http://market.example/detail?id=w42&userId=100001&resType=2");
        assertOpens("MyResourceDetails_New", own);
        assertEquals("2", own.getStringExtra("type"));
        assertEquals(2, (int) ((MyResc) own.getSerializableExtra("myResces")).getZiYuanLeiXing());
        // Someone else's code without a flag opens the public detail.
        Intent other = scanAndOpen("http://market.example/detail?id=d-res-2&userId=100002&publicType=1");
        assertOpens("Activity_ResourceDetail_New_Two", other);
        assertEquals("100002", other.getStringExtra("usrid_newScanCode"));
        assertTrue(other.getBooleanExtra("iscode_resource", false));
        // Answer sheets: the owner opens the own paper, anyone else the public page of the resource at index 7.
        Intent sheet = scanAndOpen("kocla&beike&0&dati&a&b&c&w77&1&100001");
        assertOpens("MyResourceDetails_New", sheet);
        assertEquals("w77", ((MyResc) sheet.getSerializableExtra("myResces")).getWoDeZiYuanId());
        Intent othersSheet = scanAndOpen("kocla&beike&0&dati&a&b&c&w77&1&100002");
        assertOpens("Activity_ResourceDetail_New_Two", othersSheet);
        assertEquals("w77", othersSheet.getStringExtra("rid"));
        // Two leading numbers: a resource id at index 2.
        assertEquals("r9", scanAndOpen("3&5&r9").getStringExtra("rid"));
        // A removed resource is refused with a message.
        scan("http://market.example/detail?id=d-res-4&userId=100002&publicType=1&flag=0");
        waitForToast("该资源已下架");
        // peek leaves the queue as it is; null shows that the refusal started nothing.
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    // ---- membership codes ----

    @Test
    public void scanningAChannelMemberCodeMakesTheUserAMember() {
        openDiscover("13800000001", "123456");
        // Fields split on &: the fourth names the kind, pinDaoHuiYuan, and the fifth is the code
        // id d-vip-1.
        Intent done = scanAndOpen("talretix&beike&x&pinDaoHuiYuan&d-vip-1");
        assertOpens("VipSucceedActivity", done);
        assertEquals("初中数学频道", done.getStringExtra("VipName"));
        // Expiry is today plus 365 days in ISO form, e.g. a scan on 2024-01-10 gives 2025-01-09;
        // the test reads the same clock the app does.
        String until = LocalDate.now().plusDays(365).toString();
        assertEquals(until, done.getStringExtra("VipTime"));
        // The membership written to the server links the scanning user 100001 to channel d-pd-1.
        JsonArray members = serverSection("codeMemberships");
        assertEquals(1, members.size());
        assertEquals("100001", members.get(0).getAsJsonObject().get("yongHuId").getAsString());
        assertEquals("d-pd-1", members.get(0).getAsJsonObject().get("pinDaoId").getAsString());

        VipSucceedActivity shown = Robolectric.buildActivity(VipSucceedActivity.class, done).setup().get();
        // The success screen joins the fixed sentence, the channel name and the expiry date into
        // one text.
        assertEquals("您已成为初中数学频道，有效期至" + until, ((TextView) shown.findViewById(R.id.tv_show)).getText().toString());

        // A repeat scan and an unknown code are refused: the failure screen shows the server's reason, no membership is added.
        assertRefused("您已是该会员", scanAndOpen("talretix&beike&x&pinDaoHuiYuan&d-vip-1"));
        assertRefused("会员二维码无效", scanAndOpen("talretix&beike&x&pinDaoHuiYuan&nope"));
        // Still one record: neither refused scan wrote a membership.
        assertEquals(1, serverSection("codeMemberships").size());
    }

    /** The failure screen opens and shows the reason, with its way on to the channels. */
    private static void assertRefused(String reason, Intent intent) {
        assertOpens("VipFailedActivity", intent);
        Activity failed = Robolectric.buildActivity(VipFailedActivity.class, intent).setup().get();
        TextView shown = failed.findViewById(R.id.tv_show);
        assertShown(shown);
        assertEquals(reason, shown.getText().toString());
        assertShown(failed.findViewById(R.id.bt_pindao));
    }

    @Test
    public void olderMemberCodeReportsTheMembershipName() {
        // Uses the second account, whose id 100002 the written membership must carry.
        openDiscover("13800000002", "654321");
        Intent done = scanAndOpen("talretix&beike&x&huiYuan&d-vip-2");
        assertOpens("VipSucceedActivity", done);
        assertEquals("备课VIP会员", done.getStringExtra("VipName"));
        assertEquals("100002", serverSection("codeMemberships").get(0).getAsJsonObject().get("yongHuId").getAsString());
        assertRefused("您已是该会员", scanAndOpen("talretix&beike&x&huiYuan&d-vip-2"));
        // A channel's code read as the old kind is no membership code of that kind.
        assertRefused("会员二维码无效", scanAndOpen("talretix&beike&x&huiYuan&d-vip-1"));
    }

    // ---- recharge cards ----

    @Test
    public void aRechargeCardActivatesOnceAndAddsToTheBalance() {
        openDiscover("13800000001", "123456");
        // chongZhiKa codes carry the card id in the fifth field; d-card-1 is worth 50.00, which
        // takes the balance from 500.00 to 550.00.
        Intent done = scanAndOpen("talretix&one_backend&x&chongZhiKa&d-card-1");
        assertOpens("ActivateSuccessActivity", done);
        assertEquals("50.00", done.getStringExtra("orderMoney"));
        assertEquals("550.00", done.getStringExtra("keYongJinE"));
        ActivateSuccessActivity shown = Robolectric.buildActivity(ActivateSuccessActivity.class, done).setup().get();
        assertEquals("充值50.00元，可用余额550.00元",
                ((TextView) shown.findViewById(R.id.actives_success_txt)).getText().toString());

        // A second scan of the same card is refused by toast, and no screen starts.
        scan("talretix&one_backend&x&chongZhiKa&d-card-1");
        waitForToast("该充值卡已被激活");
        assertNull(shadowOf(main).peekNextStartedActivity());

        // The second card adds 100.00, so 550.00 becomes 650.00.
        assertEquals("650.00", scanAndOpen("talretix&one_backend&x&chongZhiKa&d-card-2").getStringExtra("keYongJinE"));
        // The cards go into the wallet the 我的 tab shows (WalletApi's store, in fen).
        assertEquals(65000, StubServer.start().store.data.getAsJsonObject("wallets")
                .getAsJsonObject("zhanglaoshi").get("balance").getAsLong());
        scan("talretix&one_backend&x&chongZhiKa&nope");
        waitForToast("充值卡不存在");
        // An empty card id is dropped without asking.
        scan("talretix&one_backend&x&chongZhiKa& ");
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    // ---- user codes and other text ----

    @Test
    public void aUserCodeOpensTheUsersCardToAddAsFriend() {
        openDiscover("13800000001", "123456");
        // publicType=0 makes this a user code even with flag=1; userId 100002 is passed on as
        // yongHuId.
        Intent card = scanAndOpen("http://market.example/detail?id=d-res-3&userId=100002&publicType=0&flag=1");
        assertOpens("Activity_ScanCode", card);
        assertEquals("100002", card.getStringExtra("yongHuId"));
        // isHaoYou must be 0 here, not the -1 default, so the extra is set.
        assertEquals(0, card.getIntExtra("isHaoYou", -1));

        Activity_ScanCode shown = Robolectric.buildActivity(Activity_ScanCode.class, card).setup().get();
        // The card's title is the user's nickname, a space, and 的二维码.
        assertEquals("李老师 的二维码", ((TextView) shown.findViewById(R.id.tv_no_resource)).getText().toString());
        shown.findViewById(R.id.btn_add_friend).performClick();
        // ButterKnife's click listener re-enables clicks app-wide by a post to the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The add-friend button starts the verify screen with the user's id as haoYouId.
        Intent verify = nextStarted(shown);
        assertOpens("Activity_FriendVerify", verify);
        assertEquals("100002", verify.getStringExtra("haoYouId"));
    }

    @Test
    public void otherTextIsShownAndLinksGoToTheBrowser() {
        openDiscover("13800000001", "123456");
        // Text that matches no known code opens the result screen, which shows it unchanged.
        Intent text = scanAndOpen("你好，世界");
        assertOpens("_QRCodeResultActivity", text);
        _QRCodeResultActivity shown = Robolectric.buildActivity(_QRCodeResultActivity.class, text).setup().get();
        assertEquals("你好，世界", ((TextView) shown.findViewById(R.id.qrcode_result)).getText().toString());

        Intent link = scanAndOpen("www.example.com/page");
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.example.com/page", link.getDataString());
        assertEquals("https://www.example.com/s?q=1&lang=zh", scanAndOpen("https://www.example.com/s?q=1&lang=zh").getDataString());

        // JSON, tv codes and other &-joined text of no known kind all fall back to the result
        // screen; the last check shows the raw text travels as its "result" extra.
        assertOpens("_QRCodeResultActivity", scanAndOpen("{\"qrcode_login\":false}"));
        assertOpens("_QRCodeResultActivity", scanAndOpen("tv&2&x"));
        assertEquals("a&b&c", scanAndOpen("a&b&c").getStringExtra("result"));
    }

    // ---- attendance by code and by sound ----

    @Test
    public void pengYiPengHearsAParentAndChecksTheChildIn() throws Exception {
        openDiscover("13800000001", "123456");
        // The 碰一碰 row starts PengYiPengActivity from MainActivity.
        tap(find.getView().findViewById(R.id.rl_pengyipeng));
        Intent open = nextStarted(main);
        assertOpens("PengYiPengActivity", open);
        // Recording permission is granted before the screen is built, so its listening is set up
        // at creation.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PengYiPengActivity peng = Robolectric.buildActivity(PengYiPengActivity.class, open).setup().get();
        // The recogniser is private; reflection reaches it so recognised text can be fed in
        // without any audio.
        Field field = PengYiPengActivity.class.getDeclaredField("mRecognition");
        field.setAccessible(true);
        ((SinVoiceRecognition) field.get(peng)).feedRecognizedTextForTest("d-parent-1");

        Intent detail = nextStarted(peng);
        assertOpens("ActivityParentsAndChildrenDetail", detail);
        // One check-in for the parent's child d-stu-1, written with type "4".
        assertEquals(1, attendanceOf("d-stu-1"));
        assertEquals("4", serverSection("attendance").get(0).getAsJsonObject().get("type").getAsString());

        // Reset so the latest toast is the one the detail screen shows on opening.
        ShadowToast.reset();
        ActivityParentsAndChildrenDetail shown = Robolectric.buildActivity(ActivityParentsAndChildrenDetail.class, detail).setup().get();
        assertEquals("王女士", ((TextView) shown.findViewById(R.id.tv_parent_name)).getText().toString());
        assertEquals("考勤成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aParentCodeListsTheChildrenAndConfirmsTheChosenOnes() {
        openDiscover("13800000001", "123456");
        // A parent code carries the parent id and the day it was made; today's date keeps it
        // valid. Unlike the sound path, the scan alone writes no attendance.
        Intent detail = scanAndOpen("talretix&3&huoQuParent&d-parent-2&" + today());
        assertOpens("ActivityParentsAndChildrenDetail", detail);
        assertEquals(0, attendanceOf("d-stu-2"));

        ActivityParentsAndChildrenDetail shown = Robolectric.buildActivity(ActivityParentsAndChildrenDetail.class, detail).setup().get();
        ListView list = shown.findViewById(R.id.listview);
        // A parent code shows the confirm bar, where the user picks children.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.include_ensure).getVisibility());
        ShadowToast.reset();
        shown.findViewById(R.id.tv_ensure).performClick();
        // Confirming with no child chosen is refused by toast.
        assertEquals("请选择需要确认的孩子", ShadowToast.getTextOfLatestToast());
        // The child in row 2 has no lesson, so tapping it only toasts.
        list.performItemClick(null, 2, 2);
        assertEquals("暂无课程，无法进行出勤确认!", ShadowToast.getTextOfLatestToast());
        // A child's selection icon chooses it, and a second tap takes it back.
        tap(list.getChildAt(1).findViewById(R.id.iv_type));
        waitFor(() -> list.getChildAt(1).findViewById(R.id.iv_type).isSelected());
        tap(list.getChildAt(1).findViewById(R.id.iv_type));
        waitFor(() -> !list.getChildAt(1).findViewById(R.id.iv_type).isSelected());
        // Chooses row 1 by an item click; confirming then writes one record for that child and
        // closes the screen.
        list.performItemClick(null, 1, 1);
        shown.findViewById(R.id.tv_ensure).performClick();
        waitFor(shown::isFinishing);
        assertEquals(1, attendanceOf("d-stu-2"));
        // The other child, d-stu-3, still has no record.
        assertEquals(0, attendanceOf("d-stu-3"));
    }

    @Test
    public void attendanceCodesAreCheckedForDayTeacherAndStudent() {
        openDiscover("13800000001", "123456");
        // A parent code made another day is refused before asking the server.
        scan("talretix&3&huoQuParent&d-parent-1&" + LocalDate.now().minusDays(1));
        assertEquals("二维码已失效", ShadowToast.getTextOfLatestToast());
        // The relationship code puts the relationship before the date; an old date is refused in
        // the same way.
        scan("talretix&3&huoQuParentWitnRelationship&d-parent-1&奶奶&2001-01-01");
        assertEquals("二维码已失效", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).peekNextStartedActivity());
        // Neither expired code reached the server: no attendance was written.
        assertEquals(0, serverSection("attendance").size());

        // A delegate's code carries the relationship to the detail.
        Intent withDelegate = scanAndOpen("talretix&3&huoQuParentWitnRelationship&d-parent-1&奶奶&" + today());
        assertEquals("奶奶", withDelegate.getStringExtra("relationship"));
        ActivityParentsAndChildrenDetail shown = Robolectric.buildActivity(ActivityParentsAndChildrenDetail.class, withDelegate).setup().get();
        // The detail puts 委托接送人： before the relationship.
        assertEquals("委托接送人：奶奶", ((TextView) shown.findViewById(R.id.tv_relationship)).getText().toString());

        // A student's code checks that student in, once a day; a code naming another parent is refused.
        assertOpens("ActivityParentsAndChildrenDetail", scanAndOpen("talretix&3&huoQuStudent&d-parent-1&d-stu-1"));
        assertEquals(1, attendanceOf("d-stu-1"));
        // The same student with a parent who is not theirs is refused.
        scan("talretix&3&huoQuStudent&d-parent-2&d-stu-1");
        waitForToast("二维码信息有误");
    }

    @Test
    public void aTeacherOfAnotherTeachingPointCannotCheckChildrenIn() {
        // The second account belongs to another teaching point, so the server refuses both kinds
        // of code, with a reason about the parent's children or the student.
        openDiscover("13800000002", "654321");
        scan("talretix&3&huoQuParent&d-parent-1&" + today());
        waitForToast("该家长的孩子不在您的教学点");
        scan("talretix&3&huoQuStudent&d-parent-1&d-stu-1");
        waitForToast("该学生不在您的教学点");
        assertNull(shadowOf(main).peekNextStartedActivity());
        // Neither refusal wrote attendance.
        assertEquals(0, serverSection("attendance").size());
    }
}
