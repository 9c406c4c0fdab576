/*
 * Drives the app's commerce screens under Robolectric against the in-process StubServer, whose
 * JSON store is both the server's data and the test's way to seed and check it. Each test first
 * calls login(), which sets the test user's wallet to 5000 fen before signing in. It then opens
 * activities with intents shaped like the app's own and clicks through dialogs found by id and
 * message prefix. Assertions cover both views and store sections such as purchases, orders,
 * memberships and wallet records. The helpers keep no state of their own; all of it lives in the
 * store returned by store(), and the top-up test swaps the stub payment answer and restores it in
 * a finally block.
 */
package com.talretix.preparationtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talretix.preparationtools.activity.Activity_AddComment;
import com.talretix.preparationtools.activity.Activity_AllOrder;
import com.talretix.preparationtools.activity.Activity_Channel_Detail;
import com.talretix.preparationtools.activity.Activity_Pay;
import com.talretix.preparationtools.activity.Activity_Tousu;
import com.talretix.preparationtools.activity.TalreTixWalletActivity;
import com.talretix.preparationtools.activity.VipGuideActivity_;
import com.talretix.preparationtools.activity.Activity_ResourceDetail_New_Two;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.application.MyApplication;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Buying, comments, reports, sharing, memberships, orders. */
public class CommerceTest extends AppTestBase {

    /** Logs in as zhang laoshi, whose wallet holds 50 yuan, through the login screen and waits for the home screen. */
    private static void login() {
        // The store keeps balances in fen, so 5000 here is the 50.0 yuan that balance() reports
        // and that later tests subtract prices from; it is written before login so the first
        // wallet request already sees it.
        wallet("zhanglaoshi").addProperty("balance", 5000);
        // As after the first run's consent (IndexActivity): the share SDK and analytics start.
        MMKV.defaultMMKV().encode("CONSENT_CLAUSE", true);
        MyApplication.getInstance().init();
        // Android creates the manifest's providers at start; Picasso.get() takes its context from its provider.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.talretix.preparationtools.com.squareup.picasso");
        // nextStarted hands back the intent the login screen started; only its MainActivity target
        // is checked, and the main screen itself is not built here.
        assertEquals(MainActivity.class.getName(), nextStarted(StartTest.login("13800000001", "123456")).getComponent().getClassName());
        // Waiting for a non-null getUser_2 keeps later steps from running before the application
        // holds the logged-in user.
        waitFor(() -> MyApplication.getInstance().getUser_2() != null);
    }

    /** Opens the detail as the market lists and the order list do, and waits for it to load. */
    private static Activity_ResourceDetail_New_Two openDetail(String rid) {
        return openDetail(rid, 3);
    }

