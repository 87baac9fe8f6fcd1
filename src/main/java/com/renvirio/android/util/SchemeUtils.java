/*
 * Routes an incoming URI to a screen chosen only by its path, compared case-insensitively. A
 * question detail path opens the question detail screen with its question_id. The order info path
 * opens ServiceOrdersActivity for the logged-in user, or passes the URI to the login flow when no
 * one is logged in. Other paths and opaque URIs are ignored.
 */
package com.renvirio.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renvirio.android.ServiceOrdersActivity;
import com.renvirio.android.model.LoginUser;

public class SchemeUtils {

    /**
     * http://www.site.example/adminqps/index.php?admin=question&a=questiondetail&question_id=508
     * 
     * https://www.site.example/book/order/info?id=1062&type=1
     */
    public static void start(Context context, Uri uri) {
        // getQueryParameter throws UnsupportedOperationException on opaque URIs, so those are
        // rejected first; scheme and host are never checked.
        if (uri.isHierarchical()) {

            if ("/adminqps/index.php".equalsIgnoreCase(uri.getPath())) {
                String questionId = uri.getQueryParameter("question_id");
                // The id is passed as received and is null when the parameter is absent.
                Utils.startQuestionDetailActivity(context, questionId);
            } else if ("/book/order/info".equalsIgnoreCase(uri.getPath())) {

                if (LoginUser.isLogin(context)) {
                    Intent intent = new Intent(context, ServiceOrdersActivity.class);
                    intent.putExtra("user_id", LoginUser.getId());
                    try {
                        // A missing type gives parseInt(null), which throws NumberFormatException
                        // like a non-numeric value does. Either way the error is logged and the
                        // activity still starts, just without the type extra.
                        intent.putExtra("type", Integer.parseInt(uri.getQueryParameter("type")));
                    } catch (NumberFormatException e) {
                        TripLog.logException(e);
                    }
                    context.startActivity(intent);
                } else {
                    Utils.loginFromScheme(context, uri);
                }
            }
        }
    }
}
