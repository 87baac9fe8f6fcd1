/*
 * Thin singleton wrapper that reads and stores push messages through MessageDao on the calling
 * thread.
 */
package com.renvirio.android.center;

import android.content.Context;

import com.renvirio.android.db.MessageDao;
import com.renvirio.android.model.PushMessage;

import java.util.List;

public class MessageCenter {

    private static MessageCenter sInstance = null;

    private MessageCenter() {
        super();
    }

    public static synchronized MessageCenter getInstance() {
        if (sInstance == null) {
            sInstance = new MessageCenter();
        }

        return sInstance;
    }

    /**
     * Runs the query synchronously with no caching in this class.
     */
    public List<PushMessage> getMessage(Context context) {
        return MessageDao.get(context);
    }
    
    /**
     * Writes straight through to the database on the caller's thread.
     */
    public void saveMessage(Context context, PushMessage msg) {
        MessageDao.insert(context, msg);
    }

}
