/*
 * Runs the social features across two accounts sharing one stub server: one account logs in and
 * acts, then the other logs in through the same helper and checks what arrived. loginToMain is the
 * common entry; it starts HuanxinService by hand, since Robolectric records service starts instead
 * of running them. Static helpers such as becomeFriends, openGroupChat, ownerOpensJoinApplication
 * and sendFromResources build multi-step state that several tests start from, and
 * assertBesideAvatar and assertFits check measured positions and sizes, not just text. Checks that
 * depend on a server reply go through waitFor, because replies arrive after the triggering call
 * returns.
 */
package com.talretix.preparationtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.squareup.picasso.PicassoProvider;
import com.hyphenate.easeui.widget.chatrow.ChatRowTransMoney;
import com.hyphenate.easeui.widget.chatrow.ChatRowMyRource;
import com.talretix.preparationtools.activity.Activity_Chat_ChooseSource;
import com.talretix.preparationtools.activity.MyResourceDetails_New;
import android.Manifest;

import android.view.inputmethod.EditorInfo;

import com.talretix.preparationtools.activity.Activity_AddFriendDetail;
import com.talretix.preparationtools.activity.Activity_FriendCircle;
import com.talretix.preparationtools.activity.Activity_PersonalAffairs;
import com.talretix.preparationtools.activity.Activity_SelectedContacts;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.fragment.FragmentFind;
import android.net.Uri;
import stubserver.StubServer;
import com.talretix.preparationtools.activity.Activity_FindGroup;
import com.talretix.preparationtools.activity.EditActivity;
import com.talretix.preparationtools.activity.GroupDetailsActivity;
import com.talretix.preparationtools.activity.GroupsActivity;
import com.talretix.preparationtools.activity._AgreeJoinGroupActivity;
import com.talretix.preparationtools.activity._GroupMessageActivity;
import com.talretix.preparationtools.activity._JoinGroupActivity;
import com.talretix.preparationtools.activity._JoinGroupDetailActivity;
import com.talretix.preparationtools.activity.Activity_FriendVerify;
import com.talretix.preparationtools.activity.Activity_FriendVerify_Detail;
import com.talretix.preparationtools.activity.Activity_Remark;
import com.talretix.preparationtools.activity.ContactsActivity;
import com.talretix.preparationtools.entity.User;
import com.talretix.preparationtools.activity.Activity_NewFriend;
import com.talretix.preparationtools.activity.AddFriendActivity;
import com.talretix.preparationtools.activity.LoginActivity;
import com.talretix.pulltorefresh.PullToRefreshListView;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.fragment.FragmentMessage;
import com.talretix.preparationtools.service.HuanxinService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Messages tab, chat, friends and groups, from the login on. */
public class SocialTest extends AppTestBase {

