/*
 * Saves, deletes and loads video rows, each optionally linked to one picture that PicInfoDao
 * stores by its id. Writes only insert, so a video is replaced by deleting its id first, as
 * BlogDao.saveBlogs does before calling saveVideo. Loading resolves the stored picture id back
 * into a PicInfo for each row.
 */
package com.renvirio.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvirio.android.db.PicInfoDao;
import com.renvirio.android.db.RenvirioSQLiteOpenHelper;
import com.renvirio.android.model.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that map VideoInfo objects to rows of video_table and back, using the shared
 * RenvirioSQLiteOpenHelper instance.
 */
public class VideoDao {

	/**
	 * Skips null videos and videos with an empty id. A picture, when present, is deleted and
	 * reinserted so its stored copy matches, and only its id goes into pic_id. If the video id
	 * already exists, the insert returns -1 and the old row is kept.
	 */
	public static void saveVideo(Context context, VideoInfo video) {

		if (video != null && !TextUtils.isEmpty(video.getId())) {
			RenvirioSQLiteOpenHelper dbHelper = RenvirioSQLiteOpenHelper.getInstance(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			if (db.isOpen()) {
				ContentValues values = new ContentValues();
				values.put(VideoTable.ID, video.getId());
				values.put(VideoTable.NAME, video.getName());
				values.put(VideoTable.URL, video.getUrl());
				if (video.getPic() != null) {
					values.put(VideoTable.PIC_ID, video.getPic().getId());
					PicInfoDao.delete(context, video.getPic().getId());
					PicInfoDao.insert(context, video.getPic());
				}
				db.insert(VideoTable.TABLE_NAME, null, values);
			}
		}
	}

	/**
	 * Null or empty ids are ignored; any other id is bound as the where argument.
	 */
	public static void delete(Context context, String videoId) {

		if (!TextUtils.isEmpty(videoId)) {
			RenvirioSQLiteOpenHelper dbHelper = RenvirioSQLiteOpenHelper.getInstance(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			if (db.isOpen()) {
				db.delete(
						VideoTable.TABLE_NAME,
						VideoTable.ID + "=?", new String[] { videoId });
			}
		}
	}

	/**
	 * Deletes one row per video inside a single transaction. videos must be non-null, a null video
	 * id is bound as the text "null", and linked pictures stay in their table.
	 */
	public static void delete(Context context, List<VideoInfo> videos) {

		RenvirioSQLiteOpenHelper dbHelper = RenvirioSQLiteOpenHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		if (db.isOpen()) {
			db.beginTransaction();

			for (VideoInfo video : videos) {
				db.delete(VideoTable.TABLE_NAME, VideoTable.ID + "=?",
						new String[] { String.valueOf(video.getId()) });
			}

			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}

	/**
	 * videoIds must be non-null; an empty list returns an empty result without a query. The where
	 * clause gets one id=? per id joined by OR, so ids v1 and v2 give id=? OR id=?. Rows come back
	 * in table order, and ids with no row are absent.
	 */
	public static List<VideoInfo> loadVideos(Context context, List<String> videoIds) {
		List<VideoInfo> videos = new ArrayList<VideoInfo>();

		if (!videoIds.isEmpty()) {
			RenvirioSQLiteOpenHelper dbHelper = RenvirioSQLiteOpenHelper.getInstance(context);
			SQLiteDatabase db = dbHelper.getReadableDatabase();

			if (db.isOpen()) {
				StringBuilder where = new StringBuilder();
				String[] whereArgs = new String[videoIds.size()];

				where.append(VideoTable.ID).append("=?");
				whereArgs[0] = String.valueOf(videoIds.get(0));
				for (int i = 1; i < videoIds.size(); i++) {
					where.append(" OR ").append(VideoTable.ID).append("=?");
					whereArgs[i] = String.valueOf(videoIds.get(i));
				}
				Cursor cursor = db.query(VideoTable.TABLE_NAME, null,
						where.toString(), whereArgs, null, null, null);
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					VideoInfo video = new VideoInfo();
					video.setId(cursor.getString(cursor
							.getColumnIndex(VideoTable.ID)));
					video.setName(cursor.getString(cursor
							.getColumnIndex(VideoTable.NAME)));
					video.setUrl(cursor.getString(cursor
							.getColumnIndex(VideoTable.URL)));
					String picId = cursor.getString(cursor
							.getColumnIndex(VideoTable.PIC_ID));
					// The picture is looked up only when a pic_id was stored; otherwise the
					// video's pic stays unset.
					if (!TextUtils.isEmpty(picId)) {
						video.setPic(PicInfoDao.get(context, picId));
					}
					videos.add(video);
					cursor.moveToNext();
				}
				cursor.close();
			}
		}

		return videos;
	}
}
