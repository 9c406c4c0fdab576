package com.hyphenate.chatuidemo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.chatrow.AnswerQuestionRow;
import com.hyphenate.easeui.widget.chatrow.ChatRowAnswerNotice;
import com.hyphenate.easeui.widget.chatrow.ChatRowMyRource;
import com.hyphenate.easeui.widget.chatrow.ChatRowTransMoney;
import com.hyphenate.easeui.widget.chatrow.ChatRowWrongExercise;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowV2;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_Chat_ChooseSource;
import com.talretix.preparationtools.activity.GroupDetailsActivity;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.HuoQuYongHuXiangQingResult;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.request.MCacheRequest;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

/**
 * The chat with one user or group. Extras: "userId" the user name or group id to chat with ("groupId" is read
 * when userId is missing), "chatType" CHATTYPE_SINGLE (default) or CHATTYPE_GROUP, and "jinQian", an amount just
 * transferred to the user, which is sent into the chat as a transfer message when the screen first opens.
 * The messages are shown oldest first and marked read whenever the list is shown again. Messages carrying the
 * attributes of a pushed answer, a transfer, an answer notice, a resource or a wrong exercise show in their own rows.
 * A single chat is titled with the other user's name as the server gives it (their user name only when it gives none).
 * A group chat is titled with the group's name (群聊 while the chat service knows none), and its title bar's
 * button opens GroupDetailsActivity; when it reports the group dissolved (result
 * 100) the chat passes that on and closes. The input row's resource button opens Activity_Chat_ChooseSource, which
 * shares the chosen resources through the server and returns them (result 102, "resuourceInfos"); each is then sent
 * into the chat as a resource message.
 */
public class ChatActivity extends BaseActivity {

    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    private static final int REQUEST_GROUP_DETAIL = 1;
    private static final int REQUEST_CHOOSE_SOURCE = 2;
    private static final int RESULT_SOURCE_SENT = 102;

    private String toChatUsername;
    private int chatType;
    private EMConversation conversation;
    private final List<EMMessage> messages = new ArrayList<>();
    private MessageListAdapter adapter;
    private ListView listView;
    private EditText inputView;

