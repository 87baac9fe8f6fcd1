/*
 * Defines the column names and schema of answer_table, and creates, drops or rebuilds that table
 * on a given SQLiteDatabase. The string constants are the names that reads and writes of these
 * rows use, so renaming one changes both the table definition and every query that uses it.
 */
package com.renvirio.android.database;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class AnswerTable implements BaseColumns {

	public static final String TABLE_NAME = "answer_table";

	public static final String ANSWER_ID = "answer_id";
	public static final String DETAIL = "detail";
	public static final String PIC_ID = "pic_id";
	public static final String POI_IDS = "poi_ids";
	public static final String CREATED = "created";
	public static final String LIKE_NUM = "like_num";
	public static final String TOP = "top";
	public static final String ANSWER_MODE = "answer_mode";
	public static final String QUESTION_ID = "question_id";
	public static final String USER_ID = "user_id";
	
	public static void createTable(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder();

		// answer_id is the text primary key, so a second insert with the same id is rejected
		// instead of stored as a duplicate; created, like_num, top and answer_mode are integer
		// columns.
		sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
 				.append(" (")
				.append(ANSWER_ID).append(" TEXT PRIMARY KEY, ")
				.append(DETAIL).append(" TEXT, ")
				.append(PIC_ID).append(" TEXT, ")
				.append(POI_IDS).append(" TEXT, ")
				.append(CREATED).append(" INTEGER, ")
				.append(LIKE_NUM).append(" INTEGER, ")
				.append(TOP).append(" INTEGER, ")
				.append(ANSWER_MODE).append(" INTEGER, ")
				.append(QUESTION_ID).append(" TEXT, ")
				.append(USER_ID).append(" TEXT")
				.append(")");
		
		db.execSQL(sql.toString());
	}

	public static void dropTable(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder();

		sql.append("DROP TABLE IF EXISTS ").append(TABLE_NAME);

		db.execSQL(sql.toString());
	}

	/**
	 * Dropping before creating means every upgrade discards all stored answers and leaves an empty
	 * table with the current columns.
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		dropTable(db);
		createTable(db);
	}
}
