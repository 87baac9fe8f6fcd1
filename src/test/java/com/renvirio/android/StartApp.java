/*
 * Drives the launch chain through StartChain: launch returns the first screen, and each pass of
 * the loop taps where that screen waits for the user, asks for the next Intent it started, and
 * opens it with StartChain.start. The loop ends at MainActivity, when no Intent arrives, or after
 * ten hops, so a cycle between screens cannot keep it running. Whatever screen is shown at the end
 * is drawn by save into a PNG.
 */
package com.renvirio.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -B test -Dtest=StartApp): with the server replacement running,
 * starts the app as Android does, the Application from the manifest, then the launcher activity,
 * and follows the Intents that the app itself sends. Where a screen waits for the user (the guide's
 * last page, the first country choice) it taps as a user would. The screen it reaches is saved as
 * target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Rule
    public final Looping looping = new Looping();

    @Test
    public void start() throws Exception {
        Activity shown = StartChain.launch();
        // The bound of ten counts started screens, not taps; a chain of three hops ends well
        // inside it.
        for (int step = 0; step < 10 && !(shown instanceof MainActivity); step++) {
            if (shown instanceof GuideViewActivity) {
                GuideViewActivity guide = (GuideViewActivity) shown;
                guide.pages.get(guide.pages.size() - 1).performClick();
            } else if (shown instanceof CountryRecommandActivity) {
                final ListView list = (ListView) shown.findViewById(R.id.list);
                // The rows fill in after the screen opens, and a click on an empty list would
                // choose nothing, so it waits for at least one row.
                StartChain.waitUntil(() -> list.getCount() > 0);
                // The first laid-out row is passed as the clicked view, the way a real tap on it
                // would report it.
                list.performItemClick(list.getChildAt(0), 0, 0);
            }
            Intent next = StartChain.nextActivity(shown);
            System.out.println("StartApp: " + shown.getClass().getSimpleName() + " -> "
                    + (next == null ? "nothing" : next.getComponent().getShortClassName()));
            // A null Intent means nothing was started within nextActivity's wait, so the current
            // screen is the one saved.
            if (next == null) {
                break;
            }
            shown = StartChain.start(next);
        }
        // Two seconds of frames let pending loading and layout finish before the screen is
        // captured.
        StartChain.waitFor(2000);
        save(shown.getWindow().getDecorView(), "start.png");
    }

    private static void save(View root, String name) throws Exception {
        // The decor view must already be laid out, because createBitmap rejects a zero width or
        // height.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The screenshot.dir system property can move the output folder; mkdirs leaves an existing
        // folder as it is.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File png = new File(dir, name);
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect here.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("StartApp: saved " + png);
    }
}
