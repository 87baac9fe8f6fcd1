/*
 * Read-only holder whose getStatus returns the status string exactly as set.
 */
package com.renvirio.android.model;

/**
 * The answer to taking an offered order: status "t" when this user got it.
 */
public class GrabQuestionResult extends ResultBean {

    private String status;

    public String getStatus() {
        return status;
    }
}
