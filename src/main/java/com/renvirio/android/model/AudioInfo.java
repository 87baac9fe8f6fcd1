/*
 * Holds a voice clip's id, name and url. Answer and Question write it into parcels with
 * writeSerializable, and equality and hashing both go by id alone.
 */
package com.renvirio.android.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A recorded voice clip; two clips are the same when their ids are.
 */
public class AudioInfo implements Serializable {

    private String id;
    private String name;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AudioInfo) {
            // TextUtils.equals treats two null ids as equal, so two clips without ids match.
            return TextUtils.equals(id, ((AudioInfo) o).id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
