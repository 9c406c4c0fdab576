/*
 * Looks up chat contacts in the application's contact map and loads avatars with Glide into an
 * ImageView, with a fixed person icon shown while loading and on failure.
 */
package com.talretix.preparationtools.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.domain.EaseUser;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;

public class UserUtils {

    /**
     * 根据username获取相应user
     *
     * @return
     */
    public static EaseUser getUserInfo(String username) {
        // An unknown username gets a new EaseUser, so the result is never null. Either way the
        // nickname is then set to the username.
        EaseUser user = MyApplication.getInstance().getContactList().get(username);
        if (user == null) {
            user = new EaseUser(username);
        }
        if (user != null) {
            user.setNickname(username);
        }
        return user;
    }

    /**
     * 设置用户头像
     *
     * @param username
     */
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        String avatarUrl = username;
        // A value that already contains "http" is used as the full address. Any other non-null
        // name is added to the end of a fixed avatar base address.
        if (username != null && !username.contains("http")) {
            avatarUrl = "http://avatar-cdn.example/" + username;
        }
        Glide.with(MyApplication.applicationContext)
                .load(avatarUrl)
                .placeholder(R.drawable.icon_person_avatar)
                .error(R.drawable.icon_person_avatar)
                .into(imageView);
    }
}
