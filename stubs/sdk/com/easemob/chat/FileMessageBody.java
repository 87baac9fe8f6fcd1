// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.FileMessageBody.
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * A body with a file: its name, its local path and its remote URL. No file server exists here:
 * sending a file makes its remote URL the local file's file: URL; a received body's remote URL is
 * whatever the run or test gave it, and EMChatManager.asyncFetchMessage copies it to the local path.
 */
public abstract class FileMessageBody extends MessageBody {

    String fileName;
    String localUrl;
    String remoteUrl;
    String secret;

    FileMessageBody(File file) {
        fileName = file.getName();
        localUrl = file.getPath();
    }

    FileMessageBody(JSONObject json) {
        fileName = json.optString("fileName", null);
        localUrl = json.optString("localUrl", null);
        remoteUrl = json.optString("remoteUrl", null);
        secret = json.optString("secret", null);
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    /** The access secret of the remote file; null, as the stand-in's files need none. */
    public String getSecret() {
        return secret;
    }

    JSONObject fileJson(String kind) throws JSONException {
        return new JSONObject().put("kind", kind).put("fileName", fileName).put("localUrl", localUrl)
                .put("remoteUrl", remoteUrl).put("secret", secret);
    }
}
