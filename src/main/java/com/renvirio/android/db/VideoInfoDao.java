/*
 * Reads and writes video rows through the shared helper instance and keeps each video's picture in
 * the picture store, linked only by its id. insert writes the picture through PicInfoDao first and
 * then upserts the video row with a pic_id reference. Both get methods rebuild the picture by
 * looking that id up again. Every method here does nothing when the database is not open.
 */
package com.renvirio.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvirio.android.model.PicInfo;
import com.renvirio.android.model.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoInfoDao {

	/**
	 * db.replace removes any row with the same id and inserts a new one. If the video has no
	 * picture, pic_id is left out of the values, so the replaced row ends up with a NULL pic_id.
	 */
	public static void insert(Context context, VideoInfo videoInfo) {
		if (videoInfo == null || TextUtils.isEmpty(videoInfo.getId())) {
			return;
		}

		RenvirioSQLiteOpenHelper sqLiteOpenHelper = RenvirioSQLiteOpenHelper.getInstance(context);
		SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
		if (db.isOpen()) {

			ContentValues values = new ContentValues();
			values.put(VideoInfoTable.KEY_ID, videoInfo.getId());
			values.put(VideoInfoTable.KEY_NAME, videoInfo.getName());
			values.put(VideoInfoTable.KEY_URL, videoInfo.getUrl());
			if (videoInfo.getPic() != null) {
				values.put(VideoInfoTable.KEY_PIC_ID, videoInfo.getPic().getId());

				// The picture row is deleted and written again through PicInfoDao before the video
				// row is replaced. These are separate calls outside any transaction shown here.
				PicInfoDao.delete(context, videoInfo.getPic().getId());
				PicInfoDao.insert(context, videoInfo.getPic());
			}

			db.replace(VideoInfoTable.TABLE_NAME, null, values);
		}
	}

	public static void delete(Context context, String id) {
		if (TextUtils.isEmpty(id)) {
			return;
		}

		RenvirioSQLiteOpenHelper sqLiteOpenHelper = RenvirioSQLiteOpenHelper.getInstance(context);
		SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
		if (db.isOpen()) {
			// sqlEscapeString wraps the id in single quotes and doubles any quote inside it, so
			// the id a'b becomes 'a''b' in the WHERE clause.
			String where = VideoInfoTable.KEY_ID + "=" + DatabaseUtils.sqlEscapeString(id);
			db.delete(VideoInfoTable.TABLE_NAME, where, null);
		}
	}

	/**
	 * All deletes run in one transaction and are committed together. An empty list opens and
	 * commits a transaction that does nothing.
	 */
	public static void delete(Context context, List<VideoInfo> videoInfos) {
		RenvirioSQLiteOpenHelper sqLiteOpenHelper = RenvirioSQLiteOpenHelper.getInstance(context);
		SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.beginTransaction();
			for (VideoInfo videoInfo : videoInfos) {
				// String.valueOf turns a null id into the text null, so that entry matches only a
				// row whose id is literally null.
				String where = VideoInfoTable.KEY_ID + "="
						+ DatabaseUtils.sqlEscapeString(String.valueOf(videoInfo.getId()));
				db.delete(VideoInfoTable.TABLE_NAME, where, null);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}

	public static VideoInfo get(Context context, String id) {
		VideoInfo videoInfo = null;
		if (TextUtils.isEmpty(id)) {
			return null;
		}

		RenvirioSQLiteOpenHelper sqLiteOpenHelper = RenvirioSQLiteOpenHelper.getInstance(context);
		SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
		if (db.isOpen()) {
			String where = VideoInfoTable.KEY_ID + "=" + DatabaseUtils.sqlEscapeString(id);
			Cursor cursor = db.query(VideoInfoTable.TABLE_NAME, null, where, null, null, null, null);

			// On an empty result, moveToFirst leaves the cursor after the last row, so the method
			// returns null. It also returns null when the database is not open.
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				videoInfo = new VideoInfo();
				videoInfo.setId(cursor.getString(cursor.getColumnIndex(VideoInfoTable.KEY_ID)));
				videoInfo.setName(cursor.getString(cursor.getColumnIndex(VideoInfoTable.KEY_NAME)));
				videoInfo.setUrl(cursor.getString(cursor.getColumnIndex(VideoInfoTable.KEY_URL)));

				String picId = cursor.getString(cursor.getColumnIndex(VideoInfoTable.KEY_PIC_ID));
				if (!TextUtils.isEmpty(picId)) {
					// The result of PicInfoDao.get is set on the video as is, whatever it returns.
					PicInfo picInfo = PicInfoDao.get(context, picId);
					
					videoInfo.setPic(picInfo);
				}
			}
			cursor.close();
		}
		return videoInfo;
	}

	/**
	 * Rows come back in the order the query yields them, not in the order of ids. Ids with no row
	 * are skipped, and a repeated id still matches only one row.
	 */
	public static List<VideoInfo> get(Context context, List<String> ids) {
		List<VideoInfo> videoInfos = new ArrayList<VideoInfo>();
		if (ids.isEmpty()) {
			return videoInfos;
		}

		RenvirioSQLiteOpenHelper sqLiteOpenHelper = RenvirioSQLiteOpenHelper.getInstance(context);
		SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
		if (db.isOpen()) {
			// The clause is an OR chain, so ids ["a","b"] produce id='a' OR id='b'.
			StringBuilder where = new StringBuilder().append(VideoInfoTable.KEY_ID).append("=")
					.append(DatabaseUtils.sqlEscapeString(String.valueOf(ids.get(0))));

			for (int i = 1; i < ids.size(); i++) {
				where.append(" OR ").append(VideoInfoTable.KEY_ID).append("=")
						.append(DatabaseUtils.sqlEscapeString(String.valueOf(ids.get(i))));
			}

			Cursor cursor = db.query(VideoInfoTable.TABLE_NAME, null, where.toString(), null, null,
					null, null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				VideoInfo videoInfo = new VideoInfo();
				videoInfo.setId(cursor.getString(cursor.getColumnIndex(VideoInfoTable.KEY_ID)));
				videoInfo.setName(cursor.getString(cursor.getColumnIndex(VideoInfoTable.KEY_NAME)));
				videoInfo.setUrl(cursor.getString(cursor.getColumnIndex(VideoInfoTable.KEY_URL)));

				String picId = cursor.getString(cursor.getColumnIndex(VideoInfoTable.KEY_PIC_ID));
				if (!TextUtils.isEmpty(picId)) {
					PicInfo picInfo = PicInfoDao.get(context, picId);
					videoInfo.setPic(picInfo);
				}
				videoInfos.add(videoInfo);
				cursor.moveToNext();
			}

			cursor.close();
		}

		return videoInfos;
	}
}
