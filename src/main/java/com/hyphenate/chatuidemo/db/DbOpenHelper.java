/*
 * Keeps one SQLiteOpenHelper per process for the database file named after the chat user that
 * EMClient reports. getInstance closes and replaces that helper when the current user or the
 * application context differs from the one it was built for. The DAOs call getInstance on every
 * access, so a user switch moves them to that user's file. onCreate makes both tables at version
 * 1, and onUpgrade changes nothing.
 */
package com.hyphenate.chatuidemo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.chat.EMClient;

/**
 * The chat screens' own database, one file per chat user ("<user>_demo.db"): friends (UserDao) and friend
 * requests / group applications (InviteMessgeDao). getInstance follows the signed-in chat user
 * and the application context.
 */
class DbOpenHelper extends SQLiteOpenHelper {

    static final String USER_TABLE = "uers";
    static final String INVITE_TABLE = "new_friends_msgs";

    private static DbOpenHelper instance;
    private static String instanceUser;
    private static Context instanceContext;

    private DbOpenHelper(Context context, String user) {
        // For example, the user "u1" opens u1_demo.db.
        super(context, user + "_demo.db", null, 1);
    }

    static synchronized DbOpenHelper getInstance(Context context) {
        String user = EMClient.getInstance().getCurrentUser();
        Context appContext = context.getApplicationContext();
        // The application context is compared by identity, the user name by equals.
        if (instance == null || !user.equals(instanceUser) || appContext != instanceContext) {
            if (instance != null) {
                instance.close();
            }
            instance = new DbOpenHelper(appContext, user);
            instanceUser = user;
            instanceContext = appContext;
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // username is the primary key, so each friend appears only once.
        db.execSQL("CREATE TABLE " + USER_TABLE + " (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT)");
        db.execSQL("CREATE TABLE " + INVITE_TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT,"
                + " groupid TEXT, groupname TEXT, reason TEXT, status INTEGER, time INTEGER, unreadMsgCount INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
