// Stand-in for com.hyphenate.chat.EMContact (Hyphenate chat SDK, replaced in-process): a chat user name and nick.
package com.hyphenate.chat;

public class EMContact {

    protected String username;
    protected String nick;

    public EMContact() {
    }

    public EMContact(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nick;
    }

    public void setNickname(String nick) {
        this.nick = nick;
    }
}
