/*
 * Owns the schema of renvirio.db through one shared SQLiteOpenHelper. A fresh database gets all
 * sixteen tables from onCreate, and an existing one is brought up to version 20 by onUpgrade. The
 * checks on oldVersion in onUpgrade are not exclusive: every block whose bound is above the old
 * version runs, in ascending order. So one upgrade can touch the same table several times. Each
 * table class supplies its own create and upgrade statements.
 */
package com.renvirio.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Single process-wide open helper for "renvirio.db" at schema version 20.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Set once by getInstance and then kept for the life of the process.
     */
    private static DatabaseHelper instance = null;

    private DatabaseHelper(Context context) {
        super(context, "renvirio.db", null, 20);
    }

    /**
     * It is synchronized so two threads asking at once cannot build two helpers. Only the context
     * of the first call reaches the constructor; later contexts are ignored.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the file has no schema yet, and onUpgrade is not called afterward
        // for that install. So a table must be added here as well as in onUpgrade.
        CountryTable.createTable(db);
        CityTable.createTable(db);
        PicInfoTable.createTable(db);
        UserTable.createTable(db);
        PoiTable.createTable(db);
        ListTable.createTable(db);
        QuestionSchema.createTable(db);
        UserInfoTable.createTable(db);
        TagSchema.createTable(db);
        AnswerTable.createTable(db);
        QuestionTable.createTable(db);
        BlogTable.createTable(db);
        ComposerTable.createTable(db);
        CommentTable.createTable(db);
        PoiSchema.createTable(db);
        VideoTable.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: an install at version 12 skips the blocks up to 12 and runs those for 13
        // through 20. QuestionSchema is then upgraded three times, BlogTable four times and
        // AnswerTable twice.
        if (oldVersion < 1) {
            CountryTable.upgradeTable(db, oldVersion, newVersion);
            CityTable.onUpgrade(db, oldVersion, newVersion);
            PicInfoTable.upgradeTable(db, oldVersion, newVersion);
            UserTable.upgradeTable(db, oldVersion, newVersion);
            PoiTable.upgradeTable(db, oldVersion, newVersion);
            ListTable.upgradeTable(db, oldVersion, newVersion);
        }
        if (oldVersion < 2) {
            QuestionSchema.upgradeTable(db, oldVersion, newVersion);
            UserInfoTable.upgradeTable(db, oldVersion, newVersion);
        }
        if (oldVersion < 6) {
            TagSchema.upgradeTable(db, oldVersion, newVersion);
            AnswerTable.onUpgrade(db, oldVersion, newVersion);
            QuestionTable.upgradeTable(db, oldVersion, newVersion);
            QuestionSchema.upgradeTable(db, oldVersion, newVersion);
            CityTable.onUpgrade(db, oldVersion, newVersion);
        }
        if (oldVersion < 7) {
            PoiTable.upgradeTable(db, oldVersion, newVersion);
        }
        if (oldVersion < 8) {
            BlogTable.onUpgrade(db, oldVersion, newVersion);
        }
        if (oldVersion < 9) {
            BlogTable.onUpgrade(db, oldVersion, newVersion);
            ComposerTable.onUpgrade(db, oldVersion, newVersion);
            CommentTable.upgradeTable(db, oldVersion, newVersion);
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
            QuestionSchema.upgradeTable(db, oldVersion, newVersion);
            BlogTable.onUpgrade(db, oldVersion, newVersion);
        }
        if (oldVersion < 14) {
            QuestionSchema.upgradeTable(db, oldVersion, newVersion);
        }
        if (oldVersion < 15) {
            PoiSchema.upgradeTable(db, oldVersion, newVersion);
            BlogTable.onUpgrade(db, oldVersion, newVersion);
            ComposerTable.onUpgrade(db, oldVersion, newVersion);
            AnswerTable.onUpgrade(db, oldVersion, newVersion);
        }
        if (oldVersion < 16) {
            CountryTable.upgradeTable(db, oldVersion, newVersion);
        }
        if (oldVersion < 17) {
            BlogTable.onUpgrade(db, oldVersion, newVersion);
        }
        if (oldVersion < 18) {
            UserInfoTable.upgradeTable(db, oldVersion, newVersion);
            QuestionSchema.upgradeTable(db, oldVersion, newVersion);
            AnswerTable.onUpgrade(db, oldVersion, newVersion);
        }
        if (oldVersion < 19) {
            VideoTable.onUpgrade(db, oldVersion, newVersion);
            BlogTable.onUpgrade(db, oldVersion, newVersion);
        }

        // A new schema version needs the version in the constructor raised and a new block added
        // here, after the others, so that older installs still run every earlier step first.
        if (oldVersion < 20) {
            CommentTable.upgradeTable(db, oldVersion, newVersion);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The default SQLiteOpenHelper.onDowngrade throws an SQLiteException, so opening a file
        // whose version is above 20 fails.
        super.onDowngrade(db, oldVersion, newVersion);
    }

}
