/*
 * Defines the order table, one text primary-key column holding order ids, with its create
 * statement and an upgrade that drops and recreates it, discarding stored ids.
 */
package com.renvirio.android.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class OrderTable implements BaseColumns {

    public static final String TABLE_NAME = "order_table";

    public static final String KEY_ID = "id";

    private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + KEY_ID + " TEXT PRIMARY KEY)";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
