/*
 * A single recorded file with its start and end times and status flags; delete removes the file
 * only when a path is set.
 */
package com.renvirio.android.camera;

import android.text.TextUtils;

import com.renvirio.android.util.StorageUtils;

public class VideoSegment {
    public String path;
    public long startTime;
    public long endTime;
    public boolean finished;
    public boolean active;

    public void delete() {
        if (!TextUtils.isEmpty(path)) {

            StorageUtils.delete(path);
        }
    }

    public long getDuration() {
        long duration = endTime - startTime;
        // An end time not after the start, such as the initial 0, counts as still running.
        // startTime 1000 with endTime 0 gives now minus 1000, while endTime 4000 gives 3000.
        return (duration <= 0) ? (System.currentTimeMillis() - startTime) : duration;
    }
}
