/*
 * Keeps a local record of order ids in the order table. insert stores a non-empty id, and get
 * looks one id up, returning an Order with only its id filled in for each matching row.
 */
package com.renvirio.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvirio.android.model.Order;

import java.util.ArrayList;
import java.util.List;

public class OrderDao {

    /**
     * 获得本地订单列表
     * 
     * @param context
     * @param orderId
     * @return
     */
    public static List<Order> get(Context context, String orderId) {
        List<Order> orders = new ArrayList<Order>();
        SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        if (db.isOpen()) {
            // The id is the table's primary key, so the list holds at most one order; an empty
            // list means the id was never stored or the database was not open.
            String selection = OrderTable.KEY_ID + "=?";
            // String.valueOf turns a null id into the text "null", which is then queried like any
            // other id.
            String[] selectionArgs = new String[] { String.valueOf(orderId) };
            Cursor cursor = db.query(OrderTable.TABLE_NAME, null, selection, selectionArgs, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Order order = new Order();
                order.setId(cursor.getString(cursor.getColumnIndex(OrderTable.KEY_ID)));

                orders.add(order);
                cursor.moveToNext();
            }

            cursor.close();
        }

        return orders;
    }

    /**
     * 插入订单
     * 
     * @param context
     * @param orderId
     */
    public static void insert(Context context, String orderId) {
        if (!TextUtils.isEmpty(orderId)) {
            SQLiteDatabase db = RenvirioSQLiteOpenHelper.getInstance(context).getWritableDatabase();

            if (db.isOpen()) {

                ContentValues values = new ContentValues();
                values.put(OrderTable.KEY_ID, orderId);

                // Because id is the primary key, replace overwrites an existing row with the same
                // id rather than adding a duplicate.
                db.replace(OrderTable.TABLE_NAME, null, values);
            }
        }
    }
}
