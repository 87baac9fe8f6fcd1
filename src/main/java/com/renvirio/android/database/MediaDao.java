/*
 * Stores the media attached to drafts in media_table, one row per media keyed by its local id.
 * saveMedia writes a row, and updateMediaId later records the server's id once an upload is done.
 * loadMedias rebuilds MediaInfo objects for a list of ids, and delete removes rows. Every method
 * does nothing when the database is not open.
 */
package com.renvirio.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvirio.android.db.MediaInfoTable;
import com.renvirio.android.db.RenvirioSQLiteOpenHelper;
import com.renvirio.android.model.MediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that map the media of drafts to rows of media_table and back, keyed by the
 * media's local id.
 */
public class MediaDao {

	public static void saveMedia(Context context, MediaInfo media) {
		// A media that is null or has no local id is skipped, since the id is what every later
		// lookup uses.
		if (media != null && !TextUtils.isEmpty(media.getId())) {
			SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
			if (db.isOpen()) {
				ContentValues values = new ContentValues();
				values.put(MediaInfoTable.KEY_ID, media.getId());
				values.put(MediaInfoTable.KEY_TYPE, media.getType());
				values.put(MediaInfoTable.KEY_MEDIA_ID, media.getMediaId());
				values.put(MediaInfoTable.KEY_PATH, media.getPath());
				// replace inserts the row, first removing any row that clashes on a unique key, so
				// saving the same media again updates it in place.
				db.replace(MediaInfoTable.TABLE_NAME, null, values);
			}
		}
	}

	/**
	 * Stores the server's id of an uploaded media, so a draft loaded later does not upload it again.
	 */
	public static void updateMediaId(Context context, String id, String mediaId) {
		SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			values.put(MediaInfoTable.KEY_MEDIA_ID, mediaId);
			// An id with no row updates nothing, and no error is raised.
			db.update(MediaInfoTable.TABLE_NAME, values, MediaInfoTable.KEY_ID + "=?", new String[] { id });
		}
	}

	public static void delete(Context context, String id) {
		SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		if (db.isOpen()) {
			db.delete(MediaInfoTable.TABLE_NAME, MediaInfoTable.KEY_ID + "=?", new String[] { id });
		}
	}

	public static void delete(Context context, List<MediaInfo> medias) {
		for (MediaInfo media : medias) {
			// One delete per media, each run as a separate statement.
			delete(context, media.getId());
		}
	}

	/**
	 * The stored media with these ids, in the order of the ids; an unknown id is left out.
	 */
	public static List<MediaInfo> loadMedias(Context context, List<String> ids) {
		List<MediaInfo> medias = new ArrayList<MediaInfo>();
		SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		if (db.isOpen()) {
			// One query per id keeps the result in the order of the ids; an id given twice appears
			// twice.
			for (String id : ids) {
				Cursor cursor = db.query(MediaInfoTable.TABLE_NAME, null, MediaInfoTable.KEY_ID + "=?",
						new String[] { id }, null, null, null);
				if (cursor.moveToFirst()) {
					MediaInfo media = new MediaInfo();
					media.setId(cursor.getString(cursor.getColumnIndex(MediaInfoTable.KEY_ID)));
					media.setType(cursor.getInt(cursor.getColumnIndex(MediaInfoTable.KEY_TYPE)));
					media.setMediaId(cursor.getString(cursor.getColumnIndex(MediaInfoTable.KEY_MEDIA_ID)));
					media.setPath(cursor.getString(cursor.getColumnIndex(MediaInfoTable.KEY_PATH)));
					medias.add(media);
				}
				// Closed inside the loop, so each cursor is released before the next query opens
				// another.
				cursor.close();
			}
		}
		return medias;
	}
}
