/*
 * Writes the current chat user's friends into USER_TABLE through DbOpenHelper, looking up the
 * helper on every call. saveContactList clears the table and inserts the whole list inside one
 * transaction. Either the new list is stored in full, or after an exception the old rows remain.
 */
package com.hyphenate.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

/**
 * The signed-in chat user's friends (user name, nickname, avatar), kept on the device.
 */
public class UserDao {

    private final Context context;

    public UserDao(Context context) {
        this.context = context;
    }

    /**
     * Replaces the stored list with contactList.
     */
    public synchronized void saveContactList(List<EaseUser> contactList) {
        SQLiteDatabase db = DbOpenHelper.getInstance(context).getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(DbOpenHelper.USER_TABLE, null, null);
            for (EaseUser user : contactList) {
                ContentValues values = new ContentValues();
                values.put("username", user.getUsername());
                values.put("nick", user.getNickname());
                values.put("avatar", user.getAvatar());
                // Because username is the primary key, a name repeated in contactList keeps the
                // last entry's nickname and avatar.
                db.insertWithOnConflict(DbOpenHelper.USER_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // The transaction is marked successful only after every insert. Otherwise
            // endTransaction rolls back the delete as well.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized void deleteContact(String username) {
        // A name that is not stored deletes nothing.
        DbOpenHelper.getInstance(context).getWritableDatabase()
                .delete(DbOpenHelper.USER_TABLE, "username = ?", new String[]{username});
    }
}
