// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.EMVideoCallHelper.
package com.easemob.chat;

/**
 * The video side of a call: it draws the peer's picture in the window it is told about. No picture
 * is carried here; the window's size and pixel format are kept as the screen reports them.
 */
public class EMVideoCallHelper {

    private static final EMVideoCallHelper instance = new EMVideoCallHelper();

    private int width;
    private int height;
    private int format;

    public static EMVideoCallHelper getInstance() {
        return instance;
    }

    /** The peer's picture is drawn at this size and pixel format from now on. */
    public synchronized void onWindowResize(int width, int height, int format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }
}
