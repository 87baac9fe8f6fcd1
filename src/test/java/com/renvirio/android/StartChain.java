/*
 * Helpers shared by StartApp and StartTest to walk the app's screens in order. launch resolves the
 * manifest's launcher activity, and start turns an Intent with an explicit component into a
 * running activity through Looping.open. nextActivity polls the activity's shadow for the next
 * Intent it started, and follow chains nextActivity and start until a wanted type appears. The
 * waits are handed to Looping.
 */
package com.renvirio.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Starting the app from its launcher and following the Intents it sends, for the start command and tests. */
final class StartChain {

    private StartChain() {
    }

    /** The launcher activity of the manifest, started as Android starts it. */
    static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // The first match is taken; an empty result throws. setClassName gives the Intent the
        // explicit component that start reads.
        return start(main.setClassName(app, found.get(0).activityInfo.name));
    }

    static Activity start(Intent intent) {
        try {
            // Only Intents with a component work here; a class that is not an Activity fails in
            // asSubclass.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Looping.open(type, intent);
        } catch (ClassNotFoundException e) {
            // A class named in an Intent but absent from the test classpath fails the test.
            throw new AssertionError(e);
        }
    }

    /** The next screen the activity starts, waiting for its tasks and delayed posts (up to 10 s). */
    static Intent nextActivity(Activity activity) throws InterruptedException {
        // 200 tries of 50 ms each give the ten seconds named above.
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Robolectric removes each Intent from the queue when it is read, so implicit Intents
            // with no component are passed over for good.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            waitFor(50);
        }
        return null;
    }

    /** Follows the app's Intents from activity until one of the given type is started. */
    static <T extends Activity> T follow(Activity activity, Class<T> type) throws InterruptedException {
        Activity shown = activity;
        while (!type.isInstance(shown)) {
            Intent next = nextActivity(shown);
            // Each hop fails the test with the screen's name if nothing starts within
            // nextActivity's wait.
            assertTrue("no screen after " + shown.getClass().getSimpleName(), next != null);
            shown = start(next);
        }
        return type.cast(shown);
    }

    static void waitFor(long millis) throws InterruptedException {
        Looping.frames(millis);
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        Looping.waitUntil(done::getAsBoolean);
    }
}
