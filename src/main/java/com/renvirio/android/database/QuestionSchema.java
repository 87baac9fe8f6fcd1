/*
 * Defines question_table: the column-name constants shared with QuestionDao plus the create, drop
 * and upgrade DDL. The composite primary key (question_id, filter_type) lets one question be
 * cached once per filter type. The country and filter_type columns together select the batch that
 * QuestionDao reads and deletes.
 */
package com.renvirio.android.database;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class QuestionSchema implements BaseColumns {

    public final static String TABLE_NAME = "question_table";
    
    //Question
    public final static String QUESTION_ID = "question_id";
    public final static String QUESTION_TITLE = "title";
    public final static String QUESTION_DETAIL = "detail";
    public final static String QUESTION_PIC_ID = "pic_id";
    public final static String QUESTION_CREATED = "created";
    public final static String QUESTION_ANSWER_NUM = "answer_num";
    public final static String QUESTION_SAVE_NUM = "save_num";
    public final static String QUESTION_COUNTRY_ID = "country_id";
    public final static String QUESTION_CITY_IDS = "city_ids";
    public final static String QUESTION_TAG_IDS = "tag_ids";
    public final static String QUESTION_IPADDR = "ipaddr";
    public final static String QUESTION_ADDRESS = "address";
    public final static String QUESTION_ANSWER_ID = "answer_id";
    public final static String QUESTION_USER_ID = "user_id";
    
    /**
     * This column holds the Chinese country name that QuestionDao is given, not the question's
     * country code, and is used with filter_type as the lookup key.
     */
    public final static String QUESTION_COUNTRY = "country";
    public final static String QUESTION_FILTER_TYPE = "filter_type";

    /**
     * Builds a single CREATE TABLE IF NOT EXISTS statement, so an existing table is left as it is.
     * created, answer_num, save_num and filter_type are INTEGER, matching the getLong and getInt
     * reads in QuestionDao; the other columns are TEXT.
     */
    public static void createTable(SQLiteDatabase db) {

        StringBuilder builder = new StringBuilder();

        builder.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
                .append(" (");
        builder.append(QUESTION_ID).append(" TEXT").append(", ");
        builder.append(QUESTION_TITLE).append(" TEXT").append(", ");
        builder.append(QUESTION_DETAIL).append(" TEXT").append(", ");
        builder.append(QUESTION_PIC_ID).append(" TEXT").append(", ");

        builder.append(QUESTION_CREATED).append(" INTEGER").append(", ");
        builder.append(QUESTION_ANSWER_NUM).append(" INTEGER").append(", ");
        builder.append(QUESTION_SAVE_NUM).append(" INTEGER").append(", ");
        builder.append(QUESTION_COUNTRY_ID).append(" TEXT").append(", ");
        builder.append(QUESTION_CITY_IDS).append(" TEXT").append(", ");
        builder.append(QUESTION_TAG_IDS).append(" TEXT").append(", ");
        builder.append(QUESTION_IPADDR).append(" TEXT").append(", ");
        builder.append(QUESTION_ADDRESS).append(" TEXT").append(", ");
        builder.append(QUESTION_ANSWER_ID).append(" TEXT").append(", ");
        builder.append(QUESTION_USER_ID).append(" TEXT").append(", ");

        builder.append(QUESTION_COUNTRY).append(" TEXT").append(", ");
        builder.append(QUESTION_FILTER_TYPE).append(" INTEGER");
        
        // A table-level key over question_id and filter_type, so a second row with the same pair
        // fails on insert.
        builder.append(", PRIMARY KEY(");
        builder.append(QUESTION_ID).append(", ");
        builder.append(QUESTION_FILTER_TYPE);
        builder.append(")");

        builder.append(")");

        db.execSQL(builder.toString());
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    /**
     * Any version change drops every cached question; the version numbers are not consulted.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion,
            int newVersion) {
        dropTable(db);
        createTable(db);
    }
}
