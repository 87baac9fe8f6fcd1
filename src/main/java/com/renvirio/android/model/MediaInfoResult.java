package com.renvirio.android.model;

/**
 * The answer to uploading a picture or video: the id the server gave it.
 */
public class MediaInfoResult extends ResultBean {

    private String id;

    public String getId() {
        return id;
    }
}
