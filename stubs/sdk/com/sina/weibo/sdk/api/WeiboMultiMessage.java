// Stand-in for the Weibo SDK's WeiboMultiMessage (com.sina.weibo.sdk.api): a Weibo post of text, picture and link.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
