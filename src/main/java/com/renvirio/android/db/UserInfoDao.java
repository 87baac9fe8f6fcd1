/*
 * Caches user profiles in userinfo_table and reads them back one at a time by id. Column names are
 * written as string literals in both insert and get, so renaming a column means changing both
 * places. QuestionDao refreshes the user attached to a question with delete followed by insert,
 * and uses get to reattach it.
 */
package com.renvirio.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvirio.android.model.Gender;
import com.renvirio.android.model.UserInfo;

public class UserInfoDao {

    /**
     * Does nothing, silently, for a null user, an empty id or a closed database. Uses replace, so
     * a row that clashes on a unique key of the table is removed and written again in full.
     */
    public static void insert(Context context, UserInfo userInfo) {

        if (userInfo != null && !TextUtils.isEmpty(userInfo.getId())) {
            SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
            if (db.isOpen()) {
                ContentValues values = new ContentValues();
                values.put("id", userInfo.getId());
                // Gender is stored through getValue(); get reads it back with Gender.getFromValue
                // on the cursor's string.
                values.put("gender", userInfo.getGender().getValue());
                values.put("nickname", userInfo.getNickname());
                values.put("avatar", userInfo.getAvatar());
                values.put("identity", userInfo.getIdentity());
                values.put("level", userInfo.getLevel());
                values.put("followers_count", userInfo.getFollowersCount());
                values.put("friends_count", userInfo.getFriendsCount());
                values.put("fans", userInfo.getFans());
                values.put("location", userInfo.getLocation());
                values.put("description", userInfo.getDescription());
                values.put("country", userInfo.getCountry());
                values.put("phone", userInfo.getPhone());
                values.put("idle", userInfo.getIdle());
                values.put("show_ipaddr", userInfo.getShowIpaddr());
                values.put("points", userInfo.getPoints());
                values.put("gold", userInfo.getGold());
                // The money value goes into the growth column, and get reads growth back into
                // setMoney, so the round trip stays consistent.
                values.put("growth", userInfo.getMoney());
                values.put("nation", userInfo.getNation());
                values.put("occupation", userInfo.getOccupation());
                values.put("trip", userInfo.getTrip());
                values.put("user_from", userInfo.getFrom());
                db.replace("userinfo_table", null, values);
            }
        }

    }

    /**
     * Does nothing for a null or empty uid; otherwise removes every row whose id matches.
     */
    public static void delete(Context context, String uid) {
        if (!TextUtils.isEmpty(uid)) {
            SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
            if (db.isOpen()) {
                String where = "id=?";
                db.delete("userinfo_table", where, new String[] { uid });
            }
        }
    }

    /**
     * Returns null when uid is null or empty, when the database is not open, or when no row
     * matches. When several rows match, only the first is used.
     */
    public static UserInfo get(Context context, String uid) {
        UserInfo userInfo = null;
        if (!TextUtils.isEmpty(uid)) {
            SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getReadableDatabase();
            if (db.isOpen()) {
                String where = "id=?";
                Cursor cursor = db.query("userinfo_table", null, where, new String[] { uid }, null, null, null);
                cursor.moveToFirst();
                // moveToFirst on an empty cursor leaves it after the last row, so this check is
                // the no-match case.
                if (!cursor.isAfterLast()) {
                    userInfo = new UserInfo();
                    userInfo.setId(cursor.getString(cursor.getColumnIndex("id")));
                    userInfo.setGender(Gender.getFromValue(cursor.getString(cursor
                            .getColumnIndex("gender"))));
                    userInfo.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
                    userInfo.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
                    userInfo.setIdentity(cursor.getInt(cursor.getColumnIndex("identity")));
                    userInfo.setLevel(cursor.getInt(cursor.getColumnIndex("level")));
                    userInfo.setFollowersCount(cursor.getInt(cursor.getColumnIndex("followers_count")));
                    userInfo.setFriendsCount(cursor.getInt(cursor.getColumnIndex("friends_count")));
                    userInfo.setFans(cursor.getInt(cursor.getColumnIndex("fans")));
                    userInfo.setLocation(cursor.getString(cursor.getColumnIndex("location")));
                    userInfo.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    userInfo.setCountry(cursor.getString(cursor.getColumnIndex("country")));
                    userInfo.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
                    userInfo.setIdle(cursor.getInt(cursor.getColumnIndex("idle")));
                    userInfo.setShowIpaddr(cursor.getString(cursor.getColumnIndex("show_ipaddr")));
                    userInfo.setPoints(cursor.getInt(cursor.getColumnIndex("points")));
                    userInfo.setGold(cursor.getInt(cursor.getColumnIndex("gold")));
                    userInfo.setMoney(cursor.getInt(cursor.getColumnIndex("growth")));
                    userInfo.setNation(cursor.getString(cursor.getColumnIndex("nation")));
                    userInfo.setOccupation(cursor.getString(cursor.getColumnIndex("occupation")));
                    userInfo.setTrip(cursor.getString(cursor.getColumnIndex("trip")));
                    userInfo.setFrom(cursor.getString(cursor.getColumnIndex("user_from")));
                }
                cursor.close();
            }
        }
        return userInfo;
    }
}
