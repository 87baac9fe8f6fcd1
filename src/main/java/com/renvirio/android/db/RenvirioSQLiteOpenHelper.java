/*
 * Opens and versions the app's single SQLite file, which holds the question, user info, tag and
 * other cache tables. getInstance hands out one helper for the whole process, and each Dao shown
 * gets its database through it. A fresh file runs onCreate, which creates every table. A file with
 * an older version number runs onUpgrade, which walks the version steps in order and asks each
 * affected table to upgrade itself.
 */
package com.renvirio.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvirio.android.database.ComposerTable;

public class RenvirioSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "renvirio.db";

    /**
     * Raising this number makes Android call onUpgrade on devices that hold an older file. A
     * schema change to any table needs both a bump here and a matching oldVersion block in
     * onUpgrade.
     */
    private static final int VERSION = 31;

    private static RenvirioSQLiteOpenHelper sInstance = null;

    /**
     * synchronized so that two threads calling at once cannot each build a helper. After the first
     * call the context argument is ignored and the same instance comes back.
     */
    public static synchronized RenvirioSQLiteOpenHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RenvirioSQLiteOpenHelper(context);
        }
        return sInstance;
    }

    private RenvirioSQLiteOpenHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    /**
     * Creates every table for a new file. ComposerTable comes from another package and exposes
     * createTable instead of onCreate.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        CountryTable.onCreate(db);
        CityTable.onCreate(db);
        InviteMessageTable.onCreate(db);
        UserTable.onCreate(db);
        MessageTable.onCreate(db);
        OrderTable.onCreate(db);
        QuestionTable.onCreate(db);
        UserInfoTable.onCreate(db);
        TagTable.onCreate(db);
        AnswerTable.onCreate(db);
        PicInfoTable.onCreate(db);
        BlogTable.onCreate(db);
        ComposerTable.createTable(db);
        MediaInfoTable.onCreate(db);
        PoiTable.onCreate(db);
        VideoInfoTable.onCreate(db);
        AudioInfoTable.onCreate(db);
        PhraseTable.onCreate(db);

    }

    /**
     * The blocks are not else-if: every block whose bound is above oldVersion runs, oldest first,
     * so a device several versions behind replays all missed steps. Example: going from 21 to 31
     * runs the blocks for 22 through 31. QuestionTable is rebuilt six times (22, 23, 24, 25, 30,
     * 31), AnswerTable at 22 and 27, BlogTable at 28 and 29, PhraseTable at 26 and AudioInfoTable
     * at 22. Only oldVersion is tested; newVersion is just passed through.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            CountryTable.onUpgrade(db, oldVersion, newVersion);
            CityTable.onUpgrade(db, oldVersion, newVersion);
            InviteMessageTable.onUpgrade(db, oldVersion, newVersion);
            UserTable.onUpgrade(db, oldVersion, newVersion);
            MessageTable.onUpgrade(db, oldVersion, newVersion);
            OrderTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 2) {
            QuestionTable.onUpgrade(db, oldVersion, newVersion);
            UserInfoTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 6) {
            TagTable.onUpgrade(db, oldVersion, newVersion);
            AnswerTable.onUpgrade(db, oldVersion, newVersion);
            PicInfoTable.onUpgrade(db, oldVersion, newVersion);
            QuestionTable.onUpgrade(db, oldVersion, newVersion);
            CityTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 7) {
            MessageTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 8) {
            BlogTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 9) {
            BlogTable.onUpgrade(db, oldVersion, newVersion);
            ComposerTable.onUpgrade(db, oldVersion, newVersion);
            MediaInfoTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 10) {
            BlogTable.onUpgrade(db, oldVersion, newVersion);
            ComposerTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 11) {
            BlogTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 12) {
            ComposerTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 13) {
            QuestionTable.onUpgrade(db, oldVersion, newVersion);
            BlogTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 14) {
            QuestionTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 15) {
            PoiTable.onUpgrade(db, oldVersion, newVersion);
            BlogTable.onUpgrade(db, oldVersion, newVersion);
            ComposerTable.onUpgrade(db, oldVersion, newVersion);
            AnswerTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 16) {
            CountryTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 17) {
            BlogTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 18) {
            UserInfoTable.onUpgrade(db, oldVersion, newVersion);
            QuestionTable.onUpgrade(db, oldVersion, newVersion);
            AnswerTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 19) {
            VideoInfoTable.onUpgrade(db, oldVersion, newVersion);
            BlogTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 20) {
            MediaInfoTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 21) {
            UserInfoTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 22) {
            AudioInfoTable.onUpgrade(db, oldVersion, newVersion);
            QuestionTable.onUpgrade(db, oldVersion, newVersion);
            AnswerTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 23) {
        	QuestionTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 24) {
        	QuestionTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 25) {
        	QuestionTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 26) {
        	PhraseTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 27) {
        	AnswerTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 28) {
        	BlogTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 29) {
        	BlogTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        if (oldVersion < 30) {
        	QuestionTable.onUpgrade(db, oldVersion, newVersion);
        }
        
        // Latest step, matching VERSION 31; a new version adds its own block after this one.
        if (oldVersion < 31) {
        	QuestionTable.onUpgrade(db, oldVersion, newVersion);
        }
    }

    /**
     * Delegates to SQLiteOpenHelper, whose default throws an SQLiteException. Opening a file whose
     * version is newer than VERSION therefore fails rather than being rebuilt.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
    }

}
