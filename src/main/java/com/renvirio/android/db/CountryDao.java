/*
 * Caches the country list in a local table. Writes go through SQLiteDatabase.replace inside one
 * transaction, so a batch commits together. Reads go through one private query method, which turns
 * each row back into a Country; get with a code returns only the first match. delete empties the
 * whole table, and every method skips its work when the database is not open.
 */
package com.renvirio.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvirio.android.model.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the cached countries; rows are keyed by the country code, and writing a
 * country again replaces its row.
 */
public class CountryDao {

	public static void insert(Context context, Country country) {
		List<Country> countries = new ArrayList<Country>();
		countries.add(country);
		// Wrapping the single country in a list sends it through the same transactional path as a
		// batch.
		insert(context, countries);
	}

	public static void insert(Context context, List<Country> countries) {
		SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		if (db.isOpen()) {
			// One transaction for the whole list, so the rows are committed together rather than
			// one write per country.
			db.beginTransaction();
			for (Country country : countries) {
				ContentValues values = new ContentValues();
				values.put(CountryTable.KEY_ID, country.getId());
				values.put(CountryTable.KEY_COUNTRY_NAME_CN, country.getCountryNameCn());
				values.put(CountryTable.KEY_COUNTRY_NAME_EN, country.getCountryNameEn());
				values.put(CountryTable.KEY_COUNTRY_NAME_LOCAL, country.getCountryNameLocal());
				values.put(CountryTable.KEY_COUNTRY_CODE, country.getCountryCode());
				values.put(CountryTable.KEY_PIC, country.getPic());
				values.put(CountryTable.KEY_HOT, country.getHot());
				// replace catches SQL errors itself and returns -1, so a row that fails is skipped
				// and the loop goes on.
				db.replace(CountryTable.TABLE_NAME, null, values);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}

	public static void delete(Context context) {
		SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		if (db.isOpen()) {
			// Null for where and whereArgs removes every row in the table.
			db.delete(CountryTable.TABLE_NAME, null, null);
		}
	}

	/**
	 * Every stored country, in the order the query gives.
	 */
	public static List<Country> get(Context context) {
		// A null where clause selects all rows; an empty table gives an empty list, never null.
		return query(context, null, null);
	}

	/**
	 * The stored country with this code, or null.
	 */
	public static Country get(Context context, String countryCode) {
		List<Country> countries = query(context, CountryTable.KEY_COUNTRY_CODE + "=?",
				new String[] { countryCode });
		// If several rows share the code, the first one the query returns is used.
		return countries.isEmpty() ? null : countries.get(0);
	}

	private static List<Country> query(Context context, String where, String[] whereArgs) {
		List<Country> countries = new ArrayList<Country>();
		SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.query(CountryTable.TABLE_NAME, null, where, whereArgs, null, null, null);
			// moveToNext starts before the first row, so the loop visits every row, and none when
			// the result is empty.
			while (cursor.moveToNext()) {
				Country country = new Country();
				country.setId(cursor.getInt(cursor.getColumnIndex(CountryTable.KEY_ID)));
				country.setCountryNameCn(cursor.getString(cursor.getColumnIndex(CountryTable.KEY_COUNTRY_NAME_CN)));
				country.setCountryNameEn(cursor.getString(cursor.getColumnIndex(CountryTable.KEY_COUNTRY_NAME_EN)));
				country.setCountryNameLocal(cursor.getString(cursor.getColumnIndex(CountryTable.KEY_COUNTRY_NAME_LOCAL)));
				country.setCountryCode(cursor.getString(cursor.getColumnIndex(CountryTable.KEY_COUNTRY_CODE)));
				country.setPic(cursor.getString(cursor.getColumnIndex(CountryTable.KEY_PIC)));
				country.setHot(cursor.getInt(cursor.getColumnIndex(CountryTable.KEY_HOT)));
				countries.add(country);
			}
			// Closed after the loop; when the database is not open, no cursor is made and the
			// empty list is returned.
			cursor.close();
		}
		return countries;
	}
}
