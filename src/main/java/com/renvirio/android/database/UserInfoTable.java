/*
 * Defines the columns of userinfo_table and the statements that create, drop and rebuild it. The
 * column names are public constants, so UserInfoDao writes and reads the same names. The id column
 * is a text primary key, which limits the table to one row per user id.
 */
package com.renvirio.android.database;

import android.database.sqlite.SQLiteDatabase;

public class UserInfoTable {

    public static final String TABLE_NAME = "userinfo_table";

    public static final String ID = "id";

    public static final String GENDER = "gender";

    public static final String NICKNAME = "nickname";

    public static final String AVATAR = "avatar";

    public static final String IDENTITY = "identity";

    public static final String FOLLOWERS_COUNT = "followers_count";

    public static final String FRIENDS_COUNT = "friends_count";

    public static final String FANS = "fans";

    public static final String LOCATION = "location";

    public static final String DESCRIPTION = "description";

    public static final String COUNTRY = "country";

    public static final String PHONE = "phone";

    public static final String IDLE = "idle";

    public static final String SHOW_IPADDR = "show_ipaddr";

    public static final String POINTS = "points";

    public static final String GOLD = "gold";

    public static final String GROWTH = "growth";

    public static final String NATION = "nation";

    public static final String OCCUPATION = "occupation";

    public static final String TRIP = "trip";

    /**
     * The column is named user_from because from is an SQL keyword and would need quoting in the
     * unquoted statement built by createTable.
     */
    public static final String FROM = "user_from";

    public static void createTable(SQLiteDatabase db) {
        // This is a plain CREATE TABLE without IF NOT EXISTS, so it fails if the table already
        // exists; upgradeTable drops the table before calling it.
        db.execSQL("CREATE TABLE "
                + TABLE_NAME
                + " ("
                + ID
                + " TEXT PRIMARY KEY, "
                + GENDER
                + " TEXT, "
                + NICKNAME
                + " TEXT, "
                + AVATAR
                + " TEXT, "
                + IDENTITY
                + " INTEGER, "
                + FOLLOWERS_COUNT
                + " INTEGER, "
                + FRIENDS_COUNT
                + " INTEGER, "
                + FANS
                + " INTEGER, "
                + LOCATION
                + " TEXT, "
                + DESCRIPTION
                + " TEXT, "
                + COUNTRY
                + " TEXT, "
                + PHONE
                + " TEXT, "
                + IDLE
                + " INTEGER, "
                + SHOW_IPADDR
                + " TEXT, "
                + POINTS
                + " INTEGER, "
                + GOLD
                + " INTEGER, "
                + GROWTH
                + " INTEGER, "
                + NATION
                + " TEXT, "
                + OCCUPATION
                + " TEXT, "
                + TRIP
                + " TEXT, "
                + FROM
                + " TEXT);");
    }

    public static void dropTable(SQLiteDatabase db) {
        // IF EXISTS lets this run on a database where the table was never created.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    /**
     * The version numbers are not used. Every upgrade drops the table and builds it fresh, so all
     * stored profiles are lost until they are written again.
     */
    public static void upgradeTable(SQLiteDatabase db, int version, int newVersion) {
        dropTable(db);
        createTable(db);
    }

}
