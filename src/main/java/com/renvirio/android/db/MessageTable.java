/*
 * Defines the message table schema and the create, drop and upgrade statements the open helper
 * runs for it.
 */
package com.renvirio.android.db;

import android.database.sqlite.SQLiteDatabase;

public class MessageTable {

    public static final String TABLE_NAME = "message_table";

    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_TIME = "time";
    public static final String KEY_URL = "url";

    /**
     * Time is declared INTEGER, matching the long that MessageDao writes and reads with getLong.
     */
    private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + KEY_TITLE + " TEXT, " + KEY_CONTENT + " TEXT, " + KEY_TIME + " INTEGER, "
            + KEY_URL + " TEXT" + ")";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
    }

    /**
     * Upgrading ignores both versions and drops, then recreates, the table, so any stored messages
     * are lost.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onDrop(db);
        onCreate(db);
    }

    public static void onDrop(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
}
