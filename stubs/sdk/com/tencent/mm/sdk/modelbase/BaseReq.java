// Stand-in for the WeChat SDK's BaseReq (com.tencent.mm.sdk.modelbase): a request the app sends to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** The app's own mark of the request; its answer carries it back. */
    public String transaction;

    /** One of ConstantsAPI's command types. */
    public abstract int getType();
}
