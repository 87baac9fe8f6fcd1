/*
 * Keeps the contact list in UserTable, keyed by username. replaceAll clears the table and rewrites
 * it from a list in one transaction. saveUser and delete change single rows. loadUsers reads
 * everything back into a map from username to user, and works out for each user the index letter
 * used to group the list.
 */
package com.renvirio.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.easemob.util.HanziToPinyin;
import com.renvirio.android.db.RenvirioSQLiteOpenHelper;
import com.renvirio.android.domain.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDao {

    public static void replaceAll(List<User> userList, Context context) {
        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        if (db.isOpen()) {
            db.beginTransaction();
            // Clearing first means users missing from the new list disappear. The delete and the
            // writes commit together once setTransactionSuccessful is reached.
            db.delete(UserTable.TABLE_NAME, null, null);
            for (User user : userList) {
                ContentValues values = new ContentValues();
                values.put(UserTable.USER_NAME, user.getUsername());
                values.put(UserTable.NICK, user.getNick());
                // replace works on the username primary key, so a username listed twice ends up
                // stored once, holding the values of its last entry.
                db.replace(UserTable.TABLE_NAME, null, values);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    public static Map<String, User> loadUsers(Context context) {
        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Map<String, User> users = new HashMap<String, User>();
        if (db.isOpen()) {
            // Every row is read into a HashMap, so row order is not kept in the result.
            Cursor cursor = db.rawQuery("select * from " + UserTable.TABLE_NAME, null);
            while (cursor.moveToNext()) {
                String username = cursor.getString(cursor.getColumnIndex(UserTable.USER_NAME));
                String nick = cursor.getString(cursor.getColumnIndex(UserTable.NICK));
                User user = new User();
                user.setUsername(username);
                user.setNick(nick);

                // The index letter comes from the nick when it is non-empty, otherwise from the
                // username.
                String headerName = null;
                if (!TextUtils.isEmpty(user.getNick())) {
                    headerName = user.getNick();
                } else {
                    headerName = user.getUsername();
                }

                // the fixed "new friends" and "groups" entries get no index letter
                if (username.equals("item_new_friends")
                        || username.equals("item_groups")) {
                    user.setInitial("");
                } else if (Character.isDigit(headerName.charAt(0))) {
                    user.setInitial("#");
                } else {
                    // The first character goes through HanziToPinyin, and the first letter of the
                    // first result's target is upper-cased. Any letter that does not lower-case to
                    // something between a and z falls back to "#".
                    user.setInitial(HanziToPinyin.getInstance().get(headerName.substring(0, 1))
                            .get(0).target.substring(0, 1).toUpperCase());
                    char header = user.getInitial().toLowerCase().charAt(0);
                    if (header < 'a' || header > 'z') {
                        user.setInitial("#");
                    }
                }
                users.put(username, user);
            }
            cursor.close();
        }
        return users;
    }

    /**
     * 删除用户
     * 
     * @param username
     */
    public static void delete(String username, Context context) {

        // Removes the row whose username matches; an unknown name deletes nothing.
        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        if (db.isOpen()) {
            db.delete(UserTable.TABLE_NAME, UserTable.USER_NAME + " = ?", new String[] {
                username
            });
        }

    }

    public static void saveUser(User user, Context context) {
        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(UserTable.USER_NAME, user.getUsername());
        // replace swaps in a whole new row. Leaving out a null nick therefore stores the user with
        // a NULL nick, rather than keeping a nick that was saved before.
        if (user.getNick() != null)
            values.put(UserTable.NICK, user.getNick());
        if (db.isOpen()) {
            db.replace(UserTable.TABLE_NAME, null, values);
        }
    }

}
