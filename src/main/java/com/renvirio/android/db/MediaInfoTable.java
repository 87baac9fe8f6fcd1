/*
 * Declares the draft media table and the statements that create and drop it, called with an open
 * database from the app's open helper.
 */
package com.renvirio.android.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

/**
 * Schema for the media of drafts, one row per local media id.
 */
public class MediaInfoTable implements BaseColumns {

	public static final String TABLE_NAME = "media_table";

	public static final String KEY_ID = "id";
	public static final String KEY_TYPE = "type";
	public static final String KEY_MEDIA_ID = "media_id";
	public static final String KEY_PATH = "path";

	/**
	 * The local id is a TEXT primary key, so inserting an id already present fails; media_id is a
	 * separate, non-unique column.
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + KEY_ID
			+ " TEXT PRIMARY KEY, " + KEY_TYPE + " INTEGER, " + KEY_MEDIA_ID + " TEXT, " + KEY_PATH + " TEXT)";

	public static void onCreate(SQLiteDatabase db) {
		db.execSQL(DATABASE_CREATE);
	}

	public static void onDrop(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}

	/**
	 * An upgrade drops and recreates the table, so the media of stored drafts are lost.
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onDrop(db);
		onCreate(db);
	}
}