    /** Picasso takes its context from its provider, which a device creates from the manifest. */
    @Before
    public void picasso() {
        // Runs before each test, so every screen built later can load images.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Logs in through LoginActivity, runs the chat login it starts and opens MainActivity. */
    static MainActivity loginToMain(String phone, String password) {
        // The login screen after signing in; its next started intent is the one for MainActivity.
        LoginActivity login = StartTest.login(phone, password);
        Intent main = nextStarted(login);
        Intent service;
        // Drains every recorded service start; only HuanxinService is created and run, and the
        // others are dropped.
        while ((service = shadowOf(login).getNextStartedService()) != null) {
            if (HuanxinService.class.getName().equals(service.getComponent().getClassName())) {
                // create followed by startCommand runs the service's start path, here with flags
                // and start id 0, which logs the new account in to chat.
                Robolectric.buildService(HuanxinService.class, service).create().startCommand(0, 0);
            }
        }
        // setup runs create, start and resume, so the tabs are laid out when this returns.
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /**
     * Matches by label; throws when nothing matches, so a renamed tab fails with its name instead
     * of a null pointer.
     */
    static RadioButton tab(MainActivity main, String title) {
        RadioGroup tabs = main.findViewById(R.id.rg_main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.contentEquals(((RadioButton) tabs.getChildAt(i)).getText())) {
                return (RadioButton) tabs.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    static FragmentMessage openMessages(MainActivity main) {
        // Checking the radio button switches tabs through the group's listener, without a click.
        tab(main, "消息").setChecked(true);
        // Waits for both the fragment and its view, since the fragment can be attached before its
        // view exists.
        waitFor(() -> messages(main) != null && messages(main).getView() != null);
        return messages(main);
    }

    /**
     * First FragmentMessage in the manager, visible or not, or null.
     */
    static FragmentMessage messages(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMessage) {
                return (FragmentMessage) f;
            }
        }
        return null;
    }

    /** Opens the chat with userId as the screens do and sends a text through its input row. */
    static ChatActivity sendText(String userId, int chatType, String text) {
        // userId and chatType are the extras ChatActivity is opened with.
        Intent intent = new Intent().putExtra("userId", userId).putExtra("chatType", chatType);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
        // Sends whatever the input holds; the message is added to this chat's list.
        chat.findViewById(R.id.btn_send).performClick();
        return chat;
    }

    static ListView conversationList(FragmentMessage fm) {
        // The conversation list sits inside a pull-to-refresh wrapper; the inner ListView holds
        // the rows and any header views.
        return ((PullToRefreshListView) fm.getView().findViewById(R.id.list)).getRefreshableView();
    }

    /**
     * A text sent in ChatActivity (titled with the other user's name) reaches the other user's list with an
     * unread count; opening shows it beside the sender's avatar and clears the count; the tab's 通讯录 row opens the contacts.
     */
    @Test
    public void textReachesOtherUsersConversationListUnreadUntilOpened() {
        loginToMain("13800000001", "123456");
        ChatActivity chat = sendText("lilaoshi", ChatActivity.CHATTYPE_SINGLE, "下午开会");
        // The sender's chat holds exactly the one message it sent.
        assertEquals(1, ((ListView) chat.findViewById(R.id.list)).getAdapter().getCount());
        // The title fills in after the other user's nickname is looked up, so it is awaited.
        waitFor(() -> "李老师".contentEquals(((TextView) chat.findViewById(R.id.tv_title)).getText()));

        // Logging in as the receiver switches the chat client over to that account.
        MainActivity main = loginToMain("13800000002", "654321");
        FragmentMessage fm = openMessages(main);
        TextView unread = main.findViewById(R.id.tv_unread_msg_number);
        waitFor(() -> unread.getVisibility() == View.VISIBLE && "1".contentEquals(unread.getText()));
        assertShown(unread);
        View tab = tab(main, "消息");
        // The badge must sit over the 消息 tab: its centre x lies strictly between the tab's left
        // and right edges, e.g. a tab from 0 to 180 takes centres 1 to 179.
        int[] badgeAt = new int[2], tabAt = new int[2];
        unread.getLocationOnScreen(badgeAt);
        tab.getLocationOnScreen(tabAt);
        int centre = badgeAt[0] + unread.getWidth() / 2;
        assertTrue("badge over 消息", centre > tabAt[0] && centre < tabAt[0] + tab.getWidth());
        ListView list = conversationList(fm);
        // Rows start after the header views; the single conversation is the first one past them.
        int row = list.getHeaderViewsCount();
        assertEquals(row + 1, list.getAdapter().getCount());
        tapRow(list, row);
        Intent open = shadowOf(main).getNextStartedActivity();
        // Opening the conversation passes the sender's user id.
        assertEquals("zhanglaoshi", open.getStringExtra("userId"));
        ChatActivity reading = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        View received = onlyRow(reading);
        assertEquals("下午开会", ((TextView) received.findViewById(R.id.tv_chatcontent)).getText().toString());
        android.widget.ImageView avatar = received.findViewById(R.id.iv_userhead);
        assertShown(avatar);
        // An image or a background both count, as an avatar may be set either way.
        assertTrue("avatar shows a picture", avatar.getDrawable() != null || avatar.getBackground() != null);
        // Refreshing after reading recomputes the unread total, which hides the badge once it is
        // 0.
        fm.refreshHistroyChat();
        waitFor(() -> unread.getVisibility() != View.VISIBLE);
        View contactsRow = fm.getView().findViewById(R.id.rl_contacts);
        waitFor(contactsRow::isShown);
        tap(contactsRow);
        // The 通讯录 row starts ContactsActivity.
        assertEquals(ContactsActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** An amount transferred into a chat is sent as a transfer message and shows as its card, on the sender's right. */
    @Test
    public void transferShowsAsTransferRow() {
        loginToMain("13800000001", "123456");
        // A jinQian extra given at creation makes the chat send an 8.50 transfer, which becomes
        // the only row.
        Intent intent = new Intent().putExtra("userId", "lilaoshi").putExtra("jinQian", "8.50");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        View row = onlyRow(chat);
        assertTrue(row instanceof ChatRowTransMoney);
        TextView amount = row.findViewById(R.id.tv_name);
        assertEquals("￥8.50", amount.getText().toString());
        // The card, which is the amount's parent, is checked on the sender's side.
        assertBesideAvatar(row, (View) amount.getParent(), true);
    }

    /**
     * A resource chosen from my resources in the chat is sent into it and shows as its resource card on both
     * sides (the sender's on the right); the receiver's card opens the resource.
     */
    @Test
    public void chosenResourceShowsAsResourceRowOnBothSides() {
        loginToMain("13800000001", "123456");
        // The chat with the other user, built from an intent without chatType.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "lilaoshi")).setup().get();
        // The resource button starts the chooser for result from the chat.
        chat.findViewById(R.id.btn_resource).performClick();
        Intent choose = nextStarted(chat);
        Activity_Chat_ChooseSource source = Robolectric.buildActivity(Activity_Chat_ChooseSource.class, choose).setup().get();
        ListView resources = ((PullToRefreshListView) source.findViewById(R.id.lv_marketmsg)).getRefreshableView();
        android.widget.ListAdapter adapter = resources.getAdapter();
        // The chooser's list fills from the server, so it is awaited.
        waitFor(() -> adapter.getCount() > 0);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh from the adapter, so every item is looked at whether it is
            // laid out or not.
            View item = adapter.getView(i, null, resources);
            if ("一元一次方程练习题".contentEquals(((TextView) item.findViewById(R.id.tv_foldername)).getText())) {
                ((android.widget.CheckBox) item.findViewById(R.id.checkbox)).setChecked(true);
            }
        }
        // Confirming finishes the chooser with its result, which is then handed to the chat as the
        // answer to its request.
        source.findViewById(R.id.btn_right).performClick();
        waitFor(source::isFinishing);
        shadowOf(chat).receiveResult(choose, shadowOf(source).getResultCode(), shadowOf(source).getResultIntent());
        resourceCard(chat, "一元一次方程练习题", true);

        // The receiver logs in and opens the chat with the sender; the card there is on the left
        // and opens MyResourceDetails_New titled with the resource.
        loginToMain("13800000002", "654321");
        ChatActivity received = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "zhanglaoshi"))
                .setup().get();
        tap(resourceCard(received, "一元一次方程练习题", false));
        Intent open = nextStarted(received);
        assertEquals(MyResourceDetails_New.class.getName(), open.getComponent().getClassName());
        assertEquals("一元一次方程练习题", open.getStringExtra("title"));
    }

    /** The chat's only row, laid out in its list. */
    static View onlyRow(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.list);
        // Requires exactly one item, then waits until it is laid out as a child, so its position
        // can be measured.
        assertEquals(1, list.getAdapter().getCount());
        waitFor(() -> list.getChildCount() == 1);
        return list.getChildAt(0);
    }

