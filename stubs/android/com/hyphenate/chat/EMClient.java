// Stand-in for com.hyphenate.chat.EMClient (Hyphenate/Easemob chat SDK). The served SDK needs native libs and
// Easemob's servers, so this is a small in-process replacement: login accepts any user name and password and
// answers onSuccess at once on the calling thread; logout answers onSuccess. The signed-in user is remembered in
// the app's SharedPreferences ("hyphenate_client"), so a later process starts signed in, as the SDK's auto-login does.
// Chat data (messages, conversations, groups, waiting friend requests and group applications) lives in ChatStore;
// login hands the user's waiting requests and applications to the contact and group listeners.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.util.PathUtil;

import java.util.List;

public class EMClient {

    private static final String PREFS = "hyphenate_client";
    private static final String KEY_USER = "current_user";
    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMPushManager pushManager = new EMPushManager();
    private final EMContactManager contactManager = new EMContactManager();
    private SharedPreferences prefs;
    private ChatStore store;
    private String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    public synchronized void init(Context context, EMOptions options) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        currentUser = prefs.getString(KEY_USER, null);
        if (store != null) {
            store.close();
        }
        store = new ChatStore(context.getApplicationContext());
        PathUtil.getInstance().initDirs(context);
    }

    public void login(String username, String password, EMCallBack callback) {
        synchronized (this) {
            currentUser = username;
            if (prefs != null) {
                prefs.edit().putString(KEY_USER, username).apply();
            }
        }
        for (String[] event : store.takeEvents(username)) {
            deliver(Integer.parseInt(event[0]), event[1], event[2], event[3], event[4]);
        }
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
            if (prefs != null) {
                prefs.edit().remove(KEY_USER).apply();
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    ChatStore store() {
        return store;
    }

    /**
     * Hands a friend request or group application to toUser: at once if signed in, else at their next login.
     */
    void post(String toUser, int kind, String fromUser, String groupId, String groupName, String reason) {
        if (toUser.equals(getCurrentUser())) {
            deliver(kind, fromUser, groupId, groupName, reason);
        } else {
            store.addEvent(toUser, kind, fromUser, groupId, groupName, reason);
        }
    }

    private void deliver(int kind, String fromUser, String groupId, String groupName, String reason) {
        if (kind == ChatStore.EVENT_CONTACT_INVITED) {
            if (contactManager.contactListener != null) {
                contactManager.contactListener.onContactInvited(fromUser, reason);
            }
            return;
        }
        List<EMGroupChangeListener> listeners = groupManager.listeners;
        for (EMGroupChangeListener listener : listeners) {
            if (kind == ChatStore.EVENT_JOIN_REQUEST) {
                listener.onRequestToJoinReceived(groupId, groupName, fromUser, reason);
            } else {
                listener.onRequestToJoinDeclined(groupId, groupName, fromUser, reason);
            }
        }
    }
}
