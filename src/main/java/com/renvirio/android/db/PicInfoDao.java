/*
 * Stores, deletes and loads picture records in the picture table, each holding an id, a main
 * picture and small, middle and big variants with their dimensions. The single-item insert, delete
 * and get ignore a null or empty id, while the list forms delete many ids in one transaction or
 * fetch many with one OR-joined query. Methods that pass their input checks get the database from
 * the shared open helper and skip their work when it is not open.
 */
package com.renvirio.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvirio.android.model.PicInfo;

import java.util.ArrayList;
import java.util.List;

public class PicInfoDao {

    public static void insert(Context context, PicInfo picInfo) {

        // A null picture or an empty id is dropped without error, since id is the primary key
        // every lookup depends on.
        if (picInfo == null || TextUtils.isEmpty(picInfo.getId())) {
            return;
        }

        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(PicInfoTable.KEY_ID, picInfo.getId());
            values.put(PicInfoTable.KEY_PIC, picInfo.getPic());
            values.put(PicInfoTable.KEY_HEIGHT, picInfo.getHeight());
            values.put(PicInfoTable.KEY_WIDTH, picInfo.getWidth());
            values.put(PicInfoTable.KEY_PIC_SMALL, picInfo.getPicSmall());
            values.put(PicInfoTable.KEY_SMALL_HEIGHT, picInfo.getSmallHeight());
            values.put(PicInfoTable.KEY_SMALL_WIDTH, picInfo.getSmallWidth());
            values.put(PicInfoTable.KEY_PIC_MIDDLE, picInfo.getPicMiddle());
            values.put(PicInfoTable.KEY_MIDDLE_HEIGHT, picInfo.getMiddleHeight());
            values.put(PicInfoTable.KEY_MIDDLE_WIDTH, picInfo.getMiddleWidth());
            values.put(PicInfoTable.KEY_PIC_BIG, picInfo.getPicBig());
            values.put(PicInfoTable.KEY_BIG_HEIGHT, picInfo.getBigHeight());
            values.put(PicInfoTable.KEY_BIG_WIDTH, picInfo.getBigWidth());

            // id is the primary key, so replace swaps out an existing row with the same id instead
            // of failing.
            db.replace(PicInfoTable.TABLE_NAME, null, values);
        }
    }

    public static void delete(Context context, String picInfoId) {

        if (TextUtils.isEmpty(picInfoId)) {
            return;
        }

        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        if (db.isOpen()) {
            String selection = PicInfoTable.KEY_ID + "=?";
            // Deleting an id that is not stored removes nothing and raises no error.
            String[] selectionArgs = new String[] { picInfoId };

            db.delete(PicInfoTable.TABLE_NAME, selection, selectionArgs);
        }
    }

    /**
     * Deletes each picture by id inside one transaction so the deletes commit together. The list
     * must not be null, a null element throws when getId is called on it, and a null id becomes
     * the text "null".
     */
    public static void delete(Context context, List<PicInfo> picInfos) {

        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        if (db.isOpen()) {

            db.beginTransaction();

            for (PicInfo picInfo : picInfos) {
                String selection = PicInfoTable.KEY_ID + "=?";
                String[] selectionArgs = new String[] { String.valueOf(picInfo.getId()) };

                db.delete(PicInfoTable.TABLE_NAME, selection, selectionArgs);
            }

            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    public static PicInfo get(Context context, String picInfoId) {

        // Stays null on an empty id, a closed database or no matching row, so callers must check
        // the result.
        PicInfo picInfo = null;

        if (TextUtils.isEmpty(picInfoId)) {
            return picInfo;
        }

        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getReadableDatabase();

        if (db.isOpen()) {
            String selection = PicInfoTable.KEY_ID + "=?";
            String[] selectionArgs = new String[] { picInfoId };
            Cursor cursor = db.query(PicInfoTable.TABLE_NAME, null, selection, selectionArgs, null, null, null);
            cursor.moveToFirst();
            // id is the primary key, so at most one row matches and only the first is read.
            if (!cursor.isAfterLast()) {
                // This field mapping mirrors the list form of get below; a column added to the
                // table has to be read in both places and written in insert.
                picInfo = new PicInfo();
                picInfo.setId(cursor.getString(cursor.getColumnIndex(PicInfoTable.KEY_ID)));
                picInfo.setPic(cursor.getString(cursor.getColumnIndex(PicInfoTable.KEY_PIC)));
                picInfo.setHeight(cursor.getInt(cursor.getColumnIndex(PicInfoTable.KEY_HEIGHT)));
                picInfo.setWidth(cursor.getInt(cursor.getColumnIndex(PicInfoTable.KEY_WIDTH)));
                picInfo.setPicSmall(cursor.getString(cursor.getColumnIndex(PicInfoTable.KEY_PIC_SMALL)));
                picInfo.setSmallHeight(cursor.getInt(cursor.getColumnIndex(PicInfoTable.KEY_SMALL_HEIGHT)));
                picInfo.setSmallWidth(cursor.getInt(cursor.getColumnIndex(PicInfoTable.KEY_SMALL_WIDTH)));
                picInfo.setPicMiddle(cursor.getString(cursor.getColumnIndex(PicInfoTable.KEY_PIC_MIDDLE)));
                picInfo.setMiddleHeight(cursor.getInt(cursor.getColumnIndex(PicInfoTable.KEY_MIDDLE_HEIGHT)));
                picInfo.setMiddleWidth(cursor.getInt(cursor.getColumnIndex(PicInfoTable.KEY_MIDDLE_WIDTH)));
                picInfo.setPicBig(cursor.getString(cursor.getColumnIndex(PicInfoTable.KEY_PIC_BIG)));
                picInfo.setBigHeight(cursor.getInt(cursor.getColumnIndex(PicInfoTable.KEY_BIG_HEIGHT)));
                picInfo.setBigWidth(cursor.getInt(cursor.getColumnIndex(PicInfoTable.KEY_BIG_WIDTH)));
            }
            cursor.close();
        }

        return picInfo;
    }

    /**
     * Fetches pictures for many ids with a single query. The list must not be null; an empty list
     * returns an empty result without touching the database.
     */
    public static List<PicInfo> get(Context context, List<String> picInfoIds) {

        List<PicInfo> picInfos = new ArrayList<PicInfo>();

        if (picInfoIds.isEmpty()) {
            return picInfos;
        }

        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getReadableDatabase();

        if (db.isOpen()) {
            StringBuilder selection = new StringBuilder();
            String[] selectionArgs = new String[picInfoIds.size()];
            selection.append(PicInfoTable.KEY_ID).append("=?");
            // The first id is placed before the loop so each later one can be prefixed with OR;
            // for ids [a, b, c] this builds "id=? OR id=? OR id=?" with args [a, b, c].
            selectionArgs[0] = String.valueOf(picInfoIds.get(0));

            for (int i = 1; i < picInfoIds.size(); i++) {
                selection.append(" OR ").append(PicInfoTable.KEY_ID).append("=?");
                selectionArgs[i] = String.valueOf(picInfoIds.get(i));
            }

            // Results come back in SQLite's order, not the order of the input ids, and ids with no
            // stored row are simply absent; a repeated input id still yields one picture because
            // id is unique.
            Cursor cursor = db
                    .query(PicInfoTable.TABLE_NAME, null, selection.toString(), selectionArgs, null, null, null);
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                PicInfo picInfo = new PicInfo();
                picInfo.setId(cursor.getString(cursor.getColumnIndex(PicInfoTable.KEY_ID)));
                picInfo.setPic(cursor.getString(cursor.getColumnIndex(PicInfoTable.KEY_PIC)));
                picInfo.setHeight(cursor.getInt(cursor.getColumnIndex(PicInfoTable.KEY_HEIGHT)));
                picInfo.setWidth(cursor.getInt(cursor.getColumnIndex(PicInfoTable.KEY_WIDTH)));
                picInfo.setPicSmall(cursor.getString(cursor.getColumnIndex(PicInfoTable.KEY_PIC_SMALL)));
                picInfo.setSmallHeight(cursor.getInt(cursor.getColumnIndex(PicInfoTable.KEY_SMALL_HEIGHT)));
                picInfo.setSmallWidth(cursor.getInt(cursor.getColumnIndex(PicInfoTable.KEY_SMALL_WIDTH)));
                picInfo.setPicMiddle(cursor.getString(cursor.getColumnIndex(PicInfoTable.KEY_PIC_MIDDLE)));
                picInfo.setMiddleHeight(cursor.getInt(cursor.getColumnIndex(PicInfoTable.KEY_MIDDLE_HEIGHT)));
                picInfo.setMiddleWidth(cursor.getInt(cursor.getColumnIndex(PicInfoTable.KEY_MIDDLE_WIDTH)));
                picInfo.setPicBig(cursor.getString(cursor.getColumnIndex(PicInfoTable.KEY_PIC_BIG)));
                picInfo.setBigHeight(cursor.getInt(cursor.getColumnIndex(PicInfoTable.KEY_BIG_HEIGHT)));
                picInfo.setBigWidth(cursor.getInt(cursor.getColumnIndex(PicInfoTable.KEY_BIG_WIDTH)));
                picInfos.add(picInfo);
                cursor.moveToNext();
            }

            cursor.close();
        }

        return picInfos;
    }
}
