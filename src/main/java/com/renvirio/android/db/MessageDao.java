/*
 * Stores and reads push messages in the message table through the shared open helper. insert
 * writes one message's title, description, time and URL, and get reads every row back into
 * PushMessage objects. Both skip all work when the database is not open, so get then returns an
 * empty list.
 */
package com.renvirio.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvirio.android.model.PushMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageDao {

    public static void insert(Context context, PushMessage message) {
        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put(MessageTable.KEY_TITLE, message.getTitle());
            values.put(MessageTable.KEY_CONTENT, message.getDescription());
            values.put(MessageTable.KEY_TIME, message.getTime());
            values.put(MessageTable.KEY_URL, message.getUrl());

            // The table has no primary key or unique column, so replace adds a new row on each
            // call; inserting the same message twice yields two rows.
            db.replace(MessageTable.TABLE_NAME, null, values);
        }
    }

    public static List<PushMessage> get(Context context) {

        List<PushMessage> messages = new ArrayList<PushMessage>();
        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getReadableDatabase();

        if (db.isOpen()) {
            // There is no selection or ordering, so every row comes back in whatever order SQLite
            // yields.
            Cursor cursor = db.query(MessageTable.TABLE_NAME, null, null, null, null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PushMessage message = new PushMessage();
                message.setTitle(cursor.getString(cursor.getColumnIndex(MessageTable.KEY_TITLE)));
                message.setDescription(cursor.getString(cursor.getColumnIndex(MessageTable.KEY_CONTENT)));
                message.setTime(cursor.getLong(cursor.getColumnIndex(MessageTable.KEY_TIME)));
                message.setUrl(cursor.getString(cursor.getColumnIndex(MessageTable.KEY_URL)));
                messages.add(message);
                cursor.moveToNext();
            }

            cursor.close();
        }

        return messages;
    }

}
