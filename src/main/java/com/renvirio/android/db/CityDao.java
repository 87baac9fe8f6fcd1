/*
 * Reads and writes City rows in CityTable. insert and delete each handle a list of cities inside
 * one transaction. The two get methods rebuild City objects either for one country code or for a
 * list of ids, mapping the same columns both ways, pinyin included. Every method goes through the
 * RenvirioSQLiteOpenHelper singleton and skips the work when the database is not open.
 */
package com.renvirio.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.renvirio.android.model.City;
import com.renvirio.android.util.TripLog;

import java.util.ArrayList;
import java.util.List;

public class CityDao {

	/**
	 * A null or empty list returns before the database is opened. The catch sits inside the loop,
	 * so a city whose id is already stored only logs its values, while the rest are still inserted
	 * and the transaction is committed.
	 */
	public static void insert(Context context, List<City> cities) {
		if (cities == null || cities.isEmpty()) {
			return;
		}

		RenvirioSQLiteOpenHelper ts = RenvirioSQLiteOpenHelper.getInstance(context);
		SQLiteDatabase db = ts.getWritableDatabase();
		if (db.isOpen()) {
			db.beginTransaction();
			for (City city : cities) {
				ContentValues values = new ContentValues();
				values.put(CityTable.KEY_ID, city.getId());
				values.put(CityTable.KEY_COUNTRY_CODE, city.getCountryCode());
				values.put(CityTable.KEY_CITY_NAME_CN, city.getCityNameCn());
				values.put(CityTable.KEY_CITY_NAME_EN, city.getCityNameEn());
				values.put(CityTable.KEY_CITY_NAME_LOCAL, city.getCityNameLocal());
				values.put(CityTable.KEY_CITY_LNG, city.getCityLng());
				values.put(CityTable.KEY_CITY_LAT, city.getCityLat());
				values.put(CityTable.KEY_CITY_HOT, city.getCityHot());
				// The pinyin is copied as the City holds it; BlogDao calls initPinyin on each city
				// before calling here.
				values.put(CityTable.KEY_CITY_PINYIN, city.getPinyin());

				try {
					db.insertOrThrow(CityTable.TABLE_NAME, null, values);
				} catch (SQLException e) {
					TripLog.logException("Error inserting " + values, e);
				}
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}

	/**
	 * Deletes each city by id with its own statement, all in one transaction; the id is written
	 * into the where clause as a quoted literal rather than bound as an argument.
	 */
	public static void delete(Context context, List<City> cities) {
		RenvirioSQLiteOpenHelper ts = RenvirioSQLiteOpenHelper.getInstance(context);
		SQLiteDatabase db = ts.getWritableDatabase();
		if (db.isOpen()) {
			db.beginTransaction();
			for (City city : cities) {
				String where = CityTable.KEY_ID + "='" + city.getId() + "'";
				db.delete(CityTable.TABLE_NAME, where, null);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}

	/**
	 * Returns every stored city whose country_code equals countryCode, as a new list that is empty
	 * when none match or the database is not open.
	 */
	public static List<City> get(Context context, String countryCode) {
		List<City> cities = new ArrayList<City>();

		RenvirioSQLiteOpenHelper ts = RenvirioSQLiteOpenHelper.getInstance(context);
		SQLiteDatabase db = ts.getReadableDatabase();
		if (db.isOpen()) {
			String where = CityTable.KEY_COUNTRY_CODE + "=?";
			Cursor cursor = db.query(CityTable.TABLE_NAME, null, where, new String[] { String.valueOf(countryCode) },
					null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				City city = new City();
				city.setId(cursor.getInt(cursor.getColumnIndex(CityTable.KEY_ID)));
				city.setCountryCode(cursor.getString(cursor.getColumnIndex(CityTable.KEY_COUNTRY_CODE)));
				city.setCityNameCn(cursor.getString(cursor.getColumnIndex(CityTable.KEY_CITY_NAME_CN)));
				city.setCityNameEn(cursor.getString(cursor.getColumnIndex(CityTable.KEY_CITY_NAME_EN)));
				city.setCityNameLocal(cursor.getString(cursor.getColumnIndex(CityTable.KEY_CITY_NAME_LOCAL)));

				city.setCityLng(cursor.getDouble(cursor.getColumnIndex(CityTable.KEY_CITY_LNG)));
				city.setCityLat(cursor.getDouble(cursor.getColumnIndex(CityTable.KEY_CITY_LAT)));
				city.setCityHot(cursor.getInt(cursor.getColumnIndex(CityTable.KEY_CITY_HOT)));
				city.setPinyin(cursor.getString(cursor.getColumnIndex(CityTable.KEY_CITY_PINYIN)));

				cities.add(city);

				cursor.moveToNext();
			}
			cursor.close();
		}

		return cities;
	}

	/**
	 * Results come in the order SQLite returns them, not the order of ids, and an id listed twice
	 * still yields its row once.
	 */
	public static List<City> get(Context context, List<String> ids) {
		List<City> cities = new ArrayList<City>();

		// This early return is required, because the where clause below starts by filling
		// whereArgs[0], which would not exist for an empty list.
		if (ids.isEmpty()) {
			return cities;
		}

		RenvirioSQLiteOpenHelper ts = RenvirioSQLiteOpenHelper.getInstance(context);
		SQLiteDatabase db = ts.getReadableDatabase();
		if (db.isOpen()) {
			String[] whereArgs = new String[ids.size()];
			// One "id=?" per id is joined with OR, and each id is bound as an argument; for ids
			// ["3", "7"] the clause is "id=? OR id=?" with arguments {"3", "7"}.
			StringBuilder where = new StringBuilder(CityTable.KEY_ID).append("=?");
			whereArgs[0] = String.valueOf(ids.get(0));
			for (int i = 1; i < ids.size(); i++) {
				where.append(" OR ").append(CityTable.KEY_ID).append("=?");
				whereArgs[i] = String.valueOf(ids.get(i));
			}

			Cursor cursor = db.query(CityTable.TABLE_NAME, null, where.toString(), whereArgs, null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				City city = new City();
				city.setId(cursor.getInt(cursor.getColumnIndex(CityTable.KEY_ID)));
				city.setCountryCode(cursor.getString(cursor.getColumnIndex(CityTable.KEY_COUNTRY_CODE)));
				city.setCityNameCn(cursor.getString(cursor.getColumnIndex(CityTable.KEY_CITY_NAME_CN)));
				city.setCityNameEn(cursor.getString(cursor.getColumnIndex(CityTable.KEY_CITY_NAME_EN)));
				city.setCityNameLocal(cursor.getString(cursor.getColumnIndex(CityTable.KEY_CITY_NAME_LOCAL)));

				city.setCityLng(cursor.getDouble(cursor.getColumnIndex(CityTable.KEY_CITY_LNG)));
				city.setCityLat(cursor.getDouble(cursor.getColumnIndex(CityTable.KEY_CITY_LAT)));
				city.setCityHot(cursor.getInt(cursor.getColumnIndex(CityTable.KEY_CITY_HOT)));
				city.setPinyin(cursor.getString(cursor.getColumnIndex(CityTable.KEY_CITY_PINYIN)));

				cities.add(city);

				cursor.moveToNext();
			}
			cursor.close();
		}

		return cities;
	}
}
