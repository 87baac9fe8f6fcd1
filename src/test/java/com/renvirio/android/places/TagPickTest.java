/*
 * Opens the tag picker and waits until five tag cells show and TagDao has stored five tags. It
 * then clicks the first four cells through the grid. The fourth click leaves its cell unselected.
 * Pressing the right title button finishes the screen with RESULT_OK and a "tags" extra holding
 * three Tag parcelables.
 */
package com.renvirio.android.places;

import static com.renvirio.android.places.Places.all;
import static com.renvirio.android.places.Places.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.renvirio.android.AddTagsActivity;
import com.renvirio.android.Looping;
import com.renvirio.android.R;
import com.renvirio.android.database.TagDao;
import com.renvirio.android.model.Tag;
import com.renvirio.android.view.TagItemView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Picking tags: the server's tags through TagCenter, kept in the tag table, at most three chosen. */
@RunWith(RobolectricTestRunner.class)
public class TagPickTest {

    @Rule
    public final Looping looping = new Looping();

    @After
    public void stopServer() {
    }

    @Test
    public void atMostThreeOfTheServersTagsArePicked() throws Exception {
        final Activity activity = Looping.open(AddTagsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddTagsActivity.class));
        final View root = activity.getWindow().getDecorView();
        // The shown cells and the stored rows are checked separately, so both the screen and the
        // tag table must be filled before any click.
        waitUntil(() -> all(root, TagItemView.class).size() == 5);
        waitUntil(() -> TagDao.getTags(activity).size() == 5);

        GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        List<TagItemView> cells = all(root, TagItemView.class);
        for (int i = 0; i < 4; i++) {
            // The cell is passed as the view, with its index as both position and id, so the
            // grid's item-click listener runs as it would for a tap.
            grid.performItemClick(cells.get(i), i, i);
        }
        assertTrue(cells.get(2).isSelectedTag());
        assertFalse(cells.get(3).isSelectedTag());

        activity.findViewById(R.id.lt_right).performClick();
        // The result code and intent are read back through the activity's Robolectric shadow,
        // which records what setResult stored.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Tag> tags = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("tags");
        assertEquals(3, tags.size());
    }
}
