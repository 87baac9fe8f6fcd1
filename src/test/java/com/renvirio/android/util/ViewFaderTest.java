/*
 * Checks that ViewFader.fadeIn leaves a view visible when it starts as GONE, using a plain View on
 * Robolectric's application context.
 */
package com.renvirio.android.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Fading a hidden view in shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewFaderTest {

    @Test
    public void aHiddenViewFadesIn() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setVisibility(View.GONE);

        // Visibility is checked right after the call, without advancing any animation.
        ViewFader.fadeIn(view);

        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
