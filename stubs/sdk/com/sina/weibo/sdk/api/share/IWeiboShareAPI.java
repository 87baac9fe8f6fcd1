// Stand-in for the Weibo SDK's IWeiboShareAPI (com.sina.weibo.sdk.api.share): the app's handle on Weibo sharing.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {

    boolean registerApp();

    /** Hands the request to Weibo; its answer comes back as a new Intent of the activity. */
    boolean sendRequest(Activity activity, BaseRequest request);

    /** Reads Weibo's answer from the Intent it came back with. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
