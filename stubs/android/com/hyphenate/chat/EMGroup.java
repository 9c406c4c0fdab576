// Stand-in for com.hyphenate.chat.EMGroup (Hyphenate chat SDK, replaced in-process): a chat group as the
// signed-in user sees it.
package com.hyphenate.chat;

public class EMGroup {

    private final boolean msgBlocked;

    EMGroup(boolean msgBlocked) {
        this.msgBlocked = msgBlocked;
    }

    /**
     * Whether the signed-in user blocks the group's messages.
     */
    public boolean isMsgBlocked() {
        return msgBlocked;
    }
}
