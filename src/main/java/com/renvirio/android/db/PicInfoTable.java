/*
 * Defines the picture table: a text id as primary key plus a main picture and small, middle and
 * big variants, each stored as a text value with INTEGER height and width. Upgrading drops and
 * recreates the table, so stored pictures are lost and must be written again through PicInfoDao.
 */
package com.renvirio.android.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class PicInfoTable implements BaseColumns {

    public static final String TABLE_NAME = "picinfo_table";

    public static final String KEY_ID = "id";
    public static final String KEY_PIC = "pic";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_PIC_SMALL = "pic_small";
    public static final String KEY_SMALL_HEIGHT = "small_height";
    public static final String KEY_SMALL_WIDTH = "small_width";
    public static final String KEY_PIC_MIDDLE = "pic_middle";
    public static final String KEY_MIDDLE_HEIGHT = "middle_height";
    public static final String KEY_MIDDLE_WIDTH = "middle_width";
    public static final String KEY_PIC_BIG = "pic_big";
    public static final String KEY_BIG_HEIGHT = "big_height";
    public static final String KEY_BIG_WIDTH = "big_width";

    /**
     * Column order here only fixes the table layout; PicInfoDao reads every column by name, so
     * reordering does not affect reads, while renaming a KEY constant changes the column name used
     * by both the schema and the DAO.
     */
    private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + KEY_ID + " TEXT PRIMARY KEY, " + KEY_PIC + " TEXT, " + KEY_HEIGHT + " INTEGER, "
            + KEY_WIDTH + " INTEGER, " + KEY_PIC_SMALL + " TEXT, " + KEY_SMALL_HEIGHT + " INTEGER, "
            + KEY_SMALL_WIDTH + " INTEGER, " + KEY_PIC_MIDDLE + " TEXT, " + KEY_MIDDLE_HEIGHT
            + " INTEGER, " + KEY_MIDDLE_WIDTH + " INTEGER, " + KEY_PIC_BIG + " TEXT, " + KEY_BIG_HEIGHT
            + " INTEGER, " + KEY_BIG_WIDTH + " INTEGER" + ")";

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
