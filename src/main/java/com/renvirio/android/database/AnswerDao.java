/*
 * Stores and restores the answers of one question in answer_table. insertAnswers writes one row
 * per answer inside a single transaction. For each answer it first rewrites the picture, pois and
 * author through PicInfoDao, PoiDao and UserInfoDao, and keeps only their ids in the answer row;
 * the poi ids go in as one joined string. getAnswers reverses this: it reads the rows for a
 * question id and rebuilds each answer by looking those ids up again in the same DAOs. delete
 * drops every answer row of a question.
 */
package com.renvirio.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvirio.android.db.PicInfoDao;
import com.renvirio.android.db.RenvirioSQLiteOpenHelper;
import com.renvirio.android.model.Answer;
import com.renvirio.android.model.Poi;
import com.renvirio.android.model.Question;
import com.renvirio.android.util.TextFormatUtils;
import com.renvirio.android.util.TripLog;

import java.util.ArrayList;
import java.util.List;

public class AnswerDao {

    public static void insertAnswers(Context context, List<Answer> answerList, Question question) {
        TripLog.debug("tripdb", "answer insert : size=" + answerList.size());

        // An empty list returns before any database is opened, so nothing is written.
        if (answerList == null || answerList.isEmpty()) {

        } else {
            SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
            if (db.isOpen()) {
                // The answer rows commit together. setTransactionSuccessful is reached only after
                // the whole loop, so an exception in any row makes endTransaction in the finally
                // block roll back the rows inserted through db so far.
                db.beginTransaction();
                try {
                for (Answer answer : answerList) {
                    ContentValues values = new ContentValues();
                    values.put("answer_id", answer.getId());
                    values.put("detail", answer.getDetail());

                    // The pic_id column is filled only when a picture exists. Otherwise it is left
                    // out, getAnswers reads an empty id and skips the picture lookup.
                    if (answer.getPicInfo() != null) {
                        values.put("pic_id", answer.getPicInfo().getId());

                        // Deleting by id before inserting leaves one stored copy of the picture:
                        // newer data for the same id replaces the old row instead of adding a
                        // second one.
                        PicInfoDao.delete(context, answer.getPicInfo().getId());
                        PicInfoDao.insert(context, answer.getPicInfo());
                    }

                    if (answer.getPois() != null) {
                        // The pois are kept in one column of joined ids, which getAnswers turns
                        // back into a list with TextFormatUtils.splitPoiIds before fetching each
                        // poi.
                        values.put("poi_ids",
                                TextFormatUtils.joinPoiIds(answer.getPois()));

                        for (Poi poi : answer.getPois()) {
                            PoiDao.delete(context, poi.getId());
                            PoiDao.insertPoi(context, poi);
                        }
                    }

                    values.put("created", answer.getCreated());
                    values.put("like_num", answer.getLikeNum());
                    values.put("top", answer.getTop());
                    values.put("answer_mode", answer.getAnswerMode());

                    // Every row is tied to the given question, which is how delete and getAnswers
                    // find the answers again.
                    values.put("question_id", question.getId());
                    if (answer.getUserInfo() != null) {
                        values.put("user_id", answer.getUserInfo().getId());

                        // This uses the same delete-then-insert step as pictures and pois, so when
                        // several answers share an author, the stored profile is the one carried
                        // by the last answer in the list.
                        UserInfoDao.delete(context, answer.getUserInfo().getId());
                        UserInfoDao.insertUserInfo(context, answer.getUserInfo());
                    }

                    db.insert("answer_table", null, values);
                }

                db.setTransactionSuccessful();
                } finally {
                db.endTransaction();
                }
            }
        }
    }

    public static void delete(Context context, String questionId) {
        TripLog.debug("tripdb", "answer delete : questionId=" + questionId);
        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        if (db.isOpen()) {
            // Removes every answer row whose question_id matches and returns how many went.
            // String.valueOf turns a null id into the text "null".
            int size = db.delete("answer_table", "question_id=?",
                    new String[] {
                        String.valueOf(questionId)
                    });
            TripLog.debug("tripdb", "answer delete : size=" + size);
        }
    }

    public static List<Answer> getAnswers(Context context, Question question) {
        TripLog.debug("tripdb", "answer get : questionId=" + question.getId());

        List<Answer> answers = new ArrayList<Answer>();

        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        if (db.isOpen()) {
            String whereClause = "question_id=?";
            // All columns are selected so that getColumnIndex can find each name read below.
            Cursor cursor = db.query("answer_table", null,
                    whereClause,
                    new String[] {
                        String.valueOf(question.getId())
                    }, null, null, null);
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // body never runs and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                Answer answer = new Answer();

                answer.setId(cursor.getString(cursor.getColumnIndex("answer_id")));
                answer.setDetail(cursor.getString(cursor.getColumnIndex("detail")));
                answer.setCreated(cursor.getLong(cursor.getColumnIndex("created")));
                answer.setLikeNum(cursor.getInt(cursor.getColumnIndex("like_num")));
                answer.setTop(cursor.getInt(cursor.getColumnIndex("top")));
                answer.setAnswerMode(cursor.getInt(cursor.getColumnIndex("answer_mode")));
                // Each rebuilt answer points back to the question object that was passed in,
                // instead of loading the question again.
                answer.setQuestion(question);

                String picId = cursor.getString(cursor.getColumnIndex("pic_id"));
                if (!TextUtils.isEmpty(picId)) {
                    answer.setPicInfo(PicInfoDao.get(context, picId));
                }

                List<String> poiIds = TextFormatUtils.splitPoiIds(cursor.getString(cursor
                        .getColumnIndex("poi_ids")));
                // Only a non-empty split result triggers the PoiDao lookup; otherwise the answer
                // keeps whatever pois a new Answer starts with.
                if (!poiIds.isEmpty()) {
                    answer.setPois(PoiDao.getPois(context, poiIds));
                }

                String userId = cursor.getString(cursor.getColumnIndex("user_id"));
                if (!TextUtils.isEmpty(userId)) {
                    answer.setUserInfo(UserInfoDao.getUserInfo(context, userId));
                }

                answers.add(answer);

                cursor.moveToNext();
            }
            cursor.close();
        }

        TripLog.debug("tripdb", "answer get : size=" + answers.size());

        // When the database is not open, the list comes back empty, the same as for a question
        // with no answers.
        return answers;
    }
}