    /** The card (the view the row listens on) of the chat's only row, a resource row holding its title. */
    static View resourceCard(ChatActivity chat, String title, boolean sent) {
        View row = onlyRow(chat);
        assertTrue(row instanceof ChatRowMyRource);
        // rl_picture is the card the row listens on; its title must match.
        View card = row.findViewById(R.id.rl_picture);
        TextView shown = card.findViewById(R.id.tv_chat_mysource_title);
        assertEquals(title, shown.getText().toString());
        assertBesideAvatar(row, card, sent);
        return card;
    }

    /** The content is shown beside the row's avatar: both on the right, content first, when sent; else on the left. */
    static void assertBesideAvatar(View row, View content, boolean sent) {
        assertShown(content);
        View avatar = row.findViewById(R.id.iv_userhead);
        // Screen x positions: c for the content, a for the avatar.
        int[] c = new int[2], a = new int[2];
        content.getLocationOnScreen(c);
        avatar.getLocationOnScreen(a);
        // Half the row's width separates sent rows, whose avatar lies right of it, from received
        // ones.
        int middle = row.getWidth() / 2;
        // Sent: the content's right edge must not pass the avatar's left edge. Received: the
        // content must start at or after the avatar's right edge. E.g. in a 1080-wide row, a sent
        // avatar at 980 with content ending at 970 passes.
        assertTrue("content beside the avatar", sent ? a[0] > middle && c[0] + content.getWidth() <= a[0]
                : a[0] < middle && c[0] >= a[0] + avatar.getWidth());
    }

    /**
     * A user found by search (添加 fits its button) gets a friend request, which shows in their new friends;
     * its row, like its 等待验证 button, opens the request.
     */
    @Test
    public void friendRequestReachesOtherUsersNewFriends() {
        loginToMain("13800000001", "123456");
        // Built from a bare intent after the login.
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        EditText search = add.findViewById(R.id.edit_note);
        search.setText("lilaoshi");
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH, which runs the search.
        search.onEditorAction(3);
        ListView found = add.findViewById(R.id.lv_list);
        // One hit, also laid out, so the button's height can be measured.
        waitFor(() -> found.getAdapter().getCount() == 1 && found.getChildCount() == 1);
        assertFits(found.getChildAt(0).findViewById(R.id.btn_indicator), "添加");
        // The request screen is opened directly with the found id rather than through the list.
        Intent verify = new Intent().putExtra("haoYouId", "lilaoshi");
        Activity_FriendVerify request = Robolectric.buildActivity(Activity_FriendVerify.class, verify).setup().get();
        ((EditText) request.findViewById(R.id.et_verify_content)).setText("我是张老师");
        // The submit button's id is btn_add_bank_cart; the test waits for the screen to finish
        // after pressing it.
        request.findViewById(R.id.btn_add_bank_cart).performClick();
        waitFor(request::isFinishing);

        loginToMain("13800000002", "654321");
        Activity_NewFriend newFriends = Robolectric.buildActivity(Activity_NewFriend.class).setup().get();
        ListView requests = newFriends.findViewById(R.id.lv_apply_group);
        // The receiver's new-friend list holds the one pending request.
        waitFor(() -> requests.getChildCount() == 1);
        TextView waiting = requests.getChildAt(0).findViewById(R.id.user_state);
        assertFits(waiting, "等待验证");
        tap(waiting);
        assertEquals(Activity_FriendVerify_Detail.class.getName(), nextStarted(newFriends).getComponent().getClassName());
        // The row itself opens the same detail as its state button.
        tapRow(requests, 0);
        assertEquals(Activity_FriendVerify_Detail.class.getName(), nextStarted(newFriends).getComponent().getClassName());
    }

    /** The button reads the words and is tall enough for a line of them inside its padding. */
    static void assertFits(TextView button, String words) {
        assertShown(button);
        assertEquals(words, button.getText().toString());
        // The height inside the padding must hold at least one line, e.g. 60 px with 10 px padding
        // on top and bottom leaves 40, enough for a 38 px line.
        assertTrue("room for " + words, button.getHeight() - button.getPaddingTop() - button.getPaddingBottom()
                >= button.getLineHeight());
    }

