/*
 * A JUnit rule and static helpers that drive the Robolectric main looper one 16 ms frame at a time
 * and wait on conditions under a real-time cap. start() opens screens and records them in OPENED,
 * and settle() and waitUntil() loop frame() until a Condition holds. after() uses quiet() to drain
 * the AsyncTask pool and the looper, stops screens that are still resumed, drains again and only
 * then stops the server. Because rules run ahead of @Before methods, the server is already up when
 * a test's setup runs.
 */
package com.renvirio.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.WindowManager;

import com.renvirio.server.RenvirioServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/**
 * How every test waits: the main looper run frame by frame with the clock moving. ShadowLooper.idle()
 * (and so setup() and visible()) runs re-posted work with the clock standing still, and the pull-down
 * header's scroller re-posts itself until its time has passed, so an idle() that meets it never ends.
 * As a rule ({@code @Rule public final Looping looping = new Looping();}), it runs the server replacement
 * for the test, and lets the test's requests end and stops the screens it opened before the server stops,
 * so that nothing of one test runs in the next.
 */
public final class Looping extends ExternalResource {

    /** How long a wait may take at most, in real time. */
    private static final long LIMIT_MILLIS = 15000;

    /**
     * This list is static and shared by every test in the JVM; after() clears it once its screens
     * are stopped.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** The screen created, started, resumed and shown, as setup() does, without its idle(). */
    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).create().start()
                .postCreate(null).resume();
        OPENED.add(screen);
        Activity activity = screen.get();
        // Marking the window as an application window and handing Activity its decor view lets
        // makeVisible attach and show the decor as setup() would, without going through visible(),
        // whose idle() can spin forever on re-posted scroller work.
        activity.getWindow().getAttributes().type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        ReflectionHelpers.setField(Activity.class, activity, "mDecor", activity.getWindow().getDecorView());
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "makeVisible");
        // frames(50) runs four frames (50, 34, 18 and 2 left), so the first layout and the work it
        // posts run with the clock moving.
        frames(50);
        return screen;
    }

    public static <T extends Activity> ActivityController<T> start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return start(type, intent).get();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return start(type).get();
    }

    /** A condition that may ask the server. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs frames until done holds, for up to fifteen seconds; says whether it holds. */
    public static boolean settle(Condition done) {
        // The cap is measured in wall-clock time, so a wait ends after about fifteen seconds even
        // though each frame moves app time by only 16 ms.
        long end = System.currentTimeMillis() + LIMIT_MILLIS;
        // The condition is checked before any frame runs, so a condition that is already true
        // returns without advancing time.
        while (!holds(done)) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            frame();
        }
        return true;
    }

    /** Runs frames until done holds, and fails the test if it never does. */
    public static void waitUntil(Condition done) {
        assertTrue("the wait timed out", settle(done));
    }

    private static boolean holds(Condition done) {
        try {
            return done.holds();
        } catch (Exception e) {
            // A checked exception from a Condition, such as a failed server call, becomes an
            // AssertionError, so the test fails with that cause instead of the wait hiding it.
            throw new AssertionError(e);
        }
    }

    /** Runs frames for this much of the app's time, letting what is under way go on. */
    public static void frames(long millis) {
        // The time is rounded up to whole frames: 16 is one frame, and 100 is seven (100, 84, 68,
        // 52, 36, 20, 4).
        for (long left = millis; left > 0; left -= 16) {
            frame();
        }
    }

    /** One frame: 16 ms pass, the tasks due run, and background threads get a moment. */
    private static void frame() {
        // Advancing the clock first makes the delayed messages that fall due within this frame
        // eligible to run.
        ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // At most 100 tasks run per frame, so a task that keeps re-posting itself cannot hold one
        // frame forever; whatever is left runs in the next frame.
        for (int task = 0; task < 100 && !looper.isIdle(); task++) {
            looper.runOneTask();
        }
        try {
            // The short real sleep gives worker threads time to post their results to the looper.
            Thread.sleep(4);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** True when no AsyncTask runs or waits and the main looper has nothing due. */
    private static boolean quiet() {
        // The cast relies on THREAD_POOL_EXECUTOR being a ThreadPoolExecutor, as Android declares
        // it.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Both the active count and the queue are checked, because a task that has been handed
        // over but not yet started shows up only in the queue.
        return pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle();
    }

    @Override
    protected void before() throws Throwable {
        RenvirioServer.start();
    }

    @Override
    protected void after() {
        // settle's result is ignored, so teardown goes on after fifteen seconds even if work is
        // still running.
        settle(Looping::quiet);
        for (ActivityController<?> screen : OPENED) {
            // The flag is read through reflection from Activity's field; a screen that is already
            // paused, or finishing on its own, is left as it is.
            boolean resumed = ReflectionHelpers.getField(screen.get(), "mResumed");
            if (resumed && !screen.get().isFinishing()) {
                screen.pause().stop(); // the chat helper keeps its resumed screens beyond a test
            }
        }
        OPENED.clear();
        // The second drain runs whatever the pause and stop callbacks posted before the server
        // they might call is stopped.
        settle(Looping::quiet);
        RenvirioServer.stop();
    }
}
