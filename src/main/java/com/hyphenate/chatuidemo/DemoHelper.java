package com.hyphenate.chatuidemo;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

/**
 * Glue between the app and the chat SDK: starts the chat client, keeps the friend list in memory and the chat
 * user name of the signed-in user in MMKV (so a later run knows it before the chat login repeats).
 * MMKV must be initialized before init.
 */
public class DemoHelper {

    private static final String KEY_CURRENT_USERNAME = "chat_current_username";

    private static DemoHelper instance;

    private Map<String, EaseUser> contactList;
    private String username;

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
        EMClient.getInstance().init(context, new EMOptions());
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
