package com.renvirio.android.model;

/**
 * The answer to asking a question: the points it cost (points_dec), how many users were told of
 * it (count), a tip to show and share 1 when the app should offer to share it.
 */
public class PublishResult extends ResultBean {

    private int points_dec;
    private int count;
    private String tip;
    private int share;

    public int getPointsDec() {
        return points_dec;
    }

    public int getCount() {
        return count;
    }

    public String getTip() {
        return tip;
    }

    public int getShare() {
        return share;
    }
}
