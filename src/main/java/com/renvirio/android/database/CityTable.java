/*
 * Declares the columns of city_table and creates, drops or rebuilds the table; CityDao reads and
 * writes rows through these constants.
 */
package com.renvirio.android.database;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class CityTable implements BaseColumns {

	public static final String TABLE_NAME = "city_table";

	public static final String ID = "id";
	public static final String COUNTRY_CODE = "country_code";
	public static final String CITY_NAME_CN = "city_name_cn";
	public static final String CITY_NAME_EN = "city_name_en";
	public static final String CITY_NAME_LOCAL = "city_name_local";
	public static final String CITY_LNG = "city_lng";
	public static final String CITY_LAT = "city_lat";
	public static final String CITY_HOT = "city_hot";
	public static final String CITY_PINYIN = "city_pinyin";

	public static void createTable(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder();

		// INT PRIMARY KEY makes id unique, but only the exact spelling INTEGER PRIMARY KEY makes a
		// column the SQLite rowid alias, so id is a separate column with its own index.
		// city_pinyin is stored next to the Chinese, English and local names.
		sql.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
 				.append(" (")
				.append(ID).append(" INT PRIMARY KEY, ")
				.append(COUNTRY_CODE).append(" TEXT, ")
				.append(CITY_NAME_CN).append(" TEXT, ")
				.append(CITY_NAME_EN).append(" TEXT, ")
				.append(CITY_NAME_LOCAL).append(" TEXT, ")
				.append(CITY_LNG).append(" REAL, ")
				.append(CITY_LAT).append(" REAL, ")
				.append(CITY_HOT).append(" INTEGER, ")
				.append(CITY_PINYIN).append(" TEXT")
				.append(")");
		
		db.execSQL(sql.toString());
	}

	public static void dropTable(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder();

		sql.append("DROP TABLE IF EXISTS ").append(TABLE_NAME);

		db.execSQL(sql.toString());
	}

	/**
	 * Any upgrade drops all stored cities and recreates the empty table.
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		dropTable(db);
		createTable(db);
	}
}
