/*
 * Result bean that adds one int, points_inc, exposed through getPointsInc and setPointsInc.
 */
package com.renvirio.android.model;

public class ShareResult extends ResultBean {
    private int points_inc;

    public ShareResult() {
        super();
    }

    public int getPointsInc() {
        return points_inc;
    }

    public void setPointsInc(int points_inc) {
        this.points_inc = points_inc;
    }
}
