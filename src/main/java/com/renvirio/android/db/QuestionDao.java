/*
 * Caches server questions in SQLite and rebuilds them, keyed by question id plus a caller-chosen
 * filter type and tagged with a country name. insert writes each question row inside one
 * transaction. Along the way it saves the question's audio, picture, country, cities, tags, single
 * answer and user through the other Dao classes, keeping only their ids in the question row. get
 * reads rows back by country name and filter type and turns those ids into objects again, and
 * delete clears the same country-and-type slice. All three reach the database through the shared
 * RenvirioSQLiteOpenHelper instance.
 */
package com.renvirio.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvirio.android.database.TagDao;
import com.renvirio.android.model.Answer;
import com.renvirio.android.model.AudioInfo;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.PicInfo;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.Tag;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.TripLog;
import com.renvirio.android.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionDao {

    /**
     * Log tag used by every debug line in this class.
     */
    private static final String TAG = "tripdb";

    /**
     * Each question is written with db.replace, so a row that already holds the same question id
     * and type is overwritten rather than duplicated. The country argument is required: its
     * getCountryNameCn() value goes into every row, and get and delete later match on it. An empty
     * list skips the database entirely.
     */
    public static void insert(Context context, List<Question> questions, Country country,
            int type) {
        TripLog.debug(TAG,
                "question insert : country=" + country + "---type=" + type);
        TripLog.debug(TAG,
                "question insert : size=" + questions.size());

        if (questions != null && !questions.isEmpty()) {
            // The helper is a process-wide singleton, so this is the same SQLiteDatabase object
            // that UserInfoDao gets. Its writes made on this thread during the loop therefore fall
            // inside this transaction.
            SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
            if (db.isOpen()) {
                // One transaction wraps the whole loop. If any statement throws, endTransaction
                // runs without setTransactionSuccessful, and the question rows written so far are
                // rolled back.
                db.beginTransaction();
                try {
                for (Question question : questions) {
                    ContentValues cv = new ContentValues();

                    cv.put(QuestionTable.KEY_QUESTION_ID, question.getId());
    
                    cv.put(QuestionTable.KEY_TYPE, question.getType());
    
                    cv.put(QuestionTable.KEY_TITLE, question.getTitle());
                    
                    cv.put(QuestionTable.KEY_DETAIL, question.getDetail());
    
                    // Related records are refreshed by deleting any stored copy with the same id
                    // and inserting the fresh one. The question row itself keeps only the id.
                    if (question.getAudioInfo() != null) {
                        cv.put(QuestionTable.KEY_AUDIO_ID, question.getAudioInfo().getId());
                        AudioInfoDao.delete(context,question.getAudioInfo().getId());
                        AudioInfoDao.insert(context, question.getAudioInfo());
                    }
    
                    if (question.getPicInfo() != null) {
                        cv.put(QuestionTable.KEY_PIC_ID, question.getPicInfo().getId());
                        PicInfoDao.delete(context,question.getPicInfo().getId());
                        PicInfoDao.insert(context, question.getPicInfo());
                    }
    
                    cv.put(QuestionTable.KEY_CREATED, question.getCreated());
    
                    cv.put(QuestionTable.KEY_ANSWER_NUM, question.getAnswerNum());
                    
                    cv.put(QuestionTable.KEY_SAVE_NUM, question.getSaveNum());
    
                    if (question.getCountry() != null) {
                        // The row stores the code of the question's own country as its id, while
                        // the name from the country parameter goes into KEY_COUNTRY further down.
                        // The two can differ, and get filters on the latter.
                        cv.put(QuestionTable.KEY_COUNTRY_ID, question.getCountry().getCountryCode());
                        CountryDao.insert(context, question.getCountry());
                    }
    
                    if (!question.getCities().isEmpty()) {
                        // TextFormatUtils.joinCityIds flattens the cities into one string, and get
                        // undoes this with splitCityIds, so the two must stay in step. An empty
                        // city list leaves the column unset.
                        cv.put(QuestionTable.KEY_CITY_IDS, TextFormatUtils.joinCityIds(question.getCities()));
                        // The city list groups the saved cities by their pinyin.
                        for (City city : question.getCities()) {
                            city.initPinyin(context);
                        }
                        CityDao.insert(context, question.getCities());
                    }
    
                    if (!question.getTags().isEmpty()) {
                        // Same scheme as the cities: joinTagIds here, splitTagIds in get.
                        cv.put(QuestionTable.KEY_TAG_IDS, TextFormatUtils.joinTagIds(question.getTags()));
                        TagDao.insertTags(context, question.getTags());
                    }

                    cv.put(QuestionTable.KEY_IPADDR, question.getIpaddr());
                    cv.put(QuestionTable.KEY_LAT, question.getLat());
                    cv.put(QuestionTable.KEY_LNG, question.getLng());
                    cv.put(QuestionTable.KEY_ADDRESS, question.getAddress());
                    cv.put(QuestionTable.KEY_ISREPLY, question.getReply());
                    cv.put(QuestionTable.KEY_ATTR, question.getAttr());
                    cv.put(QuestionTable.KEY_STATUS, question.getStatus());
                    cv.put(QuestionTable.KEY_BELONG, question.getBelong());
                    cv.put(QuestionTable.KEY_REWARD, question.getReward());
                    cv.put(QuestionTable.KEY_MONEY, question.getMoney());
                    cv.put(QuestionTable.KEY_PLATFORM, question.getPlatform());

                    if (question.getAnswer() != null) {
                        cv.put(QuestionTable.KEY_ANSWER_ID, question.getAnswer().getId());
                        // AnswerDao.delete receives the question id, not the answer id. Then a
                        // one-element list holding getAnswer() is passed to AnswerDao.insert
                        // together with the question. get finds answers through the question and
                        // keeps only the first.
                        AnswerDao.delete(context,question.getId());
                        List<Answer> answers = new ArrayList<Answer>();
                        answers.add(question.getAnswer());
                        AnswerDao.insert(context, answers,question);
                    }
    
                    if (question.getUserInfo() != null) {
                        cv.put(QuestionTable.KEY_USER_ID, question.getUserInfo().getId());
                        // Same delete-then-insert refresh as audio and picture. UserInfoDao skips
                        // both steps when the user id is null or empty.
                        UserInfoDao.delete(context, question.getUserInfo().getId());
                        UserInfoDao.insert(context, question.getUserInfo());
                    }
    
                    // These two columns are the slice key that delete and get match exactly.
                    // Example: after insert(ctx, list, c, 2), get(ctx, c, 2) returns the list and
                    // get(ctx, c, 1) returns nothing. KEY_COUNTRY is not part of the primary key,
                    // so inserting the same question id and type under another country moves that
                    // row to the new country.
                    cv.put(QuestionTable.KEY_COUNTRY, country.getCountryNameCn());
                    cv.put(QuestionTable.KEY_FILTER_TYPE, type);
    
                    // replace acts as SQLite INSERT OR REPLACE: on a (question_id, filter_type)
                    // clash the old row is deleted first. Columns left unset in cv therefore end
                    // up NULL instead of keeping their old values, for example audio_id when the
                    // question no longer has audio.
                    db.replace(QuestionTable.TABLE_NAME, null, cv);
                }
                // Reached only after every iteration has finished; without it, endTransaction
                // rolls everything back.
                db.setTransactionSuccessful();
                } finally {
                db.endTransaction();
                }
            }
        }

    }

    /**
     * Removes only question rows whose stored country name and filter type both match. Rows for
     * other types or names stay. Audio, picture, answer and user rows in their own tables are left
     * alone.
     */
    public static void delete(Context context, Country country, int type) {
        TripLog.debug(TAG,
                "question delete : country=" + country + "---type=" + type);
        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        if (db.isOpen()) {
            // type is concatenated as an int literal, while the country name is bound through the
            // ? placeholder, so a name containing quotes is matched literally.
            String where = QuestionTable.KEY_COUNTRY + "=? and "
                    + QuestionTable.KEY_FILTER_TYPE + "=" + type;
            int size = db.delete(QuestionTable.TABLE_NAME, where,
                    new String[] { String.valueOf(country.getCountryNameCn()) });
            TripLog.debug(TAG,
                    "question delete : size=" + size);
        }
    }

    /**
     * Returns every cached question for the country name and type, in whatever order the query
     * yields (no ORDER BY). The result is a new list that is empty, never null, when nothing
     * matches or the database is not open. Each row is rebuilt from its columns and then triggers
     * further lookups in the audio, picture, country, city, tag, answer and user tables, so cost
     * grows with the row count.
     */
    public static List<Question> get(Context context, Country country, int type) {
        TripLog.debug(TAG,
                "question get : country=" + country + "---type=" + type);
        List<Question> questions = new ArrayList<Question>();
        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        if (db.isOpen()) {
            String where = QuestionTable.KEY_COUNTRY + "=? and "
                    + QuestionTable.KEY_FILTER_TYPE + "=" + type;
            Cursor cursor = db.query(QuestionTable.TABLE_NAME, null,
                    where, new String[] { String.valueOf(country.getCountryNameCn()) },
                    null, null, null);
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // body never runs.
            cursor.moveToFirst();
            Question question;
            while (!cursor.isAfterLast()) {
                question = new Question();

                question.setId(cursor.getString(cursor.getColumnIndex(QuestionTable.KEY_QUESTION_ID)));
                question.setType(cursor.getInt(cursor.getColumnIndex(QuestionTable.KEY_TYPE)));
                question.setTitle(cursor.getString(cursor.getColumnIndex(QuestionTable.KEY_TITLE)));
                question.setDetail(cursor.getString(cursor.getColumnIndex(QuestionTable.KEY_DETAIL)));
                question.setCreated(cursor.getLong(cursor.getColumnIndex(QuestionTable.KEY_CREATED)));
                question.setAnswerNum(cursor.getInt(cursor.getColumnIndex(QuestionTable.KEY_ANSWER_NUM)));
                question.setSaveNum(cursor.getInt(cursor.getColumnIndex(QuestionTable.KEY_SAVE_NUM)));
                question.setIpaddr(cursor.getString(cursor.getColumnIndex(QuestionTable.KEY_IPADDR)));
                // lat and lng sit in TEXT columns; getDouble converts the stored text back to a
                // number.
                question.setLat(cursor.getDouble(cursor.getColumnIndex(QuestionTable.KEY_LAT)));
                question.setLng(cursor.getDouble(cursor.getColumnIndex(QuestionTable.KEY_LNG)));
                question.setAddress(cursor.getString(cursor.getColumnIndex(QuestionTable.KEY_ADDRESS)));
                question.setReply(cursor.getString(cursor.getColumnIndex(QuestionTable.KEY_ISREPLY)));
                question.setAttr(cursor.getInt(cursor.getColumnIndex(QuestionTable.KEY_ATTR)));
                question.setStatus(cursor.getInt(cursor.getColumnIndex(QuestionTable.KEY_STATUS)));
                question.setBelong(cursor.getString(cursor.getColumnIndex(QuestionTable.KEY_BELONG)));
                question.setReward(cursor.getInt(cursor.getColumnIndex(QuestionTable.KEY_REWARD)));
                question.setMoney(cursor.getInt(cursor.getColumnIndex(QuestionTable.KEY_MONEY)));
                question.setPlatform(cursor.getString(cursor.getColumnIndex(QuestionTable.KEY_PLATFORM)));

                String audioid = cursor.getString(cursor.getColumnIndex(QuestionTable.KEY_AUDIO_ID));
                // A NULL or empty id means the question was saved without audio, so the field
                // stays unset; the picture, country and user ids below follow the same rule.
                if (!TextUtils.isEmpty(audioid)) {
                    AudioInfo auinfo = AudioInfoDao.get(context,audioid);
                    question.setAudioInfo(auinfo);
                }
                
                String picid = cursor.getString(cursor.getColumnIndex(QuestionTable.KEY_PIC_ID));
                if (!TextUtils.isEmpty(picid)) {
                    PicInfo picinfo = PicInfoDao.get(context,picid);
                    question.setPicInfo(picinfo);
                }

                String countryid = cursor.getString(cursor.getColumnIndex(QuestionTable.KEY_COUNTRY_ID));
                if (!TextUtils.isEmpty(countryid)) {
                    // The country is looked up by the code stored in KEY_COUNTRY_ID, not by the
                    // name used for filtering.
                    Country ent = CountryDao.get(context,countryid);
                    question.setCountry(ent);
                }

                // Reverses the list-to-string conversion done by TextFormatUtils on insert.
                List<String> cityids = TextFormatUtils.splitCityIds(cursor.getString(cursor.getColumnIndex(QuestionTable.KEY_CITY_IDS)));
                if (!cityids.isEmpty()) {
                    List<City> cities = CityDao.get(context,cityids);
                    question.setCities(cities);
                }

                List<String> tagids = TextFormatUtils.splitTagIds(cursor.getString(cursor.getColumnIndex(QuestionTable.KEY_TAG_IDS)));
                if (!tagids.isEmpty()) {
                    List<Tag> tags = TagDao.getTagsByIds(context,tagids);
                    question.setTags(tags);
                }

                // get never reads KEY_ANSWER_ID. Answers are found through the question itself,
                // which by now has its id set, and only the first one returned is kept.
                List<Answer> answers = AnswerDao.get(context, question);
                if (!answers.isEmpty()) {
                    question.setAnswer(answers.get(0));
                }

                String uid = cursor.getString(cursor.getColumnIndex(QuestionTable.KEY_USER_ID));
                if (!TextUtils.isEmpty(uid)) {
                    UserInfo ent = UserInfoDao.get(context, uid);
                    question.setUserInfo(ent);
                }

                questions.add(question);
                cursor.moveToNext();
            }
            cursor.close();
        }
        TripLog.debug(TAG,
                "question get : size=" + questions.size());
        return questions;
    }

}
