package com.talretix.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local SQLite database. It keeps the user's resource tag labels in table "tag"
 * (column "path" holds the label text), in the order they were stored.
 */
public class MyDataBaseHelp extends SQLiteOpenHelper {

    private static final String DB_NAME = "preparationtools.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_TAG = "tag";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_PATH = "path";

    public MyDataBaseHelp(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_TAG + " (" + COLUMN_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_PATH + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TAG);
        onCreate(db);
    }

    /**
     * All stored tag labels, oldest first. Empty when none are stored.
     */
    public List<String> querypath() {
        List<String> paths = new ArrayList<String>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_TAG, new String[]{COLUMN_PATH}, null, null, null, null,
                COLUMN_ID + " ASC");
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(0));
        }
        cursor.close();
        return paths;
    }
}
