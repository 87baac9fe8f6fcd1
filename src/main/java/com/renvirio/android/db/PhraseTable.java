/*
 * Defines the phrase table schema and its create, drop and upgrade statements; upgrading drops and
 * recreates the table, so stored phrases are lost.
 */
package com.renvirio.android.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class PhraseTable implements BaseColumns {

    public static final String TABLE_NAME = "phrase_table";

    public static final String KEY_QUICK_ID = "quick_id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_DETAIL = "detail";
    public static final String KEY_PIC_ID = "pic_id";
    public static final String KEY_CREATED = "created";
    public static final String KEY_COUNTRY = "country";
    public static final String KEY_USER_ID = "user_id";

    /**
     * The composite primary key on quick_id and user_id lets one phrase id exist once per user,
     * e.g. phrase q1 saved for users u1 and u2 gives two rows. pic_id points at picinfo_table's id
     * only by the way PhraseDao uses it; no foreign key is declared.
     */
    private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + KEY_QUICK_ID + " TEXT, " + KEY_TITLE + " TEXT, " + KEY_DETAIL + " TEXT, " + KEY_PIC_ID
            + " TEXT, " + KEY_CREATED + " INTEGER, " + KEY_COUNTRY + " TEXT, " + KEY_USER_ID
            + " TEXT, PRIMARY KEY(" + KEY_QUICK_ID + ", " + KEY_USER_ID + "))";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
    }

    public static void onDrop(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onDrop(db);
        onCreate(db);
    }
}
