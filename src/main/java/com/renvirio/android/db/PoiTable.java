/*
 * Defines the poi table schema, keyed by a text id, with its create, drop and upgrade statements;
 * upgrading drops and recreates the table, discarding stored rows.
 */
package com.renvirio.android.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class PoiTable implements BaseColumns {

    public static final String TABLE_NAME = "poi_table";

    /**
     * id is the primary key, so inserting a second row with an existing id conflicts with the
     * stored one.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_STYLE = "style";
    public static final String KEY_NAME_CN = "name_cn";
    public static final String KEY_NAME_EN = "name_en";
    public static final String KEY_NAME_LOCAL = "name_local";
    public static final String KEY_DESCRIBES = "describes";
    public static final String KEY_ADD_PIC = "add_pic";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_WAYS = "ways";
    public static final String KEY_TIME = "time";
    public static final String KEY_TICKET = "ticket";
    public static final String KEY_URL = "url";
    public static final String KEY_TIMES = "times";
    public static final String KEY_STYLES = "styles";
    public static final String KEY_TELEPHONE = "telephone";
    public static final String KEY_TIPS = "tips";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_CONSUME = "consume";
    public static final String KEY_GRADE = "grade";
    public static final String KEY_COUNTRY = "country";
    public static final String KEY_CITY = "city";
    /**
     * lat and lng are declared TEXT like the rest, so comparisons and sorting on them in SQL are
     * textual, e.g. "10.5" sorts before "9.1".
     */
    public static final String KEY_LAT = "lat";
    public static final String KEY_LNG = "lng";

    /**
     * Every column has TEXT affinity, so numbers written into any of them, such as grade or time,
     * are stored as text and read back as strings.
     */
    private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + KEY_ID + " TEXT PRIMARY KEY, " + KEY_STYLE + " TEXT, " + KEY_NAME_CN + " TEXT, "
            + KEY_NAME_EN + " TEXT, " + KEY_NAME_LOCAL + " TEXT, " + KEY_DESCRIBES + " TEXT, "
            + KEY_ADD_PIC + " TEXT, " + KEY_ADDRESS + " TEXT, " + KEY_WAYS + " TEXT, " + KEY_TIME
            + " TEXT, " + KEY_TICKET + " TEXT, " + KEY_URL + " TEXT, " + KEY_TIMES + " TEXT, "
            + KEY_STYLES + " TEXT, " + KEY_TELEPHONE + " TEXT, " + KEY_TIPS + " TEXT, " + KEY_SOURCE
            + " TEXT, " + KEY_CONSUME + " TEXT, " + KEY_GRADE + " TEXT, " + KEY_COUNTRY + " TEXT, "
            + KEY_CITY + " TEXT, " + KEY_LAT + " TEXT, " + KEY_LNG + " TEXT)";

    /**
     * IF NOT EXISTS makes a repeated create do nothing rather than fail.
     */
    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onDrop(db);
        onCreate(db);
    }

    public static void onDrop(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }
}
