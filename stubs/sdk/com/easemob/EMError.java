// Stand-in for the Easemob chat SDK 2.x com.easemob.EMError (the codes the app and this stand-in use).
package com.easemob;

/**
 * Error codes passed to onError and onDisconnected. The app compares -1014, -1023 and -1011.
 */
public class EMError {

    /** Any failure without a code of its own (not logged in, unknown group, file missing, ...). */
    public static final int GENERAL_ERROR = -1;

    /** The same account logged in elsewhere. */
    public static final int CONNECTION_CONFLICT = -1014;

    /** The current account was removed on the server. */
    public static final int USER_REMOVED = -1023;

    /** A file that can't be used, e.g. a voice recording shorter than a second. */
    public static final int INVALID_FILE = -1011;
}
