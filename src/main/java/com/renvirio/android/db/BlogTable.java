/*
 * Defines the blog cache table's name, column names and schema, and creates or drops it; BlogDao
 * builds every query from these constants. Related pictures, POIs, videos, cities and tags live in
 * other tables and are referenced here only through TEXT id-list columns.
 */
package com.renvirio.android.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class BlogTable implements BaseColumns {

	public static final String TABLE_NAME = "blog_table";

	public static final String KEY_BLOG_ID = "blog_id";
	public static final String KEY_TYPE = "type";
	public static final String KEY_NAME = "name";
	public static final String KEY_TITLE = "title";
	public static final String KEY_DETAIL = "detail";

	public static final String KEY_COVER_PIC = "cover_pic";
	public static final String KEY_PIC_IDS = "pic_ids";
	public static final String KEY_POI_IDS = "poi_ids";
	public static final String KEY_VIDEO_IDS = "video_ids";
	public static final String KEY_PIC_TEXT = "pic_text";

	public static final String KEY_CREATED = "created";
	public static final String KEY_SAVE_NUM = "save_num";
	public static final String KEY_FAVORITE_NUM = "favorite_num";
	public static final String KEY_READ_NUM = "read_num";
	public static final String KEY_COMMENT_NUM = "comment_num";

	public static final String KEY_LAT = "lat";
	public static final String KEY_LNG = "lng";
	public static final String KEY_ADDRESS = "address";

	public static final String KEY_COUNTRY_ID = "country_id";
	public static final String KEY_CITY_IDS = "city_ids";
	public static final String KEY_TAG_IDS = "tag_ids";

	public static final String KEY_URL = "url";

	public static final String KEY_HIDE = "hide";

	public static final String KEY_USER_ID = "user_id";

	public static final String KEY_COUNTRY = "country";
	public static final String KEY_FILTER_TYPE = "filter_type";

	public static final int TYPE_ALL = 0;
	public static final int TYPE_CHOSEN = 1;

	/**
	 * The primary key pairs blog_id with filter_type, so one blog can be stored once per filter
	 * type, and BlogDao's replace overwrites on that pair; country is not part of the key. No
	 * column declares a default, so any column missing from an insert is stored as NULL.
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + KEY_BLOG_ID
			+ " TEXT, " + KEY_TYPE + " INTEGER, " + KEY_NAME + " TEXT, " + KEY_TITLE + " TEXT, " + KEY_DETAIL
			+ " TEXT, " + KEY_COVER_PIC + " TEXT, " + KEY_PIC_IDS + " TEXT, " + KEY_POI_IDS + " TEXT, "
			+ KEY_VIDEO_IDS + " TEXT, " + KEY_PIC_TEXT + " TEXT, " + KEY_CREATED + " INTEGER, " + KEY_SAVE_NUM
			+ " INTEGER, " + KEY_FAVORITE_NUM + " INTEGER, " + KEY_READ_NUM + " INTEGER, " + KEY_COMMENT_NUM
			+ " INTEGER, " + KEY_LAT + " REAL, " + KEY_LNG + " REAL, " + KEY_ADDRESS + " TEXT, " + KEY_COUNTRY_ID
			+ " TEXT, " + KEY_CITY_IDS + " TEXT, " + KEY_TAG_IDS + " TEXT, " + KEY_URL + " TEXT, " + KEY_HIDE
			+ " INTEGER, " + KEY_USER_ID + " TEXT, " + KEY_COUNTRY + " TEXT, " + KEY_FILTER_TYPE + " INTEGER, "
			+ "PRIMARY KEY(" + KEY_BLOG_ID + ", " + KEY_FILTER_TYPE + ")" + ")";

	/**
	 * IF NOT EXISTS makes a repeat call on an existing table do nothing.
	 */
	public static void onCreate(SQLiteDatabase db) {
		db.execSQL(DATABASE_CREATE);
	}

	public static void onDrop(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}

	/**
	 * Ignores both version numbers and drops and recreates the table, so every cached blog is lost
	 * on any version change.
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onDrop(db);
		onCreate(db);
	}
}
