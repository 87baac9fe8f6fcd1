// Stand-in for the Weibo SDK's BaseResponse (com.sina.weibo.sdk.api.share): Weibo's answer to a request.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

    /** One of WBConstants.ErrorCode. */
    public int errCode;
    public String errMsg;
    public String transaction;
}
