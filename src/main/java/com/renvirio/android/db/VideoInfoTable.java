/*
 * Names the columns of the video table: a text id key, name, url and picture id. It supplies
 * static create, drop and upgrade steps. Because creation uses IF NOT EXISTS, onCreate does
 * nothing on an existing table. An upgrade drops the table and rebuilds it empty.
 */
package com.renvirio.android.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class VideoInfoTable implements BaseColumns {

	public static final String KEY_ID = "id";
	public static final String KEY_NAME = "name";
	public static final String KEY_URL = "url";
	public static final String KEY_PIC_ID = "pic_id";
	public static final String TABLE_NAME = "video_table";

	private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
			+ KEY_ID + " TEXT PRIMARY KEY, " + KEY_NAME + " TEXT, " + KEY_URL + " TEXT, "
				+ KEY_PIC_ID + " TEXT" + ")";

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
