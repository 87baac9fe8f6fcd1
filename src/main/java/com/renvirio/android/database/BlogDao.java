/*
 * Caches blogs in blog_table, grouped by country name and filter type. Each blog's pictures, pois,
 * videos, country, cities, tags and user go to their own DAOs, and the blog row keeps only their
 * ids. saveBlogs writes the related records first and then the blog row, all inside one
 * transaction. loadBlogs reverses this: it reads a row, splits each id column and asks the
 * matching DAO for the objects. delete clears the same country and filter slice, and because the
 * table key is (blog_id, filter_type), replacing a slice's blogs needs delete before saveBlogs.
 */
package com.renvirio.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvirio.android.db.PicInfoDao;
import com.renvirio.android.db.CountryDao;
import com.renvirio.android.db.RenvirioSQLiteOpenHelper;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.PicInfo;
import com.renvirio.android.model.Poi;
import com.renvirio.android.model.VideoInfo;
import com.renvirio.android.util.TextFormatUtils;
import com.renvirio.android.util.TripLog;

import java.util.ArrayList;
import java.util.List;

public class BlogDao {

	/**
	 * Does nothing for a null or empty list. country is dereferenced for every blog, so it must be
	 * non-null whenever blogs is non-empty. Its Chinese name and filterType tag every row so that
	 * loadBlogs and delete can find the slice later.
	 */
	public static void saveBlogs(Context context, List<Blog> blogs, Country country, int filterType) {
		
		TripLog.debug("tripdb", "blog insert : size=" + (blogs != null ? blogs.size() : 0));
		if (blogs != null && !blogs.isEmpty()) {
			RenvirioSQLiteOpenHelper dbHelper = RenvirioSQLiteOpenHelper.getInstance(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			// If the database is not open, nothing is written and no error is reported.
			if (db.isOpen()) {
				// The try/finally ends the transaction even when a DAO call or insert throws; if
				// setTransactionSuccessful is never reached, the blog rows written so far are
				// rolled back.
				db.beginTransaction();
				try {
				for (Blog blog : blogs) {
					
					ContentValues values = new ContentValues();
					values.put(BlogTable.ID, blog.getId());
					values.put(BlogTable.TYPE, blog.getType());
					values.put(BlogTable.NAME, blog.getName());
					values.put(BlogTable.TITLE, blog.getTitle());
					values.put(BlogTable.DETAIL, blog.getDetail());
					// pic info
					if (blog.getPicInfos() != null) {
						// Each picture is removed and then reinserted so the stored copy matches
						// the incoming one; the joined id text is what loadBlogs later splits back
						// into ids.
						values.put(BlogTable.PIC_IDS, TextFormatUtils.joinPicIds(blog.getPicInfos()));
						for (PicInfo picInfo : blog.getPicInfos()) {
							PicInfoDao.delete(context, picInfo.getId());
							PicInfoDao.insert(context, picInfo);
						}
					}
					// poi info
					if (blog.getPois() != null) {
						values.put(BlogTable.POI_IDS, TextFormatUtils.joinPoiIds(blog.getPois()));
						for (Poi poi : blog.getPois()) {
							PoiDao.delete(context, poi.getId());
							PoiDao.insertPoi(context, poi);
						}
					}
					// video info
					if (blog.getVideoInfos() != null) {
						values.put(BlogTable.VIDEO_IDS, TextFormatUtils.joinVideoIds(blog.getVideoInfos()));
						for (VideoInfo videoInfo : blog.getVideoInfos()) {
							VideoDao.delete(context, videoInfo.getId());
							VideoDao.saveVideo(context, videoInfo);
						}
					}
					values.put(BlogTable.PIC_TEXT, blog.getPicText());
					values.put(BlogTable.CREATED, blog.getCreated());
					values.put(BlogTable.SAVE_NUM, blog.getSaveNum());
					values.put(BlogTable.FAVORITE_NUM, blog.getFavoriteNum());
					values.put(BlogTable.READ_NUM, blog.getReadNum());
					values.put(BlogTable.COMMENT_NUM, blog.getCommentNum());
					values.put(BlogTable.LAT, blog.getLat());
					values.put(BlogTable.LNG, blog.getLng());
					values.put(BlogTable.ADDRESS, blog.getAddress());
					// country
					if (blog.getCountry() != null) {
						values.put(BlogTable.COUNTRY_ID, blog.getCountry().getCountryCode());
						CountryDao.insert(context, blog.getCountry());
					}
					// city
					if (!blog.getCities().isEmpty()) {
						values.put(BlogTable.CITY_IDS, TextFormatUtils.joinCityIds(blog.getCities()));
						// The city list groups the saved cities by their pinyin.
						for (City city : blog.getCities()) {
							// Pinyin is filled before saveCities because that call writes
							// city.getPinyin() into the city_pinyin column.
							city.initPinyin(context);
						}
						CityDao.saveCities(context, blog.getCities());
					}
					// tags
					if (!blog.getTags().isEmpty()) {
						values.put(BlogTable.TAG_IDS, TextFormatUtils.joinTagIds(blog.getTags()));
						TagDao.insertTags(context, blog.getTags());
					}
					values.put(BlogTable.URL, blog.getUrl());
					// user
					if (blog.getUserInfo() != null) {
						values.put(BlogTable.USER_ID, blog.getUserInfo().getId());
						// Uses the same delete-then-insert order as pictures and pois, so an
						// existing user record is overwritten by this one.
						UserInfoDao.delete(context, blog.getUserInfo().getId());
						UserInfoDao.insertUserInfo(context, blog.getUserInfo());
					}
					values.put(BlogTable.COUNTRY, country.getCountryNameCn());
					values.put(BlogTable.FILTER_TYPE, filterType);

					// If a row with the same blog_id and filter_type already exists, this insert
					// fails. SQLiteDatabase.insert returns -1 instead of throwing, so the old row
					// stays and the loop moves on.
					db.insert(BlogTable.TABLE_NAME, null, values);
				}

				db.setTransactionSuccessful();
				} finally {
				db.endTransaction();
				}
			}
		}
	}

	/**
	 * Removes every blog row for the country's Chinese name and filterType; related pictures,
	 * pois, videos and users stay in their tables. filterType is appended as a number and the name
	 * is bound as an argument, where String.valueOf turns a null name into the text "null".
	 */
	public static void delete(Context context, Country country, int filterType) {
		RenvirioSQLiteOpenHelper dbHelper = RenvirioSQLiteOpenHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		if (db.isOpen()) {
			long blogSize = db.delete(
					BlogTable.TABLE_NAME,
					BlogTable.COUNTRY + "=? and " 
							+ BlogTable.FILTER_TYPE + "=" + filterType,
					new String[] { String.valueOf(country.getCountryNameCn()) });
			
			TripLog.debug("tripdb", "blog delete : size=" + blogSize);
		}
	}

	/**
	 * Returns an empty list, not null, when the database is closed or no row matches. For each row
	 * the plain columns are copied first, then each id column triggers its own DAO lookup. A blog
	 * with pictures, pois, videos, country, user, cities and tags therefore costs up to seven
	 * further queries.
	 */
	public static List<Blog> loadBlogs(Context context, Country country, int filterType) {
		List<Blog> blogs = new ArrayList<Blog>();

		RenvirioSQLiteOpenHelper dbHelper = RenvirioSQLiteOpenHelper.getInstance(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		if (db.isOpen()) {
			Cursor cursor = db.query(
					BlogTable.TABLE_NAME,
					null,
					BlogTable.COUNTRY + "=? and " 
							+ BlogTable.FILTER_TYPE + "=" + filterType,
					new String[] { String.valueOf(country.getCountryNameCn()) }, null,
					null, null);
			// On an empty cursor, moveToFirst leaves the position after the last row, so the loop
			// body never runs.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Blog blog = new Blog();
				blog.setId(cursor.getString(cursor
						.getColumnIndex(BlogTable.ID)));
				blog.setType(cursor.getInt(cursor
						.getColumnIndex(BlogTable.TYPE)));
				blog.setName(cursor.getString(cursor
						.getColumnIndex(BlogTable.NAME)));
				blog.setTitle(cursor.getString(cursor
						.getColumnIndex(BlogTable.TITLE)));
				blog.setDetail(cursor.getString(cursor
						.getColumnIndex(BlogTable.DETAIL)));
				blog.setPicText(cursor.getString(cursor
						.getColumnIndex(BlogTable.PIC_TEXT)));
				blog.setCreated(cursor.getLong(cursor
						.getColumnIndex(BlogTable.CREATED)));
				blog.setSaveNum(cursor.getInt(cursor
						.getColumnIndex(BlogTable.SAVE_NUM)));
				blog.setFavoriteNum(cursor.getInt(cursor
						.getColumnIndex(BlogTable.FAVORITE_NUM)));
				blog.setReadNum(cursor.getInt(cursor
						.getColumnIndex(BlogTable.READ_NUM)));
				blog.setCommentNum(cursor.getInt(cursor
						.getColumnIndex(BlogTable.COMMENT_NUM)));
				blog.setLat(cursor.getDouble(cursor
						.getColumnIndex(BlogTable.LAT)));
				blog.setLng(cursor.getDouble(cursor
						.getColumnIndex(BlogTable.LNG)));
				blog.setAddress(cursor.getString(cursor
						.getColumnIndex(BlogTable.ADDRESS)));
				blog.setUrl(cursor.getString(cursor
						.getColumnIndex(BlogTable.URL)));
				// pic info
				List<String> picIds = TextFormatUtils.splitPicIds(cursor.getString(cursor
						.getColumnIndex(BlogTable.PIC_IDS)));
				// Each related list is set only when ids were stored; otherwise the Blog keeps
				// whatever its constructor gave it.
				if (!picIds.isEmpty()) {
					blog.setPicInfos(PicInfoDao.get(context, picIds));
				}
				// poi info
				List<String> poiIds = TextFormatUtils.splitPoiIds(cursor.getString(cursor
						.getColumnIndex(BlogTable.POI_IDS)));
				if (!poiIds.isEmpty()) {
					blog.setPois(PoiDao.getPois(context, poiIds));
				}
				// video info
				List<String> videoIds = TextFormatUtils.splitVideoIds(cursor.getString(cursor
						.getColumnIndex(BlogTable.VIDEO_IDS)));
				if (!videoIds.isEmpty()) {
					blog.setVideoInfos(VideoDao.loadVideos(context, videoIds));
				}
				// country
				String countryId = cursor.getString(cursor
						.getColumnIndex(BlogTable.COUNTRY_ID));
				// Columns saved as SQL NULL read back as null strings, so a blog saved without a
				// country or user skips these lookups.
				if (!TextUtils.isEmpty(countryId)) {
					blog.setCountry(CountryDao.get(context, countryId));
				}
				// user id
				String userId = cursor.getString(cursor
						.getColumnIndex(BlogTable.USER_ID));
				if (!TextUtils.isEmpty(userId)) {
					blog.setUserInfo(UserInfoDao.getUserInfo(context, userId));
				}
				// cities
				List<String> cityIds = TextFormatUtils.splitCityIds(cursor.getString(cursor
						.getColumnIndex(BlogTable.CITY_IDS)));
				if (!cityIds.isEmpty()) {
					blog.setCities(CityDao.loadCitiesByIds(context, cityIds));
				}
				// tags
				List<String> tagIds = TextFormatUtils.splitTagIds(cursor.getString(cursor
						.getColumnIndex(BlogTable.TAG_IDS)));
				if (!tagIds.isEmpty()) {
					blog.setTags(TagDao.getTagsByIds(context, tagIds));
				}
				
				blogs.add(blog);
				cursor.moveToNext();
			}
			cursor.close();
		}
		
		TripLog.debug("tripdb", "blog get : size=" + blogs.size());

		return blogs;
	}
}
