/*
 * Reads and writes invitation rows in the current chat user's database. db() fetches
 * DbOpenHelper's writable database on every call, so a change of user switches files. The status
 * is stored as its enum ordinal and read back by indexing InviteMessageStatus.values(), so stored
 * rows depend on that enum keeping its order. Each public method is synchronized on its own DAO
 * instance, and separate instances do not share that lock.
 */
package com.hyphenate.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hyphenate.chatuidemo.domain.InviteMessage;
import com.hyphenate.chatuidemo.domain.InviteMessage.InviteMessageStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Friend requests and group join applications of the signed-in chat user, kept on the device. Column names
 * callers may use in updateMessage: "status" (the status ordinal), "reason", "time".
 */
public class InviteMessgeDao {

    /**
     * The column order matches the indexes 0 to 6 that read uses. unreadMsgCount is not read back.
     */
    private static final String COLUMNS = "id, username, groupid, groupname, reason, status, time";

    private final Context context;

    public InviteMessgeDao(Context context) {
        this.context = context;
    }

    /**
     * Whether the status belongs to a group join application (received, agreed, refused, or declined by the
     * group).
     */
    public static boolean isGroupApplyMessage(InviteMessageStatus status) {
        // Four statuses count as group applications. BEINVITEED, BEAGREED and GROUPINVITATION do
        // not.
        return status == InviteMessageStatus.BEAPPLYED || status == InviteMessageStatus.AGREED
                || status == InviteMessageStatus.REFUSED || status == InviteMessageStatus.BEREFUSED;
    }

    /**
     * Returns the new row's id, which is also set on the message.
     */
    public synchronized int saveMessage(InviteMessage message) {
        ContentValues values = new ContentValues();
        values.put("username", message.getFrom());
        values.put("groupid", message.getGroupId());
        values.put("groupname", message.getGroupName());
        values.put("reason", message.getReason());
        values.put("status", message.getStatus().ordinal());
        values.put("time", message.getTime());
        // insert returns -1 when no row is written. The message and the caller then get -1 as the
        // id.
        int id = (int) db().insert(DbOpenHelper.INVITE_TABLE, null, values);
        message.setId(id);
        return id;
    }

    public synchronized void updateMessage(int msgId, ContentValues values) {
        // The keys in values must be column names. An id with no row changes nothing.
        db().update(DbOpenHelper.INVITE_TABLE, values, "id = ?", new String[]{String.valueOf(msgId)});
    }

    /**
     * Every stored message, newest first.
     */
    public synchronized List<InviteMessage> getMessagesList() {
        // AUTOINCREMENT ids only grow, so id DESC puts the latest inserts first.
        return read(db().rawQuery("SELECT " + COLUMNS + " FROM " + DbOpenHelper.INVITE_TABLE + " ORDER BY id DESC",
                null));
    }

    /**
     * The group join applications, oldest first.
     */
    public synchronized List<InviteMessage> getGroupApplyMessages() {
        List<InviteMessage> result = new ArrayList<>();
        // All rows are read and then filtered by status in Java. Sorting by id after time keeps
        // rows from the same millisecond in insert order.
        for (InviteMessage message : read(db().rawQuery("SELECT " + COLUMNS + " FROM " + DbOpenHelper.INVITE_TABLE
                + " ORDER BY time, id", null))) {
            if (isGroupApplyMessage(message.getStatus())) {
                result.add(message);
            }
        }
        return result;
    }

    /**
     * Deletes every message from that user.
     */
    public synchronized void deleteMessage(String from) {
        // Friend request and group rows from that user are deleted alike.
        db().delete(DbOpenHelper.INVITE_TABLE, "username = ?", new String[]{from});
    }

    public synchronized void saveUnreadMessageCount(int count) {
        ContentValues values = new ContentValues();
        values.put("unreadMsgCount", count);
        // With no where clause, every row gets the same count.
        db().update(DbOpenHelper.INVITE_TABLE, values, null, null);
    }

    private SQLiteDatabase db() {
        return DbOpenHelper.getInstance(context).getWritableDatabase();
    }

    private static List<InviteMessage> read(Cursor c) {
        List<InviteMessage> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                InviteMessage message = new InviteMessage();
                message.setId(c.getInt(0));
                message.setFrom(c.getString(1));
                message.setGroupId(c.getString(2));
                message.setGroupName(c.getString(3));
                message.setReason(c.getString(4));
                // A stored ordinal with no matching constant throws here.
                message.setStatus(InviteMessageStatus.values()[c.getInt(5)]);
                message.setTime(c.getLong(6));
                list.add(message);
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            c.close();
        }
        return list;
    }
}
