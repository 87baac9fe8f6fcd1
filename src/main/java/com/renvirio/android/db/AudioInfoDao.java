/*
 * Stores audio records (id, name, url) in the audio table for AnswerDao, one row per id. The
 * single-item insert and delete skip a null or empty id, and insert replaces an existing row with
 * the same id. The list forms delete or read many ids in one pass. Each method takes its database
 * from the shared RenvirioSQLiteOpenHelper instance and does nothing if it is not open.
 */
package com.renvirio.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvirio.android.model.AudioInfo;

import java.util.ArrayList;
import java.util.List;

public class AudioInfoDao {

	public static void insert(Context context, AudioInfo info) {
		if (info == null || TextUtils.isEmpty(info.getId())) {
			return;
		}

		SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			values.put(AudioInfoTable.KEY_ID, info.getId());
			values.put(AudioInfoTable.KEY_NAME, info.getName());
			values.put(AudioInfoTable.KEY_URL, info.getUrl());

			// replace keys on the id primary key, so a second insert for the same id overwrites
			// its name and url.
			db.replace(AudioInfoTable.TABLE_NAME, null, values);
		}
	}

	public static void delete(Context context, String id) {
		if (TextUtils.isEmpty(id)) {
			return;
		}

		SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		if (db.isOpen()) {
			String condition = AudioInfoTable.KEY_ID + "=?";
			db.delete(AudioInfoTable.TABLE_NAME, condition, new String[] { id });
		}
	}

	/**
	 * Unlike the single-id form, this has no empty-id check, and String.valueOf turns a null id
	 * into the text "null"; the deletes run in one transaction that is committed at
	 * endTransaction.
	 */
	public static void delete(Context context, List<AudioInfo> audioInfos) {

		SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		if (db.isOpen()) {
			db.beginTransaction();
			for (AudioInfo info : audioInfos) {
				String condition = AudioInfoTable.KEY_ID + "=?";
				db.delete(AudioInfoTable.TABLE_NAME, condition, new String[] { String.valueOf(info.getId()) });
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}

	public static AudioInfo get(Context context, String id) {
		AudioInfo info = null;

		if (TextUtils.isEmpty(id)) {
			return null;
		}

		SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		if (db.isOpen()) {
			String condition = AudioInfoTable.KEY_ID + "=?";
			Cursor c = db.query(AudioInfoTable.TABLE_NAME, null, condition, new String[] { id }, null, null, null);
			c.moveToFirst();
			// At most one row can match because id is the primary key; when none matches, null is
			// returned.
			if (!c.isAfterLast()) {
				info = new AudioInfo();
				info.setId(c.getString(c.getColumnIndex(AudioInfoTable.KEY_ID)));
				info.setName(c.getString(c.getColumnIndex(AudioInfoTable.KEY_NAME)));
				info.setUrl(c.getString(c.getColumnIndex(AudioInfoTable.KEY_URL)));
			}
			c.close();
		}

		return info;
	}

	public static List<AudioInfo> get(Context context, List<String> ids) {
		List<AudioInfo> infos = new ArrayList<AudioInfo>();
		// An empty list returns before the query, because the OR condition below needs at least
		// one id.
		if (ids.isEmpty()) {
			return infos;
		}

		SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		if (db.isOpen()) {
			// ids are escaped as SQL literals
			StringBuilder condition = new StringBuilder(AudioInfoTable.KEY_ID + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(ids.get(0))));
			for (int i = 1; i < ids.size(); ++i) {
				condition.append(" OR " + AudioInfoTable.KEY_ID + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(ids.get(i))));
			}
			Cursor c = db.query(AudioInfoTable.TABLE_NAME, null, condition.toString(), null, null, null, null);
			c.moveToFirst();
			while (!c.isAfterLast()) {
				AudioInfo info = new AudioInfo();
				info.setId(c.getString(c.getColumnIndex(AudioInfoTable.KEY_ID)));
				info.setName(c.getString(c.getColumnIndex(AudioInfoTable.KEY_NAME)));
				info.setUrl(c.getString(c.getColumnIndex(AudioInfoTable.KEY_URL)));

				infos.add(info);

				c.moveToNext();
			}
			c.close();
		}

		return infos;
	}
}
