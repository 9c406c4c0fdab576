// Stand-in for com.hyphenate.chat.EMMessage (Hyphenate chat SDK, replaced in-process): one chat message with its
// sender, receiver (a user name, or a group id for group messages), direction as seen by the signed-in user,
// status, time, text body and string attributes. Messages are kept by ChatStore.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {

    public enum Type {
        TXT
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    String msgId;
    String from;
    String to;
    Direct direct;
    ChatType chatType = ChatType.Chat;
    Status status = Status.CREATE;
    long msgTime;
    EMMessageBody body;
    final Map<String, String> attributes = new LinkedHashMap<>();

    EMMessage() {
    }

    /**
     * A new outgoing message from the signed-in user, to be given a body and a receiver.
     */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage();
        message.msgId = UUID.randomUUID().toString();
        message.from = EMClient.getInstance().getCurrentUser();
        message.direct = Direct.SEND;
        message.msgTime = System.currentTimeMillis();
        return message;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    public String getFrom() {
        return from;
    }

    /**
     * The other side of the message: the sender of a received message, the receiver of a sent one.
     */
    public String getUserName() {
        return direct == Direct.RECEIVE ? from : to;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value == null ? defaultValue : value;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
