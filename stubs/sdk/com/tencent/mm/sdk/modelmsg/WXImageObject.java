// Stand-in for the WeChat SDK's WXImageObject (com.tencent.mm.sdk.modelmsg): a shared picture, by its local path.
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    public String imagePath;
}
