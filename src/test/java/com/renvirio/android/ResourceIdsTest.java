/*
 * Checks that fixed integer resource ids resolve to the expected resource names and strings, so a
 * resource change that shifts them fails here. A plain Application is configured, so only the
 * resources load and none of the app's startup runs.
 */
package com.renvirio.android;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The numbers that the code uses as literals resolve to the resources they were given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void literalIdsResolveToTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("fragment_questionlist", res.getResourceEntryName(2130903112));
        assertEquals("tv_title", res.getResourceEntryName(2131493217));
        assertEquals("version_title", res.getResourceEntryName(2131493136));
        assertEquals("version_content", res.getResourceEntryName(2131493137));
        assertEquals("Delete", res.getString(2131165692));
        // The format argument 9 fills in the count, giving the same text that the picker's toast
        // shows in PickPicturesTest.
        assertEquals("You can pick at most 9 pictures", res.getString(0x7f0701d5, 9));
    }
}
