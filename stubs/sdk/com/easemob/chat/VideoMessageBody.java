// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.VideoMessageBody.
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * A video, its thumbnail picture (a local file, and the remote URL it is fetched from) and its
 * length in seconds.
 */
public class VideoMessageBody extends FileMessageBody {

    public static final Creator<VideoMessageBody> CREATOR = new BodyCreator<VideoMessageBody>(VideoMessageBody.class);

    String localThumb;
    String thumbnailUrl;
    private final int length;

    public VideoMessageBody(File videoFile, String localThumb, int length) {
        super(videoFile);
        this.localThumb = localThumb;
        this.length = length;
    }

    VideoMessageBody(JSONObject json) {
        super(json);
        localThumb = json.optString("localThumb", null);
        thumbnailUrl = json.optString("thumbnailUrl", null);
        length = json.optInt("length");
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getLength() {
        return length;
    }

    @Override
    JSONObject toJson() throws JSONException {
        return fileJson("video").put("localThumb", localThumb).put("thumbnailUrl", thumbnailUrl)
                .put("length", length);
    }
}
