// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.ImageMessageBody.
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * A picture.
 */
public class ImageMessageBody extends FileMessageBody {

    public static final Creator<ImageMessageBody> CREATOR = new BodyCreator<ImageMessageBody>(ImageMessageBody.class);

    public ImageMessageBody(File imageFile) {
        super(imageFile);
    }

    ImageMessageBody(JSONObject json) {
        super(json);
    }

    @Override
    JSONObject toJson() throws JSONException {
        return fileJson("image");
    }
}
