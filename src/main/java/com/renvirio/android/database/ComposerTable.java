/*
 * Declares the columns of composer_table, where each saved draft is one row, and creates, drops or
 * rebuilds the table; ComposerDao uses these constants for every insert and query. Related records
 * are kept as ids: media_ids, poi_ids, tag_ids and city_ids hold joined id text, and country_id
 * holds a single country code. media_text keeps the rich text in serialized form.
 */
package com.renvirio.android.database;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class ComposerTable implements BaseColumns {

	public static final String TABLE_NAME = "composer_table";
	
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String TITLE = "title";
	public static final String DETAIL = "detail";
	public static final String MEDIA_IDS = "media_ids";
	public static final String POI_IDS = "poi_ids";
	public static final String MEDIA_TEXT = "media_text";
	public static final String CREATED = "created";
	public static final String TAG_IDS = "tag_ids";
	public static final String COUNTRY_ID = "country_id";
	public static final String CITY_IDS = "city_ids";
	public static final String STATE = "state";
	public static final String USER_ID = "user_id";

	public static void createTable(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder();

		// id is a TEXT PRIMARY KEY, so there is at most one row per draft id; state is an integer,
		// and user_id is the column that loadComposers filters on.
		sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
 				.append(" (")
 				.append(ID).append(" TEXT PRIMARY KEY, ")
 				.append(NAME).append(" TEXT, ")
				.append(TITLE).append(" TEXT, ")
				.append(DETAIL).append(" TEXT, ")
				.append(MEDIA_IDS).append(" TEXT, ")
				.append(POI_IDS).append(" TEXT, ")
				.append(MEDIA_TEXT).append(" TEXT, ")
				.append(CREATED).append(" INTEGER, ")
				.append(TAG_IDS).append(" TEXT, ")
				.append(COUNTRY_ID).append(" TEXT, ")
				.append(CITY_IDS).append(" TEXT, ")
				.append(STATE).append(" INTEGER, ")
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
	 * An upgrade drops every saved draft and recreates the empty table.
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		dropTable(db);
		createTable(db);
	}
}
