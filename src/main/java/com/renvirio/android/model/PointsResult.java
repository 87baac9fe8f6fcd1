package com.renvirio.android.model;

/**
 * The points, gold and money an action earned.
 */
public class PointsResult extends ResultBean {

    private int points;
    private int gold;
    private int money;

    public int getPoints() {
        return points;
    }

    public int getGold() {
        return gold;
    }

    public int getMoney() {
        return money;
    }
}