    /** zhanglaoshi asks lilaoshi, who (logged in last) accepts on the request's detail screen. */
    static void becomeFriends() {
        // The request half is the same as in friendRequestReachesOtherUsersNewFriends.
        loginToMain("13800000001", "123456");
        Intent verify = new Intent().putExtra("haoYouId", "lilaoshi");
        Activity_FriendVerify request = Robolectric.buildActivity(Activity_FriendVerify.class, verify).setup().get();
        ((EditText) request.findViewById(R.id.et_verify_content)).setText("我是张老师");
        request.findViewById(R.id.btn_add_bank_cart).performClick();
        waitFor(request::isFinishing);

        loginToMain("13800000002", "654321");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity_NewFriend newFriends = Robolectric.buildActivity(Activity_NewFriend.class).setup().get();
        ListView requests = newFriends.findViewById(R.id.lv_apply_group);
        waitFor(() -> requests.getAdapter().getCount() == 1);
        // Clicks the state button on a freshly built row view, so no layout pass is needed before
        // the click.
        requests.getAdapter().getView(0, null, requests).findViewById(R.id.user_state).performClick();
        Activity_FriendVerify_Detail detail = Robolectric.buildActivity(Activity_FriendVerify_Detail.class,
                nextStarted(newFriends)).setup().get();
        TextView message = detail.findViewById(R.id.tv_verify_message);
        // The message reads the requester's nickname, a colon, then the text sent.
        waitFor(() -> "张老师:我是张老师".contentEquals(message.getText()));
        detail.findViewById(R.id.bt_promise_verify).performClick();
        // Accepting starts a chat with the requester, whose id comes as userId.
        assertEquals("zhanglaoshi", nextStarted(detail).getStringExtra("userId"));
    }

