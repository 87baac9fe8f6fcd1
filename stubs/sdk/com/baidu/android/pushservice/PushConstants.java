// Stand-in for Baidu Push's PushConstants (com.baidu.android.pushservice): the login type and the broadcasts the push service sends the app.
package com.baidu.android.pushservice;

public class PushConstants {

    public static final int LOGIN_TYPE_API_KEY = 0;

    // The actions the app's PushMessageReceiver is registered for in the manifest.
    static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    /**
     * Package-private in this stub, as are the other action and extra constants, so code outside
     * this package cannot read them; Baidu Push's PushConstants makes them public.
     */
    static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

    // What an ACTION_RECEIVE broadcast carries: the result of a bind, or a notification that arrived.
    static final String EXTRA_METHOD = "method";
    static final String METHOD_BIND = "bind";
    static final String METHOD_NOTIFICATION_ARRIVED = "notification_arrived";
    static final String EXTRA_ERROR_CODE = "error_code";
    static final String EXTRA_APP_ID = "app_id";
    static final String EXTRA_USER_ID = "user_id";
    static final String EXTRA_CHANNEL_ID = "channel_id";
    static final String EXTRA_REQUEST_ID = "request_id";

    static final String EXTRA_MESSAGE = "message";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_DESCRIPTION = "description";
    static final String EXTRA_CUSTOM_CONTENT = "custom_content";
}
