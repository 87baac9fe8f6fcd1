// Stand-in for the WeChat SDK's WXMediaMessage (com.tencent.mm.sdk.modelmsg): the title, description, thumbnail and content of a shared message.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {

    /** What the message carries: a web page or a picture. */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    /**
     * This stub checks no size, while the WeChat SDK refuses to send a thumbnail over 32 KB.
     */
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** The thumbnail as JPEG bytes. */
    public final void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }
}
