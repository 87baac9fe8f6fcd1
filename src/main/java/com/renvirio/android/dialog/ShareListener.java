/*
 * Receives the share target picked in ShareDialog as one of the ids 1 to 7 defined here, which
 * ShareActionHandler switches on.
 */
package com.renvirio.android.dialog;

public interface ShareListener {

    public static final int WEIBO = 1;
    public static final int WEIXIN_MOMENTS = 2;
    public static final int WEIXIN_FRIENDS = 3;
    public static final int QQ_FRIENDS = 4;
    public static final int QQ_QZONE = 5;
    public static final int EMAIL = 6;
    public static final int QRCODE = 7;

    public void onClick(int shareId);
}
