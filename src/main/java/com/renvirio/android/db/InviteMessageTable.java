/*
 * Declares the invitation table and its create and drop statements, for InviteMessageDao to read
 * and write; its hooks take an open database from the app's open helper.
 */
package com.renvirio.android.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

/**
 * Schema for the friend and group invitations and requests received (MemberInfo), one row each.
 */
public class InviteMessageTable implements BaseColumns {

	public static final String TABLE_NAME = "invite_message_table";

	public static final String KEY_NAME = "name";
	public static final String KEY_TIME = "time";
	public static final String KEY_CONTENT = "content";
	public static final String KEY_SUMMARY = "summary";
	public static final String KEY_REASON = "reason";
	public static final String KEY_STATUS = "status";

	/**
	 * _ID autoincrements, so row order equals insertion order; time is stored as an INTEGER and
	 * status as the JoinStatus name.
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + _ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_NAME + " TEXT, " + KEY_TIME + " INTEGER, " + KEY_CONTENT
			+ " TEXT, " + KEY_SUMMARY + " TEXT, " + KEY_REASON + " TEXT, " + KEY_STATUS + " TEXT)";

	public static void onCreate(SQLiteDatabase db) {
		db.execSQL(DATABASE_CREATE);
	}

	public static void onDrop(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}

	/**
	 * Both version numbers are ignored: every upgrade drops the table and recreates it empty, so
	 * stored invitations are lost.
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onDrop(db);
		onCreate(db);
	}
}
