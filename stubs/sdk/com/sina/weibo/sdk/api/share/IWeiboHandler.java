// Stand-in for the Weibo SDK's IWeiboHandler (com.sina.weibo.sdk.api.share): what the sharing activity is told.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse response);
    }
}
