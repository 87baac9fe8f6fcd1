/*
 * Caches Tag records in tag_table, keyed by an integer id. insertTags writes a batch in one
 * transaction, and delete empties the whole table. getTags rebuilds Tag objects from all rows, and
 * getTagsByIds from a list of ids. QuestionDao uses insertTags and getTagsByIds to store and
 * restore a question's tags.
 */
package com.renvirio.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.renvirio.android.db.RenvirioSQLiteOpenHelper;
import com.renvirio.android.model.Tag;

import java.util.ArrayList;
import java.util.List;

public class TagDao {
    
    /**
     * A null or empty list returns early. The inserts are plain, so a tag whose id is already
     * stored makes insert return -1 and the existing row is kept.
     */
    public static void insertTags(Context context, List<Tag> list) {

        if (list == null || list.isEmpty()) {
            return;
        }
        
        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        if (db.isOpen()) {
            
            db.beginTransaction(); // 开始事务
            for (Tag tag : list) {
                
                ContentValues values = new ContentValues();
                values.put(TagSchema.TAG_ID, tag.getId());
                values.put(TagSchema.TAG_CATEGORY_CN, tag.getCategoryCn());
                values.put(TagSchema.TAG_CATEGORY_EN, tag.getCategoryEn());
                
                db.insert(TagSchema.TABLE_NAME, null, values);
            }
            db.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交

            db.endTransaction();
        }
    }

    /**
     * The null where clause removes every row in tag_table, not a single tag.
     */
    public static void delete(Context context) {
        
        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        if (db.isOpen()) {

            db.delete(TagSchema.TABLE_NAME, null, null);
        }
    }
    
    /**
     * Returns every stored tag in cursor order; an empty table gives an empty list.
     */
    public static List<Tag> getTags(Context context) {
        
        List<Tag> result = new ArrayList<Tag>();
        
        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getReadableDatabase();

        if (db.isOpen()) {

            Cursor cursor = db.query(TagSchema.TABLE_NAME, null, null, null, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                Tag tag = new Tag();
                tag.setId(cursor.getInt(cursor.getColumnIndex(TagSchema.TAG_ID)));
                tag.setCategoryCn(cursor.getString(cursor.getColumnIndex(TagSchema.TAG_CATEGORY_CN)));
                tag.setCategoryEn(cursor.getString(cursor.getColumnIndex(TagSchema.TAG_CATEGORY_EN)));

                result.add(tag);

                cursor.moveToNext();
            }

            cursor.close();
        }
        
        return result;
    }
    
    /**
     * Matches ids passed as strings: [3, 7] becomes id='3' OR id='7'. The id column has integer
     * affinity, so SQLite converts each quoted literal to a number before comparing, and '3'
     * matches 3. An empty list returns at once, and ids without a row are skipped.
     */
    public static List<Tag> getTagsByIds(Context context, List<String> list) {
        
        List<Tag> result = new ArrayList<Tag>();
        
        if (list.isEmpty()) {
            return result;
        }
        
        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getReadableDatabase();

        if (db.isOpen()) {

            StringBuilder builder = new StringBuilder();
            builder.append(TagSchema.TAG_ID).append("=")
                    .append(DatabaseUtils.sqlEscapeString(String.valueOf(list.get(0))));
            for (int i = 1; i < list.size(); i++) {
                builder.append(" OR ").append(TagSchema.TAG_ID).append("=")
                        .append(DatabaseUtils.sqlEscapeString(String.valueOf(list.get(i))));
            }
            
            Cursor cursor = db.query(TagSchema.TABLE_NAME, null, builder.toString(), null, null, null, null);
            // On an empty cursor moveToFirst leaves it past the last row, so no Tag is built.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                Tag tag = new Tag();
                tag.setId(cursor.getInt(cursor.getColumnIndex(TagSchema.TAG_ID)));
                tag.setCategoryCn(cursor.getString(cursor.getColumnIndex(TagSchema.TAG_CATEGORY_CN)));
                tag.setCategoryEn(cursor.getString(cursor.getColumnIndex(TagSchema.TAG_CATEGORY_EN)));

                result.add(tag);

                cursor.moveToNext();
            }

            cursor.close();
        }
        
        return result;
    }
}
