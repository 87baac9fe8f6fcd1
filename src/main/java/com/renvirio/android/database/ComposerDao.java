/*
 * Persists SendBlogComposer drafts in composer_table, one row per draft id, and loads them
 * filtered by user id. saveComposer hands media, pois, tags, country and cities to their DAOs and
 * stores only joined ids plus the rich text. loadComposers rebuilds each draft by resolving those
 * ids, then merges the loaded media and pois back into the rich info list. delete removes the row
 * together with the draft's media records.
 */
package com.renvirio.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvirio.android.db.CountryDao;
import com.renvirio.android.db.RenvirioSQLiteOpenHelper;
import com.renvirio.android.composer.ComposerFactory;
import com.renvirio.android.composer.ComposerType;
import com.renvirio.android.composer.SendBlogComposer;
import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.model.Poi;
import com.renvirio.android.model.RichInfo;
import com.renvirio.android.util.TextFormatUtils;
import com.renvirio.android.util.TripLog;

import java.util.ArrayList;
import java.util.List;

public class ComposerDao {

	/**
	 * Each write here commits on its own, with no enclosing transaction. Because id is the primary
	 * key, saving a draft whose id is already stored makes the final insert return -1 and keeps
	 * the old row, so that row has to be removed with delete first.
	 */
	public static void saveComposer(Context context, SendBlogComposer composer) {
		RenvirioSQLiteOpenHelper dbHelper = RenvirioSQLiteOpenHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			values.put(ComposerTable.ID, composer.getId());
			values.put(ComposerTable.NAME, composer.getName());
			values.put(ComposerTable.TITLE, composer.getTitle());
			values.put(ComposerTable.DETAIL, composer.getContent());
			// media info
			if (composer.getMediaInfos() != null) {
				values.put(ComposerTable.MEDIA_IDS,
						TextFormatUtils.joinMediaIds(composer.getMediaInfos()));

				for (MediaInfo mediaInfo : composer.getMediaInfos()) {
					MediaDao.delete(context, mediaInfo.getId());
					MediaDao.saveMedia(context, mediaInfo);
				}
			}

			// poi info
			if (!composer.getPois().isEmpty()) {
				values.put(ComposerTable.POI_IDS,
						TextFormatUtils.joinPoiIds(composer.getPois()));
				for (Poi poi : composer.getPois()) {
					PoiDao.delete(context, poi.getId());
					PoiDao.insertPoi(context, poi);
				}
			}

			// The rich info list is flattened into text here; loadComposers rebuilds it from this
			// column and rejoins it with the media and poi objects.
			values.put(ComposerTable.MEDIA_TEXT,
					RichInfo.createText(composer.getRichInfos(), true));
			values.put(ComposerTable.CREATED, composer.getCreated());

			if (!composer.getTags().isEmpty()) {
				values.put(ComposerTable.TAG_IDS,
						TextFormatUtils.joinTagIds(composer.getTags()));
				TagDao.insertTags(context, composer.getTags());
			}

			if (composer.getCountry() != null) {
				values.put(ComposerTable.COUNTRY_ID,
						composer.getCountry().getCountryCode());
				CountryDao.insert(context, composer.getCountry());
			}

			if (!composer.getCities().isEmpty()) {
				values.put(ComposerTable.CITY_IDS,
						TextFormatUtils.joinCityIds(composer.getCities()));
				// Cities are saved as they are, without the initPinyin step that BlogDao runs, so
				// city_pinyin receives whatever getPinyin() already holds.
				CityDao.saveCities(context, composer.getCities());
			}

			values.put(ComposerTable.CREATED, composer.getCreated());
			values.put(ComposerTable.STATE, composer.getState());
			values.put(ComposerTable.USER_ID, composer.getUserId());
			db.insert(ComposerTable.TABLE_NAME, null, values);
		}
	}

	/**
	 * The draft row is deleted inside a transaction on this handle, and MediaDao.delete then
	 * removes the draft's media before the transaction ends. Pois, tags, country and cities saved
	 * with the draft stay in their tables, and getMediaInfos() is passed on without a null check.
	 */
	public static void delete(Context context, SendBlogComposer composer) {
		RenvirioSQLiteOpenHelper dbHelper = RenvirioSQLiteOpenHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		if (db.isOpen()) {
			db.beginTransaction();

			db.delete(ComposerTable.TABLE_NAME,
					ComposerTable.ID + "=?",
					new String[] { String.valueOf(composer.getId()) });

			MediaDao.delete(context, composer.getMediaInfos());

			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}

	/**
	 * Returns an empty list when the database is closed or the user has no drafts. Each draft
	 * object comes from ComposerFactory for the SEND_BLOG code and is cast, so the factory must
	 * return a SendBlogComposer for that code.
	 */
	public static List<SendBlogComposer> loadComposers(Context context, String userId) {
		List<SendBlogComposer> composers = new ArrayList<SendBlogComposer>();

		RenvirioSQLiteOpenHelper dbHelper = RenvirioSQLiteOpenHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		if (db.isOpen()) {
			Cursor cursor = db.query(ComposerTable.TABLE_NAME, null,
					ComposerTable.USER_ID + "=?",
					new String[] { String.valueOf(userId) }, null, null,
					null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				SendBlogComposer composer = (SendBlogComposer) ComposerFactory.createComposer(ComposerType.SEND_BLOG.getCode());

				composer.setId(cursor.getString(cursor
						.getColumnIndex(ComposerTable.ID)));
				composer.setName(cursor.getString(cursor
						.getColumnIndex(ComposerTable.NAME)));
				composer.setTitle(cursor.getString(cursor
						.getColumnIndex(ComposerTable.TITLE)));
				composer.setContent(cursor.getString(cursor
						.getColumnIndex(ComposerTable.DETAIL)));
				composer.setCreated(cursor.getLong(cursor
						.getColumnIndex(ComposerTable.CREATED)));
				composer.setState(cursor.getInt(cursor
						.getColumnIndex(ComposerTable.STATE)));
				composer.setUserId(cursor.getString(cursor
						.getColumnIndex(ComposerTable.USER_ID)));
				// country
				String countryId = cursor.getString(cursor
						.getColumnIndex(ComposerTable.COUNTRY_ID));
				if (!TextUtils.isEmpty(countryId)) {
					composer.setCountry(CountryDao.get(context,
							countryId));
				}
				// media info
				List<String> mediaIds = TextFormatUtils.splitMediaIds(cursor
						.getString(cursor
								.getColumnIndex(ComposerTable.MEDIA_IDS)));
				if (!mediaIds.isEmpty()) {
					composer.setMediaInfos(MediaDao.loadMedias(context, mediaIds));
				}
				// poi info
				List<String> poiIds = TextFormatUtils.splitPoiIds(cursor
						.getString(cursor
								.getColumnIndex(ComposerTable.POI_IDS)));
				if (!poiIds.isEmpty()) {
					composer.setPois(PoiDao.getPois(context, poiIds));
				}
				// rich info
				composer.setRichInfos(RichInfo.replace(
						RichInfo.createList(cursor
								.getString(cursor
										.getColumnIndex(ComposerTable.MEDIA_TEXT))),
						composer.getMediaInfos(), composer.getPois()));

				// tags info
				List<String> tagIds = TextFormatUtils.splitTagIds(cursor
						.getString(cursor
								.getColumnIndex(ComposerTable.TAG_IDS)));
				if (!tagIds.isEmpty()) {
					composer.setTags(TagDao.getTagsByIds(context, tagIds));
				}
				// cities
				List<String> cityIds = TextFormatUtils.splitCityIds(cursor
						.getString(cursor
								.getColumnIndex(ComposerTable.CITY_IDS)));
				if (!cityIds.isEmpty()) {
					composer.setCities(CityDao.loadCitiesByIds(context, cityIds));
				}
				composers.add(composer);
				cursor.moveToNext();
			}
			cursor.close();
		}
		TripLog.debug("tripdb", "composer get : size=" + composers.size());

		return composers;
	}
}
