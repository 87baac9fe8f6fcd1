/*
 * Singleton that stores chat contacts through UserDao and received invitations through
 * InviteMessageDao, using the Context each caller passes. The no-argument clear uses
 * RenvirioApplication.appContext, so it can run where no Context is at hand.
 */
package com.renvirio.android.question;

import android.content.Context;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.database.UserDao;
import com.renvirio.android.db.InviteMessageDao;
import com.renvirio.android.domain.MemberInfo;
import com.renvirio.android.domain.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat contacts and the invitations received, as the chat events report them, stored on the
 * device for the logged-in user.
 */
public class CacheManager {

    private static CacheManager instance;

    private CacheManager() {
    }

    /**
     * Synchronized, so two threads asking at once still share a single instance.
     */
    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public void addContact(Context context, String username) {
        // Only the username is stored; a User is built from it for UserDao.
        UserDao.saveUser(new User(username), context);
    }

    public void addContacts(Context context, List<String> usernames) {
        // Each name is saved on its own, so what happens to a duplicate is up to UserDao.saveUser.
        for (String username : usernames) {
            addContact(context, username);
        }
    }

    public void deleteContacts(Context context, List<String> usernames) {
        for (String username : usernames) {
            UserDao.delete(username, context);
        }
    }

    public void saveInviteMessage(Context context, MemberInfo info) {
        InviteMessageDao.insert(info, context);
    }

    /**
     * Forgets the contacts stored, when the user changes (log out, log in).
     */
    public void clear(Context context) {
        // Replacing the stored contacts with an empty list removes them all; invitations stored
        // through InviteMessageDao are left alone.
        UserDao.replaceAll(new ArrayList<User>(), context);
    }

    public void clear() {
        clear(RenvirioApplication.appContext);
    }
}
