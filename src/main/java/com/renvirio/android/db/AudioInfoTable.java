/*
 * Defines the audio table as a text id primary key with name and url. It is created if absent and
 * dropped and recreated on upgrade, so stored audio records do not survive a version change.
 */
package com.renvirio.android.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class AudioInfoTable implements BaseColumns {
	public static final String TABLE_NAME = "audio_table";

	public static final String KEY_ID = "id";
	public static final String KEY_NAME = "name";
	public static final String KEY_URL = "url";

	private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + KEY_ID + " TEXT PRIMARY KEY, " + KEY_NAME + " TEXT, " + KEY_URL
			+ " TEXT)";

	public static void onCreate(SQLiteDatabase db) {
		db.execSQL(DATABASE_CREATE);
	}

	public static void onDrop(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}

	/**
	 * 升级时候执行 drop语句然后执行create
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onDrop(db);
		onCreate(db);
	}
}
