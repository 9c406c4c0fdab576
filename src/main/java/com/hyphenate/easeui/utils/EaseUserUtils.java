package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Names and avatars of chat users for the chat screens. setUser registers what the server told about a user
 * (friends, group members, strangers); getUserInfo looks there first, then in the contact list. Held in memory
 * only: the screens register users again from the server each time.
 */
public class EaseUserUtils {

    private static final Map<String, EaseUser> users = new HashMap<>();

    public static synchronized void setUser(String username, String nickname, String avatar) {
        EaseUser user = new EaseUser(username);
        user.setNickname(nickname);
        user.setAvatar(avatar);
        users.put(username, user);
    }

    /**
     * Returns null when the user is neither registered nor a contact.
     */
    public static synchronized EaseUser getUserInfo(String username) {
        EaseUser user = users.get(username);
        if (user == null) {
            user = DemoHelper.getInstance().getContactList().get(username);
        }
        return user;
    }

    /**
     * Loads the user's avatar into imageView. Without a known avatar the view keeps the picture it has.
     */
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        EaseUser user = getUserInfo(username);
        if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
            Glide.with(context).load(user.getAvatar()).into(imageView);
        }
    }
}
