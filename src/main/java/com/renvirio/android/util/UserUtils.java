/*
 * Answers permission questions about a user from its level, expert status or id; the level and id
 * checks give false for a null user.
 */
package com.renvirio.android.util;

import com.renvirio.android.model.Level;
import com.renvirio.android.model.UserInfo;

/**
 * What a user may do, as the user's data says.
 */
public class UserUtils {

    /**
     * A user whose level carries the pay flag answers paid questions; no user is none.
     */
    public static boolean isAnswerPayUser(UserInfo user) {
        return user != null && Level.isPay(user.getLevel());
    }

    /**
     * An expert (either kind of daren).
     */
    public static boolean isDaren(UserInfo user) {
        return TextFormatUtils.isDarenUser(user);
    }

    /**
     * One of the service accounts, which may see every user (TextFormatUtils.canViewUser).
     */
    public static boolean isService(UserInfo user) {
        // Compares the user's id as a string against two fixed ids; calling equals on the constant
        // side makes a null id give false.
        return user != null && ("10468".equals(user.getId()) || "10469".equals(user.getId()));
    }
}
