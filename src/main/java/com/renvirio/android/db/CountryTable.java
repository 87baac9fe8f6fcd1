/*
 * Defines the SQLite table of cached countries and the statements that create and drop it. The
 * static hooks take an open database from the app's open helper, and onUpgrade ignores both
 * version numbers.
 */
package com.renvirio.android.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

/**
 * Schema for cached countries, one row per country code.
 */
public class CountryTable implements BaseColumns {

	public static final String TABLE_NAME = "country_table";

	public static final String KEY_ID = "id";
	public static final String KEY_COUNTRY_NAME_CN = "country_name_cn";
	public static final String KEY_COUNTRY_NAME_EN = "country_name_en";
	public static final String KEY_COUNTRY_NAME_LOCAL = "country_name_local";
	public static final String KEY_COUNTRY_CODE = "country_code";
	public static final String KEY_PIC = "pic";
	public static final String KEY_HOT = "hot";

	/**
	 * The country code, not id, is the primary key, so a second row with the same code fails a
	 * plain insert. id is an ordinary integer column and may repeat or be null.
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + KEY_ID
			+ " INTEGER, " + KEY_COUNTRY_NAME_CN + " TEXT, " + KEY_COUNTRY_NAME_EN + " TEXT, "
			+ KEY_COUNTRY_NAME_LOCAL + " TEXT, " + KEY_COUNTRY_CODE + " TEXT PRIMARY KEY, " + KEY_PIC + " TEXT, "
			+ KEY_HOT + " INTEGER)";

	public static void onCreate(SQLiteDatabase db) {
		db.execSQL(DATABASE_CREATE);
	}

	public static void onDrop(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}

	/**
	 * An upgrade drops and recreates the table, so all stored countries are lost.
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onDrop(db);
		onCreate(db);
	}
}