    /**
     * Waits for exactly rows items; the first is the groups entry, so one friend gives 2.
     */
    static ListView contacts(ContactsActivity c, int rows) {
        ListView list = c.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == rows);
        return list;
    }

    /** An accepted request makes the requester a contact (after the groups row). */
    @Test
    public void acceptedRequestListsRequesterInContacts() {
        becomeFriends();
        ContactsActivity c = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        ListView list = contacts(c, 2);
        // Row 0 is the groups entry and row 1 the new friend.
        assertEquals("张老师", ((User) list.getAdapter().getItem(1)).getNiCheng());
    }

    /**
     * A friend's row opens their details and their posts (their market resources, newest first); a
     * remark name is saved for the viewer; deleting the friend empties the contacts.
     */
    @Test
    public void remarkThenDeleteFriend() {
        becomeFriends();
        ContactsActivity c = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        ListView list = contacts(c, 2);
        // Row 1 is the friend; tapping it starts their details.
        tapRow(list, 1);
        Activity_AddFriendDetail detail = Robolectric.buildActivity(Activity_AddFriendDetail.class,
                nextStarted(c)).setup().get();
        TextView right = detail.findViewById(R.id.btn_right);
        // The right-hand button reading 备注 marks the details as loaded.
        waitFor(() -> "备注".contentEquals(right.getText()));
        // The send-resource row opens the friend's posts.
        tap(detail.findViewById(R.id.rl_send_resource));
        Activity_PersonalAffairs posts = Robolectric.buildActivity(Activity_PersonalAffairs.class,
                nextStarted(detail)).setup().get();
        ListView rows = ((PullToRefreshListView) posts.findViewById(R.id.lv_list)).getRefreshableView();
        int first = rows.getHeaderViewsCount();
        // More than one post past the header must be listed, so that the first is the newest of
        // several.
        waitFor(() -> rows.getAdapter().getCount() > first + 1);
        tapRow(rows, first);
        // The first row is the newest post, sc001.
        assertEquals("sc001", nextStarted(posts).getStringExtra("rid"));
        setRemark(detail, "张老师数学");

        ContactsActivity again = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        // A fresh contacts screen shows the remark name on the friend's User.
        assertEquals("张老师数学", ((User) contacts(again, 2).getAdapter().getItem(1)).getBeiZhuMing());

        deleteFriend(detail);
        // One row left: only the groups entry.
        contacts(Robolectric.buildActivity(ContactsActivity.class).setup().get(), 1);
    }

    /**
     * A friend deleted from their details stays gone when the contacts are then searched by remark name,
     * and the conversation with them (kept under their user name) goes too.
     */
    @Test
    public void deletedFriendStaysGoneWhenContactsAreSearched() {
        becomeFriends();
        // The receiver sends to the requester, so a conversation under that user name exists
        // before the delete.
        sendText("zhanglaoshi", ChatActivity.CHATTYPE_SINGLE, "周五见");
        assertTrue(com.hyphenate.chat.EMClient.getInstance().chatManager().getConversation("zhanglaoshi") != null);
        ContactsActivity c = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        tapRow(contacts(c, 2), 1);
        Activity_AddFriendDetail detail = Robolectric.buildActivity(Activity_AddFriendDetail.class, nextStarted(c)).setup().get();
        TextView right = detail.findViewById(R.id.btn_right);
        waitFor(() -> "备注".contentEquals(right.getText()));
        setRemark(detail, "张老师数学");

        ContactsActivity again = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        ListView list = contacts(again, 2);
        tapRow(list, 1);
        Intent toFriend = nextStarted(again);
        Activity_AddFriendDetail friend = Robolectric.buildActivity(Activity_AddFriendDetail.class, toFriend).setup().get();
        waitFor(() -> "备注".contentEquals(((TextView) friend.findViewById(R.id.btn_right)).getText()));
        deleteFriend(friend);
        assertEquals(null, com.hyphenate.chat.EMClient.getInstance().chatManager().getConversation("zhanglaoshi"));
        // The details' result is handed back to the contacts screen, whose list then holds only
        // the groups entry.
        shadowOf(again).receiveResult(toFriend, shadowOf(friend).getResultCode(), shadowOf(friend).getResultIntent());
        assertEquals(1, list.getAdapter().getCount());
        ((EditText) again.findViewById(R.id.edit_search)).setText("张");
        // A search that would match the remark name still leaves one row.
        assertEquals(1, list.getAdapter().getCount());
    }

    /** The friends to remind are listed and the list's refresh indicator goes away, so it can be pulled again. */
    @Test
    public void remindFriendsListEndsItsRefresh() {
        becomeFriends();
        com.talretix.preparationtools.activity.Activity_InviteFabu invite =
                Robolectric.buildActivity(com.talretix.preparationtools.activity.Activity_InviteFabu.class).setup().get();
        PullToRefreshListView list = invite.findViewById(R.id.lv_list);
        // Counts data rows only, without headers and footers.
        waitFor(() -> list.getRefreshableView().getAdapter().getCount() - list.getRefreshableView().getHeaderViewsCount()
                - list.getRefreshableView().getFooterViewsCount() == 1);
        // A scroll offset of 0 means the pull-to-refresh header has slid back out of view.
        waitFor(() -> list.getScrollY() == 0);
        // The first child is the refresh header; its text must no longer read 正在刷新....
        assertTrue(!"正在刷新...".equals(((TextView) list.getChildAt(0)).getText().toString()));
    }

    /** Gives the friend a remark name from their details screen, through its 备注 button; the name typed stays when the user switches away and back. */
    private static void setRemark(Activity_AddFriendDetail detail, String name) {
        ((TextView) detail.findViewById(R.id.btn_right)).performClick();
        org.robolectric.android.controller.ActivityController<Activity_Remark> screen =
                Robolectric.buildActivity(Activity_Remark.class, nextStarted(detail)).setup();
        Activity_Remark remark = screen.get();
        ((EditText) remark.findViewById(R.id.et_remark)).setText(name);
        // Takes the screen through pause, stop, restart, start and resume, so the typed name must
        // survive leaving and coming back.
        screen.pause().stop().restart().start().resume();
        // The toolbar's right text saves and closes the screen.
        remark.findViewById(R.id.base_toolbar_right_text).performClick();
        waitFor(remark::isFinishing);
    }

    /** Deletes the friend from their details screen and confirms, which closes it. */
    private static void deleteFriend(Activity_AddFriendDetail detail) {
        detail.findViewById(R.id.rl_delefriend).performClick();
        // btn_2 on the latest dialog confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        waitFor(detail::isFinishing);
    }

    /** The row of the group in the signed-in user's groups screen, or -1. */
    static int groupRow(GroupsActivity groups, String qunId) {
        // Compares qunId against each GroupInfo in order; the first match wins.
        ListView list = groups.findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (qunId.equals(((com.talretix.preparationtools.entity.GroupInfo) list.getAdapter().getItem(i)).getQunId())) {
                return i;
            }
        }
        return -1;
    }

    /** Opens the group's chat from the signed-in user's groups screen. */
    static ChatActivity openGroupChat(String qunId) {
        GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class).setup().get();
        // Groups arrive from the server, so the row is awaited.
        waitFor(() -> groupRow(groups, qunId) >= 0);
        ListView list = groups.findViewById(R.id.list);
        // Looks the row up again after the wait.
        tapRow(list, groupRow(groups, qunId));
        return Robolectric.buildActivity(ChatActivity.class, nextStarted(groups)).setup().get();
    }

    /** Runs action until the activity starts another one; returns its intent. */
    static Intent clickUntilStarted(android.app.Activity a, Runnable action) {
        // The action is repeated on each try, for taps that do nothing until the screen is ready;
        // peek leaves the start queued, and the final get takes it.
        waitFor(() -> {
            action.run();
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * A group found by its number is applied to; the owner's notice row names the applicant, the owner agrees
     * and the applicant lists the group.
     */
    @Test
    public void joinApplicationAgreedByOwnerListsGroupForApplicant() {
        _AgreeJoinGroupActivity agree = ownerOpensJoinApplication();
        // The application names the applicant by nickname.
        assertEquals("张老师", ((TextView) agree.findViewById(R.id.tv_name)).getText().toString());
        agree.findViewById(R.id.btn_agree).performClick();
        waitFor(agree::isFinishing);

        // The applicant logs back in and finds group 500001 among their groups.
        loginToMain("13800000001", "123456");
        GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class).setup().get();
        waitFor(() -> groupRow(groups, "500001") >= 0);
    }

    /** Agreeing to an application for a group the server no longer has shows its message and frees the screen. */
    @Test
    public void agreeingForAGroupGoneShowsWhyAndFreesTheScreen() {
        _AgreeJoinGroupActivity agree = ownerOpensJoinApplication();
        // Removes the first group from the store, so the agree request finds no group.
        StubServer.start().store.section("groups").remove(0);
        agree.findViewById(R.id.btn_agree).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast("群不存在"));
        // The progress dialog has closed and the screen stays open.
        assertTrue("progress closed", !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!agree.isFinishing());
    }

    /** zhanglaoshi applies to lilaoshi's group found by its number; lilaoshi opens the application from the notice row. */
    static _AgreeJoinGroupActivity ownerOpensJoinApplication() {
        loginToMain("13800000002", "654321");
        // The owner opens group 500001's chat once before the applicant searches.
        openGroupChat("500001");

        loginToMain("13800000001", "123456");
        Activity_FindGroup find = Robolectric.buildActivity(Activity_FindGroup.class).setup().get();
        EditText key = find.findViewById(R.id.et_search_content);
        // Searches by the group number 8000001.
        key.setText("8000001");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = find.findViewById(R.id.lv_folder);
        waitFor(() -> found.getAdapter().getCount() == 1);
        // Passes a freshly built view as the clicked item.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        _JoinGroupDetailActivity detail = Robolectric.buildActivity(_JoinGroupDetailActivity.class,
                nextStarted(find)).setup().get();
        assertEquals("群资料", detail.getSupportActionBar().getTitle().toString());
        // The time text must start right of its parent's left edge.
        assertTrue("text off the edge", detail.findViewById(R.id.tv_time).getLeft() > 0);
        View apply = detail.findViewById(R.id.btn_apply_group);
        _JoinGroupActivity join = Robolectric.buildActivity(_JoinGroupActivity.class,
                clickUntilStarted(detail, apply::performClick)).setup().get();
        // Submitting the application closes its screen.
        join.findViewById(R.id.base_toolbar_right_text).performClick();
        waitFor(join::isFinishing);

        loginToMain("13800000002", "654321");
        _GroupMessageActivity notices = Robolectric.buildActivity(_GroupMessageActivity.class).setup().get();
        ListView applications = notices.findViewById(R.id.lv_apply_group);
        // The owner's notice list holds one application naming the group.
        assertEquals(1, applications.getAdapter().getCount());
        waitFor(() -> applications.getChildCount() == 1);
        assertEquals("申请加入 数学教研组", ((TextView) applications.getChildAt(0).findViewById(R.id.message)).getText().toString());
        TextView applicant = applications.getChildAt(0).findViewById(R.id.name);
        waitFor(() -> "张老师".contentEquals(applicant.getText()));
        assertFits(applications.getChildAt(0).findViewById(R.id.user_state), "等待验证");
        Intent open = clickUntilStarted(notices, () -> tapRow(applications, 0));
        return Robolectric.buildActivity(_AgreeJoinGroupActivity.class, open).setup().get();
    }

    /**
     * The group chat bears the group's name; the owner renames the group from its details, then dissolves it;
     * its details no longer open.
     */
    @Test
    public void ownerRenamesThenDissolvesGroup() {
        loginToMain("13800000002", "654321");
        ChatActivity chat = openGroupChat("500001");
        assertEquals("数学教研组", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        chat.findViewById(R.id.tv_group_detail).performClick();
        Intent open = nextStarted(chat);
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class, open).setup().get();
        TextView name = details.findViewById(R.id.group_name);
        // The name is followed by more text, so only its start is matched.
        waitFor(() -> name.getText().toString().startsWith("数学教研组"));
        // The owner sees the dissolve button.
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_exitdel_grp).getVisibility());

        details.findViewById(R.id.rl_change_group_name).performClick();
        Intent edit = nextStarted(details);
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.edittext)).setText("数学组");
        editor.findViewById(R.id.btn_save).performClick();
        // Saving finishes the editor with a result; handing it to the details applies the new
        // name, which then reads 数学组( followed by the count.
        shadowOf(details).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitFor(() -> name.getText().toString().startsWith("数学组("));
        // A fresh groups screen reads the renamed group from the server.
        GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class).setup().get();
        waitFor(() -> groupRow(groups, "500001") >= 0);
        assertEquals("数学组", ((com.talretix.preparationtools.entity.GroupInfo) ((ListView) groups
                .findViewById(R.id.list)).getAdapter().getItem(groupRow(groups, "500001"))).getMingCheng());

        details.findViewById(R.id.btn_exitdel_grp).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        waitFor(details::isFinishing);
        // Dissolving finishes the details with REQUEST_GROUP_DELETED.
        assertEquals(GroupDetailsActivity.REQUEST_GROUP_DELETED, shadowOf(details).getResultCode());
        // Details opened again from the same intent finish by themselves, since the group is gone.
        GroupDetailsActivity gone = Robolectric.buildActivity(GroupDetailsActivity.class, open).setup().get();
        waitFor(gone::isFinishing);
    }

    /** A teacher entering a lesson's group chat joins the class's group, whose details then name it. */
    @Test
    public void lessonGroupChatOpensClassGroupDetails() {
        loginToMain("13800000001", "123456");
        com.talretix.preparationtools.activity.KeCiDetailsActivityV2 lesson = Robolectric.buildActivity(
                com.talretix.preparationtools.activity.KeCiDetailsActivityV2.class,
                new Intent().putExtra("erpDaKeBiaoKeCiUuid", "ks-101")).setup().get();
        // The view is awaited, since it may appear only after the lesson loads.
        waitFor(() -> lesson.findViewById(R.id.tv_go_ketang) != null);
        lesson.findViewById(R.id.tv_go_ketang).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, nextStarted(lesson)).setup().get();
        tap(chat.findViewById(R.id.tv_group_detail));
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class, nextStarted(chat)).setup().get();
        TextView name = details.findViewById(R.id.group_name);
        // The class group's name, then a count starting with 1.
        waitFor(() -> name.getText().toString().startsWith("初二数学A班(1"));
    }

    /** A friend's post shows in the circle opened from the 发现 tab, newest first; opening it clears the badge. */
    @Test
    public void friendCirclesPostsNewestFirstAndOpeningClearsBadge() {
        becomeFriends();
        com.google.gson.JsonObject later = new com.google.gson.JsonObject();
        // A later post by the friend, 100002, which must come first in the circle.
        later.addProperty("yongHuId", "100002");
        later.addProperty("ziYuanId", "d-res-1");
        later.addProperty("shiJian", "2020-05-03 10:00:00");
        StubServer.start().store.section("circlePosts").add(later);
        // Login after the store change, so the first load sees the post.
        MainActivity main = loginToMain("13800000001", "123456");
        RadioGroup tabs = main.findViewById(R.id.rg_main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("发现".contentEquals(((RadioButton) tabs.getChildAt(i)).getText())) {
                tabs.getChildAt(i).performClick();
            }
        }
        // One-element array so the lambda can set the fragment.
        FragmentFind[] find = new FragmentFind[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof FragmentFind && f.isVisible()) {
                    find[0] = (FragmentFind) f;
                }
            }
            return find[0] != null;
        });
        View badge = find[0].getView().findViewById(R.id.tv_newmessagenu);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);

        find[0].getView().findViewById(R.id.rl_friend).performClick();
        Activity_FriendCircle circle = Robolectric.buildActivity(Activity_FriendCircle.class, nextStarted(main)).setup().get();
        ListView list = ((PullToRefreshListView) circle.findViewById(R.id.lv_friendcircle)).getRefreshableView();
        int head = list.getHeaderViewsCount();
        waitFor(() -> list.getAdapter().getCount() - head - list.getFooterViewsCount() == 2);
        // The item at head is the newest post, d-res-1; the next row's view is built to check the
        // older post's title, poster and source label.
        assertEquals("d-res-1", ((MarketResours) list.getAdapter().getItem(head)).getShiChangZiYuanId());
        View row = list.getAdapter().getView(head + 1, null, list);
        assertEquals("函数图像教案", ((TextView) row.findViewById(R.id.tv_ziyuantitle)).getText().toString());
        assertEquals("李老师", ((TextView) row.findViewById(R.id.tv_yonghuming)).getText().toString());
        assertEquals("发布资源", ((TextView) row.findViewById(R.id.tv_fenxiang_laiyuan)).getText().toString());
        assertTrue("avatar shows", row.findViewById(R.id.civ_icon_circle).getBackground() != null);

        // After the circle has been opened, a refresh finds no unseen post and hides the badge.
        find[0].onRefresh(null);
        waitFor(() -> badge.getVisibility() == View.INVISIBLE);
    }

    /** The me tab's 小二 opens a single chat with the user's service account; 电话 opens the dialer. */
    @Test
    public void meTabOpensServiceChatAndHotline() {
        // Opens the main screen on the me tab through MyResourcesTest's helper.
        MainActivity main = MyResourcesTest.meTab("13800000001", "123456");
        View page = MeAndWalletTest.me(main).getView();
        page.findViewById(R.id.ll_xiaoer).performClick();
        Intent chat = nextStarted(main);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The service account 200001, in a single chat.
        assertEquals("200001", chat.getStringExtra("userId"));
        assertEquals(ChatActivity.CHATTYPE_SINGLE, chat.getIntExtra("chatType", 0));
        ChatActivity service = sendText("200001", ChatActivity.CHATTYPE_SINGLE, "请问怎么开发票");
        assertEquals(1, ((ListView) service.findViewById(R.id.list)).getAdapter().getCount());

        page.findViewById(R.id.ll_dianhua).performClick();
        Intent dial = nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer intent carries a tel: number.
        assertEquals("tel", dial.getData().getScheme());
    }

    /** A member sees the members (owner last) and may leave, not dissolve; after leaving the group is gone. */
    @Test
    public void memberSeesMembersThenLeavesGroup() {
        // Adds the first account to the seeded group's members before login.
        StubServer.start().store.section("groups").get(0).getAsJsonObject()
                .getAsJsonArray("members").add("zhanglaoshi");
        loginToMain("13800000001", "123456");
        ChatActivity chat = openGroupChat("500001");
        chat.findViewById(R.id.tv_group_detail).performClick();
        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class, nextStarted(chat)).setup().get();
        TextView name = details.findViewById(R.id.group_name);
        // The name followed by (2, for the owner plus the added member.
        waitFor(() -> name.getText().toString().startsWith("数学教研组(2"));
        android.widget.GridView grid = details.findViewById(R.id.gridview);
        // Three cells for two members; cell 1 is the owner, matching owner last.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("李老师", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_name)).getText().toString());
        assertTrue("avatar shows", grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_avatar).getBackground() != null);
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_exit_grp).getVisibility());
        // A member may leave but not dissolve.
        assertEquals(View.GONE, details.findViewById(R.id.btn_exitdel_grp).getVisibility());

        details.findViewById(R.id.btn_exit_grp).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        waitFor(details::isFinishing);
        // After leaving, only the owner remains in the stored members.
        assertEquals("[\"lilaoshi\"]", StubServer.start().store.section("groups").get(0).getAsJsonObject()
                .getAsJsonArray("members").toString());
    }

    /** A group's details whose members fail to load take a touch on the (empty) member grid. */
    @Test
    public void groupDetailsTakeATouchWhenMembersFailToLoad() {
        loginToMain("13800000002", "654321");
        // Stopping the server makes the members request fail.
        StubServer.stop();
        try {
            GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class,
                    new Intent().putExtra("groupId", "500001")).setup().get();
            // Waits for the progress dialog to close after the failure.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            View grid = details.findViewById(R.id.gridview);
            assertShown(grid);
            // A touch at (10, 10) on the empty grid must be handled without throwing.
            grid.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        } finally {
            // Restarted in finally, so later tests find the server even when this one fails.
            StubServer.start();
        }
    }

    /** zhanglaoshi, a friend of lilaoshi, sends 《背影》学习单 from his resources: the intent of the contacts screen it opens. */
    static Intent sendFromResources() {
        // Makes the two accounts friends in the store before the library opens.
        MyResourcesTest.friends("zhanglaoshi", "lilaoshi");
        com.talretix.preparationtools.activity.Activity_New_MyResource library = MyResourcesTest.library("13800000001", "123456");
        com.talretix.preparationtools.fragment.resourcetypefragment.FragmentBaseResourceType_ page = MyResourcesTest.page(library);
        MyResourcesTest.check(page, "《背影》学习单");
        // Sending the checked resource makes the library start the contacts screen.
        tap(page.getView().findViewById(R.id.rl_send_));
        return nextStarted(library);
    }

    /** A send the server refuses (the resource is gone meanwhile) says it failed and frees the contacts screen. */
    @Test
    public void refusedSendFreesTheContactsScreen() {
        Activity_SelectedContacts contacts = Robolectric.buildActivity(Activity_SelectedContacts.class, sendFromResources()).setup().get();
        ListView people = contacts.findViewById(R.id.lv_selectedcontacts);
        // One friend listed.
        waitFor(() -> people.getChildCount() == 1);
        tap(people.getChildAt(0).findViewById(R.id.rl_select_contact));
        // Removes resource 610005 from the store between choosing and sending.
        MyResourcesTest.section("libraryResources").remove(MyResourcesTest.resource("610005"));
        tap(contacts.findViewById(R.id.rl_sure));
        // Confirms the send dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast("发送消息失败"));
        assertTrue("progress closed", !ShadowDialog.getLatestDialog().isShowing());
    }

    /** With the groups failing to load (the server errs), the friends still list and are found by search. */
    @Test
    public void friendsListAndSearchWhenGroupsFailToLoad() {
        Intent send = sendFromResources();
        // An empty group object in the store makes the groups load err.
        MyResourcesTest.section("groups").add(new com.google.gson.JsonObject());
        Activity_SelectedContacts contacts = Robolectric.buildActivity(Activity_SelectedContacts.class, send).setup().get();
        ListView people = contacts.findViewById(R.id.lv_selectedcontacts);
        waitFor(() -> people.getChildCount() == 1);
        ((EditText) contacts.findViewById(R.id.query)).setText("李");
        // Searching 李 still finds the one friend.
        assertEquals(1, people.getAdapter().getCount());
    }

    /** Switched to the groups, the contacts screen heads the group's row with its letter; the search looks among the groups. */
    @Test
    public void groupsToSendToShowTheirLetterAndAreSearched() {
        // The first account joins the group, so it can be sent to.
        MyResourcesTest.section("groups").get(0).getAsJsonObject().getAsJsonArray("members").add("zhanglaoshi");
        Activity_SelectedContacts contacts = Robolectric.buildActivity(Activity_SelectedContacts.class, sendFromResources()).setup().get();
        ListView people = contacts.findViewById(R.id.lv_selectedcontacts);
        waitFor(() -> people.getChildCount() == 1);
        // The switch does nothing until the groups, asked for once the friends are in, have loaded.
        TextView label = contacts.findViewById(R.id.tv_sel_group_friend);
        CharSequence friendsLabel = label.getText().toString();
        // Taps the switch until its label changes, since it has no effect before the groups
        // arrive.
        waitFor(() -> {
            tap(contacts.findViewById(R.id.ll_sel_friend_group));
            return !friendsLabel.equals(label.getText().toString());
        });
        waitFor(() -> "数学教研组".contentEquals(((TextView) people.getChildAt(0).findViewById(R.id.tv_username_sele)).getText()));
        TextView letter = people.getChildAt(0).findViewById(R.id.tv_header);
        assertShown(letter);
        assertEquals("S", letter.getText().toString());
        EditText query = contacts.findViewById(R.id.query);
        query.setText("数学");
        assertEquals(1, people.getAdapter().getCount());
        // Clearing the search restores the full list, still the one group, 500001.
        query.setText("");
        assertEquals(1, people.getAdapter().getCount());
        assertEquals("500001", ((User) people.getAdapter().getItem(0)).getQunId());
    }

    /** Leaving the contacts screen while a shared resource is still being sent lets the send end without a crash. */
    @Test
    public void leavingWhileAResourceIsSentDoesNotCrash() throws Exception {
        org.robolectric.android.controller.ActivityController<Activity_SelectedContacts> screen =
                Robolectric.buildActivity(Activity_SelectedContacts.class, sendFromResources()).setup();
        ListView people = screen.get().findViewById(R.id.lv_selectedcontacts);
        waitFor(() -> people.getChildCount() == 1);
        tap(people.getChildAt(0).findViewById(R.id.rl_select_contact));
        tap(screen.get().findViewById(R.id.rl_sure));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        // Waits until the screen's myResrcess field, read through MyResourcesTest.field, is set.
        waitFor(() -> MyResourcesTest.field(screen.get(), "myResrcess") != null);
        Throwable[] crash = {null};
        // Swaps in a handler that records any uncaught exception while the screen is torn down.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        // Destroys the screen while the send is under way.
        screen.pause().stop().destroy();
        // Three seconds for the pending send to end.
        Thread.sleep(3000);
        // Puts the previous handler back before asserting, so a failure here does not leave it
        // replaced.
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertEquals(null, crash[0]);
    }
}
