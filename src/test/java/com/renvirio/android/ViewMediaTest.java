/*
 * Tests open the viewers through AppUtils from a bare host activity, and openedBy opens the
 * activity that the host's Intent names. setUp makes external storage look mounted and runs
 * AsyncTasks inline, so picture loading and saving finish inside the test. touch sends raw
 * MotionEvents at one fixed point, so double taps and long presses pass through the views' own
 * touch handling. Each step is followed by a short idle, so posted work can run before the test
 * asserts.
 */
package com.renvirio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.model.RichVideoInfo;
import com.renvirio.android.util.AppUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** A video plays, pauses, seeks and closes; pictures are paged, zoomed and saved to the device. */
@RunWith(RobolectricTestRunner.class)
public class ViewMediaTest {

    @Rule
    public final Looping looping = new Looping();

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Runnable::run executes AsyncTask work on the calling thread instead of a background
        // pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle(long millis) {
        Looping.frames(millis);
    }

    private static <T extends Activity> T openedBy(Activity host, Class<T> type) {
        // The Intent the host just started carries whatever the target screen reads; 10 ms of
        // frames follow the opening.
        T activity = Looping.open(type, shadowOf(host).getNextStartedActivity());
        idle(10);
        return activity;
    }

    private static void touch(View view, long downTime, long time, int action) {
        // Every event uses the point (20, 20) with no meta state, so two taps land on the same
        // spot and count as a double tap.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, 20, 20, 0));
    }

    @Test
    public void aVideoPlaysPausesSeeksAndCloses() {
        Activity post = Looping.open(Activity.class);
        MediaInfo media = new MediaInfo();
        media.setType(1);
        media.setPath(new File(app.getCacheDir(), "trip.mp4").getPath());
        AppUtils.openVideoInfo(post, new RichVideoInfo(media));
        VideoActivity player = openedBy(post, VideoActivity.class);

        player.findViewById(R.id.play_button).performClick();
        assertTrue(player.videoView.isPlaying());
        ((ViewGroup) player.findViewById(R.id.media_controller)).getChildAt(0).performClick();
        assertFalse(player.videoView.isPlaying());

        // as the controller's bar seeks
        player.videoView.seekTo(4000);
        idle(10);
        // After a seek the play button is shown again, ready to resume.
        assertEquals(View.VISIBLE, player.playButton.getVisibility());
        player.findViewById(R.id.play_button).performClick();
        assertTrue(player.videoView.isPlaying());
        // Playback must resume from the seek point, 4000 ms or later, and not restart from zero.
        assertTrue(player.videoView.getCurrentPosition() >= 4000);

        player.findViewById(R.id.back_button).performClick();
        // The back button must finish the player.
        assertTrue(player.isFinishing());
    }

    @Test
    public void picturesArePagedZoomedAndSaved() throws Exception {
        List<MediaInfo> pictures = new ArrayList<MediaInfo>();
        for (int i = 0; i < 2; i++) {
            File file = new File(app.getCacheDir(), i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file is a real 40 by 30 JPEG, so the viewer can decode it.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            MediaInfo media = new MediaInfo();
            media.setPath(file.getPath());
            pictures.add(media);
        }
        Activity post = Looping.open(Activity.class);
        // Start index 1 opens the second picture, so the counter reads "2/2"; moving to item 0
        // gives "1/2".
        AppUtils.openMediaImages(post, pictures, 1);
        ImagesActivity viewer = openedBy(post, ImagesActivity.class);
        TextView counter = (TextView) viewer.findViewById(R.id.tv_count);
        assertEquals("2/2", counter.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(0);
        assertEquals("1/2", counter.getText().toString());

        View page = ((ViewGroup) viewer.findViewById(R.id.pager)).getChildAt(0);
        // Waits up to 200 rounds of 10 ms real sleep plus 10 ms of frames for the progress view to
        // hide, which is when the page's picture has loaded.
        for (int i = 0; i < 200 && page.findViewById(R.id.progress).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            idle(10);
        }
        View picture = page.findViewById(R.id.big_image);
        // Holds the nine values of the 3 by 3 image matrix; MSCALE_X is the horizontal scale
        // compared after the gesture.
        float[] before = new float[9];
        ((android.widget.ImageView) picture).getImageMatrix().getValues(before);

        // a double tap zooms in
        long t = SystemClock.uptimeMillis();
        // Two 50 ms taps start 100 ms apart, inside Android's double-tap timeout.
        touch(picture, t, t, MotionEvent.ACTION_DOWN);
        touch(picture, t, t + 50, MotionEvent.ACTION_UP);
        touch(picture, t + 100, t + 100, MotionEvent.ACTION_DOWN);
        touch(picture, t + 100, t + 150, MotionEvent.ACTION_UP);
        // Real time plus frames let the zoom run to its end before the matrix is read again.
        Thread.sleep(300);
        idle(500);
        float[] after = new float[9];
        ((android.widget.ImageView) picture).getImageMatrix().getValues(after);
        assertTrue(after[Matrix.MSCALE_X] > before[Matrix.MSCALE_X]);

        // a long press offers to save it
        t = SystemClock.uptimeMillis();
        touch(picture, t, t, MotionEvent.ACTION_DOWN);
        // Holding down for the long-press timeout plus 100 ms triggers the long press without an
        // up event.
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView actions = (ListView) sheet.findViewById(R.id.dialog_actions);
        // A row view is built for position 0, the save action, and passed as the clicked view.
        actions.performItemClick(actions.getAdapter().getView(0, null, actions), 0, 0);
        idle(10);

        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // The save must create exactly one file in the public Pictures folder, and the toast must
        // name that file.
        assertEquals(1, saved.length);
        assertEquals("Image saved to " + saved[0].getName(), ShadowToast.getTextOfLatestToast());
    }
}
