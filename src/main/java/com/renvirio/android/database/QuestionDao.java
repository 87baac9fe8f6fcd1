/*
 * Caches lists of Question records in question_table. Each batch is filed under a country's
 * Chinese name and an integer filter type, together with the records each question refers to.
 * insertQuestions writes the question row holding only the ids of its picture, country, cities,
 * tags, answer and user, and passes those objects to their own DAOs. getQuestions reads the row
 * back and uses the same DAOs to rebuild the linked objects from those ids. delete clears one
 * country-and-type batch, and all three methods log through TripLog under the tripdb tag.
 */
package com.renvirio.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvirio.android.db.PicInfoDao;
import com.renvirio.android.db.CountryDao;
import com.renvirio.android.db.RenvirioSQLiteOpenHelper;
import com.renvirio.android.model.Answer;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.Question;
import com.renvirio.android.util.TripLog;
import com.renvirio.android.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionDao {

    /**
     * Writes every question in list under the given country name and type inside one transaction.
     * The country argument fills the lookup column, while each question's own country is stored
     * separately by its code. The primary key is (question_id, filter_type), so a question already
     * stored under the same type, even under another country, makes insert return -1 and the old
     * row stays. Clearing the batch with delete first lets the new rows replace the old ones.
     */
    public static void insertQuestions(Context context, List<Question> list,
            Country country, int type) {

        TripLog.debug("tripdb", "question insert : country=" + country + "---type=" + type);
        TripLog.debug("tripdb", "question insert : size=" + list.size());

        if (list == null || list.isEmpty()) {
            return;
        }

        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context)
                .getWritableDatabase();

        if (db.isOpen()) {

            db.beginTransaction(); // 开始事务
            try {
            for (Question question : list) {

                ContentValues values = new ContentValues();
                values.put(QuestionSchema.QUESTION_ID, question.getId());
                values.put(QuestionSchema.QUESTION_TITLE, question.getTitle());
                values.put(QuestionSchema.QUESTION_DETAIL, question.getDetail());

                // The picture row is deleted and reinserted so the cached PicInfo matches this
                // question's copy; only its id goes into pic_id.
                if (question.getPicInfo() != null) {
                    values.put(QuestionSchema.QUESTION_PIC_ID, question
                            .getPicInfo().getId());
                    PicInfoDao.delete(context, question.getPicInfo().getId());
                    PicInfoDao.insert(context, question.getPicInfo());
                }

                values.put(QuestionSchema.QUESTION_CREATED,
                        question.getCreated());
                values.put(QuestionSchema.QUESTION_ANSWER_NUM,
                        question.getAnswerNum());
                values.put(QuestionSchema.QUESTION_SAVE_NUM,
                        question.getSaveNum());

                // Only the country code is kept here, and getQuestions looks the Country up again
                // through CountryDao by that code.
                if (question.getCountry() != null) {
                    values.put(QuestionSchema.QUESTION_COUNTRY_ID, question
                            .getCountry().getCountryCode());

                    CountryDao.insert(context, question.getCountry());
                }

                // Cities and tags are each stored as one joined id string, which getQuestions
                // splits back with splitCityIds and splitTagIds.
                if (!question.getCities().isEmpty()) {
                    values.put(QuestionSchema.QUESTION_CITY_IDS,
                            TextFormatUtils.joinCityIds(question.getCities()));
                    // The city list groups the saved cities by their pinyin.
                    for (City city : question.getCities()) {
                        city.initPinyin(context);
                    }
                    CityDao.saveCities(context, question.getCities());
                }

                if (!question.getTags().isEmpty()) {
                    values.put(QuestionSchema.QUESTION_TAG_IDS,
                            TextFormatUtils.joinTagIds(question.getTags()));
                    // insertTags does plain inserts, so a tag whose id is already in tag_table
                    // keeps its old row.
                    TagDao.insertTags(context, question.getTags());
                }

                values.put(QuestionSchema.QUESTION_IPADDR,
                        question.getIpaddr());
                values.put(QuestionSchema.QUESTION_ADDRESS,
                        question.getAddress());

                // Old answers filed under this question id are removed, then the single answer is
                // inserted wrapped in a one-element list. getQuestions later takes the first
                // answer that AnswerDao returns for the question.
                if (question.getAnswer() != null) {
                    values.put(QuestionSchema.QUESTION_ANSWER_ID, question
                            .getAnswer().getId());

                    AnswerDao.delete(context, question.getId());
                    List<Answer> values1 = new ArrayList<Answer>();
                    values1.add(question.getAnswer());
                    AnswerDao.insertAnswers(context, values1, question);
                }

                // The user row is replaced the same way as the picture: delete it by id, then
                // insert it.
                if (question.getUserInfo() != null) {
                    values.put(QuestionSchema.QUESTION_USER_ID, question
                            .getUserInfo().getId());

                    UserInfoDao.delete(context, question.getUserInfo().getId());
                    UserInfoDao.insertUserInfo(context, question.getUserInfo());
                }

                // This is the batch key. It comes from the argument, not from the question, so the
                // same country must be passed to delete and getQuestions to find these rows.
                values.put(QuestionSchema.QUESTION_COUNTRY,
                        country.getCountryNameCn());

                // filter_type is the second half of the primary key.
                values.put(QuestionSchema.QUESTION_FILTER_TYPE, type);

                db.insert(QuestionSchema.TABLE_NAME, null, values);
            }
            db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
            } finally {
            db.endTransaction(); // 处理完成
            }
        }
    }

    /**
     * Removes every question filed under this country's Chinese name and type. The name is escaped
     * by sqlEscapeString and the type is appended as a bare integer, so name X and type 2 give
     * country='X' and filter_type=2. Linked pictures, countries, cities, tags, answers and users
     * stay in their own tables. The count of deleted rows is only logged.
     */
    public static void delete(Context context, Country country, int type) {

        TripLog.debug("tripdb", "question delete : country=" + country + "---type=" + type);

        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context)
                .getWritableDatabase();

        if (db.isOpen()) {

            StringBuilder where = new StringBuilder();
            where.append(QuestionSchema.QUESTION_COUNTRY).append("=")
                    .append(DatabaseUtils.sqlEscapeString(String.valueOf(country.getCountryNameCn())));
            where.append(" and ").append(QuestionSchema.QUESTION_FILTER_TYPE)
                    .append("=").append(type);
            int size = db.delete(QuestionSchema.TABLE_NAME, where.toString(),
                    null);
            TripLog.debug("tripdb", "question delete : size=" + size);
        }
    }

    /**
     * Returns the questions filed under the given country name and type, using the same where
     * clause as delete. The result is empty when no row matches or the database is not open. For
     * each row, the linked objects are loaded by their stored ids through their DAOs, which run
     * further queries per question.
     */
    public static List<Question> getQuestions(Context context, Country country,
            int type) {
        
        TripLog.debug("tripdb", "question get : country=" + country + "---type=" + type);        

        List<Question> result = new ArrayList<Question>();

        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context)
                .getReadableDatabase();

        if (db.isOpen()) {

            StringBuilder where = new StringBuilder();
            where.append(QuestionSchema.QUESTION_COUNTRY).append("=")
            .append(DatabaseUtils.sqlEscapeString(String.valueOf(country.getCountryNameCn())));
            where.append(" and ").append(QuestionSchema.QUESTION_FILTER_TYPE)
            .append("=").append(type);

            Cursor cursor = db.query(QuestionSchema.TABLE_NAME, null,
                    where.toString(), null, null, null, null);
            // On an empty cursor moveToFirst leaves it past the last row, so the loop is skipped.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                Question question = new Question();
                question.setId(cursor.getString(cursor
                        .getColumnIndex(QuestionSchema.QUESTION_ID)));
                question.setTitle(cursor.getString(cursor
                        .getColumnIndex(QuestionSchema.QUESTION_TITLE)));

                question.setDetail(cursor.getString(cursor
                        .getColumnIndex(QuestionSchema.QUESTION_DETAIL)));
                question.setCreated(cursor.getLong(cursor
                        .getColumnIndex(QuestionSchema.QUESTION_CREATED)));

                question.setAnswerNum(cursor.getInt(cursor
                        .getColumnIndex(QuestionSchema.QUESTION_ANSWER_NUM)));
                
                question.setSaveNum(cursor.getInt(cursor
                        .getColumnIndex(QuestionSchema.QUESTION_SAVE_NUM)));

                question.setIpaddr(cursor.getString(cursor
                        .getColumnIndex(QuestionSchema.QUESTION_IPADDR)));
                question.setAddress(cursor.getString(cursor
                        .getColumnIndex(QuestionSchema.QUESTION_ADDRESS)));

                // A null or empty pic_id means no PicInfo was stored, so setPicInfo is not called.
                String urlId = cursor.getString(cursor
                        .getColumnIndex(QuestionSchema.QUESTION_PIC_ID));
                if (!TextUtils.isEmpty(urlId)) {

                    question.setPicInfo(PicInfoDao.get(context, urlId));
                }

                String countryId = cursor.getString(cursor
                        .getColumnIndex(QuestionSchema.QUESTION_COUNTRY_ID));
                if (!TextUtils.isEmpty(countryId)) {

                    question.setCountry(CountryDao.get(context,
                            countryId));
                }

                // city_ids holds the string built by joinCityIds; an empty split leaves setCities
                // uncalled.
                List<String> cityIds = TextFormatUtils.splitCityIds(cursor
                        .getString(cursor
                                .getColumnIndex(QuestionSchema.QUESTION_CITY_IDS)));
                if (!cityIds.isEmpty()) {

                    question.setCities(CityDao.loadCitiesByIds(context, cityIds));
                }

                List<String> tagIds = TextFormatUtils.splitTagIds(cursor
                        .getString(cursor
                                .getColumnIndex(QuestionSchema.QUESTION_TAG_IDS)));
                if (!tagIds.isEmpty()) {

                    question.setTags(TagDao.getTagsByIds(context, tagIds));
                }
                
                // Answers are looked up by question rather than by the stored answer_id, and only
                // the first one is kept, matching the single answer that insertQuestions writes.
                List<Answer> answers = AnswerDao.getAnswers(context, question);
                if (!answers.isEmpty()) {
                    question.setAnswer(answers.get(0));
                }

                // A null or empty user_id leaves the question without a UserInfo.
                String userId = cursor.getString(cursor
                        .getColumnIndex(QuestionSchema.QUESTION_USER_ID));
                if (!TextUtils.isEmpty(userId)) {

                    question.setUserInfo(UserInfoDao.getUserInfo(context,
                            userId));
                }

                result.add(question);

                cursor.moveToNext();
            }

            cursor.close();
        }
        
        TripLog.debug("tripdb", "question get : size=" + result.size());

        return result;
    }
}
