/*
 * Holds the column names and schema of blog_table, the flattened store that BlogDao writes and
 * reads, plus helpers to create, drop and rebuild it. Related objects are not embedded. pic_ids,
 * poi_ids, video_ids, city_ids and tag_ids hold joined id text, and country_id and user_id hold
 * single ids, each resolved through another table on load. The country and filter_type columns
 * mark which cached list a row belongs to.
 */
package com.renvirio.android.database;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class BlogTable implements BaseColumns {

	public static final String TABLE_NAME = "blog_table";

	/**
	 * The column itself is named blog_id, so queries should use this constant and not the literal
	 * id.
	 */
	public static final String ID = "blog_id";
	public static final String TYPE = "type";
	public static final String NAME = "name";
	public static final String TITLE = "title";
	public static final String DETAIL = "detail";
	public static final String PIC_IDS = "pic_ids";

	public static final String POI_IDS = "poi_ids";
	public static final String VIDEO_IDS = "video_ids";
	public static final String PIC_TEXT = "pic_text";
	public static final String CREATED = "created";
	public static final String SAVE_NUM = "save_num";
	public static final String FAVORITE_NUM = "favorite_num";
	public static final String READ_NUM = "read_num";
	public static final String COMMENT_NUM = "comment_num";
	/**
	 * lat and lng are REAL columns and are read back with getDouble.
	 */
	public static final String LAT = "lat";
	public static final String LNG = "lng";
	public static final String ADDRESS = "address";

	public static final String COUNTRY_ID = "country_id";
	public static final String CITY_IDS = "city_ids";
	public static final String TAG_IDS = "tag_ids";
	public static final String URL = "url";
	public static final String USER_ID = "user_id";
	public static final String COUNTRY = "country";
	public static final String FILTER_TYPE = "filter_type";

	public static void createTable(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder();

		// The composite key (blog_id, filter_type) lets the same blog appear once per filter type.
		// For example, blog b1 cached under filter 1 and filter 2 gives two rows, while a second
		// b1 under filter 1 is rejected. No _id column is created even though BaseColumns supplies
		// that name.
		sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
				.append(" (")
				.append(ID).append(" TEXT, ")
				.append(TYPE).append(" INTEGER, ")
				.append(NAME).append(" TEXT, ")
				.append(TITLE).append(" TEXT, ")
				.append(DETAIL).append(" TEXT, ")
				.append(PIC_IDS).append(" TEXT, ")
				.append(POI_IDS).append(" TEXT, ")
				.append(VIDEO_IDS).append(" TEXT, ")
				.append(PIC_TEXT).append(" TEXT, ")
				.append(CREATED).append(" INTEGER, ")
				.append(SAVE_NUM).append(" INTEGER, ")
				.append(FAVORITE_NUM).append(" INTEGER, ")
				.append(READ_NUM).append(" INTEGER, ")
				.append(COMMENT_NUM).append(" INTEGER, ")
				.append(LAT).append(" REAL, ")
				.append(LNG).append(" REAL, ")
				.append(ADDRESS).append(" TEXT, ")
				.append(COUNTRY_ID).append(" TEXT, ")
				.append(CITY_IDS).append(" TEXT, ")
				.append(TAG_IDS).append(" TEXT, ")
				.append(URL).append(" TEXT, ")
				.append(USER_ID).append(" TEXT, ")
				.append(COUNTRY).append(" TEXT, ")
				.append(FILTER_TYPE).append(" INTEGER, ")
				.append("PRIMARY KEY(").append(ID).append(", ").append(FILTER_TYPE).append(")")
				.append(")");
		
		db.execSQL(sql.toString());
	}

	public static void dropTable(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder();

		sql.append("DROP TABLE IF EXISTS ").append(TABLE_NAME);

		db.execSQL(sql.toString());
	}

	/**
	 * Every upgrade drops the cached blogs and recreates an empty table.
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		dropTable(db);
		createTable(db);
	}
}
