// Stand-in for the Weibo SDK's BaseRequest (com.sina.weibo.sdk.api.share): a request the app sends to Weibo.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {

    /** The app's own mark of the request; its answer carries it back. */
    public String transaction;
}
