/*
 * Defines the schema of the answer cache table: column name constants shared with AnswerDao, and
 * the CREATE statement built from them. The answer id is the primary key. Linked audio, picture,
 * user and question are kept as text ids, POIs as one joined id text, and counts and the creation
 * time as integers. onUpgrade drops and recreates the table, so cached answers are lost on any
 * version change.
 */
package com.renvirio.android.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class AnswerTable implements BaseColumns {
	public static final String TABLE_NAME = "answer_table";

	public static final String KEY_ANSWER_ID = "answer_id";
	public static final String KEY_DETAIL = "detail";
	public static final String KEY_AUDIO_ID = "audio_id";
	public static final String KEY_PIC_ID = "pic_id";
	public static final String KEY_POI_IDS = "poi_ids";
	public static final String KEY_CREATED = "created";
	public static final String KEY_LIKE_NUM = "like_num";
	public static final String KEY_BAD_COUNT = "bad_count";
	public static final String KEY_GOOD_COUNT = "good_count";
	public static final String KEY_TOP = "top";
	public static final String KEY_ANSWER_MODE = "answer_mode";
	public static final String KEY_LAT = "lat";
	public static final String KEY_LNG = "lng";
	public static final String KEY_ADDRESS = "address";
	public static final String KEY_QUESTION_ID = "question_id";
	public static final String KEY_USER_ID = "user_id";

	/**
	 * IF NOT EXISTS lets onCreate run against a database that already has the table without
	 * raising an error.
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + KEY_ANSWER_ID + " TEXT PRIMARY KEY, " + KEY_DETAIL + " TEXT, "
			+ KEY_AUDIO_ID + " TEXT, " + KEY_PIC_ID + " TEXT, " + KEY_POI_IDS + " TEXT, " + KEY_CREATED + " INTEGER, " + KEY_LIKE_NUM + " INTEGER, " + KEY_BAD_COUNT
			+ " INTEGER, " + KEY_GOOD_COUNT + " INTEGER, " + KEY_TOP + " INTEGER, " + KEY_ANSWER_MODE + " INTEGER, " + KEY_LAT + " TEXT, " + KEY_LNG + " TEXT, "
			+ KEY_ADDRESS + " TEXT, " + KEY_QUESTION_ID + " TEXT, " + KEY_USER_ID + " TEXT)";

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
