// Stand-in for com.hyphenate.chat.EMConversation (Hyphenate chat SDK, replaced in-process): the signed-in user's
// chat with one user or group. Its messages are read from ChatStore on each call, so it always shows what has
// been sent and received since.
package com.hyphenate.chat;

import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String owner;
    private final String conversationId;
    private final EMConversationType type;

    EMConversation(String owner, String conversationId, EMConversationType type) {
        this.owner = owner;
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type == EMConversationType.GroupChat;
    }

    /**
     * Oldest first.
     */
    public List<EMMessage> getAllMessages() {
        return EMClient.getInstance().store().messages(owner, conversationId);
    }

    public int getAllMsgCount() {
        return EMClient.getInstance().store().countMessages(owner, conversationId, false);
    }

    /**
     * Null for a conversation without messages.
     */
    public EMMessage getLastMessage() {
        return EMClient.getInstance().store().lastMessage(owner, conversationId);
    }

    public int getUnreadMsgCount() {
        return EMClient.getInstance().store().countMessages(owner, conversationId, true);
    }

    public void markAllMessagesAsRead() {
        EMClient.getInstance().store().markRead(owner, conversationId);
    }
}
