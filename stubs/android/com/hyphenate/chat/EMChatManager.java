// Stand-in for com.hyphenate.chat.EMChatManager (Hyphenate chat SDK, replaced in-process): the signed-in user's
// conversations and message sending. sendMessage runs on the calling thread: it keeps the sender's copy and
// delivers a copy to the receiver (a user, or each member of a group who does not block its messages) in the
// same ChatStore, unless a blacklist refuses it (then the message's status is FAIL). Listeners hear of messages
// delivered to the signed-in user.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /**
     * Conversations are read from the store when asked for, so there is nothing to load.
     */
    public void loadAllConversations() {
    }

    public void sendMessage(EMMessage message) {
        ChatStore store = EMClient.getInstance().store();
        String sender = message.from;
        boolean group = message.chatType == EMMessage.ChatType.GroupChat;
        List<String> receivers = new ArrayList<>();
        boolean refused;
        if (group) {
            refused = !store.addMember(message.to, sender);
            if (!refused) {
                receivers.addAll(store.receivers(message.to));
                receivers.remove(sender);
            }
        } else {
            refused = store.refuses(message.to, sender);
            if (!refused) {
                receivers.add(message.to);
            }
        }
        message.status = refused ? EMMessage.Status.FAIL : EMMessage.Status.SUCCESS;
        store.saveMessage(sender, message.to, message, false);

        String currentUser = EMClient.getInstance().getCurrentUser();
        List<EMMessage> received = new ArrayList<>();
        for (String receiver : receivers) {
            EMMessage copy = new EMMessage();
            copy.msgId = message.msgId;
            copy.from = sender;
            copy.to = message.to;
            copy.direct = EMMessage.Direct.RECEIVE;
            copy.chatType = message.chatType;
            copy.status = EMMessage.Status.SUCCESS;
            copy.msgTime = message.msgTime;
            copy.body = message.body;
            copy.attributes.putAll(message.attributes);
            store.saveMessage(receiver, group ? message.to : sender, copy, true);
            if (receiver.equals(currentUser)) {
                received.add(copy);
            }
        }
        if (!received.isEmpty()) {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(received);
            }
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Keyed by conversation id; a new map on each call.
     */
    public Map<String, EMConversation> getAllConversations() {
        String owner = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> result = new HashMap<>();
        for (Map.Entry<String, Integer> e : EMClient.getInstance().store().conversations(owner).entrySet()) {
            result.put(e.getKey(), new EMConversation(owner, e.getKey(),
                    EMConversation.EMConversationType.values()[e.getValue()]));
        }
        return result;
    }

    /**
     * Null when the signed-in user has no conversation with that id.
     */
    public EMConversation getConversation(String id) {
        return getAllConversations().get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    /**
     * With createIfNotExists a missing conversation is made; opening a group conversation makes the signed-in
     * user a member of the group.
     */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        EMConversation conversation = getConversation(id);
        if (conversation == null && createIfNotExists) {
            String owner = EMClient.getInstance().getCurrentUser();
            if (type == EMConversation.EMConversationType.GroupChat) {
                EMClient.getInstance().store().addMember(id, owner);
            }
            EMClient.getInstance().store().ensureConversation(owner, id, type.ordinal());
            conversation = new EMConversation(owner, id, type);
        }
        return conversation;
    }

    /**
     * With deleteMessages false the messages stay stored and show again if the conversation comes back.
     */
    public void deleteConversation(String id, boolean deleteMessages) {
        EMClient.getInstance().store().deleteConversation(EMClient.getInstance().getCurrentUser(), id, deleteMessages);
    }
}
