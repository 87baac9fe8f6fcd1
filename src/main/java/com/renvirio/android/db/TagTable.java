/*
 * Defines the SQLite tag table: one row per tag id, with category_cn and category_en text, plus
 * create, drop and upgrade hooks for RenvirioSQLiteOpenHelper.
 */
package com.renvirio.android.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class TagTable implements BaseColumns {
    public static final String TABLE_NAME = "tag_table";

    public static final String KEY_ID = "id";

    public static final String KEY_CATEGORY_CN = "category_cn";

    public static final String KEY_CATEGORY_EN = "category_en";
    
    /**
     * id is the primary key, so no two rows share a tag id.
     */
    private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME + " ("
            + KEY_ID + " INT PRIMARY KEY, "
            + KEY_CATEGORY_CN + " TEXT, "
            + KEY_CATEGORY_EN + " TEXT"
            + ")";
    
    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
    }

    public static void onDrop(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    /**
     * Drops and recreates the table, so every upgrade step that lists TagTable discards all stored
     * tags.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onDrop(db);
        onCreate(db);
    }
}
