/*
 * Defines the column names and schema of a SQLite table that holds one row of profile fields per
 * user, keyed by a text id. It also provides the static create, drop and upgrade steps that a
 * database helper runs on the table.
 */
package com.renvirio.android.db;

import android.database.sqlite.SQLiteDatabase;

public class UserInfoTable {
	public static final String KEY_ID = "id";
	public static final String KEY_GENDER = "gender";
	public static final String KEY_NICKNAME = "nickname";
	public static final String KEY_AVATAR = "avatar";
	public static final String KEY_IDENTITY = "identity";
	public static final String KEY_LEVEL = "level";
	public static final String KEY_FOLLOWERS_COUNT = "followers_count";
	public static final String KEY_FRIENDS_COUNT = "friends_count";
	public static final String KEY_FANS = "fans";
	public static final String KEY_LOCATION = "location";
	public static final String KEY_DESCRIPTION = "description";
	public static final String KEY_COUNTRY = "country";
	public static final String KEY_PHONE = "phone";
	public static final String KEY_IDLE = "idle";
	public static final String KEY_SHOW_IPADDR = "show_ipaddr";
	public static final String KEY_POINTS = "points";
	public static final String KEY_GOLD = "gold";
	public static final String KEY_GROWTH = "growth";
	public static final String KEY_NATION = "nation";
	public static final String KEY_OCCUPATION = "occupation";
	public static final String KEY_TRIP = "trip";
	/**
	 * This column is stored under the name user_from, not from, so build queries with the constant
	 * rather than a typed name.
	 */
	public static final String KEY_FROM = "user_from";
	public static final String TABLE_NAME = "userinfo_table";
	/**
	 * A plain CREATE TABLE with no IF NOT EXISTS, so onCreate fails if the table already exists.
	 * The TEXT primary key on id allows at most one row per user id.
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE " + TABLE_NAME + " (" + KEY_ID
			+ " TEXT PRIMARY KEY, " + KEY_GENDER + " TEXT, " + KEY_NICKNAME + " TEXT, "
			+ KEY_AVATAR + " TEXT, " + KEY_IDENTITY + " INTEGER, " + KEY_LEVEL + " INTEGER, "
			+ KEY_FOLLOWERS_COUNT + " INTEGER, " + KEY_FRIENDS_COUNT + " INTEGER, " + KEY_FANS
			+ " INTEGER, " + KEY_LOCATION + " TEXT, " + KEY_DESCRIPTION + " TEXT, " + KEY_COUNTRY
			+ " TEXT, " + KEY_PHONE + " TEXT, " + KEY_IDLE + " INTEGER, " + KEY_SHOW_IPADDR
			+ " TEXT, " + KEY_POINTS + " INTEGER, " + KEY_GOLD + " INTEGER, " + KEY_GROWTH
			+ " INTEGER, " + KEY_NATION + " TEXT, " + KEY_OCCUPATION + " TEXT, " + KEY_TRIP
			+ " TEXT, " + KEY_FROM + " TEXT);";

	public static void onCreate(SQLiteDatabase db) {
		db.execSQL(DATABASE_CREATE);
	}

	public static void onDrop(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}

	/**
	 * Both version numbers are ignored, so every upgrade drops the table and its rows and then
	 * recreates it empty. The drop must come first, because the create statement fails on an
	 * existing table.
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onDrop(db);
		onCreate(db);
	}

}
