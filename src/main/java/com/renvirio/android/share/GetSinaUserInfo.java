/*
 * Activity that takes the next handed-in Weibo profile JSON, turns it into a WeiboUser with
 * ModelFactory and opens LoginActivity with it under the "user" extra. It always finishes in
 * onCreate.
 */
package com.renvirio.android.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renvirio.android.LoginActivity;
import com.renvirio.android.model.ModelFactory;
import com.renvirio.android.model.WeiboUser;

import java.util.LinkedList;

/**
 * Weibo sign-in: hands the user's Weibo profile to the login screen, which logs in with it, and
 * closes. Weibo itself can't be had here, so a sign-in ends as cancelled unless a profile was
 * handed in for it (handResult, as a test's own call does).
 */
public class GetSinaUserInfo extends Activity {

    /**
     * Shared by every instance, first in first out. It is guarded by the class lock, which
     * handResult, being static synchronized, also takes.
     */
    private static final LinkedList<String> handedResults = new LinkedList<String>();

    /**
     * A test's own call: the next sign-in answers with this profile, Weibo's user JSON (id,
     * screen_name, profile_image_url, location, gender, description) instead of cancelled.
     */
    public static synchronized void handResult(String userJson) {
        handedResults.add(userJson);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String response;
        synchronized (GetSinaUserInfo.class) {
            // poll gives null when nothing was handed in.
            response = handedResults.poll();
        }
        WeiboUser user = ModelFactory.getInstance().create(response, WeiboUser.class);
        // When ModelFactory yields no user, no login screen is opened and the sign-in simply ends.
        if (user != null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
        }
        finish();
    }
}
