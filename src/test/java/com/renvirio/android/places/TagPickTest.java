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
import com.renvirio.android.R;
import com.renvirio.android.database.TagDao;
import com.renvirio.android.model.Tag;
import com.renvirio.android.view.TagItemView;
import com.renvirio.server.RenvirioServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Picking tags: the server's tags through TagCenter, kept in the tag table, at most three chosen. */
@RunWith(RobolectricTestRunner.class)
public class TagPickTest {

    @Before
    public void startServer() throws Exception {
        RenvirioServer.start();
    }

    @After
    public void stopServer() {
        RenvirioServer.stop();
    }

    @Test
    public void atMostThreeOfTheServersTagsArePicked() throws Exception {
        final Activity activity = Robolectric.buildActivity(AddTagsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddTagsActivity.class)).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitUntil(() -> all(root, TagItemView.class).size() == 5);
        waitUntil(() -> TagDao.getTags(activity).size() == 5);

        GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        List<TagItemView> cells = all(root, TagItemView.class);
        for (int i = 0; i < 4; i++) {
            grid.performItemClick(cells.get(i), i, i);
        }
        assertTrue(cells.get(2).isSelectedTag());
        assertFalse(cells.get(3).isSelectedTag());

        activity.findViewById(R.id.lt_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Tag> tags = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("tags");
        assertEquals(3, tags.size());
    }
}
