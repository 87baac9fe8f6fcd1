/*
 * Caches blog lists in SQLite, grouped by a country's Chinese name and an int filter type. insert
 * writes each Blog as one BlogTable row and stores its pictures, POIs, videos, country, cities,
 * tags and user through their own DAOs. The blog row itself keeps only joined id strings for those
 * related records. get reverses this by splitting those strings and loading each related list back
 * from its DAO, and delete clears one country and filter-type group. All three reach the database
 * through the RenvirioSQLiteOpenHelper singleton and do nothing when it is not open.
 */
package com.renvirio.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvirio.android.database.TagDao;
import com.renvirio.android.database.PoiDao;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.PicInfo;
import com.renvirio.android.model.Poi;
import com.renvirio.android.model.Tag;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.model.VideoInfo;
import com.renvirio.android.util.TripLog;
import com.renvirio.android.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class BlogDao {

	private static final String TAG = "tripdb";

	/**
	 * Writes every blog in one transaction, committed only after the loop finishes; if any step
	 * throws, endTransaction in the finally block rolls back the blog rows written so far. A null
	 * or empty list returns after logging size 0. country must be non-null, because its Chinese
	 * name is stored on every row and get and delete later match on it.
	 */
	public static void insert(Context context, List<Blog> blogs, Country country, int filterType) {
		TripLog.debug(TAG, "blog insert : size=" + (blogs == null ? 0 : blogs.size()));

		if (blogs == null || blogs.isEmpty()) {
			return;
		}

		RenvirioSQLiteOpenHelper ts = RenvirioSQLiteOpenHelper.getInstance(context);
		SQLiteDatabase db = ts.getWritableDatabase();
		if (db.isOpen()) {
			db.beginTransaction();
			try {
			for (Blog blog : blogs) {
				ContentValues values = new ContentValues();
				values.put(BlogTable.KEY_BLOG_ID, blog.getId());
				values.put(BlogTable.KEY_TYPE, blog.getType());
				values.put(BlogTable.KEY_NAME, blog.getName());
				values.put(BlogTable.KEY_TITLE, blog.getTitle());
				values.put(BlogTable.KEY_DETAIL, blog.getDetail());
				values.put(BlogTable.KEY_COVER_PIC, blog.getCoverPic());

				// Each picture is stored by deleting any row with its id and inserting it again,
				// so the stored copy matches the latest one passed in; POIs, videos and the user
				// below use the same delete-then-insert step. When the list is null, pic_ids is
				// left out of values, and because replace writes a whole new row, the column ends
				// up NULL and get finds no pictures.
				if (blog.getPicInfos() != null) {
					values.put(BlogTable.KEY_PIC_IDS, TextFormatUtils.joinPicIds(blog.getPicInfos()));
					for (PicInfo picInfo : blog.getPicInfos()) {
						PicInfoDao.delete(context, picInfo.getId());
						PicInfoDao.insert(context, picInfo);
					}
				}

				if (blog.getPois() != null) {
					values.put(BlogTable.KEY_POI_IDS, TextFormatUtils.joinPoiIds(blog.getPois()));
					for (Poi poi : blog.getPois()) {
						PoiDao.delete(context, poi.getId());
						PoiDao.insertPoi(context, poi);
					}
				}

				if (blog.getVideoInfos() != null) {
					values.put(BlogTable.KEY_VIDEO_IDS, TextFormatUtils.joinVideoIds(blog.getVideoInfos()));
					for (VideoInfo videoInfo : blog.getVideoInfos()) {
						VideoInfoDao.delete(context, videoInfo.getId());
						VideoInfoDao.insert(context, videoInfo);
					}
				}

				values.put(BlogTable.KEY_PIC_TEXT, blog.getPicText());
				values.put(BlogTable.KEY_CREATED, blog.getCreated());
				values.put(BlogTable.KEY_SAVE_NUM, blog.getSaveNum());
				values.put(BlogTable.KEY_FAVORITE_NUM, blog.getFavoriteNum());
				values.put(BlogTable.KEY_READ_NUM, blog.getReadNum());
				values.put(BlogTable.KEY_COMMENT_NUM, blog.getCommentNum());

				values.put(BlogTable.KEY_LAT, blog.getLat());
				values.put(BlogTable.KEY_LNG, blog.getLng());
				values.put(BlogTable.KEY_ADDRESS, blog.getAddress());

				// The blog row keeps only the country code; get reloads the full country through
				// CountryDao with that code.
				if (blog.getCountry() != null) {
					values.put(BlogTable.KEY_COUNTRY_ID, blog.getCountry().getCountryCode());

					CountryDao.insert(context, blog.getCountry());
				}

				// getCities() and getTags() are called without a null check, so they must return a
				// list, possibly empty.
				if (!blog.getCities().isEmpty()) {
					values.put(BlogTable.KEY_CITY_IDS, TextFormatUtils.joinCityIds(blog.getCities()));

					// CityDao.insert keeps a row already stored under the same id and only logs
					// the failed insert, so city data saved earlier is not refreshed here.
					// The city list groups the saved cities by their pinyin.
					for (City city : blog.getCities()) {
						city.initPinyin(context);
					}
					CityDao.insert(context, blog.getCities());
				}

				if (!blog.getTags().isEmpty()) {
					values.put(BlogTable.KEY_TAG_IDS, TextFormatUtils.joinTagIds(blog.getTags()));

					TagDao.insertTags(context, blog.getTags());
				}

				values.put(BlogTable.KEY_URL, blog.getUrl());

				values.put(BlogTable.KEY_HIDE, blog.getHide());

				if (blog.getUserInfo() != null) {
					values.put(BlogTable.KEY_USER_ID, blog.getUserInfo().getId());

					UserInfoDao.delete(context, blog.getUserInfo().getId());
					UserInfoDao.insert(context, blog.getUserInfo());
				}

				// country and filterType are the same for every row of one call, and they are
				// exactly what delete and get match on.
				values.put(BlogTable.KEY_COUNTRY, country.getCountryNameCn());
				values.put(BlogTable.KEY_FILTER_TYPE, filterType);

				// replace is INSERT OR REPLACE keyed on (blog_id, filter_type). A blog already
				// stored under the same filter type has its old row swapped for this one, even if
				// that row belonged to another country. The same blog under a different filter
				// type stays as a separate row.
				db.replace(BlogTable.TABLE_NAME, null, values);
			}
			db.setTransactionSuccessful();
			} finally {
			db.endTransaction();
			}
		}
	}

	/**
	 * Removes every blog row whose country equals the country's Chinese name and whose filter_type
	 * equals filterType. The int is concatenated into the where clause, while the name is bound as
	 * an argument. Related pictures, POIs, videos, cities, tags and users stay in their own
	 * tables.
	 */
	public static void delete(Context context, Country country, int filterType) {
		RenvirioSQLiteOpenHelper ts = RenvirioSQLiteOpenHelper.getInstance(context);
		SQLiteDatabase db = ts.getWritableDatabase();
		if (db.isOpen()) {
			String where = BlogTable.KEY_COUNTRY + "=? and " + BlogTable.KEY_FILTER_TYPE + "=" + filterType;
			int size = db.delete(BlogTable.TABLE_NAME, where,
					new String[] { String.valueOf(country.getCountryNameCn()) });

			TripLog.debug(TAG, "blog delete : size=" + size);
		}
	}

	/**
	 * Returns the blogs of one country and filter type as a new list, empty when nothing matches
	 * or the database is not open. Each row is rebuilt column by column, then its id strings are
	 * split and resolved through the related DAOs, so one call runs several further queries per
	 * blog.
	 */
	public static List<Blog> get(Context context, Country country, int filterType) {
		List<Blog> blogs = new ArrayList<Blog>();

		RenvirioSQLiteOpenHelper ts = RenvirioSQLiteOpenHelper.getInstance(context);
		SQLiteDatabase db = ts.getReadableDatabase();
		if (db.isOpen()) {
			String where = BlogTable.KEY_COUNTRY + "=? and " + BlogTable.KEY_FILTER_TYPE + "=" + filterType;
			Cursor cursor = db.query(BlogTable.TABLE_NAME, null, where,
					new String[] { String.valueOf(country.getCountryNameCn()) }, null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Blog blog = new Blog();
				blog.setId(cursor.getString(cursor.getColumnIndex(BlogTable.KEY_BLOG_ID)));
				blog.setType(cursor.getInt(cursor.getColumnIndex(BlogTable.KEY_TYPE)));
				blog.setName(cursor.getString(cursor.getColumnIndex(BlogTable.KEY_NAME)));
				blog.setTitle(cursor.getString(cursor.getColumnIndex(BlogTable.KEY_TITLE)));
				blog.setDetail(cursor.getString(cursor.getColumnIndex(BlogTable.KEY_DETAIL)));

				blog.setCoverPic(cursor.getString(cursor.getColumnIndex(BlogTable.KEY_COVER_PIC)));
				blog.setPicText(cursor.getString(cursor.getColumnIndex(BlogTable.KEY_PIC_TEXT)));

				blog.setCreated(cursor.getLong(cursor.getColumnIndex(BlogTable.KEY_CREATED)));
				blog.setSaveNum(cursor.getInt(cursor.getColumnIndex(BlogTable.KEY_SAVE_NUM)));
				blog.setFavoriteNum(cursor.getInt(cursor.getColumnIndex(BlogTable.KEY_FAVORITE_NUM)));
				blog.setReadNum(cursor.getInt(cursor.getColumnIndex(BlogTable.KEY_READ_NUM)));
				blog.setCommentNum(cursor.getInt(cursor.getColumnIndex(BlogTable.KEY_COMMENT_NUM)));

				blog.setLat(cursor.getDouble(cursor.getColumnIndex(BlogTable.KEY_LAT)));
				blog.setLng(cursor.getDouble(cursor.getColumnIndex(BlogTable.KEY_LNG)));
				blog.setAddress(cursor.getString(cursor.getColumnIndex(BlogTable.KEY_ADDRESS)));

				blog.setUrl(cursor.getString(cursor.getColumnIndex(BlogTable.KEY_URL)));

				blog.setHide(cursor.getInt(cursor.getColumnIndex(BlogTable.KEY_HIDE)));

				// When the split yields no ids, the related DAO is not queried and the Blog keeps
				// its default for that field; POIs, videos, cities and tags below follow the same
				// pattern.
				List<String> picIds = TextFormatUtils.splitPicIds(cursor.getString(cursor
						.getColumnIndex(BlogTable.KEY_PIC_IDS)));
				if (!picIds.isEmpty()) {
					List<PicInfo> picInfos = PicInfoDao.get(context, picIds);
					blog.setPicInfos(picInfos);
				}

				List<String> poiIds = TextFormatUtils.splitPoiIds(cursor.getString(cursor.getColumnIndex(BlogTable.KEY_POI_IDS)));
				if (!poiIds.isEmpty()) {
					List<Poi> pois = PoiDao.getPois(context, poiIds);
					blog.setPois(pois);
				}

				List<String> videoIds = TextFormatUtils.splitVideoIds(cursor.getString(cursor
						.getColumnIndex(BlogTable.KEY_VIDEO_IDS)));
				if (!videoIds.isEmpty()) {
					List<VideoInfo> videoInfos = VideoInfoDao.get(context, videoIds);
					blog.setVideoInfos(videoInfos);
				}

				// The country is reloaded by its stored code rather than taken from the country
				// parameter, so it is the blog's own country as written by insert.
				String countryCode = cursor.getString(cursor.getColumnIndex(BlogTable.KEY_COUNTRY_ID));
				if (!TextUtils.isEmpty(countryCode)) {
					Country country2 = CountryDao.get(context, countryCode);
					blog.setCountry(country2);
				}

				String id = cursor.getString(cursor.getColumnIndex(BlogTable.KEY_USER_ID));
				if (!TextUtils.isEmpty(id)) {
					UserInfo userInfo = UserInfoDao.get(context, id);
					blog.setUserInfo(userInfo);
				}

				List<String> cityIds = TextFormatUtils.splitCityIds(cursor.getString(cursor
						.getColumnIndex(BlogTable.KEY_CITY_IDS)));
				if (!cityIds.isEmpty()) {
					List<City> cities = CityDao.get(context, cityIds);
					blog.setCities(cities);
				}

				List<String> tagIds = TextFormatUtils.splitTagIds(cursor.getString(cursor
						.getColumnIndex(BlogTable.KEY_TAG_IDS)));
				if (!tagIds.isEmpty()) {
					List<Tag> tags = TagDao.getTagsByIds(context, tagIds);
					blog.setTags(tags);
				}

				blogs.add(blog);

				cursor.moveToNext();
			}
			cursor.close();
		}

		TripLog.debug(TAG, "blog get : size=" + blogs.size());

		return blogs;
	}
}
