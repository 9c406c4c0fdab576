// Stand-in for com.hyphenate.chat.EMGroup (Hyphenate chat SDK, replaced in-process): a chat group as the
// signed-in user sees it.
package com.hyphenate.chat;

public class EMGroup {

    private final String groupName;
    private final boolean msgBlocked;

    EMGroup(String groupName, boolean msgBlocked) {
        this.groupName = groupName;
        this.msgBlocked = msgBlocked;
    }

    /**
     * The group's name (from the app server that created it, or its latest rename); null when unknown.
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * Whether the signed-in user blocks the group's messages.
     */
    public boolean isMsgBlocked() {
        return msgBlocked;
    }
}
