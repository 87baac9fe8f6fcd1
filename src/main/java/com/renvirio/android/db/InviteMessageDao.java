/*
 * Stores and reads received invitations as MemberInfo rows in InviteMessageTable, always through
 * the shared RenvirioSQLiteOpenHelper instance. Each method opens the database itself. When the
 * database is not open it does nothing, or get returns an empty list. Status travels as the
 * JoinStatus constant's name, so renaming a constant leaves older rows unreadable by get.
 */
package com.renvirio.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvirio.android.domain.JoinStatus;
import com.renvirio.android.domain.MemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the invitations and requests received, oldest first.
 */
public class InviteMessageDao {

	public static void insert(MemberInfo info, Context context) {
		SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			values.put(InviteMessageTable.KEY_NAME, info.getName());
			values.put(InviteMessageTable.KEY_TIME, info.getTime());
			values.put(InviteMessageTable.KEY_CONTENT, info.getContent());
			values.put(InviteMessageTable.KEY_SUMMARY, info.getSummary());
			values.put(InviteMessageTable.KEY_REASON, info.getReason());
			// A null status becomes SQL NULL; otherwise the text stored is the constant's name().
			values.put(InviteMessageTable.KEY_STATUS, info.getStatus() == null ? null : info.getStatus().name());
			db.insert(InviteMessageTable.TABLE_NAME, null, values);
		}
	}

	public static List<MemberInfo> get(Context context) {
		List<MemberInfo> infos = new ArrayList<MemberInfo>();
		SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getReadableDatabase();
		if (db.isOpen()) {
			// Ordering by the autoincrement _ID gives insertion order, which is what makes the
			// list oldest first.
			Cursor cursor = db.query(InviteMessageTable.TABLE_NAME, null, null, null, null, null,
					InviteMessageTable._ID);
			while (cursor.moveToNext()) {
				MemberInfo info = new MemberInfo();
				info.setName(cursor.getString(cursor.getColumnIndex(InviteMessageTable.KEY_NAME)));
				info.setTime(cursor.getLong(cursor.getColumnIndex(InviteMessageTable.KEY_TIME)));
				info.setContent(cursor.getString(cursor.getColumnIndex(InviteMessageTable.KEY_CONTENT)));
				info.setSummary(cursor.getString(cursor.getColumnIndex(InviteMessageTable.KEY_SUMMARY)));
				info.setReason(cursor.getString(cursor.getColumnIndex(InviteMessageTable.KEY_REASON)));
				String status = cursor.getString(cursor.getColumnIndex(InviteMessageTable.KEY_STATUS));
				// valueOf throws IllegalArgumentException for stored text that matches no
				// JoinStatus constant; NULL maps back to a null status.
				info.setStatus(status == null ? null : JoinStatus.valueOf(status));
				infos.add(info);
			}
			cursor.close();
		}
		return infos;
	}

	/**
	 * Removes every invitation from this name.
	 */
	public static void delete(String name, Context context) {
		SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();
		if (db.isOpen()) {
			// The match is on name alone, so any number of rows from the same sender go at once;
			// no row matching is not an error.
			db.delete(InviteMessageTable.TABLE_NAME, InviteMessageTable.KEY_NAME + "=?", new String[] { name });
		}
	}
}
