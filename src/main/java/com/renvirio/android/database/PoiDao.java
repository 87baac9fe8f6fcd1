/*
 * Caches point-of-interest records in the poi_table SQLite table laid out by PoiSchema, keyed by
 * the text id column. Every method gets its database from RenvirioSQLiteOpenHelper.getInstance and
 * does nothing when that database is not open. insertPoi writes one Poi field by field. The two
 * delete overloads remove rows by id, either one row or a batch inside a transaction. getPois
 * rebuilds Poi objects for a list of ids, reading back the same columns that insertPoi writes.
 */
package com.renvirio.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvirio.android.db.RenvirioSQLiteOpenHelper;
import com.renvirio.android.model.Poi;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state; every method is static and uses the Context only to reach the shared open
 * helper.
 */
public class PoiDao {
    /**
     * A null poi or one with an empty id is ignored, so no row without a key is written. Because
     * id is the primary key, SQLiteDatabase.insert reports a clash by returning -1 instead of
     * throwing. Inserting an id that is already stored therefore leaves the old row unchanged, so
     * delete it first to replace it.
     */
    public static void insertPoi(Context context, Poi poi) {

        if (poi == null) {
            return;
        }

        if (TextUtils.isEmpty(poi.getId())) {
            return;
        }

        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context)
                .getWritableDatabase();

