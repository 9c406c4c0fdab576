// Stand-in for com.hyphenate.chat.EMChatManager (Hyphenate chat SDK, replaced in-process): the signed-in user's
// conversations. The in-process replacement has no message store yet, so there is nothing to load.
package com.hyphenate.chat;

public class EMChatManager {

    EMChatManager() {
    }

    public void loadAllConversations() {
    }
}
