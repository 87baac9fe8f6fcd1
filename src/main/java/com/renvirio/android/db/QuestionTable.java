/*
 * Defines the SQLite table that caches questions: the column names QuestionDao reads and writes,
 * the CREATE statement, and the create, drop and upgrade hooks that RenvirioSQLiteOpenHelper
 * calls. Audio, picture, country, answer and user are stored only as id columns. The city and tag
 * lists are stored as joined id strings.
 */
package com.renvirio.android.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class QuestionTable implements BaseColumns {
    
    public static final String TABLE_NAME = "question_table";
    
    public static final String KEY_QUESTION_ID = "question_id";
    
    public static final String KEY_TYPE = "type";

    public static final String KEY_TITLE = "title";

    public static final String KEY_DETAIL = "detail";
    
    public static final String KEY_AUDIO_ID = "audio_id";

    public static final String KEY_PIC_ID = "pic_id";

    public static final String KEY_CREATED = "created";
    
    public static final String KEY_ANSWER_NUM = "answer_num";
    
    public static final String KEY_SAVE_NUM = "save_num";
    
    public static final String KEY_COUNTRY_ID = "country_id";

    public static final String KEY_CITY_IDS = "city_ids";

    public static final String KEY_TAG_IDS = "tag_ids";

    public static final String KEY_ANSWER_ID = "answer_id";

    public static final String KEY_USER_ID = "user_id";
    
    /**
     * Holds the country name passed to QuestionDao.insert and, together with KEY_FILTER_TYPE,
     * selects the rows that delete and get work on. KEY_COUNTRY_ID instead holds the code of the
     * question's own country.
     */
    public static final String KEY_COUNTRY = "country";

    public static final String KEY_FILTER_TYPE = "filter_type";
    
    public static final String KEY_IPADDR = "ipaddr";
    
    /**
     * lat and lng are declared TEXT, so SQLite stores the doubles QuestionDao puts here as text.
     */
    public static final String KEY_LAT = "lat";
    
    public static final String KEY_LNG = "lng";
    
    public static final String KEY_ADDRESS = "address";
    
    public static final String KEY_ISREPLY = "isreply";
    
    public static final String KEY_ATTR = "attr";
    
    public static final String KEY_STATUS = "status";
    
    public static final String KEY_BELONG = "belong";
    
    public static final String KEY_REWARD = "reward";
    
    public static final String KEY_MONEY = "money";
    
    public static final String KEY_PLATFORM = "platform";

    /**
     * The composite primary key lets one question id appear once per filter type. The same id
     * cached under types 1 and 2 gives two rows, while a second insert under type 1 replaces the
     * first. IF NOT EXISTS makes onCreate a no-op on an existing table, which is why onUpgrade
     * drops first.
     */
    private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME + " ("
            + KEY_QUESTION_ID + " TEXT, "
            + KEY_TYPE + " INTEGER, "
            + KEY_TITLE + " TEXT, "
            + KEY_DETAIL + " TEXT, "
            + KEY_AUDIO_ID + " TEXT, "
            + KEY_PIC_ID + " TEXT, "
            + KEY_CREATED + " INTEGER, "
            + KEY_ANSWER_NUM + " INTEGER, "
            + KEY_SAVE_NUM + " INTEGER, "
            + KEY_COUNTRY_ID + " TEXT, "
            + KEY_CITY_IDS + " TEXT, "
            + KEY_TAG_IDS + " TEXT, "
            + KEY_IPADDR + " TEXT, "
            + KEY_LAT + " TEXT, "
            + KEY_LNG + " TEXT, "
            + KEY_ADDRESS + " TEXT, "
            + KEY_ISREPLY + " TEXT, "
            + KEY_ATTR + " INTEGER, "
            + KEY_STATUS + " INTEGER, "
            + KEY_BELONG + " TEXT, "
            + KEY_REWARD + " INTEGER, "
            + KEY_MONEY + " INTEGER, "
            + KEY_PLATFORM + " TEXT, "
            + KEY_ANSWER_ID + " TEXT, "
            + KEY_USER_ID + " TEXT, "
            + KEY_COUNTRY + " TEXT, "
            + KEY_FILTER_TYPE + " INTEGER, "
            + "PRIMARY KEY(" + KEY_QUESTION_ID + ", " + KEY_FILTER_TYPE + ")"
            + ")";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
    }

    public static void onDrop(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    /**
     * Ignores both version numbers: it drops the table, discarding every cached question, then
     * recreates it empty. The helper may call this several times in one upgrade; each pass still
     * ends with an empty table of the current schema.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onDrop(db);
        onCreate(db);
    }
}