    /**
     * Builds and sets up the detail for rid with the given ziYuanLeiXing, then holds until the
     * price view reads 免费 or starts with ￥, the sign that the resource data has been bound; huoqu
     * is only tapped after that.
     */
    private static Activity_ResourceDetail_New_Two openDetail(String rid, int ziYuanLeiXing) {
        Intent intent = new Intent().putExtra("rid", rid).putExtra("ziYuanLeiXing", ziYuanLeiXing);
        Activity_ResourceDetail_New_Two detail = Robolectric.buildActivity(Activity_ResourceDetail_New_Two.class, intent).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_resource_price)).getText().toString().matches("免费|￥.*"));
        return detail;
    }

    /** The showing dialog that has the view, waiting for it to appear. */
    private static View inDialog(int id, String text) {
        // A one-slot array lets the lambda hand the matching view out, since captured locals must
        // be effectively final.
        View[] found = new View[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Only a showing dialog's view counts, so a dismissed dialog built from the same
                // layout is not matched again.
                View view = dialog.isShowing() ? dialog.findViewById(id) : null;
                TextView message = dialog.findViewById(R.id.alert_message);
                // With text null any showing dialog that has the id matches; otherwise its
                // alert_message must start with text, which tells apart dialogs that share the
                // same button ids, such as the 确认获取 and 您将需要支付 steps of one purchase.
                if (view != null && (text == null || message != null && message.getText().toString().startsWith(text))) {
                    found[0] = view;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Clicks the right-hand (confirm) button of the confirm dialog whose message starts with text. */
    private static void confirm(String text) {
        // btn_2 is the confirm side; the dialog is looked up afresh on each call, so two confirm
        // calls in a row reach two dialogs shown one after the other.
        inDialog(R.id.btn_2, text).performClick();
    }

    private static void confirm() {
        confirm(null);
    }

    private static JsonObject store() {
        // The running stub's store.data is the JSON tree that every helper below reads and writes.
        return StubServer.start().store.data;
    }

    private static JsonArray section(String name) {
        return store().getAsJsonArray(name);
    }

    /** The user's wallet (WalletApi's, balance in fen). */
    private static JsonObject wallet(String userName) {
        return store().getAsJsonObject("wallets").getAsJsonObject(userName);
    }

    private static double balance(String userName) {
        // Fen to yuan: 3000 fen gives 30.0, which the tests compare with a 0.001 tolerance.
        return wallet(userName).get("balance").getAsLong() / 100.0;
    }

    private static boolean has(String section, String userName, String rid) {
        // Every entry of the section must carry userName and shiChangZiYuanId as strings; a match
        // on both is enough, so duplicate entries still count as present.
        for (JsonElement e : section(section)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userName").getAsString().equals(userName) && o.get("shiChangZiYuanId").getAsString().equals(rid)) {
                return true;
            }
        }
        return false;
    }

    private static TextView huoqu(Activity_ResourceDetail_New_Two detail) {
        return detail.findViewById(R.id.tv_huoqu);
    }

    @Test
    public void obtainingFreeResourceAddsItToMyResources() {
        login();
        Activity_ResourceDetail_New_Two detail = openDetail("9001");
        tap(huoqu(detail));
        confirm("确认获取");
        waitFor(() -> "查看".equals(huoqu(detail).getText().toString()));
        // A free resource lands in myResourceCopies while the balance stays at 50.0 and no order
        // is written.
        assertTrue(has("myResourceCopies", "zhanglaoshi", "9001"));
        assertEquals(50.0, balance("zhanglaoshi"), 0.001);
        assertEquals(0, section("orders").size());
    }
    /** Obtains a priced resource as the detail screen does: confirm, then confirm the price. */
    private static void buy(Activity_ResourceDetail_New_Two detail) {
        // The first dialog confirms obtaining, the second states the price; only after both does
        // the button turn to 查看, which is the awaited end of the purchase.
        tap(huoqu(detail));
        confirm("确认获取");
        confirm("您将需要支付");
        waitFor(() -> "查看".equals(huoqu(detail).getText().toString()));
    }

    @Test
    public void buyingWithEnoughBalanceChargesPriceAndListsOrderWhichCanBeDeleted() {
        login();
        Activity_ResourceDetail_New_Two detail = openDetail("9002");
        // The price may render as ￥20.00 or ￥20.0; both replaces bring it to ￥20 before comparing.
        assertEquals("￥20", ((TextView) detail.findViewById(R.id.tv_resource_price)).getText().toString().replace(".00", "").replace(".0", ""));
        buy(detail);
        // The 50.0 start minus the 20 yuan price leaves 30.0.
        assertEquals(30.0, balance("zhanglaoshi"), 0.001);
        assertTrue(has("purchases", "zhanglaoshi", "9002"));
        assertTrue(has("myResourceCopies", "zhanglaoshi", "9002"));
        // The wallet shows the same balance and the payment among its records.
        wallet("zhanglaoshi").addProperty("payPassword", "111111");
        // The wallet screen is opened once a pay password is set on the stored wallet, and its
        // balance must read ￥30.00 with two decimals, matching the store.
        TalreTixWalletActivity purse = Robolectric.buildActivity(TalreTixWalletActivity.class).setup().get();
        waitFor(() -> "￥30.00".equals(((TextView) purse.findViewById(R.id.tv_balance)).getText().toString()));
        JsonArray records = wallet("zhanglaoshi").getAsJsonArray("records");
        // The newest wallet record is the last array entry, and the purchase shows there as
        // -20.00.
        assertEquals("-20.00", records.get(records.size() - 1).getAsJsonObject().get("jinQian").getAsString());

        Activity_AllOrder orders = Robolectric.buildActivity(Activity_AllOrder.class).setup().get();
        ListView list = orders.findViewById(R.id.lv_list);
        // The adapter count runs one above the store's order count: 2 with the single order, 1
        // after it is deleted.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertEquals(2, list.getAdapter().getCount());
        waitFor(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("二次函数专题", ((TextView) row.findViewById(R.id.tv_middle_title)).getText().toString());
        // iv_top_right is the row's delete control; confirm() accepts whichever confirm dialog it
        // opens.
        tap(row.findViewById(R.id.iv_top_right));
        confirm();
        waitFor(() -> section("orders").size() == 0);
        waitFor(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void marketListResourceIsBoughtOnceAndStaysObtained() {
        login();
        // Opens sc004 with ziYuanLeiXing 4 rather than the default 3.
        Activity_ResourceDetail_New_Two detail = openDetail("sc004", 4);
        buy(detail);
        assertEquals(30.0, balance("zhanglaoshi"), 0.001);
        // A second detail of the same resource must show 查看 straight away while orders still holds
        // one entry, so nothing is bought twice.
        Activity_ResourceDetail_New_Two again = openDetail("sc004", 4);
        assertEquals("查看", huoqu(again).getText().toString());
        assertEquals(1, section("orders").size());
    }

    @Test
    public void shortfallOpensPaymentWhichStaysUnpaid() {
        login();
        Activity_ResourceDetail_New_Two detail = openDetail("9003");
        tap(huoqu(detail));
        confirm("确认获取");
        // The shortfall dialog takes the place of the price dialog; its confirm starts
        // Activity_Pay instead of charging the wallet.
        confirm("余额不足，需要充值50.0");
        Intent payIntent = nextStarted(detail);
        assertEquals(Activity_Pay.class.getName(), payIntent.getComponent().getClassName());
        // caoZuoLeiXing 1 marks this payment as a resource purchase, against 0 for the top-up and
        // 5 for the membership elsewhere in this file.
        assertEquals(1, payIntent.getIntExtra("caoZuoLeiXing", -1));

        Activity_Pay pay = Robolectric.buildActivity(Activity_Pay.class, payIntent).setup().get();
        // With the stub payment answer left untouched, the payment fails: the activity finishes
        // with RESULT_PAY_FAILED and a 购买失败 toast.
        tap(pay.findViewById(R.id.btn_pay));
        waitFor(pay::isFinishing);
        assertEquals(Activity_Pay.RESULT_PAY_FAILED, shadowOf(pay).getResultCode());
        assertTrue(ShadowToast.showedToast("购买失败"));
        assertEquals(1, section("payOrders").size());
        // The pay order is written but stays unpaid, and the balance, purchases and orders do not
        // change.
        assertEquals(false, section("payOrders").get(0).getAsJsonObject().get("paid").getAsBoolean());
        assertEquals(50.0, balance("zhanglaoshi"), 0.001);
        assertTrue(!has("purchases", "zhanglaoshi", "9003"));
        assertEquals(0, section("orders").size());
    }

    @Test
    public void paidTopUpCreditsBalanceOnce() {
        login();
        // A top-up intent: caoZuoLeiXing 0 with a float amount of 12.5 yuan.
        Intent intent = new Intent().putExtra("yongHuId", "100001").putExtra("caoZuoLeiXing", 0)
                .putExtra("jinQian", 12.5f).putExtra("miaoShu", "考拉账户充值");
        // answer(0) makes the stub payment report success for the block below.
        billing.PaymentApp.answer(0);
        try {
            Activity_Pay pay = Robolectric.buildActivity(Activity_Pay.class, intent).setup().get();
            tap(pay.findViewById(R.id.btn_pay));
            waitFor(pay::isFinishing);
            assertEquals(Activity_Pay.RESULT_PAY_SUCCEED, shadowOf(pay).getResultCode());
        } finally {
            // The finally puts -2 back even when an assertion above throws, so later tests do not
            // inherit the succeeding answer.
            billing.PaymentApp.answer(-2);
        }
        // 50.0 plus the 12.5 top-up gives 62.5, credited once.
        assertEquals(62.5, balance("zhanglaoshi"), 0.001);
    }

    /** Opens the comment screen from the detail as its comment button does, and waits for the purchase check. */
    private static Activity_AddComment openComment(Activity_ResourceDetail_New_Two detail, boolean ratingShown) {
        // The comment button starts Activity_AddComment; its intent is taken from the detail and
        // the screen is built from it directly.
        tap(detail.findViewById(R.id.ll_comment));
        Intent intent = nextStarted(detail);
        Activity_AddComment comment = Robolectric.buildActivity(Activity_AddComment.class, intent).setup().get();
        RatingBar rate = comment.findViewById(R.id.rb_rate);
        RatingBar detailRate = comment.findViewById(R.id.rb_rate2);
        // A buyer who has not rated gets the bars preset to 5; anyone else loses the overall bar.
        waitFor(() -> ratingShown ? detailRate.getRating() == 5 : rate.getVisibility() == View.GONE);
        return comment;
    }

    private static JsonObject lastComment() {
        // The newest comment is the last entry of resourceComments.
        JsonArray comments = section("resourceComments");
        return comments.get(comments.size() - 1).getAsJsonObject();
    }

    @Test
    public void likeCommentAndRatingReachTheResource() {
        login();
        Activity_ResourceDetail_New_Two detail = openDetail("9002");
        tap(detail.findViewById(R.id.ll_zan));
        // The like count text turns to 1, and a like entry for the user and resource is stored.
        waitFor(() -> "1".equals(((TextView) detail.findViewById(R.id.tv_zan)).getText().toString()));
        assertTrue(has("likes", "zhanglaoshi", "9002"));

        // Not bought: the overall rating is hidden and only the text is posted.
        Activity_AddComment comment = openComment(detail, false);
        ((EditText) comment.findViewById(R.id.et_comment)).setText("题目很好");
        tap(comment.findViewById(R.id.btn_right));
        waitFor(() -> section("resourceComments").size() == 1);
        // The text-only comment carries no zongPingLun field at all.
        assertTrue(!lastComment().has("zongPingLun"));

        // Buying between the two comments is what switches the screen from text-only to rated.
        buy(detail);
        comment = openComment(detail, true);
        ((RatingBar) comment.findViewById(R.id.rb_rate)).setRating(4);
        ((EditText) comment.findViewById(R.id.et_comment)).setText("买了，值得");
        tap(comment.findViewById(R.id.btn_right));
        waitFor(() -> section("resourceComments").size() == 2);
        // The rating set on rb_rate arrives as zongPingLun 4 on the stored comment.
        assertEquals(4, lastComment().get("zongPingLun").getAsInt());
        // comment is assigned twice and so cannot be captured; posted is an unchanged copy for the
        // method reference.
        Activity_AddComment posted = comment;
        waitFor(posted::isFinishing);

        // Already rated: the rating is hidden again.
        openComment(detail, false);

        // The comment tab shows both comments, the rated one with its score.
        Activity_ResourceDetail_New_Two again = openDetail("9002");
        // The tab's clickable view is the title's parent; title 1 is the comment tab.
        tap((View) ((com.flyco.tablayout.SlidingTabLayout) again.findViewById(R.id.slidingTabLayout)).getTitleView(1).getParent());
        androidx.recyclerview.widget.RecyclerView list = again.findViewById(R.id.lv_list);
        waitFor(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertShown(row);
        // Row 0 holds the later comment, so the tab lists the newest first, with its score shown
        // as 4分.
        assertEquals("买了，值得", ((TextView) row.findViewById(R.id.tv_rdcinfo)).getText().toString());
        assertEquals("4分", ((TextView) row.findViewById(R.id.tv_resouce_total_score)).getText().toString());
    }

    @Test
    public void reportReachesServerAndEmptyReportIsNotSent() {
        login();
        Activity_ResourceDetail_New_Two detail = openDetail("9002");
        // rl_showpopu opens the menu dialog; button3 is its complaint entry.
        tap(detail.findViewById(R.id.rl_showpopu));
        View complain = inDialog(R.id.button3, null);
        // Another's resource: the menu offers no take-down.
        assertTrue(!complain.getRootView().findViewById(R.id.button0).isShown());
        complain.performClick();
        Intent intent = nextStarted(detail);
        assertEquals(Activity_Tousu.class.getName(), intent.getComponent().getClassName());
        Activity_Tousu tousu = Robolectric.buildActivity(Activity_Tousu.class, intent).setup().get();
        tap(tousu.findViewById(R.id.btn_right));
        // An empty submission only toasts 请输入投诉内容; the report count of 1 further down shows it
        // stored nothing.
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
        ((EditText) tousu.findViewById(R.id.et_neirong)).setText("内容有误");
        // Idling the main looper runs whatever setText queued before the second submit.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(tousu.findViewById(R.id.btn_right));
        waitFor(() -> section("resourceReports").size() == 1);
        JsonObject report = section("resourceReports").get(0).getAsJsonObject();
        // The stored report carries the resource id and the typed text.
        assertEquals("9002", report.get("shiChangZiYuanId").getAsString());
        assertEquals("内容有误", report.get("fanKuiNeiRong").getAsString());
        waitFor(tousu::isFinishing);
    }

    @Test
    public void ownResourceObtainsFreeAndCanBeTakenDown() {
        login();
        // 9004 is the user's own resource, so obtaining it takes a single confirmation and costs
        // nothing.
        Activity_ResourceDetail_New_Two detail = openDetail("9004");
        tap(huoqu(detail));
        confirm("确认获取");
        waitFor(() -> "查看".equals(huoqu(detail).getText().toString()));
        assertEquals(50.0, balance("zhanglaoshi"), 0.001);

        tap(detail.findViewById(R.id.rl_showpopu));
        inDialog(R.id.button0, null).performClick();
        confirm("下架资源");
        waitFor(detail::isFinishing);
        // Index 3 of commerceResources is read as 9004's entry; shiFouXiaJia turns to 1 once the
        // take-down goes through, and the detail finishes.
        assertEquals(1, section("commerceResources").get(3).getAsJsonObject().get("shiFouXiaJia").getAsInt());
    }

    @Test
    public void inAppShareIsRecordedAndPlatformShareIsCancelled() {
        login();
        Activity_ResourceDetail_New_Two detail = openDetail("9001");
        detail.findViewById(R.id.rl_showpopu).performClick();
        // button2 opens the share panel; ll_5 is the in-app share, which the store records and the
        // app acknowledges with 分享成功.
        inDialog(R.id.button2, null).performClick();
        inDialog(R.id.ll_5, null).performClick();
        waitFor(() -> section("shares").size() == 1);
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        detail.findViewById(R.id.rl_showpopu).performClick();
        inDialog(R.id.button2, null).performClick();
        // ll_2 is a platform share; under the test it ends in 取消分享 and adds no share entry, so the
        // count stays 1.
        inDialog(R.id.ll_2, null).performClick();
        waitFor(() -> "取消分享".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, section("shares").size());
    }

    /** Opens the channel screen as the channel list does and waits for its prices. */
    private static Activity_Channel_Detail openChannel(String pinDaoId) {
        // pinDaoMingCheng is sent alongside the id, as a channel list does.
        Intent intent = new Intent().putExtra("pinDaoId", pinDaoId).putExtra("pinDaoMingCheng", "初中数学精品频道");
        Activity_Channel_Detail channel = Robolectric.buildActivity(Activity_Channel_Detail.class, intent).setup().get();
        // Both price forms contain 月, ￥30 1个月 for others and 会员期限：1个月 for members, so this wait
        // fits either.
        waitFor(() -> ((TextView) channel.findViewById(R.id.tv_channel_price)).getText().toString().contains("月"));
        return channel;
    }

    /** Buys the channel's first (cheapest listed) membership from the buy button. */
    private static Activity_Channel_Detail buyChannel(String pinDaoId) {
        Activity_Channel_Detail channel = openChannel(pinDaoId);
        // Guards that the channel is not yet owned: a ￥ price and the buy button showing.
        assertTrue(((TextView) channel.findViewById(R.id.tv_channel_price)).getText().toString().startsWith("￥"));
        assertEquals(View.VISIBLE, channel.findViewById(R.id.tv_channel_vip).getVisibility());
        tap(channel.findViewById(R.id.tv_channel_vip));
        // tv_ok_buy_vip accepts the chosen term and 确认购买 asks once more; the channel is returned
        // so a caller can answer what follows, such as the shortfall dialog.
        inDialog(R.id.tv_ok_buy_vip, null).performClick();
        confirm("确认购买");
        return channel;
    }

    @Test
    public void channelMembershipIsBoughtAndListedInMyMemberships() {
        login();
        buyChannel("9101");
        waitFor(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        // 50.0 minus the 30 yuan membership leaves 20.0, and one membership is stored.
        assertEquals(20.0, balance("zhanglaoshi"), 0.001);
        assertEquals(1, section("memberships").size());
        // Opened again, the channel shows the membership instead of the buy button.
        Activity_Channel_Detail again = openChannel("9101");
        assertEquals("会员期限：1个月", ((TextView) again.findViewById(R.id.tv_channel_price)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.tv_channel_vip).getVisibility());

        // A member obtains the channel's priced resource free.
        Activity_ResourceDetail_New_Two detail = openDetail("9005");
        tap(huoqu(detail));
        confirm("确认获取");
        waitFor(() -> "查看".equals(huoqu(detail).getText().toString()));
        // The member obtains 9005 without paying: the balance stays at 20.0.
        assertEquals(20.0, balance("zhanglaoshi"), 0.001);

        VipGuideActivity_ vips = Robolectric.buildActivity(VipGuideActivity_.class).setup().get();
        ListView list = vips.findViewById(R.id.listview_channel);
        waitFor(() -> list.getAdapter().getCount() > 2);
        // getView with a null convertView builds the first row after the headers from the adapter
        // alone, apart from what the list has laid out.
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("初中数学精品频道", ((TextView) first.findViewById(R.id.tv_channel_title)).getText().toString());
        assertEquals("会员期限：1个月", ((TextView) first.findViewById(R.id.tv_channel_vip_deadline)).getText().toString());
        // The bought channel's row: title beside its cover, then the label over the channels not yet bought.
        waitFor(() -> list.getChildCount() > 2);
        View row = list.getChildAt(list.getHeaderViewsCount());
        int[] cover = new int[2], title = new int[2];
        row.findViewById(R.id.img_channel).getLocationInWindow(cover);
        row.findViewById(R.id.tv_channel_title).getLocationInWindow(title);
        // The title's left edge must be at or past the cover's right edge; with the cover at x 0
        // and 100 px wide the title needs an x of at least 100.
        assertTrue(title[0] > cover[0] + row.findViewById(R.id.img_channel).getWidth() - 1);
        TextView more = row.findViewById(R.id.tv_buy_more_channel);
        assertShown(more);
        assertEquals("购买更多频道会员", more.getText().toString());
        tapRow(list, list.getHeaderViewsCount());
        // Tapping the bought channel's row opens its detail with pinDaoId 9101.
        assertEquals("9101", nextStarted(vips).getStringExtra("pinDaoId"));
    }

    @Test
    public void membershipShortfallOpensPaymentAndBuysNothing() {
        login();
        Activity_Channel_Detail channel = buyChannel("9102");
        confirm("余额不足");
        Intent payIntent = nextStarted(channel);
        assertEquals(Activity_Pay.class.getName(), payIntent.getComponent().getClassName());
        // caoZuoLeiXing 5 marks the membership payment; no membership is stored and the balance
        // stays at 50.0.
        assertEquals(5, payIntent.getIntExtra("caoZuoLeiXing", -1));
        assertEquals(0, section("memberships").size());
        assertEquals(50.0, balance("zhanglaoshi"), 0.001);
    }

    /** Pulls the list down as a finger does: the spinner shows and the layout's listener runs. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // mListener is SwipeRefreshLayout's private listener field, read by reflection so the test
        // calls the very listener the screen registered.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is set first, as a finger pull would, so only the screen's own code can turn
        // it off again.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void myMembershipsPullAgainAfterAPullThatFailed() throws Exception {
        login();
        VipGuideActivity_ vips = Robolectric.buildActivity(VipGuideActivity_.class).setup().get();
        ListView list = vips.findViewById(R.id.listview_channel);
        // Three rows show before any pull.
        waitFor(() -> list.getAdapter().getCount() == 3);
        SwipeRefreshLayout swipe = vips.findViewById(R.id.swipeLayout);
        // The server no longer knows the user, and answers the pull with an error.
        JsonObject me = store().getAsJsonArray("users").get(0).getAsJsonObject();
        // Removing ruankoUserId from the first stored user makes the server fail the pull; the
        // removed value is kept to put back.
        JsonElement id = me.remove("ruankoUserId");
        pull(swipe);
        // The failed pull must still stop the spinner; otherwise the second pull's end could not
        // be told apart.
        waitFor(() -> !swipe.isRefreshing());
        me.add("ruankoUserId", id);
        // Dropping the first channelSales entry gives the second pull a visible effect: three rows
        // become two.
        section("channelSales").remove(0);
        pull(swipe);
        waitFor(() -> list.getAdapter().getCount() == 2 && !swipe.isRefreshing());
    }

    @Test
    public void paymentAfterATopUpAsksForTheNewBalanceAndThePassword() {
        // scanToPay from MeAndWalletTest yields the payment screen for an amount of 600.
        Activity pay = MeAndWalletTest.scanToPay("600");
        tap(pay.findViewById(R.id.btn_sure));
        // tv_sure on the latest dialog takes the top-up path, whose started intent is captured so
        // a result can be sent back for it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        Intent topUp = shadowOf(pay).getNextStartedActivity();
        // The balance is raised to 70000 fen before the result arrives, as a completed top-up
        // would leave it, so the refreshed confirm dialog has to fetch the new balance.
        wallet("zhanglaoshi").addProperty("balance", 70000);
        shadowOf(pay).receiveResult(topUp, Activity.RESULT_OK, new Intent());
        waitFor(() -> {
            TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
            return title != null && "付款确认".equals(title.getText().toString());
        });
        // 70000 fen is 700.0 yuan.
        assertEquals(700.0, balance("zhanglaoshi"), 0.001);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        MeAndWalletTest.enterPayPassword("111111");
        // Paying 600 out of 700.0 leaves 100.0.
        waitFor(() -> balance("zhanglaoshi") == 100.0);
    }
}
