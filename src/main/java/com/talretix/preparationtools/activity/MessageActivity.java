/*
 * Drives the message screen: a pull-to-refresh list of recent chat conversations with four
 * collapsible header rows above it (contacts, add friend, new friend request, group join request).
 * A refresh, started from initView, onResume or a pull-down, runs three branches: a server check
 * that picks the contacts or add-friend header, a POST for the new-friend list, and a local read
 * of group apply messages. These branches end in refreshHistroyChat, which reloads and sorts
 * conversations and posts REFRESH_CHAT so RefreshHandler redraws the list and stops the spinner.
 * Loading conversations also requests user and group details; the replies feed the adapter, the
 * EaseUserUtils cache and the yongHuData list used when a chat is opened. Headers are hidden with
 * GONE plus a negative top padding equal to their measured height, and mShowState records each
 * header's state so show and hide act only on a change.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatuidemo.db.InviteMessgeDao;
import com.hyphenate.chatuidemo.domain.InviteMessage;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ChatAllHistoryAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.entity.HuoQuQunXinXInResult;
import com.talretix.preparationtools.entity.HuoQuYongHuXiangQingResult;
import com.talretix.preparationtools.entity.LaoShiInfo;
import com.talretix.preparationtools.entity.NewHuoQuYongHuXiangQing;
import com.talretix.preparationtools.entity.ShiFouYongYouQunHeHaoYouResult;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.mvp.presenters.WatchListener;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.Util;
import com.talretix.preparationtools.utils.ViewUtils;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.util.CLog;

import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Registers with the WatchListener singleton in onCreate and removes itself in onDestroy, so the
 * update callbacks below reach this screen only while it exists.
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,
        WatchListener.UpdateWatchListener {

    public RelativeLayout rl_newf;
    public TextView tv_message;
    private TextView tv_newfriend_message, tv_time, tv_qun_message, tv_qun_time, tv_unreadcount, tv_qun_unreadnum;
    private RelativeLayout rl_qun_item;
    private LinearLayout ll_noContacts;
    private LinearLayout rl_contacts;
    private InviteMessgeDao dao;
    /**
     * Message codes read by RefreshHandler; refreshHistroyChat sends REFRESH_CHAT with the unread
     * total in arg1.
     */
    private static final int REFRESH_CHAT = 16;
    private static final int REFRESH_NEWFRIEND_AND_APPLY = 32;
    List<InviteMessage> groupApplyMessage;

    private PullToRefreshListView listView;
    /**
     * Keyed by the KEY_HEADER_* constants; findView seeds all four with false, and showHeader and
     * hideHeader unbox these entries, so every tag they receive must already be present.
     */
    Map<String, Boolean> mShowState = new HashMap<>(3);
    private View mHeaderNewFriend, mHeaderAddFriend, mHeaderContacts, mHeaderApplayJoinGroup;
    /**
     * Heights are measured in findView before the headers are collapsed; hideHeader uses them as
     * negative top padding to pull a header fully out of the list.
     */
    private int mHeaderAddFriendHeight, mHeaderNewFriendHeight = 0, mHeaderContactsHeight = 0,
            mHeaderApplayJoinGroupHeight;
    private static final String KEY_HEADER_CONTACTS = "key_header_contacts";
    private static final String KEY_HEADER_NEWFRIEND = "key_header_newfriend";
    private static final String KEY_HEADER_ADDFRIEND = "key_header_addfriend";
    private static final String KEY_HEADER_APPLAY_JOIN_GROUP = "key_header_applay_join_group";


    /**
     * Handed to the adapter in initView; refreshHistroyChat and deleteMessage change this list in
     * place and then notify the adapter.
     */
    private List<EMConversation> loadConversationsWithRecentChat = new ArrayList<EMConversation>();
    private ChatAllHistoryAdapter adapter;

    private String yongHuMing;
    NewHaoYouJsonHttpResponseHandler newHaoYouHandler;
    /**
     * Set from the last successful user-info reply; the item click handler searches it to attach
     * yongHuId when it opens a single chat.
     */
    private List<UserInfo> yongHuData;

    /**
     * Sum of unread messages over the loaded conversations; refreshHistroyChat recomputes it and
     * deleteMessage subtracts the removed conversation's unread count.
     */
    private int newChatCount;
    private int newFriendCount;
    private int newApplyJoinGroupCount;
    /**
     * Built during field initialization, so its handleMessage runs on the looper of the thread
     * that constructs the activity.
     */
    RefreshHandler refreshHandler = new RefreshHandler(this);

    /**
     * WatchListener callback: hides only the row inside the new-friend header, while the header's
     * own visibility, padding and mShowState entry stay as they were.
     */
    @Override
    public void update() {
        rl_newf.setVisibility(View.GONE);
    }


    /**
     * Only a count of 2 hides the group join row; any other value leaves it unchanged.
     */
    @Override
    public void updateCount(int count) {
        if (count == 2) {
            rl_qun_item.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WatchListener.getInstance().addListener(this);
        CLog.i(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WatchListener.getInstance().removeListener(this);
    }


    /**
     * findView must run before controller, because controller attaches listeners to rows that
     * findView looks up, and dao must exist before refreshData because newGroupApply reads from
     * it.
     */
    @Override
    public void initView() {
        findView();

        controller();

        dao = new InviteMessgeDao(this);

        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new ChatAllHistoryAdapter(this, loadConversationsWithRecentChat);
        listView.setAdapter(adapter);

        // The adapter passes its own item position, which deleteMessage uses both for the adapter
        // item and for the backing list.
        adapter.setOnItemDeleteClickListener((view, position) -> deleteMessage(position, false));
        // 加载会话对话, 加到内存里
        // 刷新ui
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
        // Refreshes on every return to the screen, but only when a user is logged in; each step of
        // the refresh checks the user again.
        if (MyApplication.getInstance().getUser_2() != null) {
            refreshData();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshData();
    }

    /**
     * Left empty because initView sets the list to PULL_FROM_START, so only pull-down refresh is
     * offered.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    private static final String TAG = "MessageActivity";

    /**
     * Requires setContentView to have inflated the four header views already; the row lookups
     * below search inside those headers, not the activity layout.
     */
    private void findView() {
        newHaoYouHandler = new NewHaoYouJsonHttpResponseHandler(this);
        rl_newf = (RelativeLayout) mHeaderNewFriend
                .findViewById(R.id.rl_newf);

        rl_contacts = (LinearLayout) mHeaderContacts
                .findViewById(R.id.rl_contacts);
        ll_noContacts = (LinearLayout) mHeaderAddFriend
                .findViewById(R.id.ll_noContacts);
        rl_qun_item = (RelativeLayout) mHeaderApplayJoinGroup
                .findViewById(R.id.rl_qun_item);

        tv_message = (TextView) findViewById(R.id.tv_message);
        tv_message.setVisibility(View.VISIBLE);
        listView = (PullToRefreshListView) findViewById(R.id.list);

        // Headers are added in this order, so contacts, add friend, new friend and group request
        // appear above the conversations from top to bottom.
        listView.getRefreshableView().addHeaderView(mHeaderContacts, null, true);
        listView.getRefreshableView().addHeaderView(mHeaderAddFriend, null, true);
        listView.getRefreshableView().addHeaderView(mHeaderNewFriend, null, true);
        listView.getRefreshableView().addHeaderView(mHeaderApplayJoinGroup, null, true);

        // Measuring happens before the headers are hidden; the second element of each measureView
        // result is kept as that header's collapse height.
        mHeaderContactsHeight = ViewUtils.measureView(mHeaderContacts)[1];
        mHeaderAddFriendHeight = ViewUtils.measureView(mHeaderAddFriend)[1];
        mHeaderNewFriendHeight = ViewUtils.measureView(mHeaderNewFriend)[1];
        mHeaderApplayJoinGroupHeight = ViewUtils.measureView(mHeaderApplayJoinGroup)[1];

        // Every header starts collapsed, with GONE and a top padding of minus its height, and the
        // matching mShowState entries below are set to false; showHeader and hideHeader depend on
        // this pairing.
        mHeaderContacts.setVisibility(View.GONE);
        mHeaderAddFriend.setVisibility(View.GONE);
        mHeaderNewFriend.setVisibility(View.GONE);
        mHeaderApplayJoinGroup.setVisibility(View.GONE);

        mHeaderContacts.setPadding(0, mHeaderContactsHeight * -1, 0, 0);
        mHeaderAddFriend.setPadding(0, mHeaderAddFriendHeight * -1, 0, 0);
        mHeaderNewFriend.setPadding(0, mHeaderNewFriendHeight * -1, 0, 0);
        mHeaderApplayJoinGroup.setPadding(0, mHeaderApplayJoinGroupHeight * -1, 0, 0);

        mShowState.put(KEY_HEADER_CONTACTS, false);
        mShowState.put(KEY_HEADER_ADDFRIEND, false);
        mShowState.put(KEY_HEADER_NEWFRIEND, false);
        mShowState.put(KEY_HEADER_APPLAY_JOIN_GROUP, false);

        tv_time = (TextView) mHeaderNewFriend
                .findViewById(R.id.tv_time);
        tv_unreadcount = (TextView) mHeaderNewFriend
                .findViewById(R.id.tv_unreadnum);
        tv_newfriend_message = (TextView) mHeaderNewFriend
                .findViewById(R.id.tv_newfriend_message);

        tv_qun_time = (TextView) mHeaderApplayJoinGroup
                .findViewById(R.id.tv_qun_time);
        tv_qun_message = (TextView) mHeaderApplayJoinGroup
                .findViewById(R.id.tv_qun_message);
        tv_qun_unreadnum = (TextView) mHeaderApplayJoinGroup
                .findViewById(R.id.tv_qun_unreadnum);


        // Shows the spinner at once; it stops when onRefreshComplete is called, either from
        // RefreshHandler or from the new-friend reply.
        listView.setRefreshing();
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Click positions include the header views, so the header count is subtracted to get
            // the adapter index; for example, with 4 headers, position 4 maps to conversation 0.
            EMConversation conversation = adapter.getItem(position - listView.getRefreshableView().getHeaderViewsCount());
            if (conversation == null) {
                return;
            }

            String conversationId = conversation.conversationId();
            LaoShiInfo user_2 = MyApplication.getInstance().getUser_2();
            // A conversation whose id equals the current user's own name is not opened; a toast is
            // shown instead.
            if (user_2 != null && (user_2.getYongHuMing() != null & conversationId.equals(user_2.getYongHuMing()))) {
                ToastUtil.showShortToast("不能和自己聊天");
                return;
            }

            Intent intent = new Intent(this, ChatActivity.class);
            // Both userId and groupId carry the conversation id.
            int chatType = ChatActivity.CHATTYPE_SINGLE;
            if (conversation.isGroup()) {
                chatType = ChatActivity.CHATTYPE_GROUP;
            } else {
                //单聊
                if (!conversationId.equals("123456789")) {
                    // For single chats other than id 123456789, the loaded user details are
                    // searched for a matching user name; if several match, the last one's yongHuId
                    // is kept, and if none matches no extra is added.
                    if (yongHuData != null) {
                        for (int i = 0; i < yongHuData.size(); i++) {
                            if (conversationId.equals(yongHuData.get(i).getYongHuMing())) {
                                intent.putExtra("yongHuId", yongHuData.get(i).getYongHuId());
                            }
                        }
                    }
                }
            }
            intent.putExtra("userId", conversationId);
            intent.putExtra("chatType", chatType);
            intent.putExtra("groupId", conversationId);
            startActivity(intent);
        });


    }

    /**
     * Requests the current user's new-friend list as page 1 with up to 1000 entries; the reply
     * goes to newHaoYouHandler, which then runs newGroupApply.
     */
    private void newFriendAndGroupTwo() {

        if (MyApplication.getInstance().getUser_2() != null) {
            Map<String, String> params = new HashMap<>();

            RequestParams requestParam = new RequestParams();
            requestParam.put("yongHuMing", MyApplication.getInstance().getUser_2().getYongHuMing());
            requestParam.put("dangQianYeMa", 1);
            requestParam.put("meiYeShuLiang", 1000);
            SysooLin.i(APPFINAL.xinDePengYouLieBiaoByZhongXinKuServer + "?" + requestParam.toString());
            MyApplication.ahc.post(APPFINAL.xinDePengYouLieBiaoByZhongXinKuServer, requestParam, newHaoYouHandler);
        }

    }

    @Override
    public void Control() {

    }

    @Override
    public void initUtils() {

    }

    @Override
    public void setContentView() {
        // Inflates the four headers here, before initView, because findView looks up rows inside
        // them and adds them to the list.
        setContentView(R.layout.fragment_message);
        mHeaderAddFriend = getLayoutInflater().inflate(R.layout.fragment_header_1_contacts_1, null, false);
        mHeaderContacts = getLayoutInflater().inflate(R.layout.fragment_header_1_contacts_2, null, false);
        mHeaderNewFriend = getLayoutInflater().inflate(R.layout.fragment_header_2_friend_invation, null, false);
        mHeaderApplayJoinGroup = getLayoutInflater().inflate(R.layout.fragment_header_3_apply_join_group, null, false);

    }

    private void controller() {

        rl_contacts.setOnClickListener(this);
        rl_newf.setOnClickListener(this);
        ll_noContacts.setOnClickListener(this);
        rl_qun_item.setOnClickListener(this);
    }

    /**
     * Each header row opens its own screen; the new-friend row also writes 0 under key newf in the
     * newf preferences file.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 新的朋友
            case R.id.rl_newf:
                startActivity(new Intent(MessageActivity.this,
                        Activity_NewFriend.class));
                SharedPreferences mySharedPreferences = getSharedPreferences("newf", MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                editor.putInt("newf", 0);
                editor.commit();
                break;
            case R.id.ll_noContacts:
                startActivity(new Intent(MessageActivity.this,
                        AddFriendActivity.class));

                break;
            case R.id.rl_qun_item:
                startActivity(new Intent(MessageActivity.this, _GroupMessageActivity.class));
                break;
            case R.id.rl_contacts:
                startActivity(new Intent(MessageActivity.this,
                        ContactsActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Skips empty conversations, sorts the rest newest first, and keeps the conversation with id
     * 123456789 at the front when its last message came from that id. Along the way it collects
     * comma-separated user names and group ids for getNameAndHeader, whose replies fill in names
     * and avatars later.
     */
    private List<EMConversation> loadConversationsWithRecentChat() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        List<Pair<Long, EMConversation>> conversts2 = new ArrayList<>();
        boolean yinCangXiaoEr = false;
        String haoYouMing = "";
        String groupMing = "";
        // Placeholder pair with time 0; it enters the list only when yinCangXiaoEr is true, and by
        // then it has been replaced with the real conversation.
        Pair<Long, EMConversation> xiaoEChat = new Pair<>(Long.valueOf("0"), EMClient.getInstance().chatManager().getConversation("123456789", EMConversation.EMConversationType.ChatRoom));
        /**
         * lastMsgTime will change if there is new message during sorting
         * so use synchronized to make sure timestamp of last message won't change.
         */
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Null conversations and conversations with no messages are left out of both the
                // list and the name queries.
                if (conversation != null && conversation.getAllMessages().size() != 0) {
                    // A last message with an empty user name keeps the conversation out of the
                    // sorted list, but its id is still queried below.
                    if (!TextUtil.isEmpty(conversation.getLastMessage().getUserName())) {
                        if (!conversation.getLastMessage().getUserName().equals("123456789")) {
                            sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                        } else if (conversation.getLastMessage().getUserName().equals("123456789")) {
                            //小二最近聊天
                            xiaoEChat = new Pair<>(conversation.getLastMessage().getMsgTime(), conversation);
                            // Marks that this conversation is placed at the front after sorting
                            // instead of being ordered by time.
                            yinCangXiaoEr = true;
                        } else {
                            xiaoEChat = new Pair<>(conversation.getLastMessage().getMsgTime(), conversation);
                        }
                    }

                    // Each id is added with a trailing comma; for example, single chats a and b
                    // give a,b, before the last comma is trimmed.
                    if (conversation.isGroup()) {
                        groupMing += conversation.conversationId() + ",";
                    } else {
                        haoYouMing += conversation.conversationId() + ",";
                    }
                    // 群组邀请消息里带的用户也一并查询
                    if (!TextUtil.isEmpty(conversation.getType().name())) {
                        // For a matching group conversation, the digits in its first message's
                        // text are treated as a user name and queried as well, unless that text
                        // already occurs in the collected string.
                        if (conversation.getType().name() == EMMessage.ChatType.GroupChat.name() && conversation.getAllMessages().get(0).toString().contains("邀请你加入了群组")) {
                            String name = TextUtil.getNumbers(conversation.getAllMessages().get(0).toString());
                            CLog.i(TAG, "--------------------------" + name);
                            if (!haoYouMing.contains(name)) {
                                haoYouMing += name + ",";
                            }
                        }
                    }
                }
            }
        }
        // The two fixed ids always come first, so haoYouMing is never empty after this line and a
        // user-info request is always sent; for example, one single chat a gives 123456789, then
        // the XIAO_ER_ID value, then a, once the trailing comma is cut.
        haoYouMing = "123456789," + Constants.XIAO_ER_ID + "," + haoYouMing;

        // Drops the final comma; groupMing stays empty when there are no group conversations, and
        // getNameAndHeader then skips the group request.
        if (!haoYouMing.isEmpty())
            haoYouMing = haoYouMing.substring(0, haoYouMing.length() - 1);
        if (!groupMing.isEmpty())
            groupMing = groupMing.substring(0, groupMing.length() - 1);
        getNameAndHeader(haoYouMing, groupMing);

        try {
            // Exceptions from sorting are only logged, so the list is then used in whatever order
            // it was left.
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Puts the pinned conversation ahead of all sorted ones, whatever its time.
        if (yinCangXiaoEr) {
            sortList.add(0, xiaoEChat);
            if (!conversts2.isEmpty()) {
                sortList.addAll(1, conversts2);
            }
        } else {
            if (!conversts2.isEmpty()) {
                sortList.addAll(0, conversts2);
            }
        }
        // Unwraps the pairs so the caller receives the conversations in display order.
        List<EMConversation> list = new ArrayList<>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * sort conversations according time stamp of last message
     *
     * @param conversationList
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Orders by last-message time, newest first: for times 100 and 200 the comparator returns
        // 1 when rhs holds 200, so the 200 pair comes first, and equal times keep their order
        // because Collections.sort is stable.
        Collections.sort(conversationList, (lhs, rhs) -> {
            if (lhs.first.equals(rhs.first)) {
                return 0;
            } else if (rhs.first > lhs.first) {
                return 1;
            } else {
                return -1;
            }
        });
    }


    /**
     * Entry point for every refresh; the work itself is started in shiFouYongYouQunHeHaoYou.
     */
    public void refreshData() {
        shiFouYongYouQunHeHaoYou();
    }

    /**
     * Rebuilds the list in place; while MyApplication.HuanXinLoginOk is false the list stays empty
     * and the unread total becomes 0.
     */
    public void refreshHistroyChat() {
        if (MyApplication.getInstance().getUser_2() != null) {
            loadConversationsWithRecentChat.clear();
            if (MyApplication.HuanXinLoginOk) {
                loadConversationsWithRecentChat.addAll(loadConversationsWithRecentChat());
            }
            // For example, two conversations with 2 and 3 unread messages give 5, which is sent in
            // arg1 of REFRESH_CHAT.
            newChatCount = 0;
            if (!loadConversationsWithRecentChat.isEmpty()) {
                for (EMConversation emConversation : loadConversationsWithRecentChat) {
                    if (emConversation != null) {
                        newChatCount += emConversation.getUnreadMsgCount();
                    }
                }
            }
            //这里统计未读聊天
            CLog.i(TAG, "-----------------------------------newChatCount =" + newChatCount + "----------------------------------");
            // The message lets RefreshHandler notify the adapter and stop the pull-to-refresh
            // spinner on its looper.
            Message msg2 = new Message();
            msg2.what = REFRESH_CHAT;
            msg2.arg1 = newChatCount;
            refreshHandler.sendMessage(msg2);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * refresh ui
     */
    private void refreshUnreadLabel(int position) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the conversation from the chat SDK first and then from the backing list at the same
     * index, since the adapter item and the list entry share that position.
     */
    private void deleteMessage(int index, boolean isDelete2Remote) {
        EMConversation toBeDeleteCons = adapter.getItem(index);
        String username = toBeDeleteCons.conversationId();
        EMClient.getInstance().chatManager().deleteConversation(username, isDelete2Remote);
        loadConversationsWithRecentChat.remove(index);
        // Adapter changes are posted to the UI thread, so the delete can be triggered from any
        // thread.
        runOnUiThread(() -> {
            adapter.closeAllItems();
            adapter.notifyDataSetChanged();
        });
        newChatCount -= toBeDeleteCons.getUnreadMsgCount();
    }

    /**
     * Sends up to two independent requests, one for user details of the comma-separated names and
     * one for group details of the comma-separated ids; if both strings are empty, nothing is
     * sent.
     */
    public void getNameAndHeader(String ymming, String qunId) {
        if (TextUtils.isEmpty(ymming) && TextUtils.isEmpty(qunId)) {
            return;
        }
        if (!TextUtils.isEmpty(ymming)) {
            model.huoQuYiZuYongHuXinXi(ymming, quYiZuYongHuXinXiMCacheRequest);
        }
        if (!TextUtils.isEmpty(qunId)) {
            model.huoQuYiZuQunXinXi(qunId, huoQuYiZuQunXinXiMCacheRequest);
        }
    }

    /**
     * Holds the last group list received; the group-info callback sets it and also passes the list
     * to the adapter.
     */
    List<GroupInfo> groupsInfotemp;

    /**
     * The callback reaches the activity through a SoftReference and skips the adapter update once
     * that reference has been cleared.
     */
    private class HuoQuYiZuQunXinXiMCacheRequest extends MCacheRequest<BaseInfo> {
        private SoftReference<MessageActivity> main;

        public HuoQuYiZuQunXinXiMCacheRequest(MessageActivity main) {
            this.main = new SoftReference<>(main);
        }

        @Override
        public BaseInfo processOriginDataFromServer(JsonData jsonData) {
            return JSON.parseObject(jsonData.toString(), HuoQuQunXinXInResult.class);
        }

        @Override
        public void onRequestSuccess(BaseInfo t) {
            if (main.get() != null) {
                List<GroupInfo> list = ((HuoQuQunXinXInResult) t).getList();
                groupsInfotemp = list;
                main.get().adapter.setGroupsInfo(list);
            }
        }

        @Override
        public void onRequestFail(FailData failData) {
            super.onRequestFail(failData);
        }
    }

    /**
     * Static callback: it reaches the activity only through the SoftReference and does nothing
     * once that reference is cleared.
     */
    private static final class QuYiZuYongHuXinXiMCacheRequest extends MCacheRequest<BaseInfo> {
        private SoftReference<MessageActivity> main;

        public QuYiZuYongHuXinXiMCacheRequest(MessageActivity main) {
            this.main = new SoftReference<>(main);
        }

        @Override
        public BaseInfo processOriginDataFromServer(JsonData jsonData) {
            return JSON.parseObject(jsonData.toString(), HuoQuYongHuXiangQingResult.class);
        }

        @Override
        public void onRequestSuccess(BaseInfo t) {
            if (main.get() != null) {
                // The same reply list feeds the adapter, yongHuData for chat launches, and the
                // EaseUserUtils user cache.
                main.get().adapter.setUsersInfo(((HuoQuYongHuXiangQingResult) t).getList());
                main.get().yongHuData = ((HuoQuYongHuXiangQingResult) t).getList();
                List<UserInfo> list = ((HuoQuYongHuXiangQingResult) t).getList();
                if (list != null && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        // A non-empty remark name takes priority over the nickname; for example,
                        // an empty remark with nickname Tom stores Tom.
                        if (TextUtil.isEmpty(list.get(i).getBeiZhuMing())) {
                            EaseUserUtils.setUser(list.get(i).getYongHuMing(), list.get(i).getNiCheng(), list.get(i).getTouXiang());
                        } else {
                            EaseUserUtils.setUser(list.get(i).getYongHuMing(), list.get(i).getBeiZhuMing(), list.get(i).getTouXiang());
                        }
                    }
                }
            }
        }

        @Override
        public void onRequestFail(FailData failData) {
            super.onRequestFail(failData);
        }
    }

    /**
     * Starts three branches: the contacts or add-friend check, the group apply header, and the
     * new-friend request; newGroupApply runs here and again after the new-friend reply, and each
     * run ends in refreshHistroyChat.
     */
    private void shiFouYongYouQunHeHaoYou() {
        if (MyApplication.getInstance().getUser_2() != null) {
            model.shiFouYongYouQunHeHaoYou(this.shiFouYongYouQunHeHaoYouMCacheRequest);
            newGroupApply();
            newFriendAndGroupTwo();
        }
    }

    /**
     * Handles the new-friend list reply; both success and failure end by calling newGroupApply,
     * which also reloads the conversations.
     */
    private class NewHaoYouJsonHttpResponseHandler extends JsonHttpResponseHandler {
        SoftReference<MessageActivity> main;

        public NewHaoYouJsonHttpResponseHandler(MessageActivity main) {
            this.main = new SoftReference<>(main);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            NewHuoQuYongHuXiangQing newHuoQuYongHuXiangQing = JSON.parseObject(response
                    .toString(), NewHuoQuYongHuXiangQing.class);
            final List<UserInfo> userInfos = newHuoQuYongHuXiangQing.getData();
            // Only code 0 updates the new-friend header; any other code leaves it unchanged.
            if (newHuoQuYongHuXiangQing.getCode() == 0) {
                if (!ListUtil.isEmpty(userInfos)) {
                    boolean hasRequest = false;
                    for (int i = 0; i < userInfos.size(); i++) {
                        UserInfo userInfo = userInfos.get(i);
                        // A flag of 0 marks a pending request; the loop keeps going, so with
                        // several pending entries the text ends on the last one, e.g. flags 1, 0,
                        // 0 show the third user's name.
                        if (userInfo.getHaoYouBiaoZhi() == 0) {
                            hasRequest = true;
                            if (userInfo != null) {
                                try {
                                    rl_newf.setVisibility(View.VISIBLE);
                                    tv_newfriend_message.setText(userInfo.getXianShiMing() + "请求加为好友");
                                    showHeader(KEY_HEADER_NEWFRIEND, mHeaderNewFriend);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                tv_time.setText("");
                                tv_newfriend_message.setText("暂无好友请求");
                                hideHeader(KEY_HEADER_NEWFRIEND, mHeaderNewFriend, mHeaderNewFriendHeight);
                            }
                            // Stops the spinner once for each pending entry found.
                            listView.onRefreshComplete();
                        }
                    }
                    // When no entry is pending, the header is collapsed and its text reset.
                    if (!hasRequest) {
                        rl_newf.setVisibility(View.GONE);
                        tv_newfriend_message.setText("暂无好友请求");
                        hideHeader(KEY_HEADER_NEWFRIEND, mHeaderNewFriend, mHeaderNewFriendHeight);
                    }

                } else {
                    // When ListUtil reports the list empty, only the row inside the header is
                    // hidden; the header's own state is not changed.
                    rl_newf.setVisibility(View.GONE);
                }
            }

            newGroupApply();

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            // Resets the friend counter and still runs newGroupApply, so the conversation list is
            // refreshed even after a failed request.
            newFriendCount = 0;
            newGroupApply();
        }
    }


    /**
     * Acts only on a change: shows the header, removes the collapsing top padding, adds 4 px of
     * bottom padding and records the new state.
     */
    private void showHeader(String tag, View header) {
        if (!mShowState.get(tag)) {
            CLog.i(TAG, "显示header:" + tag);
            header.setVisibility(View.VISIBLE);
            header.setPadding(0, 0, 0, 4);
            mShowState.put(tag, true);
        }
    }

    /**
     * Counterpart of showHeader: GONE plus a top padding of minus the stored height, so a 120 px
     * header gets padding -120 and takes no room in the list.
     */
    private void hideHeader(String tag, View header, int height) {
        if (mShowState.get(tag)) {
            CLog.i(TAG, "隐藏header:" + tag);
            header.setVisibility(View.GONE);
            header.setPadding(0, height * -1, 0, 0);
            mShowState.put(tag, false);
        }
    }

    /**
     * Reads group apply messages from the local DAO; when any exist, the last entry's reason and
     * date (yyyy-MM-dd) fill the header, and the badge shows newApplyJoinGroupCount unless that
     * count is 0.
     */
    private void newGroupApply() {
        if (MyApplication.getInstance().getUser_2() != null) {
            groupApplyMessage = dao.getGroupApplyMessages();
            if (groupApplyMessage.size() > 0) {
                tv_qun_message.setText(groupApplyMessage.get(groupApplyMessage.size() - 1).getReason());
                try {
                    // A ParseException skips only the date text; the rest of the header still
                    // updates.
                    tv_qun_time.setText(Util.dateToString(Util.longToDate(groupApplyMessage.get(groupApplyMessage.size() - 1).getTime(), "yyyy-MM-dd"), "yyyy-MM-dd"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (newApplyJoinGroupCount == 0) {
                    tv_qun_unreadnum.setVisibility(View.GONE);
                } else {
                    tv_qun_unreadnum.setVisibility(View.VISIBLE);
                    tv_qun_unreadnum.setText(newApplyJoinGroupCount + "");
                }
                showHeader(KEY_HEADER_APPLAY_JOIN_GROUP, mHeaderApplayJoinGroup);
                rl_qun_item.setVisibility(View.VISIBLE);
            } else {
                hideHeader(KEY_HEADER_APPLAY_JOIN_GROUP, mHeaderApplayJoinGroup, mHeaderApplayJoinGroupHeight);
                rl_qun_item.setVisibility(View.GONE);
            }
        }
        // Runs whether or not a user is logged in; refreshHistroyChat checks for a user itself.
        refreshHistroyChat();
    }

    /**
     * REFRESH_CHAT redraws the adapter; REFRESH_NEWFRIEND_AND_APPLY resets the new-friend texts
     * when msg.obj is null. Both codes stop the list's refresh spinner.
     */
    private static class RefreshHandler extends Handler {

        private MessageActivity mFragment;

        public RefreshHandler(MessageActivity fragment) {
            mFragment = fragment;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            CLog.i(TAG, "newChatCount=" + mFragment.newChatCount + ",newFriendCount=" + mFragment.newFriendCount + ",newApplyJoinGroupCount=" + mFragment.newApplyJoinGroupCount);
            switch (msg.what) {
                case REFRESH_CHAT:
                    if (mFragment != null) {
                        mFragment.adapter.notifyDataSetChanged();
                    }
                    mFragment.listView.onRefreshComplete();
                    break;
                case REFRESH_NEWFRIEND_AND_APPLY:
                    UserInfo userInfo = (UserInfo) msg.obj;
                    if (mFragment != null) {
                        if (userInfo == null) {
                            mFragment.tv_time.setText("");
                            mFragment.tv_newfriend_message.setText("暂无好友请求");
                            mFragment.tv_unreadcount.setText("0");
                        }
                    }
                    mFragment.listView.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Handles the server check: code 1 with flag 0 shows the add-friend header in place of
     * contacts, and code 1 with any other flag shows contacts instead; other codes leave both
     * headers as they were.
     */
    private final MCacheRequest shiFouYongYouQunHeHaoYouMCacheRequest = new MCacheRequest<BaseEntity>() {

        @Override
        public BaseEntity processOriginDataFromServer(JsonData jsonData) {
            return com.alibaba.fastjson.JSON.parseObject(jsonData.toString(), ShiFouYongYouQunHeHaoYouResult.class);
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity) {
            if (baseEntity.getCode().equals("1")) {
                if (((ShiFouYongYouQunHeHaoYouResult) baseEntity).getYongYouBiaoZhi().equals("0")) {
                    hideHeader(KEY_HEADER_CONTACTS, mHeaderContacts, mHeaderContactsHeight);
                    showHeader(KEY_HEADER_ADDFRIEND, mHeaderAddFriend);
                } else {
                    hideHeader(KEY_HEADER_ADDFRIEND, mHeaderAddFriend, mHeaderAddFriendHeight);
                    showHeader(KEY_HEADER_CONTACTS, mHeaderContacts);
                }
            }
        }

        @Override
        public void onRequestFail(FailData failData) {
            super.onRequestFail(failData);
        }

    };
    /**
     * These callbacks are created once per activity and reused by every refresh; model is the data
     * source for the contacts check and for the user and group detail requests.
     */
    QuYiZuYongHuXinXiMCacheRequest quYiZuYongHuXinXiMCacheRequest = new QuYiZuYongHuXinXiMCacheRequest(this);
    HuoQuYiZuQunXinXiMCacheRequest huoQuYiZuQunXinXiMCacheRequest = new HuoQuYiZuQunXinXiMCacheRequest(this);
    EasemobModel model = new EasemobModel(1);

}
