/*
 * Read-only holder whose getBlog returns the result field and getGold the gold awarded.
 */
package com.renvirio.android.model;

/**
 * The answer to sending a post: the post as published (result) and the gold it earned.
 */
public class BlogResult extends ResultBean {

    private Blog result;
    private int gold;

    public Blog getBlog() {
        return result;
    }

    public int getGold() {
        return gold;
    }
}
