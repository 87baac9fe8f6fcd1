// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.EMContactManager.
package com.easemob.chat;

import com.easemob.EMError;
import com.easemob.exceptions.EaseMobException;

/**
 * Contacts of the logged-in user: the blacklist, kept in the chat store. Messages from a
 * blacklisted user are not received. Contact events come from other users through a server, so the
 * contact listener is kept but never called here.
 */
public class EMContactManager {

    private static final EMContactManager instance = new EMContactManager();

    private EMContactListener contactListener;

    public static EMContactManager getInstance() {
        return instance;
    }

    synchronized void reset() {
        contactListener = null;
    }

    public synchronized void setContactListener(EMContactListener listener) {
        contactListener = listener;
    }

    /** Blacklists a user; both (blocking the other way too) needs the server and changes nothing here. */
    public void addUserToBlackList(String username, boolean both) throws EaseMobException {
        if (!EMChatManager.getInstance().isLoggedIn()) {
            throw new EaseMobException(EMError.GENERAL_ERROR, "not logged in");
        }
        EMChatDB db = EMChatDB.getInstance();
        synchronized (db) {
            db.blacklist.add(username);
            db.save();
        }
    }

    boolean isBlocked(String username) {
        EMChatDB db = EMChatDB.getInstance();
        synchronized (db) {
            return db.blacklist.contains(username);
        }
    }
}
