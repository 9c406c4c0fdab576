package com.talretix.preparationtools.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import com.talretix.preparationtools.activity.Activity_NewFriend;
import com.talretix.preparationtools.activity.AddFriendActivity;
import com.talretix.preparationtools.activity.ContactsActivity;
import com.talretix.preparationtools.activity.MainActivity;
import com.talretix.preparationtools.activity._GroupMessageActivity;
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
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 消息
 */
public class FragmentMessage extends Fragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, WatchListener.UpdateWatchListener {
    NewHaoYouJsonHttpResponseHandler newHaoYouHandler;

    /**
     * Picks one of the two top headers from whether the user has groups or friends: the add-friend
     * entry when getYongYouBiaoZhi() is "0", the contacts entry otherwise. The two are never both
     * shown by this callback. A code other than "1", or a failed request, leaves both headers as
     * they were.
     */
    private MCacheRequest shiFouYongYouQunHeHaoYouMCacheRequest = new MCacheRequest<BaseEntity>() {
        @Override
        public BaseEntity processOriginDataFromServer(JsonData jsonData) {
            return JSON.parseObject(jsonData.toString(), ShiFouYongYouQunHeHaoYouResult.class);
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity) {
            if (baseEntity.getCode().equals("1")) {
                if (((ShiFouYongYouQunHeHaoYouResult) baseEntity).getYongYouBiaoZhi().equals("0")) {
                    // 没有，显示添加列表
                    // 隐藏header_1通讯录
                    // 显示header_添加列表
                    hideHeader(KEY_HEADER_CONTACTS, mHeaderContacts, mHeaderContactsHeight);
                    showHeader(KEY_HEADER_ADDFRIEND, mHeaderAddFriend);
                } else {
                    // 有，显示通讯录
                    // 显示header_1通讯录
                    // 隐藏header_添加列表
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

    private static final String TAG = "FragmentMessage";

    public TextView tv_message;
    private LinearLayout rl_contacts;// 联系人
    public RelativeLayout rl_newf;
    private LinearLayout ll_noContacts;
    private View view;
    private TextView tv_time;
    private TextView tv_newfriend_message;
    private TextView tv_unreadcount;
    private TextView tv_qun_time;
    private TextView tv_qun_message;
    private TextView tv_qun_unreadnum;
    private RelativeLayout rl_qun_item;
    private ChatAllHistoryAdapter adapter;
    private int newFriendCount;// 新的好友数量
    private int newApplyJoinGroupCount;// 新的申请并加入群的数量
    private int newChatCount;// 新的聊天消息数量
    private InviteMessgeDao dao;

    /**
     * Holds one flag per KEY_HEADER_* key, and findView sets all four to false. showHeader and
     * hideHeader unbox get(key), so a key missing from this map throws NullPointerException.
     */
    private Map<String, Boolean> mShowState = new HashMap<>(3);// 默认都隐藏
    private static final String KEY_HEADER_CONTACTS = "key_header_contacts";
    private static final String KEY_HEADER_ADDFRIEND = "key_header_addfriend";
    private static final String KEY_HEADER_NEWFRIEND = "key_header_newfriend";
    private static final String KEY_HEADER_APPLAY_JOIN_GROUP = "key_header_applay_join_group";

    private View mHeaderContacts;
    private View mHeaderAddFriend;
    private View mHeaderNewFriend;
    private View mHeaderApplayJoinGroup;

    List<InviteMessage> groupApplyMessage;// 好友申请并加入群的群申请记录
    private PullToRefreshListView listView;
    private int mHeaderContactsHeight;
    private int mHeaderAddFriendHeight;
    private int mHeaderNewFriendHeight;
    private int mHeaderApplayJoinGroupHeight;
    private Activity mActivity;
    private List<EMConversation> loadConversationsWithRecentChat = new ArrayList<EMConversation>();
    List<GroupInfo> groupsInfotemp;
    private static final int REFRESH_CHAT = 16;
    private static final int REFRESH_NEWFRIEND_AND_APPLY = 32;
    RefreshHandler refreshHandler = new RefreshHandler(this);

    /**
     * Built as a field, so it posts to the looper of the thread that constructs the fragment.
     * Every path through it ends by closing the pull-to-refresh spinner.
     */
    private static class RefreshHandler extends Handler {
        private FragmentMessage mFragment;

        public RefreshHandler(FragmentMessage message) {
            mFragment = message;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The three counts are read from the fragment's fields at handling time, not from the
            // message.
            CLog.i(TAG, "newChatCount=" + mFragment.newChatCount + ",newFriendCount=" + mFragment.newFriendCount + ",newApplyJoinGroupCount=" + mFragment.newApplyJoinGroupCount);
            switch (msg.what) {
                case REFRESH_CHAT:
                    if (null != mFragment) {
                        mFragment.adapter.notifyDataSetChanged();
                        ((MainActivity) mFragment.mActivity).updateUnreadLabel(mFragment.newChatCount + mFragment.newFriendCount + mFragment.newApplyJoinGroupCount);
                    }
                    // 关闭加载中
                    mFragment.listView.onRefreshComplete();
                    break;
                case REFRESH_NEWFRIEND_AND_APPLY:
                    UserInfo userInfo = (UserInfo) msg.obj;
                    if (null != mFragment) {
                        if (userInfo != null) {
                            try {
                                ((MainActivity) mFragment.mActivity).updateUnreadLabel(mFragment.newChatCount + mFragment.newApplyJoinGroupCount);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // 无好友请求
                            mFragment.tv_time.setText("");
                            mFragment.tv_newfriend_message.setText("暂无好友请求");
                            mFragment.tv_unreadcount.setText("0");
                            ((MainActivity) mFragment.mActivity).updateUnreadLabel(mFragment.newChatCount + mFragment.newApplyJoinGroupCount);
                        }
                    }
                    // 关闭加载中
                    mFragment.listView.onRefreshComplete();
                    break;
            }
        }
    }

    EasemobModel model;
    private List<UserInfo> yongHuData;

    {
        // An instance initializer runs during construction, so model is ready before onCreate or
        // any refresh uses it.
        model = new EasemobModel(1);
    }

    private String yongHuMing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WatchListener.getInstance().addListener(this);
        CLog.i(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The headers are inflated without a parent, so their layout params come from the ListView
        // when they are added as headers. They must exist before initView, because findView reads
        // them.
        view = inflater.inflate(R.layout.fragment_message, container, false);
        mHeaderAddFriend = inflater.inflate(R.layout.fragment_header_1_contacts_1, null, false);
        mHeaderContacts = inflater.inflate(R.layout.fragment_header_1_contacts_2, null, false);
        mHeaderNewFriend = inflater.inflate(R.layout.fragment_header_2_friend_invation, null, false);
        mHeaderApplayJoinGroup = inflater.inflate(R.layout.fragment_header_3_apply_join_group, null, false);
        initView();
        initUtils();
        controller();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WatchListener.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        // Only a logged-in user (getUser_2() non-null) triggers a refresh. On first display this
        // follows onActivityCreated, which has already called refreshData, so two refresh rounds
        // start.
        if (MyApplication.getInstance().getUser_2() == null) {
        } else {
            refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    /**
     * Whether it succeeds or fails, this ends in newGroupApply, which goes on to
     * refreshHistroyChat. One friend-request response therefore also refreshes the group header
     * and the conversation list.
     */
    private class NewHaoYouJsonHttpResponseHandler extends JsonHttpResponseHandler {

        SoftReference<FragmentMessage> main;

        public NewHaoYouJsonHttpResponseHandler(FragmentMessage fragment) {
            main = new SoftReference<FragmentMessage>(fragment);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            NewHuoQuYongHuXiangQing parseObject = JSON.parseObject(response.toString(), NewHuoQuYongHuXiangQing.class);
            List<UserInfo> data = parseObject.getData();
            int code = parseObject.getCode();
            // Only code 0 is acted on. Each pending entry (getHaoYouBiaoZhi() == 0) overwrites the
            // header text, so the last pending entry in the list is the one shown.
            if (code == 0) {
                if (!ListUtil.isEmpty(data)) {
                    boolean hasRequest = false;
                    for (int i = 0; i < data.size(); i++) {
                        UserInfo userInfo = data.get(i);
                        if (userInfo.getHaoYouBiaoZhi() == 0) {// 待通过好友
                            hasRequest = true;
                            if (userInfo != null) {
                                try {
                                    // 显示好友申请
                                    rl_newf.setVisibility(View.VISIBLE);
                                    tv_newfriend_message.setText(userInfo.getXianShiMing() + "请求加为好友");
                                    showHeader(KEY_HEADER_NEWFRIEND, mHeaderNewFriend);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // 无好友请求
                                tv_time.setText("");
                                tv_newfriend_message.setText("暂无好友请求");
                                hideHeader(KEY_HEADER_NEWFRIEND, mHeaderNewFriend, mHeaderNewFriendHeight);
                            }
                            // 关闭加载中
                            listView.onRefreshComplete();
                        }
                    }
                    if (!hasRequest) {
                        rl_newf.setVisibility(View.GONE);
                        tv_newfriend_message.setText("暂无好友请求");
                        hideHeader(KEY_HEADER_NEWFRIEND, mHeaderNewFriend, mHeaderNewFriendHeight);
                    }
                } else {// 无好友请求
                    // An empty list hides only the row inside the header. The header's shown state
                    // in mShowState does not change.
                    rl_newf.setVisibility(View.GONE);
                }
            }
            // 处理群申请信息
            newGroupApply();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            // On failure the friend count is reset to 0, so it adds nothing to later badge totals.
            newFriendCount = 0;
            // 处理群申请信息
            newGroupApply();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dao must exist before refreshData, because newGroupApply reads from it.
        dao = new InviteMessgeDao(mActivity);
        // 仅下拉
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 绑定 adapter
        adapter = new ChatAllHistoryAdapter(getActivity(), loadConversationsWithRecentChat);
        listView.setAdapter(adapter);
        // Here position indexes the adapter's list directly, without the header offset that item
        // clicks subtract.
        adapter.setOnItemDeleteClickListener((deleteView, position) -> deleteMessage(position, false));
        refreshData();
    }

    /**
     * Never triggered, because the mode is PULL_FROM_START.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshData();
    }

    private void initView() {
        findView();
    }

    // xml
    private void findView() {
        newHaoYouHandler = new NewHaoYouJsonHttpResponseHandler(FragmentMessage.this);
        rl_newf = (RelativeLayout) mHeaderNewFriend.findViewById(R.id.rl_newf);
        rl_contacts = (LinearLayout) mHeaderContacts.findViewById(R.id.rl_contacts);
        ll_noContacts = (LinearLayout) mHeaderAddFriend.findViewById(R.id.ll_noContacts);
        rl_qun_item = (RelativeLayout) mHeaderApplayJoinGroup.findViewById(R.id.rl_qun_item);

        tv_message = (TextView) view.findViewById(R.id.tv_message);// 消息未读
        tv_message.setVisibility(View.VISIBLE);
        listView = (PullToRefreshListView) view.findViewById(R.id.list);
        // The order of these calls fixes the header order: contacts, add-friend, new-friend,
        // group-apply. They are added here, before onActivityCreated sets the adapter; before API
        // 19, addHeaderView after setAdapter throws.
        listView.getRefreshableView().addHeaderView(mHeaderContacts, null, true);
        listView.getRefreshableView().addHeaderView(mHeaderAddFriend, null, true);
        listView.getRefreshableView().addHeaderView(mHeaderNewFriend, null, true);
        listView.getRefreshableView().addHeaderView(mHeaderApplayJoinGroup, null, true);

        // Heights are taken before the headers are set GONE, and hideHeader reuses them. For
        // example, a 120 px header gets a top padding of -120 and takes no space.
        mHeaderContactsHeight = ViewUtils.measureView(mHeaderContacts)[1];
        mHeaderAddFriendHeight = ViewUtils.measureView(mHeaderAddFriend)[1];
        mHeaderNewFriendHeight = ViewUtils.measureView(mHeaderNewFriend)[1];
        mHeaderApplayJoinGroupHeight = ViewUtils.measureView(mHeaderApplayJoinGroup)[1];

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

        tv_time = (TextView) mHeaderNewFriend.findViewById(R.id.tv_time);// 时间
        tv_unreadcount = (TextView) mHeaderNewFriend.findViewById(R.id.tv_unreadnum);// 未读数量
        tv_newfriend_message = (TextView) mHeaderNewFriend.findViewById(R.id.tv_newfriend_message);// 详情

        tv_qun_time = (TextView) mHeaderApplayJoinGroup.findViewById(R.id.tv_qun_time);
        tv_qun_message = (TextView) mHeaderApplayJoinGroup.findViewById(R.id.tv_qun_message);
        tv_qun_unreadnum = (TextView) mHeaderApplayJoinGroup.findViewById(R.id.tv_qun_unreadnum);

        // Shows the loading state at once. RefreshHandler closes it after the first chat refresh.
        listView.setRefreshing();// 模拟刷新
        listView.setOnRefreshListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                // 减去列表头布局的数量
                EMConversation conversation = adapter.getItem(position - listView.getRefreshableView().getHeaderViewsCount());
                if (conversation == null) {
                    return;
                }
                // 不能和自己聊天
                String userid = conversation.conversationId();
                LaoShiInfo user2 = MyApplication.getInstance().getUser_2();
                if (user2 != null) {
                    boolean UseridNotNull = user2.getYongHuMing() != null;
                    if ((userid.equals(user2.getYongHuMing())) & UseridNotNull) {
                        ToastUtil.showShortToast("不能和自己聊天");
                        return;
                    }
                }
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // The same conversation id is sent as both userId and groupId.
                int chatType = ChatActivity.CHATTYPE_SINGLE;
                if (conversation.isGroup()) {
                    chatType = ChatActivity.CHATTYPE_GROUP;
                } else if (!userid.equals("123456789") && yongHuData != null) {// 动态群直接写死一个id。
                    // 一对一聊天
                    for (int i = 0; i < yongHuData.size(); i++) {
                        if (userid.equals(yongHuData.get(i).getYongHuMing())) {
                            intent.putExtra("yongHuId", yongHuData.get(i).getYongHuId());
                        }
                    }
                }
                intent.putExtra("userId", userid);
                intent.putExtra("chatType", chatType);
                intent.putExtra("groupId", userid);
                startActivity(intent);
            }
        });
    }

    private void newFriendAndGroupTwo() {
        if (MyApplication.getInstance().getUser_2() != null) {
            HashMap<String, String> paramsw = new HashMap<String, String>();
            RequestParams params = new RequestParams();
            params.put("yongHuMing", MyApplication.getInstance().getUser_2().getYongHuMing());
            // Asks for page 1 with 1000 per page, so at most 1000 entries come back in one call.
            params.put("dangQianYeMa", 1);
            params.put("meiYeShuLiang", 1000);
            SysooLin.i(APPFINAL.xinDePengYouLieBiaoByZhongXinKuServer + "?" + params.toString());

            MyApplication.ahc.post(APPFINAL.xinDePengYouLieBiaoByZhongXinKuServer, params, newHaoYouHandler);
        }
    }

    @Override
    public void update() {// 把新朋友的小红点去掉
        rl_newf.setVisibility(View.GONE);
    }

    @Override
    public void updateCount(int count) {
        // Only a count of exactly 2 hides the group-apply row. It stays hidden until newGroupApply
        // makes it visible again.
        if (count == 2) {
            rl_qun_item.setVisibility(View.GONE);
        }
    }

    /***
     * 刷新数据的按钮事件
     */
    public void refreshData() {
        // 好友数量，判断显示哪个列表1
        shiFouYongYouQunHeHaoYou();
    }

    private void showHeader(String key, View view) {
        // Does nothing when the header is already shown. Showing restores a 0 top padding and adds
        // 4 px at the bottom.
        if (!mShowState.get(key)) {// 如果状态是隐藏就显示
            CLog.i(TAG, "显示header:" + key);
            view.setVisibility(View.VISIBLE);
            view.setPadding(0, 0, 0, 4);
            mShowState.put(key, true);// 将状态改成显示
        }
    }

    private void hideHeader(String key, View view, int height) {
        // Does nothing when the header is already hidden. The negative top padding undoes the one
        // set in showHeader.
        if (mShowState.get(key)) {
            CLog.i(TAG, "隐藏header:" + key);
            view.setVisibility(View.GONE);
            view.setPadding(0, height * -1, 0, 0);
            mShowState.put(key, false);
        }
    }

    /****
     * 判断是否有群和好友，
     */
    private void shiFouYongYouQunHeHaoYou() {
        if (MyApplication.getInstance().getUser_2() != null) {// 是否登录
            // 是否有群好友
            model.shiFouYongYouQunHeHaoYou(shiFouYongYouQunHeHaoYouMCacheRequest);
            // 处理群申请
            newGroupApply();
            // 处理好友请求
            newFriendAndGroupTwo();
        }
    }

    /***
     * 群申请显示
     */
    private void newGroupApply() {
        if (MyApplication.getInstance().getUser_2() != null) {
            // 群申请
            // 是否有群申请 若有一行对话框显示，若没有不显示，若有多个，显示时间最近的那一个
            groupApplyMessage = dao.getGroupApplyMessages();
            // The last element is taken as the newest application. Its time is formatted to
            // yyyy-MM-dd; on ParseException the previous date text stays.
            if (groupApplyMessage.size() > 0) {
                tv_qun_message.setText(groupApplyMessage.get(groupApplyMessage.size() - 1).getReason());
                try {
                    tv_qun_time.setText(Util.dateToString(Util.longToDate(groupApplyMessage.get(groupApplyMessage.size() - 1).getTime(),
                            "yyyy-MM-dd"), "yyyy-MM-dd"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A count of zero hides the badge but keeps the row visible.
                if (newApplyJoinGroupCount == 0) {
                    tv_qun_unreadnum.setVisibility(View.GONE);
                } else {
                    tv_qun_unreadnum.setVisibility(View.VISIBLE);
                    tv_qun_unreadnum.setText("" + newApplyJoinGroupCount);
                }
                // show
                showHeader(KEY_HEADER_APPLAY_JOIN_GROUP, mHeaderApplayJoinGroup);
                rl_qun_item.setVisibility(View.VISIBLE);
            } else {// 隐藏
                hideHeader(KEY_HEADER_APPLAY_JOIN_GROUP, mHeaderApplayJoinGroup, mHeaderApplayJoinGroupHeight);
                rl_qun_item.setVisibility(View.GONE);
            }
        }
        // 处理聊天记录
        refreshHistroyChat();
    }

    private void controller() {
        rl_contacts.setOnClickListener(this);
        rl_newf.setOnClickListener(this);
        ll_noContacts.setOnClickListener(this);
        rl_qun_item.setOnClickListener(this);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_contacts:// 通讯录
                startActivity(new Intent(getActivity(), ContactsActivity.class));
                break;
            case R.id.rl_newf:// 好友请求
                startActivity(new Intent(getActivity(), Activity_NewFriend.class));
                // Resets the stored "newf" counter to 0 when the friend-request page is opened.
                SharedPreferences sp = getActivity().getSharedPreferences("newf", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putInt("newf", 0);
                edit.commit();
                break;
            case R.id.ll_noContacts:
                startActivity(new Intent(getActivity(), AddFriendActivity.class));
                break;
            case R.id.rl_qun_item:// 群聊天
                startActivity(new Intent(getActivity(), _GroupMessageActivity.class));
                break;
        }
    }

    /**
     * 获取会话列表
     */
    private List<EMConversation> loadConversationsWithRecentChat() {
        // 获取所有会话
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        List<Pair<Long, EMConversation>> sortList_xianShi = new ArrayList<Pair<Long, EMConversation>>();
        String HuanXinTouXianShi = "";
        String QunId = "";
        // 用来判断小二是否有数据
        boolean x = false;
        // 小二的会话
        Pair<Long, EMConversation> xiaoEr = new Pair<Long, EMConversation>(new Long("0"), EMClient.getInstance().chatManager().getConversation("123456789",
                EMConversation.EMConversationType.ChatRoom));
        /**
         * lastMsgTime will change if there is new message during sorting
         * so use synchronized to make sure timestamp of last message won't change.
         */
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no messages are skipped entirely, including for the id lists.
                if (null != conversation && conversation.getAllMessages().size() != 0) {
                    if (!TextUtil.isEmpty(conversation.getLastMessage().getUserName())) {
                        // A conversation whose last message comes from "123456789" is held out of
                        // sorting and pinned at the top. If more than one matches, the last one
                        // seen wins.
                        if (!conversation.getLastMessage().getUserName().equals("123456789")) {
                            sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                        } else if (conversation.getLastMessage().getUserName().equals("123456789")) {
                            xiaoEr = new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation);
                            x = true; // 小二有数据
                        } else {
                            xiaoEr = new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation);
                        }
                    }
                    // 收集获取头像和昵称所需的id
                    if (conversation.isGroup()) {
                        // Ids are collected even when the last message has an empty user name, so
                        // their names and avatars are still requested.
                        QunId = QunId + conversation.conversationId() + ",";
                    } else {
                        HuanXinTouXianShi = HuanXinTouXianShi + conversation.conversationId() + ",";
                    }

                    if (!TextUtil.isEmpty(conversation.getType().name()) && conversation.getType().name() == EMMessage.ChatType.GroupChat.name()) {
                        // 被邀请入群的消息，取出邀请人的id
                        if (conversation.getAllMessages().get(0).toString().contains("邀请你加入了群组")) {
                            // For an invitation message, the digits in the first message's text
                            // are added as a user id, unless empty or already one of the
                            // comma-separated ids collected.
                            String PeopleNum = TextUtil.getNumbers(conversation.getAllMessages().get(0).toString());
                            CLog.i(TAG, "--------------------------" + PeopleNum);
                            if (!TextUtil.isEmpty(PeopleNum) && !("," + HuanXinTouXianShi).contains("," + PeopleNum + ",")) {
                                HuanXinTouXianShi = HuanXinTouXianShi + PeopleNum + ",";
                            }
                        }
                    }
                }
            }
        }
        // The two fixed ids are always prepended, so the user-info request always goes out. With
        // no conversations the string becomes "123456789," + XIAO_ER_ID.
        HuanXinTouXianShi = "123456789," + Constants.XIAO_ER_ID + "," + HuanXinTouXianShi;
        // Drops the trailing comma, for example "a,b," becomes "a,b".
        HuanXinTouXianShi = !HuanXinTouXianShi.isEmpty() ? HuanXinTouXianShi.substring(0, HuanXinTouXianShi.length() - 1) : HuanXinTouXianShi;
        QunId = !QunId.isEmpty() ? QunId.substring(0, QunId.length() - 1) : QunId;
        // The lookups are asynchronous. Their results reach the adapter after this list has been
        // returned.
        getNameAndHeader(HuanXinTouXianShi, QunId);
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (x) {// 如果小二有最新消息，就添加到最上面
            // The pinned conversation goes to index 0, ahead of the sorted ones.
            sortList.add(0, xiaoEr);
            if (!sortList_xianShi.isEmpty()) {
                sortList.addAll(1, sortList_xianShi);
            }
        } else {
            if (!sortList_xianShi.isEmpty()) {
                sortList.addAll(0, sortList_xianShi);
            }
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * sorts the conversations list by last chatted time
     *
     * @param conversationList
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Sorts newest first, for example 200 before 100. Collections.sort is stable, so equal
        // times keep their original order.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {
                if (con1.first.longValue() == con2.first.longValue()) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }

    // 刷新聊天内容
    public void refreshHistroyChat() {
        if (MyApplication.getInstance().getUser_2() != null) {
            // The list is cleared even when the chat login is not ready. In that case it stays
            // empty and newChatCount becomes 0.
            loadConversationsWithRecentChat.clear();

            if (MyApplication.HuanXinLoginOk) {
                loadConversationsWithRecentChat.addAll(loadConversationsWithRecentChat());
            }
            newChatCount = 0;
            if (!loadConversationsWithRecentChat.isEmpty()) {
                for (EMConversation emConversation : loadConversationsWithRecentChat) {
                    if (null != emConversation) {
                        newChatCount = newChatCount + emConversation.getUnreadMsgCount();
                    }
                }
            }
            CLog.i(TAG, "-----------------------------------newChatCount =" + newChatCount + "----------------------------------");
            Message msg = new Message();
            msg.what = REFRESH_CHAT;
            // RefreshHandler reads newChatCount from the field, not from arg1.
            msg.arg1 = newChatCount;
            refreshHandler.sendMessage(msg);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新未读消息数
     */
    private void refreshUnreadLabel(int newCount) {
        adapter.notifyDataSetChanged();
        ((MainActivity) getActivity()).updateUnreadLabel(newCount);
    }

    /**
     * 删除会话
     *
     * @param position
     * @param withMessages
     */
    private void deleteMessage(int position, boolean withMessages) {
        // The item is read before removal so its unread count can be subtracted afterwards.
        // position must be a valid index into both the adapter and the list.
        EMConversation item = adapter.getItem(position);
        // withMessages is passed straight to deleteConversation, and the item listener always
        // passes false.
        EMClient.getInstance().chatManager().deleteConversation(item.conversationId(), withMessages);
        loadConversationsWithRecentChat.remove(position);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.closeAllItems();
                adapter.notifyDataSetChanged();
            }
        });
        newChatCount = newChatCount - item.getUnreadMsgCount();
        ((MainActivity) getActivity()).updateUnreadLabel(newChatCount + newFriendCount);
    }

    /**
     * 获取名字和头像
     *
     * @param HuanXinTouXianShi
     * @param QunId
     */
    public void getNameAndHeader(String HuanXinTouXianShi, String QunId) {
        // Each lookup is sent only when its id string is non-empty. If both strings are empty,
        // nothing is requested.
        if (TextUtils.isEmpty(HuanXinTouXianShi) && TextUtils.isEmpty(QunId)) {
            return;
        } else {
            // 用户的信息
            if (!TextUtils.isEmpty(HuanXinTouXianShi)) {
                model.huoQuYiZuYongHuXinXi(HuanXinTouXianShi, quYiZuYongHuXinXiMCacheRequest);
            }
            // 群聊的信息
            if (!TextUtils.isEmpty(QunId)) {
                model.huoQuYiZuQunXinXi(QunId, huoQuYiZuQunXinXiMCacheRequest);
            }
        }
    }

    private void initUtils() {
    }

    HuoQuYiZuQunXinXiMCacheRequest huoQuYiZuQunXinXiMCacheRequest = new HuoQuYiZuQunXinXiMCacheRequest(this);

    /**
     * Results are dropped once main.get() returns null.
     */
    private class HuoQuYiZuQunXinXiMCacheRequest extends MCacheRequest<BaseInfo> {

        private SoftReference<FragmentMessage> main;

        public HuoQuYiZuQunXinXiMCacheRequest(FragmentMessage fragment) {
            main = new SoftReference<FragmentMessage>(fragment);
        }

        @Override
        public BaseInfo processOriginDataFromServer(JsonData jsonData) {
            return JSON.parseObject(jsonData.toString(), HuoQuQunXinXInResult.class);
        }

        @Override
        public void onRequestSuccess(BaseInfo baseInfo) {
            if (main.get() != null) {
                List<GroupInfo> groupsInfo = ((HuoQuQunXinXInResult) baseInfo).getList();
                groupsInfotemp = groupsInfo;
                main.get().adapter.setGroupsInfo(groupsInfo);
            }
        }

        @Override
        public void onRequestFail(FailData failData) {
            super.onRequestFail(failData);
        }
    }

    /****
     * 根据用户名获取用户信息request
     */
    QuYiZuYongHuXinXiMCacheRequest quYiZuYongHuXinXiMCacheRequest = new QuYiZuYongHuXinXiMCacheRequest(this);

    /**
     * Static, so it reaches the fragment only through the SoftReference. It fills yongHuData,
     * which item clicks use to find yongHuId.
     */
    private static final class QuYiZuYongHuXinXiMCacheRequest extends MCacheRequest<BaseInfo> {
        private SoftReference<FragmentMessage> main;

        public QuYiZuYongHuXinXiMCacheRequest(FragmentMessage fragment) {
            main = new SoftReference<FragmentMessage>(fragment);
        }

        @Override
        public BaseInfo processOriginDataFromServer(JsonData originDataFromServer) {
            return JSON.parseObject(originDataFromServer.toString(), HuoQuYongHuXiangQingResult.class);
        }

        @Override
        public void onRequestSuccess(BaseInfo baseInfo) {
            if (main.get() != null) {
                HuoQuYongHuXiangQingResult huoQuYongHuXiangQingResult = (HuoQuYongHuXiangQingResult) baseInfo;
                main.get().adapter.setUsersInfo(huoQuYongHuXiangQingResult.getList());
                main.get().yongHuData = huoQuYongHuXiangQingResult.getList();
                List<UserInfo> userList = huoQuYongHuXiangQingResult.getList();
                if (userList != null && !userList.isEmpty()) {
                    // 保存用户名到环信数据库。(名字，昵称，头像)
                    // 若果备注名为空设置昵称，不为空设置备注名
                    for (int i = 0; i < userList.size(); i++) {
                        // A non-empty remark name is saved in place of the nickname.
                        if (TextUtil.isEmpty(userList.get(i).getBeiZhuMing())) {
                            EaseUserUtils.setUser(userList.get(i).getYongHuMing(), userList.get(i).getNiCheng(), userList.get(i).getTouXiang());
                        } else {
                            EaseUserUtils.setUser(userList.get(i).getYongHuMing(), userList.get(i).getBeiZhuMing(), userList.get(i).getTouXiang());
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
}
