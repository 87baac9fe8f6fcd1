// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.TextMessageBody.
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The text of a TXT message.
 */
public class TextMessageBody extends MessageBody {

    public static final Creator<TextMessageBody> CREATOR = new BodyCreator<TextMessageBody>(TextMessageBody.class);

    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    TextMessageBody(JSONObject json) throws JSONException {
        this(json.optString("message", null));
    }

    public String getMessage() {
        return message;
    }

    @Override
    JSONObject toJson() throws JSONException {
        return new JSONObject().put("kind", "txt").put("message", message);
    }
}
