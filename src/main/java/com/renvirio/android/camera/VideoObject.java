/*
 * Models one recording as an ordered list of parts, each its own .mp4 file in the cache directory,
 * plus the final output path. buildVideoPart appends a new part and makes it current, removePart
 * drops one and moves the current part back to the last remaining one, and getDuration sums the
 * part durations in milliseconds.
 */
package com.renvirio.android.camera;

import com.renvirio.android.util.FileUtils;

import java.io.File;
import java.util.LinkedList;

public class VideoObject {

    private String mVideoCacheDirectory;

    private String mOutputVideoPath;

    private int mMaxDuration;

    private LinkedList<VideoPart> mPartList = new LinkedList<VideoPart>();

    private VideoPart mCurrentPart;

    public VideoObject(String videoName, String videoCacheDirectory, String outputVideoDirectory, int maxDuration) {
        this.mVideoCacheDirectory = videoCacheDirectory;
        // outputVideoDirectory is joined without a separator, so it must end with one; e.g.
        // "/out/" and "abc" give "/out/video_abc.mp4".
        this.mOutputVideoPath = outputVideoDirectory + "video_" + videoName + ".mp4";
        this.mMaxDuration = maxDuration;
    }

    public int getMaxDuration() {
        return mMaxDuration;
    }

    public String getOutputVideoPath() {
        return mOutputVideoPath;
    }

    public int getDuration() {
        int duration = 0;
        if (mPartList != null) {
            for (VideoPart part : mPartList) {
                duration += part.getDuration();
            }
        }
        return duration;
    }

    /**
     * When the part is in the list, the current part becomes the new last part, or null if the
     * list is now empty; the file is deleted only when delete is true, even if the part was not in
     * the list.
     */
    public void removePart(VideoPart part, boolean delete) {
        if (part != null) {
            if (delete) {
                part.delete();
            }
            if (mPartList != null && mPartList.remove(part)) {
                mCurrentPart = null;
                if (mPartList.size() > 0) {
                    mCurrentPart = mPartList.get(mPartList.size() - 1);
                }
            }
        }
    }

    public VideoPart buildVideoPart() {
        mCurrentPart = new VideoPart();
        int count = mPartList.size();
        // Parts are named starting from the list size, skipping any name whose file already exists.
        while (new File(mVideoCacheDirectory + File.separator + count + ".mp4").exists()) {
            count++;
        }
        mCurrentPart.mediaPath = mVideoCacheDirectory + File.separator + count + ".mp4";
        mCurrentPart.recording = true;
        // endTime stays 0 here, so getDuration reports the time elapsed since this start.
        mCurrentPart.startTime = System.currentTimeMillis();
        mPartList.add(mCurrentPart);
        return mCurrentPart;
    }

    public VideoPart getCurrentPart() {
        if (mCurrentPart != null) {
            return mCurrentPart;
        }
        if (mPartList != null && mPartList.size() > 0) {
            mCurrentPart = mPartList.get(mPartList.size() - 1);
        }
        return mCurrentPart;
    }

    public VideoPart getPart(int index) {
        // Returns null when there is no current part or the index is past the end.
        if (mCurrentPart != null && index < mPartList.size())
            return mPartList.get(index);
        return null;
    }

    public void delete() {
        FileUtils.deleteFiles(mVideoCacheDirectory);
    }

    public LinkedList<VideoPart> getPartList() {
        return mPartList;
    }

    @Override
    public String toString() {
        // Produces "[n]" followed by one "path:duration" line per part.
        StringBuffer result = new StringBuffer();
        if (mPartList != null) {
            result.append("[" + mPartList.size() + "]");
            for (VideoPart part : mPartList) {
                result.append(part.mediaPath + ":" + part.getDuration() + "\n");
            }
        }
        return result.toString();
    }
}
