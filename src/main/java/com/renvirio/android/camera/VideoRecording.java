/*
 * Tracks one recording session as an ordered list of segment files in a working directory, plus
 * the path of the final output file. newSegment appends a new active segment and makes it current.
 * removeSegment drops one and points current back at the last remaining segment. getTotalDuration
 * sums the segments' durations, and delete removes the whole working directory.
 */
package com.renvirio.android.camera;

import com.renvirio.android.util.StorageUtils;

import java.io.File;
import java.util.LinkedList;

 public class VideoRecording {
    private LinkedList<VideoSegment> segments = new LinkedList<VideoSegment>();
    private String directory;
    /**
     * current is the segment that newer operations act on. It becomes null after the last segment
     * is removed, and getCurrentSegment then falls back to the list's last element.
     */
    private VideoSegment current;
    private String outputPath;
    private int sessionType;
    private int nextSegmentId = 0;

    public VideoRecording(String timestamp, String path, String storage, int sessionType) {
        this.directory = path;
        // storage is joined without a separator, so it must end with one: storage "out/" and
        // timestamp "42" give "out/video_42.mp4".
        this.outputPath = storage + "video_" + timestamp + ".mp4";
        this.sessionType = sessionType;
    }

    public int getSessionType() {
        return sessionType;
    }

    public String getOutputPath() {
        return outputPath;
    }

    /**
     * A segment whose endTime is not yet set counts the time elapsed so far, so the total grows
     * while recording.
     */
    public int getTotalDuration() {
        if (null != segments) {
            int totalDuration = 0;
            for (VideoSegment segment : segments) {
                totalDuration += segment.getDuration();
            }
            return totalDuration;
        }
        return 0;
    }

    public void removeSegment(VideoSegment segment, boolean delete) {
        if (null != segment) {
            // When delete is true the file is deleted even if the segment is not in the list.
            // current is reset only when the segment was actually removed.
            if (delete) {
                segment.delete();
            }

            if (null != segments && segments.remove(segment)) {
                current = null;
                if (segments.size() > 0) {
                    current = segments.get(segments.size() - 1);
                }
            }
        }
    }

    /**
     * Segment files are named by a running index, such as 0.mp4 and 1.mp4; an index is not reused
     * after a segment is removed.
     */
    public VideoSegment newSegment() {
        current = new VideoSegment();

        int id = nextSegmentId++;
        current.path = directory + File.separator + id + ".mp4";
        current.active = true;
        // endTime is left at 0 here, so getDuration reports elapsed time until endTime is set.
        current.startTime = System.currentTimeMillis();
        segments.add(current);
        return current;
    }

    public VideoSegment getCurrentSegment() {
        if (null != current) {
            return current;
        } else {
            if (null != segments && segments.size() > 0) {
                return (current = segments.get(segments.size() - 1));
            } else
                return current;
        }
    }

    public VideoSegment getSegment(int id) {
        // id is a position in the list, not the number in a segment's file name, and after a
        // removal the two differ. Returns null when current is null or id is past the end.
        if(null != current && id < segments.size()){
            return segments.get(id);
        }
        return null;
    }
    
    public void delete() {
        StorageUtils.deleteDirectory(directory);
    }

    public LinkedList<VideoSegment> getSegments() {
        return segments;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        if (null != segments) {
            sb.append("[" + segments.size() + "]");
            for (VideoSegment segment : segments) {
                sb.append(segment.path + ":" + segment.getDuration() + "\n");
            }
        }
        return sb.toString();
    }
}
