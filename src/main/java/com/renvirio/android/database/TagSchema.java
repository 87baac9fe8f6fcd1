/*
 * Defines tag_table, with an integer id primary key and Chinese and English category text, plus
 * the DDL that TagDao's queries rely on.
 */
package com.renvirio.android.database;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class TagSchema implements BaseColumns {

    public final static String TABLE_NAME = "tag_table";
    
    public final static String TAG_ID = "id";
    public final static String TAG_CATEGORY_CN = "category_cn";
    public final static String TAG_CATEGORY_EN = "category_en";

    public static void createTable(SQLiteDatabase db) {

        StringBuilder builder = new StringBuilder();

        builder.append("CREATE TABLE IF NOT EXISTS ")
                .append(TABLE_NAME).append(" (");
        // INT gives integer affinity but, unlike INTEGER PRIMARY KEY, does not make id an alias of
        // the rowid.
        builder.append(TAG_ID).append(" INT PRIMARY KEY").append(", ");
        builder.append(TAG_CATEGORY_CN).append(" TEXT").append(", ");
        builder.append(TAG_CATEGORY_EN).append(" TEXT");

        builder.append(")");

        db.execSQL(builder.toString());
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    /**
     * Drops and recreates the table, so any version change loses every cached tag.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTable(db);
        createTable(db);
    }
}
