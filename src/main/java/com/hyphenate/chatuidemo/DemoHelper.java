package com.hyphenate.chatuidemo;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chatuidemo.db.InviteMessgeDao;
import com.hyphenate.chatuidemo.domain.InviteMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

/**
 * Glue between the app and the chat SDK: starts the chat client, keeps the friend list in memory and the chat
 * user name of the signed-in user in MMKV (so a later run knows it before the chat login repeats), and stores the
 * friend requests and group join applications the chat server hands over (InviteMessgeDao).
 * MMKV must be initialized before init.
 */
public class DemoHelper {

    private static final String KEY_CURRENT_USERNAME = "chat_current_username";

    private static DemoHelper instance;

    private Map<String, EaseUser> contactList;
    private String username;
    private Context appContext;

    private final EMContactListener contactListener = new EMContactListener() {
        @Override
        public void onContactInvited(String from, String reason) {
            saveInvitation(new InviteMessgeDao(appContext), from, null, null, reason,
                    InviteMessage.InviteMessageStatus.BEINVITEED);
        }
    };

    private final EMGroupChangeListener groupChangeListener = new EMGroupChangeListener() {
        @Override
        public void onRequestToJoinReceived(String groupId, String groupName, String applicant, String reason) {
            saveInvitation(new InviteMessgeDao(appContext), applicant, groupId, groupName, reason,
                    InviteMessage.InviteMessageStatus.BEAPPLYED);
        }

        @Override
        public void onRequestToJoinDeclined(String groupId, String groupName, String decliner, String reason) {
            saveInvitation(new InviteMessgeDao(appContext), decliner, groupId, groupName, reason,
                    InviteMessage.InviteMessageStatus.BEREFUSED);
        }
    };

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * Called once as the application starts: nothing of an earlier run is kept in memory.
     */
    public synchronized void init(Context context) {
        contactList = null;
        username = null;
        appContext = context.getApplicationContext();
        EMClient.getInstance().init(context, new EMOptions());
        EMClient.getInstance().contactManager().setContactListener(contactListener);
        EMClient.getInstance().groupManager().addGroupChangeListener(groupChangeListener);
    }

    private static void saveInvitation(InviteMessgeDao dao, String from, String groupId, String groupName,
                                       String reason, InviteMessage.InviteMessageStatus status) {
        InviteMessage message = new InviteMessage();
        message.setFrom(from);
        message.setGroupId(groupId);
        message.setGroupName(groupName);
        message.setReason(reason);
        message.setStatus(status);
        message.setTime(System.currentTimeMillis());
        dao.saveMessage(message);
    }

    /**
     * Never null: an empty map until setContactList is called. Callers may change the returned map.
     */
    public synchronized Map<String, EaseUser> getContactList() {
        if (contactList == null) {
            contactList = new HashMap<>();
        }
        return contactList;
    }

    public synchronized void setContactList(Map<String, EaseUser> aContactList) {
        contactList = aContactList;
    }

    public String getCurrentUsernName() {
        if (username == null) {
            username = MMKV.defaultMMKV().decodeString(KEY_CURRENT_USERNAME);
        }
        return username;
    }

    public void setCurrentUserName(String username) {
        this.username = username;
        MMKV.defaultMMKV().encode(KEY_CURRENT_USERNAME, username);
    }

    /**
     * Signs out of the chat server and forgets the friend list. callback may be null.
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                synchronized (DemoHelper.this) {
                    contactList = null;
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }
}
