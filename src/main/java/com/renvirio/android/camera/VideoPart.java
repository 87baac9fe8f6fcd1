/*
 * Describes one recorded segment: its file path, its start and end times in milliseconds, and
 * recording/remove flags that are set by callers.
 */
package com.renvirio.android.camera;

import android.text.TextUtils;

import com.renvirio.android.util.FileUtils;

public class VideoPart {

    public String mediaPath;

    public long startTime;

    public long endTime;

    public boolean recording;

    public boolean remove;

    public void delete() {
        if (!TextUtils.isEmpty(mediaPath)) {
            FileUtils.delete(mediaPath);
        }
    }

    public long getDuration() {
        long duration = endTime - startTime;
        // Until endTime is set it is 0, so the difference is not positive and the time elapsed
        // since startTime is returned instead.
        if (duration <= 0) {
            duration = System.currentTimeMillis() - startTime;
        }
        return duration;
    }

}