        if (db.isOpen()) {

            ContentValues values = new ContentValues();
            values.put(PoiSchema.POI_ID, poi.getId());
            // The Style is stored as its value string, and getPois maps it back through
            // Poi.Style.getStyle.
            values.put(PoiSchema.POI_STYLE, poi.getStyle().getValue());
            values.put(PoiSchema.POI_NAME_CN, poi.getNameCn());
            values.put(PoiSchema.POI_NAME_EN, poi.getNameEn());
            values.put(PoiSchema.POI_NAME_LOCAL, poi.getNameLocal());
            values.put(PoiSchema.POI_DESCRIBES, poi.getDescribes());
            values.put(PoiSchema.POI_ADD_PIC, poi.getAddPic());
            values.put(PoiSchema.POI_ADDRESS, poi.getAddress());
            values.put(PoiSchema.POI_WAYS, poi.getWays());
            values.put(PoiSchema.POI_TIME, poi.getTime());
            values.put(PoiSchema.POI_TICKET, poi.getTicket());
            values.put(PoiSchema.POI_URL, poi.getUrl());
            values.put(PoiSchema.POI_TIMES, poi.getTimes());
            values.put(PoiSchema.POI_STYLES, poi.getStyles());
            values.put(PoiSchema.POI_TELEPHONE, poi.getTelephone());
            values.put(PoiSchema.POI_TIPS, poi.getTips());
            values.put(PoiSchema.POI_SOURCE, poi.getSource());
            values.put(PoiSchema.POI_CONSUME, poi.getConsume());
            values.put(PoiSchema.POI_GRADE, poi.getGrade());
            values.put(PoiSchema.POI_COUNTRY, poi.getCountry());
            values.put(PoiSchema.POI_CITY, poi.getCity());
            // PoiSchema declares lat and lng as TEXT, so SQLite stores them as text and getPois
            // converts them back with getDouble.
            values.put(PoiSchema.POI_LAT, poi.getLat());
            values.put(PoiSchema.POI_LNG, poi.getLng());

            db.insert(PoiSchema.TABLE_NAME, null, values);
        }
    }

    /**
     * Removes the one row whose id matches. A null or empty id returns before the database is
     * touched. sqlEscapeString quotes the id, so a value a'b becomes 'a''b' in the where clause.
     */
    public static void delete(Context context, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context)
                .getWritableDatabase();

        if (db.isOpen()) {

            String where = PoiSchema.POI_ID + "=" + DatabaseUtils.sqlEscapeString(id);
            db.delete(PoiSchema.TABLE_NAME, where, null);
        }
    }
    
    /**
     * Deletes the row for each Poi in the list by its id within one transaction, so either every
     * delete commits or, if one throws, none does. String.valueOf turns a null id into the text
     * null, which matches only a row stored with that exact id. An empty list still opens and
     * commits an empty transaction.
     */
    public static void delete(Context context, List<Poi> list) {

        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context)
                .getWritableDatabase();

        if (db.isOpen()) {

            db.beginTransaction(); // 开始事务

            try {
            String where;
            for (Poi poi : list) {

                where = PoiSchema.POI_ID + "="
                        + DatabaseUtils.sqlEscapeString(String.valueOf(poi.getId()));
                db.delete(PoiSchema.TABLE_NAME, where, null);
            }
            db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
            } finally {
            db.endTransaction(); // 处理完成
            }
        }
    }

    /**
     * Returns the stored Poi for each id in list that has a row, and skips ids with no row. An
     * empty list returns an empty result without opening the database. Rows come back in cursor
     * order, not in list order.
     */
    public static List<Poi> getPois(Context context, List<String> list) {

        List<Poi> result = new ArrayList<Poi>();

        if (list.isEmpty()) {
            return result;
        }

        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context)
                .getReadableDatabase();
        if (db.isOpen()) {

            // Builds one OR chain over the escaped ids: for ids [a, b, c] the clause is id='a' OR
            // id='b' OR id='c'. The first term is appended before the loop so the clause has no
            // leading OR. A repeated id still matches its row only once.
            StringBuilder builder = new StringBuilder();
            builder.append(PoiSchema.POI_ID).append("=")
                    .append(DatabaseUtils.sqlEscapeString(String.valueOf(list.get(0))));
            for (int i = 1; i < list.size(); i++) {
                builder.append(" OR ").append(PoiSchema.POI_ID).append("=")
                        .append(DatabaseUtils.sqlEscapeString(String.valueOf(list.get(i))));
            }

            Cursor cursor = db.query(PoiSchema.TABLE_NAME, null,
                    builder.toString(), null, null, null, null);
            // On an empty cursor moveToFirst leaves it past the last row, so the loop body never
            // runs and the result stays empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                Poi poi = new Poi();

                poi.setId(cursor.getString(cursor
                        .getColumnIndex(PoiSchema.POI_ID)));
                // Poi.Style.getStyle turns the stored text back into the Style that insertPoi
                // wrote.
                poi.setStyle(Poi.Style.getStyle(cursor.getString(cursor
                        .getColumnIndex(PoiSchema.POI_STYLE))));
                poi.setNameCn(cursor.getString(cursor
                        .getColumnIndex(PoiSchema.POI_NAME_CN)));
                poi.setNameEn(cursor.getString(cursor
                        .getColumnIndex(PoiSchema.POI_NAME_EN)));
                poi.setNameLocal(cursor.getString(cursor
                        .getColumnIndex(PoiSchema.POI_NAME_LOCAL)));
                poi.setDescribes(cursor.getString(cursor
                        .getColumnIndex(PoiSchema.POI_DESCRIBES)));

                poi.setAddPic(cursor.getString(cursor
                        .getColumnIndex(PoiSchema.POI_ADD_PIC)));
                poi.setAddress(cursor.getString(cursor
                        .getColumnIndex(PoiSchema.POI_ADDRESS)));
                poi.setWays(cursor.getString(cursor
                        .getColumnIndex(PoiSchema.POI_WAYS)));
                poi.setTime(cursor.getString(cursor
                        .getColumnIndex(PoiSchema.POI_TIME)));
                poi.setTicket(cursor.getString(cursor
                        .getColumnIndex(PoiSchema.POI_TICKET)));

                poi.setUrl(cursor.getString(cursor
                        .getColumnIndex(PoiSchema.POI_URL)));
                poi.setTimes(cursor.getString(cursor
                        .getColumnIndex(PoiSchema.POI_TIMES)));
                poi.setStyles(cursor.getString(cursor
                        .getColumnIndex(PoiSchema.POI_STYLES)));
                poi.setTelephone(cursor.getString(cursor
                        .getColumnIndex(PoiSchema.POI_TELEPHONE)));
                poi.setTips(cursor.getString(cursor
                        .getColumnIndex(PoiSchema.POI_TIPS)));

                poi.setSource(cursor.getString(cursor
                        .getColumnIndex(PoiSchema.POI_SOURCE)));
                poi.setConsume(cursor.getString(cursor
                        .getColumnIndex(PoiSchema.POI_CONSUME)));
                // grade is a TEXT column, and getFloat converts the stored text to a float.
                poi.setGrade(cursor.getFloat(cursor
                        .getColumnIndex(PoiSchema.POI_GRADE)));
                poi.setCountry(cursor.getString(cursor
                        .getColumnIndex(PoiSchema.POI_COUNTRY)));
                poi.setCity(cursor.getString(cursor
                        .getColumnIndex(PoiSchema.POI_CITY)));

                poi.setLat(cursor.getDouble(cursor
                        .getColumnIndex(PoiSchema.POI_LAT)));
                poi.setLng(cursor.getDouble(cursor
                        .getColumnIndex(PoiSchema.POI_LNG)));

                result.add(poi);

                cursor.moveToNext();
            }

            cursor.close();
        }
        return result;
    }
}
