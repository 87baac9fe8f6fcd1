/*
 * Saves, deletes and loads quick phrases per user id in the phrase table, keeping each phrase's
 * attached picture in the picture table through PicInfoDao. insert writes a list in one
 * transaction and tags every row with the given user id; delete removes all of that user's rows;
 * get reads them back and rejoins each picture by its stored id. delete touches only the phrase
 * table, so picture rows stay behind after their phrases are gone.
 */
package com.renvirio.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvirio.android.model.Phrase;
import com.renvirio.android.model.PicInfo;
import com.renvirio.android.util.TripLog;

import java.util.ArrayList;
import java.util.List;

public class PhraseDao {

    private static final String TAG = "phrasedb";

    /**
     * 插入快捷短语
     * 
     * @param context
     * @param phrases
     */
    public static void insert(Context context, List<Phrase> phrases, String uid) {

        TripLog.debug(TAG, "phrase insert : size=" + (phrases == null ? 0 : phrases.size()));

        // A null or empty list returns here without opening the database.
        if (phrases != null && !phrases.isEmpty()) {
            SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();

            if (db.isOpen()) {
                // The transaction groups all phrase rows so they commit together; endTransaction
                // in finally rolls them back if any replace throws, because
                // setTransactionSuccessful is then never reached.
                db.beginTransaction();
                try {
                for (Phrase phrase : phrases) {
                    ContentValues values = new ContentValues();
                    values.put(PhraseTable.KEY_QUICK_ID, phrase.getId());
                    values.put(PhraseTable.KEY_TITLE, phrase.getTitle());
                    values.put(PhraseTable.KEY_DETAIL, phrase.getDetail());
                    // A phrase without a picture leaves pic_id unset; since replace rewrites the
                    // whole row, an earlier pic_id stored for the same phrase and user is cleared.
                    if (phrase.getPicInfo() != null) {
                        // phrase中的picinfo也要保存
                        values.put(PhraseTable.KEY_PIC_ID, phrase.getPicInfo().getId());
                        // Deleting before inserting by the same id means the stored picture
                        // reflects the newest data carried by this phrase.
                        PicInfoDao.delete(context, phrase.getPicInfo().getId());
                        PicInfoDao.insert(context, phrase.getPicInfo());
                    }
                    values.put(PhraseTable.KEY_CREATED, phrase.getCreated());
                    values.put(PhraseTable.KEY_COUNTRY, phrase.getCountry());
                    values.put(PhraseTable.KEY_USER_ID, uid);
                    // The primary key is quick id plus user id, so replace overwrites the same
                    // phrase for the same user but keeps separate copies for different users.
                    db.replace(PhraseTable.TABLE_NAME, null, values);
                }

                db.setTransactionSuccessful();
                } finally {
                db.endTransaction();
                }
            }
        }
    }

    public static void delete(Context context, String uid) {

        TripLog.debug(TAG, "phrase delete : uid=" + uid);

        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        if (db.isOpen()) {
            String selection = PhraseTable.KEY_USER_ID + "=?";
            // A null uid becomes the text "null" through String.valueOf.
            String[] selectionArgs = new String[] { String.valueOf(uid) };

            int size = db.delete(PhraseTable.TABLE_NAME, selection, selectionArgs);

            TripLog.debug(TAG, "phrase delete : size=" + size);
        }
    }

    public static List<Phrase> get(Context context, String uid) {

        TripLog.debug(TAG, "phrase get : uid=" + uid);

        List<Phrase> phrases = new ArrayList<Phrase>();
        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getReadableDatabase();

        if (db.isOpen()) {
            String selection = PhraseTable.KEY_USER_ID + "=?";
            String[] selectionArgs = new String[] { String.valueOf(uid) };
            Cursor cursor = db.query(PhraseTable.TABLE_NAME, null, selection, selectionArgs, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Phrase phrase = new Phrase();
                phrase.setId(cursor.getString(cursor.getColumnIndex(PhraseTable.KEY_QUICK_ID)));
                phrase.setTitle(cursor.getString(cursor.getColumnIndex(PhraseTable.KEY_TITLE)));
                phrase.setDetail(cursor.getString(cursor.getColumnIndex(PhraseTable.KEY_DETAIL)));
                phrase.setCreated(cursor.getLong(cursor.getColumnIndex(PhraseTable.KEY_CREATED)));

                // picinfo
                String picId = cursor.getString(cursor.getColumnIndex(PhraseTable.KEY_PIC_ID));
                // Rows with no picture id skip the lookup; PicInfoDao.get returns null when the
                // picture row is missing, which leaves the phrase without a picture.
                if (!TextUtils.isEmpty(picId)) {
                    PicInfo picInfo = PicInfoDao.get(context, picId);
                    phrase.setPicInfo(picInfo);
                }

                phrase.setCountry(cursor.getString(cursor.getColumnIndex(PhraseTable.KEY_COUNTRY)));
                phrase.setUserId(cursor.getString(cursor.getColumnIndex(PhraseTable.KEY_USER_ID)));
                phrases.add(phrase);
                cursor.moveToNext();
            }

            cursor.close();
        }

        TripLog.debug(TAG, "phrase get : size=" + phrases.size());

        return phrases;
    }
}
