/*
 * Caches a question's answers in SQLite. The audio, picture, POI and user records are stored
 * through their own DAOs and linked from each answer row by id. insert writes one row per answer
 * inside a transaction and replaces any row with the same answer id. get reads every row for a
 * question and rebuilds the linked objects from those ids. delete removes rows by question id only
 * and leaves the linked records in place.
 */
package com.renvirio.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvirio.android.database.PoiDao;
import com.renvirio.android.model.Answer;
import com.renvirio.android.model.AudioInfo;
import com.renvirio.android.model.PicInfo;
import com.renvirio.android.model.Poi;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.TripLog;
import com.renvirio.android.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class AnswerDao {

	private static final String TAG = "tripdb";

	public static void insert(Context context, List<Answer> answers, Question question) {

		TripLog.debug(TAG, "answer insert : size=" + (answers == null ? 0 : answers.size()));

		// Null or empty input returns before any database is opened, so nothing is written.
		if (answers == null || answers.isEmpty()) {
			return;
		}

		SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		if (db.isOpen()) {
			// All answer rows go in one transaction; if any step throws, setTransactionSuccessful
			// is skipped and endTransaction in the finally discards the batch.
			db.beginTransaction();
			try {
			for (Answer answer : answers) {
				ContentValues values = new ContentValues();
				values.put(AnswerTable.KEY_ANSWER_ID, answer.getId());
				values.put(AnswerTable.KEY_DETAIL, answer.getDetail());
				// When there is no audio, KEY_AUDIO_ID is left out of the values, so the replaced
				// row stores NULL there and get skips the audio lookup.
				if (answer.getAudioInfo() != null) {
					values.put(AnswerTable.KEY_AUDIO_ID, answer.getAudioInfo().getId());
					// 首先删除已经存在的音频
					AudioInfoDao.delete(context, answer.getAudioInfo().getId());
					// 插入新数据
					AudioInfoDao.insert(context, answer.getAudioInfo());
				}
				if (answer.getPicInfo() != null) {
					values.put(AnswerTable.KEY_PIC_ID, answer.getPicInfo().getId());
					// 首先删除已经存在的图片内容
					PicInfoDao.delete(context, answer.getPicInfo().getId());
					// 插入新数据
					PicInfoDao.insert(context, answer.getPicInfo());
				}
				if (answer.getPois() != null) {
					// POIs are kept as one joined id string; get() splits it back with
					// TextFormatUtils.splitPoiIds.
					values.put(AnswerTable.KEY_POI_IDS, TextFormatUtils.joinPoiIds(answer.getPois()));
					for (Poi poi : answer.getPois()) {
						// 首先删除已经存在的poi内容
						PoiDao.delete(context, poi.getId());
						// 插入新数据
						PoiDao.insertPoi(context, poi);
					}
				}
				values.put(AnswerTable.KEY_CREATED, answer.getCreated());
				values.put(AnswerTable.KEY_LIKE_NUM, answer.getLikeNum());
				values.put(AnswerTable.KEY_BAD_COUNT, answer.getBadCount());
				values.put(AnswerTable.KEY_GOOD_COUNT, answer.getGoodCount());
				values.put(AnswerTable.KEY_TOP, answer.getTop());
				values.put(AnswerTable.KEY_ANSWER_MODE, answer.getAnswerMode());
				values.put(AnswerTable.KEY_LAT, answer.getLat());
				values.put(AnswerTable.KEY_LNG, answer.getLng());
				values.put(AnswerTable.KEY_ADDRESS, answer.getAddress());
				// Every row takes the passed question's id rather than one read from the answer,
				// and that id is what get and delete match on.
				values.put(AnswerTable.KEY_QUESTION_ID, question.getId());
				if (answer.getUserInfo() != null) {
					values.put(AnswerTable.KEY_USER_ID, answer.getUserInfo().getId());
					// 首先删除已经存在的个人信息
					UserInfoDao.delete(context, answer.getUserInfo().getId());
					// 插入新数据
					UserInfoDao.insert(context, answer.getUserInfo());
				}
				// replace matches on answer_id, the primary key, so inserting the same answer
				// again overwrites its earlier row instead of adding a duplicate.
				db.replace(AnswerTable.TABLE_NAME, null, values);
			}

			db.setTransactionSuccessful();
			} finally {
			db.endTransaction();
			}
		}
	}

	public static void delete(Context context, String questionId) {

		TripLog.debug(TAG, "answer delete : questionId=" + questionId);

		SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		if (db.isOpen()) {
			String condition = AnswerTable.KEY_QUESTION_ID + "=?";
			// String.valueOf turns a null questionId into the text "null", so the condition then
			// matches only rows whose question_id is that text.
			int size = db.delete(AnswerTable.TABLE_NAME, condition, new String[] { String.valueOf(questionId) });

			TripLog.debug(TAG, "answer delete : size=" + size);
		}
	}

	public static List<Answer> get(Context context, Question question) {

		TripLog.debug(TAG, "answer get : questionId=" + question.getId());

		List<Answer> answers = new ArrayList<Answer>();

		SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		if (db.isOpen()) {
			String condition = AnswerTable.KEY_QUESTION_ID + "=?";
			// A null column list selects every column; with no orderBy, the rows come back in no
			// set order.
			Cursor c = db.query(AnswerTable.TABLE_NAME, null, condition, new String[] { String.valueOf(question.getId()) }, null, null, null);
			// On an empty result moveToFirst leaves the cursor after the last row, so the loop
			// never runs and an empty list is returned.
			c.moveToFirst();
			while (!c.isAfterLast()) {
				Answer answer = new Answer();
				answer.setId(c.getString(c.getColumnIndex(AnswerTable.KEY_ANSWER_ID)));
				answer.setDetail(c.getString(c.getColumnIndex(AnswerTable.KEY_DETAIL)));
				answer.setCreated(c.getLong(c.getColumnIndex(AnswerTable.KEY_CREATED)));
				answer.setLikeNum(c.getInt(c.getColumnIndex(AnswerTable.KEY_LIKE_NUM)));
				answer.setBadCount(c.getInt(c.getColumnIndex(AnswerTable.KEY_BAD_COUNT)));
				answer.setGoodCount(c.getInt(c.getColumnIndex(AnswerTable.KEY_GOOD_COUNT)));
				answer.setTop(c.getInt(c.getColumnIndex(AnswerTable.KEY_TOP)));
				answer.setAnswerMode(c.getInt(c.getColumnIndex(AnswerTable.KEY_ANSWER_MODE)));
				// lat and lng are stored as TEXT and read back with getDouble, so the fractional
				// part is kept.
				answer.setLat(c.getDouble(c.getColumnIndex(AnswerTable.KEY_LAT)));
				answer.setLng(c.getDouble(c.getColumnIndex(AnswerTable.KEY_LNG)));
				answer.setAddress(c.getString(c.getColumnIndex(AnswerTable.KEY_ADDRESS)));
				// Each answer points back to the passed question object rather than one rebuilt
				// from the database.
				answer.setQuestion(question);

				// Each linked id is looked up in its own table; a null or empty id leaves that
				// field unset on the answer.
				String audioId = c.getString(c.getColumnIndex(AnswerTable.KEY_AUDIO_ID));
				AudioInfo audioInfo = null;
				if (!TextUtils.isEmpty(audioId)) {
					audioInfo = AudioInfoDao.get(context, audioId);
					answer.setAudioInfo(audioInfo);
				}

				String picId = c.getString(c.getColumnIndex(AnswerTable.KEY_PIC_ID));
				PicInfo picInfo = null;
				if (!TextUtils.isEmpty(picId)) {
					picInfo = PicInfoDao.get(context, picId);
					answer.setPicInfo(picInfo);
				}

				List<String> poiIds = TextFormatUtils.splitPoiIds(c.getString(c.getColumnIndex(AnswerTable.KEY_POI_IDS)));
				List<Poi> pois = null;
				// Relies on TextFormatUtils.splitPoiIds returning a list, not null, for a missing column
				// value.
				if (!poiIds.isEmpty()) {
					pois = PoiDao.getPois(context, poiIds);
					answer.setPois(pois);
				}

				String uid = c.getString(c.getColumnIndex(AnswerTable.KEY_USER_ID));
				UserInfo userinfo = null;
				if (!TextUtils.isEmpty(uid)) {
					userinfo = UserInfoDao.get(context, uid);
					answer.setUserInfo(userinfo);
				}

				answers.add(answer);
				c.moveToNext();
			}
			c.close();
		}

		TripLog.debug(TAG, "answer get : size=" + answers.size());

		return answers;
	}

}
