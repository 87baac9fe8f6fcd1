/*
 * Defines the two-column table behind UserDao and the statements that create, drop and rebuild it.
 */
package com.renvirio.android.database;

import android.database.sqlite.SQLiteDatabase;

public class UserTable {

    public static final String TABLE_NAME = "uer_table";

    public static final String NICK = "nick";

    public static final String USER_NAME = "username";

    public static void createTable(SQLiteDatabase db) {
        // username is the primary key, which lets UserDao's replace calls overwrite a user instead
        // of adding a second row.
        db.execSQL("CREATE TABLE "
                + TABLE_NAME
                + " ("
                + NICK
                + " TEXT, "
                + USER_NAME
                + " TEXT PRIMARY KEY);");
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    /**
     * Rebuilding ignores both versions and drops every stored user.
     */
    public static void upgradeTable(SQLiteDatabase db, int version, int newVersion) {
        dropTable(db);
        createTable(db);
    }
}
