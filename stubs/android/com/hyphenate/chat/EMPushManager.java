// Stand-in for com.hyphenate.chat.EMPushManager (Hyphenate chat SDK, replaced in-process): push settings. No push
// service exists here; the nickname shown in pushes is only kept.
package com.hyphenate.chat;

public class EMPushManager {

    private String pushNickname;

    EMPushManager() {
    }

    public boolean updatePushNickname(String nickname) {
        pushNickname = nickname;
        return true;
    }
}