    private final EMMessageListener messageListener = received -> {
        for (EMMessage message : received) {
            String conversationId = message.getChatType() == EMMessage.ChatType.GroupChat
                    ? message.getTo() : message.getFrom();
            if (toChatUsername.equals(conversationId)) {
                runOnUiThread(this::refresh);
                return;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
        toChatUsername = getIntent().getStringExtra("userId");
        if (toChatUsername == null) {
            toChatUsername = getIntent().getStringExtra("groupId");
        }
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
                        : EMConversation.EMConversationType.Chat, true);

        TextView titleView = findViewById(R.id.tv_title);
        if (chatType == CHATTYPE_GROUP) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            titleView.setText(group != null && !TextUtils.isEmpty(group.getGroupName()) ? group.getGroupName() : "群聊");
            View groupButton = findViewById(R.id.tv_group_detail);
            groupButton.setVisibility(View.VISIBLE);
            groupButton.setOnClickListener(v -> startActivityForResult(new Intent(this, GroupDetailsActivity.class)
                    .putExtra("groupId", toChatUsername)
                    .putExtra("groupType", getIntent().getIntExtra("groupType", 0)), REQUEST_GROUP_DETAIL));
        } else {
            EaseUser user = EaseUserUtils.getUserInfo(toChatUsername);
            titleView.setText(user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : "");
            // As the conversation list does: the server's remark name, else nickname, titles the chat and names its rows.
            new EasemobModel(1).huoQuYiZuYongHuXinXi(toChatUsername, new MCacheRequest<BaseInfo>() {
                @Override
                public BaseInfo parseResponse(JsonData data) {
                    return JSON.parseObject(data.toString(), HuoQuYongHuXiangQingResult.class);
                }

                @Override
                public void onSuccess(BaseInfo info) {
                    List<UserInfo> found = ((HuoQuYongHuXiangQingResult) info).getList();
                    if (found != null && !found.isEmpty()) {
                        UserInfo u = found.get(0);
                        String name = TextUtils.isEmpty(u.getBeiZhuMing()) ? u.getNiCheng() : u.getBeiZhuMing();
                        EaseUserUtils.setUser(toChatUsername, name, u.getTouXiang());
                        titleView.setText(TextUtils.isEmpty(name) ? toChatUsername : name);
                        adapter.notifyDataSetChanged();
                    } else if (titleView.length() == 0) {
                        titleView.setText(toChatUsername);
                    }
                }

                @Override
                public void onFail(FailData failData) {
                    if (titleView.length() == 0) {
                        titleView.setText(toChatUsername);
                    }
                }
            });
        }

        listView = findViewById(R.id.list);
        adapter = new MessageListAdapter(this);
        listView.setAdapter(adapter);
        inputView = findViewById(R.id.et_sendmessage);
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            String content = inputView.getText().toString();
            if (content.trim().length() > 0) {
                inputView.setText("");
                sendMessage(createMessage(content));
            }
        });
        findViewById(R.id.btn_resource).setOnClickListener(v -> startActivityForResult(
                new Intent(this, Activity_Chat_ChooseSource.class).putExtra("yongHuId", toChatUsername)
                        .putExtra("type", chatType), REQUEST_CHOOSE_SOURCE));
        EMClient.getInstance().chatManager().addMessageListener(messageListener);

        String jinQian = getIntent().getStringExtra("jinQian");
        if (savedInstanceState == null && !TextUtils.isEmpty(jinQian)) {
            EMMessage message = createMessage("[转账]");
            message.setAttribute("transactionMoney", jinQian);
            sendMessage(message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GROUP_DETAIL && resultCode == GroupDetailsActivity.REQUEST_GROUP_DELETED) {
            setResult(resultCode);
            finish();
        } else if (requestCode == REQUEST_CHOOSE_SOURCE && resultCode == RESULT_SOURCE_SENT) {
            for (MyResc resc : (ArrayList<MyResc>) data.getSerializableExtra("resuourceInfos")) {
                sendMessage(createResourceMessage(resc));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }

    private EMMessage createMessage(String text) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody(text));
        message.setTo(toChatUsername);
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        return message;
    }

    /**
     * A text message with the resource's title, carrying its fields as attributes (those that are set), as
     * Activity_SelectedContacts sends a shared resource.
     */
    private EMMessage createResourceMessage(MyResc resc) {
        EMMessage message = createMessage(resc.getZiYuanBiaoTi());
        Object[] attributes = {"jiaGe", resc.getJiaGe(), "miaoShu", resc.getMiaoShu(), "nianJi", resc.getNianJi(),
                "size", resc.getSize(), "tuoZhanMing", resc.getTuoZhanMing(), "woDeZiYuanId", resc.getWoDeZiYuanId(),
                "woDeZiYuanIdNew", resc.getWoDeZiYuanIdNew(), "xueDuan", resc.getXueDuan(), "xueKe", resc.getXueKe(),
                "zhangTai", resc.getZhangTai(), "ziYuanLeiXing", resc.getZiYuanLeiXing(),
                "ziYuanBiaoTi", resc.getZiYuanBiaoTi(), "ziYuanTuPianUrl", resc.getZiYuanTuPianUrl(),
                "shiJuanDaTiZhuangTai", resc.getShiJuanDaTiZhuangTai(), "token", resc.getToken()};
        for (int i = 0; i < attributes.length; i += 2) {
            if (attributes[i + 1] != null) {
                message.setAttribute((String) attributes[i], attributes[i + 1] + "");
            }
        }
        return message;
    }

    private void sendMessage(EMMessage message) {
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
    }

    /**
     * Reloads the messages, marks them read and scrolls to the newest.
     */
    private void refresh() {
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        conversation.markAllMessagesAsRead();
        adapter.notifyDataSetChanged();
        listView.setSelection(messages.size() - 1);
    }

    private class MessageListAdapter extends BaseAdapter {

        private final Context context;

        MessageListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return ROW_KINDS * 2;
        }

        /**
         * The row kind (see rowKind) times two, plus the direction.
         */
        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            return rowKind(message) * 2 + message.direct().ordinal();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            EaseChatRow row = (EaseChatRow) convertView;
            if (row == null) {
                switch (rowKind(message)) {
                    case ROW_ANSWER_QUESTION:
                        row = new AnswerQuestionRow(context, message, position, this);
                        break;
                    case ROW_TRANS_MONEY:
                        row = new ChatRowTransMoney(context, message, position, this);
                        break;
                    case ROW_ANSWER_NOTICE:
                        row = new ChatRowAnswerNotice(context, message, position, this);
                        break;
                    case ROW_RESOURCE:
                        row = new ChatRowMyRource(context, message, position, this);
                        break;
                    case ROW_WRONG_EXERCISE:
                        row = new ChatRowWrongExercise(context, message, position, this);
                        break;
                    default:
                        row = new TextRow(context, message, position, this);
                        break;
                }
            }
            row.setUpView(message, position);
            return row;
        }
    }

    private static final int ROW_TEXT = 0;
    private static final int ROW_ANSWER_QUESTION = 1;
    private static final int ROW_TRANS_MONEY = 2;
    private static final int ROW_ANSWER_NOTICE = 3;
    private static final int ROW_RESOURCE = 4;
    private static final int ROW_WRONG_EXERCISE = 5;
    private static final int ROW_KINDS = 6;

    /**
     * Which row shows the message, by its attributes, first match wins: a push whose tuiSongType starts with
     * "answer", a transfer (transactionMoney), an answer notice (examPaperName), a resource or push (woDeZiYuanId,
     * id, shiChangZiYuanId, tuiSongUrl or tuiSongType), a wrong exercise (subject), else plain text.
     */
    static int rowKind(EMMessage message) {
        if (message.getStringAttribute("tuiSongType", "").startsWith("answer")) {
            return ROW_ANSWER_QUESTION;
        }
        if (message.getStringAttribute("transactionMoney", null) != null) {
            return ROW_TRANS_MONEY;
        }
        if (message.getStringAttribute("examPaperName", null) != null) {
            return ROW_ANSWER_NOTICE;
        }
        for (String key : new String[]{"woDeZiYuanId", "id", "shiChangZiYuanId", "tuiSongUrl", "tuiSongType"}) {
            if (message.getStringAttribute(key, null) != null) {
                return ROW_RESOURCE;
            }
        }
        if (message.getStringAttribute("subject", null) != null) {
            return ROW_WRONG_EXERCISE;
        }
        return ROW_TEXT;
    }

    /**
     * A plain text message.
     */
    private static class TextRow extends EaseChatRowV2 {

        private TextView contentView;

        TextRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        protected void onInflateView() {
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_message
                    : R.layout.ease_row_sent_message, this);
        }

        @Override
        protected void onFindViewById() {
            contentView = findViewById(R.id.tv_chatcontent);
        }

        @Override
        protected void onSetUpView() {
            contentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
        }
    }
}
