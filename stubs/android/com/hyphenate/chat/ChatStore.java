// Part of the in-process stand-in for the Hyphenate chat SDK and its server (no such class in the SDK): one SQLite
// file in the app's data holds what the chat server and each user's device would hold. Every message is kept once
// per user who has it (owner): the sender's copy and one copy per receiver. Groups are known by what the chat
// calls tell about them (the app server that creates them is out of process): a user who opens a group chat or
// sends to a group becomes a member, and the first member is taken for the group's owner; the group's name is the
// one the app server created it with (asked once, when the group first becomes known), later changed by renames. Friend requests and
// group applications for users who are not signed in wait in the event table until they log in.
package com.hyphenate.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ChatStore extends SQLiteOpenHelper {

    static final int EVENT_CONTACT_INVITED = 0;
    static final int EVENT_JOIN_REQUEST = 1;
    static final int EVENT_JOIN_DECLINED = 2;

    private static final String MESSAGE_COLUMNS =
            "msg_id, msg_from, msg_to, chat_type, direct, status, msg_time, body, attrs";

    ChatStore(Context context) {
        super(context, "hyphenate_chat.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE message (owner TEXT, msg_id TEXT, conversation_id TEXT, msg_from TEXT, msg_to TEXT,"
                + " chat_type INTEGER, direct INTEGER, status INTEGER, msg_time INTEGER, unread INTEGER, body TEXT,"
                + " attrs TEXT, PRIMARY KEY (owner, msg_id))");
        db.execSQL("CREATE TABLE conversation (owner TEXT, conversation_id TEXT, type INTEGER,"
                + " PRIMARY KEY (owner, conversation_id))");
        db.execSQL("CREATE TABLE blacklist (owner TEXT, username TEXT, both_ways INTEGER, PRIMARY KEY (owner, username))");
        db.execSQL("CREATE TABLE chat_group (group_id TEXT PRIMARY KEY, name TEXT, owner TEXT)");
        db.execSQL("CREATE TABLE group_member (group_id TEXT, username TEXT, msg_blocked INTEGER DEFAULT 0,"
                + " PRIMARY KEY (group_id, username))");
        db.execSQL("CREATE TABLE group_blacklist (group_id TEXT, username TEXT, PRIMARY KEY (group_id, username))");
        db.execSQL("CREATE TABLE event (id INTEGER PRIMARY KEY AUTOINCREMENT, to_user TEXT, kind INTEGER,"
                + " from_user TEXT, group_id TEXT, group_name TEXT, reason TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ---- messages and conversations (one set per owner)

    void saveMessage(String owner, String conversationId, EMMessage message, boolean unread) {
        ensureConversation(owner, conversationId, message.chatType.ordinal());
        ContentValues values = new ContentValues();
        values.put("owner", owner);
        values.put("msg_id", message.msgId);
        values.put("conversation_id", conversationId);
        values.put("msg_from", message.from);
        values.put("msg_to", message.to);
        values.put("chat_type", message.chatType.ordinal());
        values.put("direct", message.direct.ordinal());
        values.put("status", message.status.ordinal());
        values.put("msg_time", message.msgTime);
        values.put("unread", unread ? 1 : 0);
        // Only a text body is written; a message with any other body is stored without one and
        // reads back with a null body, while the Hyphenate SDK also keeps image, voice, location
        // and file bodies.
        if (message.body instanceof EMTextMessageBody) {
            values.put("body", ((EMTextMessageBody) message.body).getMessage());
        }
        values.put("attrs", new JSONObject(message.attributes).toString());
        getWritableDatabase().insertWithOnConflict("message", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    List<EMMessage> messages(String owner, String conversationId) {
        return readMessages(getReadableDatabase().rawQuery("SELECT " + MESSAGE_COLUMNS + " FROM message"
                + " WHERE owner = ? AND conversation_id = ? ORDER BY msg_time, rowid", new String[]{owner, conversationId}));
    }

    EMMessage lastMessage(String owner, String conversationId) {
        List<EMMessage> list = readMessages(getReadableDatabase().rawQuery("SELECT " + MESSAGE_COLUMNS
                + " FROM message WHERE owner = ? AND conversation_id = ? ORDER BY msg_time DESC, rowid DESC LIMIT 1",
                new String[]{owner, conversationId}));
        return list.isEmpty() ? null : list.get(0);
    }

    int countMessages(String owner, String conversationId, boolean unreadOnly) {
        return count("SELECT COUNT(*) FROM message WHERE owner = ? AND conversation_id = ?"
                + (unreadOnly ? " AND unread = 1" : ""), owner, conversationId);
    }

    void markRead(String owner, String conversationId) {
        ContentValues values = new ContentValues();
        values.put("unread", 0);
        getWritableDatabase().update("message", values, "owner = ? AND conversation_id = ?",
                new String[]{owner, conversationId});
    }

    void ensureConversation(String owner, String conversationId, int type) {
        ContentValues values = new ContentValues();
        values.put("owner", owner);
        values.put("conversation_id", conversationId);
        values.put("type", type);
        getWritableDatabase().insertWithOnConflict("conversation", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Conversation id to type ordinal, in no particular order.
     */
    Map<String, Integer> conversations(String owner) {
        Map<String, Integer> result = new LinkedHashMap<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT conversation_id, type FROM conversation WHERE owner = ?",
                new String[]{owner})) {
            while (c.moveToNext()) {
                result.put(c.getString(0), c.getInt(1));
            }
        }
        return result;
    }

    void deleteConversation(String owner, String conversationId, boolean deleteMessages) {
        String[] args = {owner, conversationId};
        getWritableDatabase().delete("conversation", "owner = ? AND conversation_id = ?", args);
        if (deleteMessages) {
            getWritableDatabase().delete("message", "owner = ? AND conversation_id = ?", args);
        }
    }

    private List<EMMessage> readMessages(Cursor c) {
        List<EMMessage> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                EMMessage m = new EMMessage();
                m.msgId = c.getString(0);
                m.from = c.getString(1);
                m.to = c.getString(2);
                m.chatType = EMMessage.ChatType.values()[c.getInt(3)];
                m.direct = EMMessage.Direct.values()[c.getInt(4)];
                m.status = EMMessage.Status.values()[c.getInt(5)];
                m.msgTime = c.getLong(6);
                if (!c.isNull(7)) {
                    m.body = new EMTextMessageBody(c.getString(7));
                }
                JSONObject attrs = new JSONObject(c.getString(8));
                for (Iterator<String> keys = attrs.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Every attribute is read back with getString, so a number or boolean set on
                    // the message returns as its text (7 becomes "7"), whereas the SDK keeps the
                    // type each attribute was set with.
                    m.attributes.put(key, attrs.getString(key));
                }
                list.add(m);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        return list;
    }

    // ---- contacts

    void addToBlacklist(String owner, String username, boolean bothWays) {
        ContentValues values = new ContentValues();
        values.put("owner", owner);
        values.put("username", username);
        values.put("both_ways", bothWays ? 1 : 0);
        getWritableDatabase().insertWithOnConflict("blacklist", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Whether a message from sender to receiver is refused: the receiver blacklisted the sender, or the sender
     * blacklisted the receiver both ways.
     */
    boolean refuses(String receiver, String sender) {
        return count("SELECT COUNT(*) FROM blacklist WHERE (owner = ? AND username = ?)"
                + " OR (owner = ? AND username = ? AND both_ways = 1)", receiver, sender, sender, receiver) > 0;
    }

    // ---- groups (shared by all users)

    /**
     * Records username as a member (the first member becomes the owner); false if the group blacklisted them.
     */
    boolean addMember(String groupId, String username) {
        if (count("SELECT COUNT(*) FROM group_blacklist WHERE group_id = ? AND username = ?", groupId, username) > 0) {
            return false;
        }
        SQLiteDatabase db = getWritableDatabase();
        if (group(groupId) == null) {
            db.execSQL("INSERT OR IGNORE INTO chat_group (group_id, name) VALUES (?, ?)",
                    new Object[]{groupId, EMGroupManager.nameOnAppServer(groupId)});
        }
        db.execSQL("UPDATE chat_group SET owner = ? WHERE group_id = ? AND owner IS NULL", new Object[]{username, groupId});
        db.execSQL("INSERT OR IGNORE INTO group_member (group_id, username) VALUES (?, ?)", new Object[]{groupId, username});
        return true;
    }

    void removeMember(String groupId, String username) {
        getWritableDatabase().delete("group_member", "group_id = ? AND username = ?", new String[]{groupId, username});
    }

    void blacklistMember(String groupId, String username) {
        removeMember(groupId, username);
        getWritableDatabase().execSQL("INSERT OR IGNORE INTO group_blacklist (group_id, username) VALUES (?, ?)",
                new Object[]{groupId, username});
    }

    List<String> blockedMembers(String groupId) {
        List<String> result = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT username FROM group_blacklist WHERE group_id = ?",
                new String[]{groupId})) {
            while (c.moveToNext()) {
                result.add(c.getString(0));
            }
        }
        return result;
    }

    void destroyGroup(String groupId) {
        String[] args = {groupId};
        SQLiteDatabase db = getWritableDatabase();
        db.delete("chat_group", "group_id = ?", args);
        db.delete("group_member", "group_id = ?", args);
        db.delete("group_blacklist", "group_id = ?", args);
    }

    void setGroupName(String groupId, String name) {
        SQLiteDatabase db = getWritableDatabase();
        // A group first made known here gets its row without the app-server name lookup that
        // addMember does, so a later addMember finds the group known and never asks for that name.
        db.execSQL("INSERT OR IGNORE INTO chat_group (group_id) VALUES (?)", new Object[]{groupId});
        db.execSQL("UPDATE chat_group SET name = ? WHERE group_id = ?", new Object[]{name, groupId});
    }

    /**
     * {name, owner} of a known group (either may be null), or null.
     */
    String[] group(String groupId) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT name, owner FROM chat_group WHERE group_id = ?",
                new String[]{groupId})) {
            return c.moveToFirst() ? new String[]{c.getString(0), c.getString(1)} : null;
        }
    }

    void setMsgBlocked(String groupId, String username, boolean blocked) {
        // Blocking makes the user a member first; if the group blacklisted them, addMember returns
        // false, the update below then matches no row, and nothing is blocked.
        addMember(groupId, username);
        getWritableDatabase().execSQL("UPDATE group_member SET msg_blocked = ? WHERE group_id = ? AND username = ?",
                new Object[]{blocked ? 1 : 0, groupId, username});
    }

    boolean isMsgBlocked(String groupId, String username) {
        return count("SELECT COUNT(*) FROM group_member WHERE group_id = ? AND username = ? AND msg_blocked = 1",
                groupId, username) > 0;
    }

    /**
     * Members who take the group's messages (not blocking them).
     */
    List<String> receivers(String groupId) {
        List<String> result = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT username FROM group_member WHERE group_id = ? AND msg_blocked = 0", new String[]{groupId})) {
            while (c.moveToNext()) {
                result.add(c.getString(0));
            }
        }
        return result;
    }

    // ---- notifications waiting for their user

    void addEvent(String toUser, int kind, String fromUser, String groupId, String groupName, String reason) {
        ContentValues values = new ContentValues();
        values.put("to_user", toUser);
        values.put("kind", kind);
        values.put("from_user", fromUser);
        values.put("group_id", groupId);
        values.put("group_name", groupName);
        values.put("reason", reason);
        getWritableDatabase().insert("event", null, values);
    }

    /**
     * Removes and returns the user's waiting events, oldest first: {kind, from, groupId, groupName, reason}.
     */
    List<String[]> takeEvents(String toUser) {
        List<String[]> result = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        try (Cursor c = db.rawQuery("SELECT kind, from_user, group_id, group_name, reason FROM event"
                + " WHERE to_user = ? ORDER BY id", new String[]{toUser})) {
            while (c.moveToNext()) {
                result.add(new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)});
            }
        }
        db.delete("event", "to_user = ?", new String[]{toUser});
        return result;
    }

    private int count(String sql, String... args) {
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
