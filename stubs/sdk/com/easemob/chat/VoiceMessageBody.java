// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.VoiceMessageBody.
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * A voice recording and its length in seconds.
 */
public class VoiceMessageBody extends FileMessageBody {

    public static final Creator<VoiceMessageBody> CREATOR = new BodyCreator<VoiceMessageBody>(VoiceMessageBody.class);

    private final int length;

    public VoiceMessageBody(File voiceFile, int length) {
        super(voiceFile);
        this.length = length;
    }

    VoiceMessageBody(JSONObject json) {
        super(json);
        length = json.optInt("length");
    }

    public int getLength() {
        return length;
    }

    @Override
    JSONObject toJson() throws JSONException {
        return fileJson("voice").put("length", length);
    }
}
