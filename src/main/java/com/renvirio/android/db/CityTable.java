/*
 * Defines the city table's name, columns and schema, and creates or drops it; CityDao reads and
 * writes its rows through these constants.
 */
package com.renvirio.android.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class CityTable implements BaseColumns {

	public static final String TABLE_NAME = "city_table";

	public static final String KEY_ID = "id";
	public static final String KEY_COUNTRY_CODE = "country_code";
	public static final String KEY_CITY_NAME_CN = "city_name_cn";
	public static final String KEY_CITY_NAME_EN = "city_name_en";
	public static final String KEY_CITY_NAME_LOCAL = "city_name_local";

	public static final String KEY_CITY_LNG = "city_lng";
	public static final String KEY_CITY_LAT = "city_lat";
	public static final String KEY_CITY_HOT = "city_hot";
	public static final String KEY_CITY_PINYIN = "city_pinyin";

	/**
	 * id is declared INT PRIMARY KEY, which in SQLite allows only one row per id; that uniqueness
	 * makes CityDao.insert fail and skip a city that is already stored.
	 */
	private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + KEY_ID
			+ " INT PRIMARY KEY, " + KEY_COUNTRY_CODE + " TEXT, " + KEY_CITY_NAME_CN + " TEXT, " + KEY_CITY_NAME_EN
			+ " TEXT, " + KEY_CITY_NAME_LOCAL + " TEXT, " + KEY_CITY_LNG + " REAL, " + KEY_CITY_LAT + " REAL, "
			+ KEY_CITY_HOT + " INTEGER, " + KEY_CITY_PINYIN + " TEXT)";

	public static void onCreate(SQLiteDatabase db) {
		db.execSQL(DATABASE_CREATE);
	}

	public static void onDrop(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}

	/**
	 * Any version change drops and recreates the table, discarding all stored cities.
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onDrop(db);
		onCreate(db);
	}
}
