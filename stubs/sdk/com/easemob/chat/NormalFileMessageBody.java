// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.NormalFileMessageBody.
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Any other file, with its size in bytes.
 */
public class NormalFileMessageBody extends FileMessageBody {

    public static final Creator<NormalFileMessageBody> CREATOR = new BodyCreator<NormalFileMessageBody>(NormalFileMessageBody.class);

    private final long fileSize;

    public NormalFileMessageBody(File file) {
        super(file);
        fileSize = file.length();
    }

    NormalFileMessageBody(JSONObject json) {
        super(json);
        fileSize = json.optLong("fileSize");
    }

    public long getFileSize() {
        return fileSize;
    }

    @Override
    JSONObject toJson() throws JSONException {
        return fileJson("file").put("fileSize", fileSize);
    }
}
