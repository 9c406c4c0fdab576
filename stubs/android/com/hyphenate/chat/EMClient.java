// Stand-in for com.hyphenate.chat.EMClient (Hyphenate/Easemob chat SDK). The served SDK needs native libs and
// Easemob's servers, so this is a small in-process replacement: login accepts any user name and password and
// answers onSuccess at once on the calling thread; logout answers onSuccess. The signed-in user is remembered in
// the app's SharedPreferences ("hyphenate_client"), so a later process starts signed in, as the SDK's auto-login does.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final String PREFS = "hyphenate_client";
    private static final String KEY_USER = "current_user";
    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMPushManager pushManager = new EMPushManager();
    private SharedPreferences prefs;
    private String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    public synchronized void init(Context context, EMOptions options) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        currentUser = prefs.getString(KEY_USER, null);
    }

    public void login(String username, String password, EMCallBack callback) {
        synchronized (this) {
            currentUser = username;
            if (prefs != null) {
                prefs.edit().putString(KEY_USER, username).apply();
            }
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
}
