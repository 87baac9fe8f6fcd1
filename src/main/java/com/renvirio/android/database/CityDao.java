/*
 * Stores City records in city_table and reads them back either by country code or by a list of
 * ids, building each City column by column from the cursor. saveCities and delete each run their
 * statements in one transaction. saveCities only inserts, so an id already present keeps its
 * stored values unless delete removes it first.
 */
package com.renvirio.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvirio.android.db.RenvirioSQLiteOpenHelper;
import com.renvirio.android.model.City;
import com.renvirio.android.util.TripLog;

import java.util.ArrayList;
import java.util.List;

public class CityDao {

	/**
	 * Null or empty lists are ignored. Each city becomes one row whose pinyin column comes from
	 * getPinyin(), so callers that need pinyin set it beforehand, as BlogDao does.
	 */
	public static void saveCities(Context context, List<City> cities) {

		if (cities != null && !cities.isEmpty()) {
			RenvirioSQLiteOpenHelper dbHelper = RenvirioSQLiteOpenHelper.getInstance(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			if (db.isOpen()) {
				db.beginTransaction();
				
				for (City city : cities) {
					
					ContentValues values = new ContentValues();
					values.put(CityTable.ID, city.getId());
					values.put(CityTable.COUNTRY_CODE, city.getCountryCode());
					values.put(CityTable.CITY_NAME_CN, city.getCityNameCn());
					values.put(CityTable.CITY_NAME_EN, city.getCityNameEn());
					values.put(CityTable.CITY_NAME_LOCAL, city.getCityNameLocal());
					values.put(CityTable.CITY_LNG, city.getCityLng());
					values.put(CityTable.CITY_LAT, city.getCityLat());
					values.put(CityTable.CITY_HOT, city.getCityHot());
					values.put(CityTable.CITY_PINYIN, city.getPinyin());

					// For an id already in the table the insert fails and returns -1, which the
					// log line shows as row = -1; the existing row stays unchanged.
					long row = db.insert(CityTable.TABLE_NAME, null, values);
					TripLog.debug("tripdb", "city insert row = " + row + " where id = " + city.getId());
				}

				// The transaction is marked successful only after the loop, so all rows commit
				// together at endTransaction.
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		}
	}

	/**
	 * cities must be non-null. Each id is written in quotes into the where text, so city 12 gives
	 * id='12', which the INT column's integer affinity still matches against the stored 12.
	 */
	public static void delete(Context context, List<City> cities) {

		RenvirioSQLiteOpenHelper dbHelper = RenvirioSQLiteOpenHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		if (db.isOpen()) {
			db.beginTransaction();

			for (City city : cities) {
				db.delete(CityTable.TABLE_NAME,
						CityTable.ID + "='" + city.getId()
								+ "'", null);
			}

			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}

	/**
	 * Returns all cities whose country_code equals the argument, in whatever order SQLite returns
	 * them. An unknown code or a closed database gives an empty list, and a null code is bound as
	 * the text "null".
	 */
	public static List<City> loadCities(Context context, String countryCode) {
		List<City> cities = new ArrayList<City>();

		RenvirioSQLiteOpenHelper dbHelper = RenvirioSQLiteOpenHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		if (db.isOpen()) {
			Cursor cursor = db.query(CityTable.TABLE_NAME, null,
					CityTable.COUNTRY_CODE + "=?",
					new String[] { String.valueOf(countryCode) }, null, null, null);
			// When nothing matches, moveToFirst leaves the cursor past the end, so the loop is
			// skipped.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				City city = new City();
				city.setId(cursor.getInt(cursor.getColumnIndex(CityTable.ID)));
				city.setCountryCode(cursor.getString(cursor
						.getColumnIndex(CityTable.COUNTRY_CODE)));
				city.setCityNameCn(cursor.getString(cursor
						.getColumnIndex(CityTable.CITY_NAME_CN)));
				city.setCityNameEn(cursor.getString(cursor
						.getColumnIndex(CityTable.CITY_NAME_EN)));
				city.setCityNameLocal(cursor.getString(cursor
						.getColumnIndex(CityTable.CITY_NAME_LOCAL)));
				city.setCityLng(cursor.getDouble(cursor
						.getColumnIndex(CityTable.CITY_LNG)));
				city.setCityLat(cursor.getDouble(cursor
						.getColumnIndex(CityTable.CITY_LAT)));
				city.setCityHot(cursor.getInt(cursor
						.getColumnIndex(CityTable.CITY_HOT)));
				city.setPinyin(cursor.getString(cursor
						.getColumnIndex(CityTable.CITY_PINYIN)));
				cities.add(city);
				cursor.moveToNext();
			}
			cursor.close();
		}

		return cities;
	}
	
	/**
	 * cityIds must be non-null; an empty list returns an empty result without touching the
	 * database. Rows come back in table order, not list order. An id listed twice yields one city,
	 * and ids with no row are simply absent.
	 */
	public static List<City> loadCitiesByIds(Context context, List<String> cityIds) {
		List<City> cities = new ArrayList<City>();

		if (!cityIds.isEmpty()) {
			RenvirioSQLiteOpenHelper dbHelper = RenvirioSQLiteOpenHelper.getInstance(context);
			SQLiteDatabase db = dbHelper.getReadableDatabase();

			if (db.isOpen()) {
				// The where clause gets one id=? per id, joined with OR. For ids 3, 7 and 9 it
				// reads id=? OR id=? OR id=? with arguments "3", "7" and "9". The arguments are
				// bound as text, and the INT column's integer affinity converts them so "3"
				// matches the stored 3.
				StringBuilder where = new StringBuilder();
				String[] whereArgs = new String[cityIds.size()];

				where.append(CityTable.ID).append("=?");
				// The first term is written before the loop so that OR sits only between terms;
				// this depends on the emptiness check above.
				whereArgs[0] = String.valueOf(cityIds.get(0));
				for (int i = 1; i < cityIds.size(); i++) {
					where.append(" OR ").append(CityTable.ID).append("=?");
					whereArgs[i] = String.valueOf(cityIds.get(i));
				}
				Cursor cursor = db.query(CityTable.TABLE_NAME, null,
						where.toString(), whereArgs, null, null, null);
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					City city = new City();
					city.setId(cursor.getInt(cursor.getColumnIndex(CityTable.ID)));
					city.setCountryCode(cursor.getString(cursor
							.getColumnIndex(CityTable.COUNTRY_CODE)));
					city.setCityNameCn(cursor.getString(cursor
							.getColumnIndex(CityTable.CITY_NAME_CN)));
					city.setCityNameEn(cursor.getString(cursor
							.getColumnIndex(CityTable.CITY_NAME_EN)));
					city.setCityNameLocal(cursor.getString(cursor
							.getColumnIndex(CityTable.CITY_NAME_LOCAL)));
					city.setCityLng(cursor.getDouble(cursor
							.getColumnIndex(CityTable.CITY_LNG)));
					city.setCityLat(cursor.getDouble(cursor
							.getColumnIndex(CityTable.CITY_LAT)));
					city.setCityHot(cursor.getInt(cursor
							.getColumnIndex(CityTable.CITY_HOT)));
					city.setPinyin(cursor.getString(cursor
							.getColumnIndex(CityTable.CITY_PINYIN)));
					cities.add(city);
					cursor.moveToNext();
				}
				cursor.close();
			}
		}

		return cities;
	}
	
}
