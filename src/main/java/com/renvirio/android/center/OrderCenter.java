/*
 * Records order ids in the database and checks whether one has already been stored, through a
 * lazily created singleton.
 */
package com.renvirio.android.center;

import android.content.Context;

import com.renvirio.android.db.OrderDao;

public class OrderCenter {

    private static OrderCenter sInstance = null;

    private OrderCenter() {
        super();
    }

    public static synchronized OrderCenter getInstance() {
        if (sInstance == null) {
            sInstance = new OrderCenter();
        }

        return sInstance;
    }

    /**
     * True when OrderDao returns at least one row for the id; the lookup runs on the calling
     * thread.
     */
    public boolean contains(Context context, String orderId) {
        return !OrderDao.get(context, orderId).isEmpty();
    }

    public void insertOrder(Context context, String orderId) {
        OrderDao.insert(context, orderId);
    }
}
