/*
 * Base server answer with the outcome test in isSuccessful; TripResult adds its payload on top of
 * it.
 */
package com.renvirio.android.model;

/**
 * What every server answer carries: retcode ("success" when the request was done) and message,
 * the text to show for it.
 */
public class ResultBean {

    private static final String SUCCESS = "success";

    private String retcode;

    private String message;

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccessful() {
        // The constant comes first, so a missing retcode gives false instead of throwing.
        return SUCCESS.equals(retcode);
    }
}
