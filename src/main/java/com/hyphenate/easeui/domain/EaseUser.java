package com.hyphenate.easeui.domain;

import com.hyphenate.chat.EMContact;

/**
 * A chat user as the chat screens show it: the chat user name, the nickname (from EMContact) and the avatar
 * (a URL or path, as the server gives it).
 */
public class EaseUser extends EMContact {

    private String avatar;

    public EaseUser(String username) {
        super(username);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
