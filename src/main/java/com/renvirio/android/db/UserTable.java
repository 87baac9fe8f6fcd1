/*
 * Names a SQLite table that maps a username primary key to a nick, with static create, drop and
 * upgrade steps.
 */
package com.renvirio.android.db;

import android.database.sqlite.SQLiteDatabase;

public class UserTable {
	public static final String COLUMN_NAME_ID = "username";
	public static final String COLUMN_NAME_NICK = "nick";
	public static final String COLUMN_NAME_IS_STRANGER = "is_stranger";
	public static final String TABLE_NAME = "uer_table";
	private static final String DATABASE_CREATE = "CREATE TABLE " + TABLE_NAME + " ("
			+ COLUMN_NAME_NICK + " TEXT, " + COLUMN_NAME_ID + " TEXT PRIMARY KEY);";

	public static void onCreate(SQLiteDatabase db) {
		db.execSQL(DATABASE_CREATE);
	}

	public static void onDrop(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}

	/**
	 * An upgrade ignores both versions, drops the table and recreates it empty, so every stored
	 * row is lost.
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onDrop(db);
		onCreate(db);
	}
}
