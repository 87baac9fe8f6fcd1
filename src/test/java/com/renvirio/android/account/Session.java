/*
 * Helpers for the account tests. register creates a user through RenvirioApi, hashing the password
 * with Md5Util first. signIn then puts LoginUser into the state a test needs. settle, pause and
 * next poll a condition on the main looper through Looping. A test usually registers, signs the
 * result in, opens a screen, and reads the Intents it started with next.
 */
package com.renvirio.android.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.renvirio.android.Looping;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.Md5Util;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** What the account tests share: users made through the app's own API, and waiting for tasks. */
final class Session {

    private Session() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A user registered by email on the server replacement (as RegisterActivity does). */
    static UserInfo register(String email, String password, String nickname) throws Exception {
        return RenvirioApi.registerByEmail(app(), email, Md5Util.md5(password), nickname)
                .getUserinfo();
    }

    /** The app as after onboarding (a country chosen), with this user signed in, or none. */
    static UserInfo signIn(UserInfo user) {
        // The country is set before any user, so even a signed-out test sees the app past its
        // first-run country choice.
        LoginUser.setCountry(app(), Country.getThailaid());
        if (user == null) {
            // Passing null clears any login a previous test in the same process left behind.
            LoginUser.clearUserLogin(app());
        } else {
            LoginUser.setUser(app(), user);
        }
        return user;
    }

    /** Runs the main looper until done holds (AsyncTasks finish on it), for up to ten seconds. */
    static void settle(BooleanSupplier done) throws InterruptedException {
        Looping.settle(done::getAsBoolean);
    }

    /** Lets what is under way finish (half a second), for checking that nothing came of it. */
    static void pause() throws InterruptedException {
        // Each poll decrements the counter. The condition is false for the first 25 polls (24 down
        // to 0) and true on the 26th, so this waits a fixed number of polls instead of waiting for
        // an outcome.
        int[] left = {25};
        settle(() -> --left[0] < 0);
    }

    /** The next Activity this one started, once there is one. */
    static Intent next(Activity activity) throws InterruptedException {
        Intent[] found = new Intent[1];
        // Robolectric's getNextStartedActivity removes the Intent it returns, so each call to next
        // consumes one started Activity. If settle returns without one, found[0] is still null.
        settle(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return found[0];
    }

    /** The next Activity of this class started, passing over the others. */
    static Intent next(Activity activity, Class<? extends Activity> type) throws InterruptedException {
        // Each skipped Intent is consumed, so a later call will not see it again. The loop stops
        // at the first null from next.
        for (Intent intent = next(activity); intent != null; intent = next(activity)) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** The server's current view of a user. */
    static UserInfo fetch(String userId) throws Exception {
        return RenvirioApi.getUserById(app(), userId, userId).getUserinfo();
    }
}
