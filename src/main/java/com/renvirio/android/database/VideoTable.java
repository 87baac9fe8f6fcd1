/*
 * Declares the columns of video_table, where each row keeps a video's name, url and the id of one
 * picture stored elsewhere, and creates, drops or rebuilds the table for VideoDao.
 */
package com.renvirio.android.database;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class VideoTable implements BaseColumns {

	public static final String TABLE_NAME = "video_table";

	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String URL = "url";
	public static final String PIC_ID = "pic_id";
	
	public static void createTable(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder();

		// The text id is the primary key, which is why BlogDao deletes a video before saving it
		// again through VideoDao.
		sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
 				.append(" (")
				.append(ID).append(" TEXT PRIMARY KEY, ")
				.append(NAME).append(" TEXT, ")
				.append(URL).append(" TEXT, ")
				.append(PIC_ID).append(" TEXT")
				.append(")");
		
		db.execSQL(sql.toString());
	}

	public static void dropTable(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder();

		sql.append("DROP TABLE IF EXISTS ").append(TABLE_NAME);

		db.execSQL(sql.toString());
	}

	/**
	 * Every upgrade drops all stored videos and recreates the empty table.
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		dropTable(db);
		createTable(db);
	}
}
