/*
 * Reads and writes user profiles in the table described by UserInfoTable, one row per user id.
 * insertUserInfo maps every profile field to its column, getUserInfo maps the columns back, and
 * delete removes a profile by id. insertUserInfo only adds rows, so a caller replacing a stored
 * profile calls delete first, as AnswerDao does. An empty id makes all three methods skip the
 * database, and getUserInfo then returns null.
 */
package com.renvirio.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvirio.android.db.RenvirioSQLiteOpenHelper;
import com.renvirio.android.model.Gender;
import com.renvirio.android.model.UserInfo;

public class UserInfoDao {

    public static void insertUserInfo(Context context, UserInfo user) {
        // A null user, or one without an id, is not stored. The id is both the primary key and the
        // key getUserInfo looks up.
        if (user == null || TextUtils.isEmpty(user.getId())) {

        } else {
            SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
            if (db.isOpen()) {
                ContentValues values = new ContentValues();

                values.put(UserInfoTable.ID, user.getId());
                // Gender is stored as the value from getValue. getUserInfo reads it back as text
                // through Gender.getFromValue.
                values.put(UserInfoTable.GENDER, user.getGender().getValue());
                values.put(UserInfoTable.NICKNAME, user.getNickname());
                values.put(UserInfoTable.AVATAR, user.getAvatar());
                values.put(UserInfoTable.IDENTITY, user.getIdentity());
                values.put(UserInfoTable.FOLLOWERS_COUNT, user.getFollowersCount());
                values.put(UserInfoTable.FRIENDS_COUNT, user.getFriendsCount());
                values.put(UserInfoTable.FANS, user.getFans());
                values.put(UserInfoTable.LOCATION, user.getLocation());
                values.put(UserInfoTable.DESCRIPTION, user.getDescription());
                values.put(UserInfoTable.COUNTRY, user.getCountry());
                values.put(UserInfoTable.PHONE, user.getPhone());
                // The IDLE column gets the idle value, which getUserInfo reads back with getInt.
                values.put(UserInfoTable.IDLE, user.getIdle());
                values.put(UserInfoTable.SHOW_IPADDR, user.getShowIpaddr());
                values.put(UserInfoTable.POINTS, user.getPoints());
                values.put(UserInfoTable.GOLD, user.getGold());
                values.put(UserInfoTable.GROWTH, user.getGrowth());
                values.put(UserInfoTable.NATION, user.getNation());
                values.put(UserInfoTable.OCCUPATION, user.getOccupation());
                values.put(UserInfoTable.TRIP, user.getTrip());
                values.put(UserInfoTable.FROM, user.getFrom());

                // insert only adds a row. With id as the primary key, an existing id makes
                // SQLiteDatabase.insert fail and return -1 instead of overwriting, so the old
                // profile stays unless delete ran first.
                db.insert(UserInfoTable.TABLE_NAME, null, values);
            }
        }
    }

    public static void delete(Context context, String userId) {
        if (TextUtils.isEmpty(userId)) {

        } else {
            SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
            if (db.isOpen()) {
                // Matching by id removes at most one row, because id is the primary key.
                db.delete(UserInfoTable.TABLE_NAME, UserInfoTable.ID + "=?",
                        new String[] {
                            userId
                        });
            }
        }
    }

    public static UserInfo getUserInfo(Context context, String userId) {
        // A null or empty id is rejected before any query.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        if (db.isOpen()) {
            String whereClause = UserInfoTable.ID + "=?";
            Cursor cursor = db.query(UserInfoTable.TABLE_NAME, null, whereClause, new String[] {
                userId
            }, null,
                    null,
                    null);
            // With id as the primary key the query yields at most one row. An empty result leaves
            // the cursor after the last row, so result stays null.
            cursor.moveToFirst();

            UserInfo user = new UserInfo();

            UserInfo result = null;
            if (!cursor.isAfterLast()) {

                user.setId(cursor.getString(cursor.getColumnIndex(UserInfoTable.ID)));
                user.setGender(Gender.getFromValue(cursor.getString(cursor
                        .getColumnIndex(UserInfoTable.GENDER))));
                user.setNickname(cursor.getString(cursor.getColumnIndex(UserInfoTable.NICKNAME)));
                user.setAvatar(cursor.getString(cursor.getColumnIndex(UserInfoTable.AVATAR)));
                user.setIdentity(cursor.getInt(cursor.getColumnIndex(UserInfoTable.IDENTITY)));
                user.setFollowersCount(cursor.getInt(cursor
                        .getColumnIndex(UserInfoTable.FOLLOWERS_COUNT)));
                user.setFriendsCount(cursor.getInt(cursor.getColumnIndex(UserInfoTable.FRIENDS_COUNT)));
                user.setFans(cursor.getInt(cursor.getColumnIndex(UserInfoTable.FANS)));
                user.setLocation(cursor.getString(cursor.getColumnIndex(UserInfoTable.LOCATION)));
                user.setDescription(cursor.getString(cursor
                        .getColumnIndex(UserInfoTable.DESCRIPTION)));
                user.setCountry(cursor.getString(cursor.getColumnIndex(UserInfoTable.COUNTRY)));
                user.setPhone(cursor.getString(cursor.getColumnIndex(UserInfoTable.PHONE)));
                user.setIdle(cursor.getInt(cursor.getColumnIndex(UserInfoTable.IDLE)));
                user.setShowIpaddr(cursor.getString(cursor.getColumnIndex(UserInfoTable.SHOW_IPADDR)));
                user.setPoints(cursor.getInt(cursor.getColumnIndex(UserInfoTable.POINTS)));
                user.setGold(cursor.getInt(cursor.getColumnIndex(UserInfoTable.GOLD)));
                user.setGrowth(cursor.getInt(cursor.getColumnIndex(UserInfoTable.GROWTH)));
                user.setNation(cursor.getString(cursor.getColumnIndex(UserInfoTable.NATION)));
                user.setOccupation(cursor.getString(cursor.getColumnIndex(UserInfoTable.OCCUPATION)));
                user.setTrip(cursor.getString(cursor.getColumnIndex(UserInfoTable.TRIP)));
                user.setFrom(cursor.getString(cursor.getColumnIndex(UserInfoTable.FROM)));

                result = user;
            }
            cursor.close();
            return result;
        }
        // A database that is not open also yields null, the same as an unknown id.
        return null;
    }
}
