/*
 * Checks the search screen against a question and four posts that the API stores before the screen
 * opens. One search lists the question, three of the posts and a "more" row, and it also waits for
 * one place row. Tapping the "more" row starts SearchRelativeActivity, which then lists all four
 * posts. A search that finds nothing shows an empty-state link, and that link starts SendActivity
 * with the typed words. Looping's rule runs around each test, and the before-method records
 * Thailand as the country searched in.
 */
package com.renvirio.android.places;

import static com.renvirio.android.places.Places.search;
import static com.renvirio.android.places.Places.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.renvirio.android.Looping;
import com.renvirio.android.R;
import com.renvirio.android.SearchActivity;
import com.renvirio.android.SearchRelativeActivity;
import com.renvirio.android.SendActivity;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.Poi;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.SearchResult;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search: questions, posts and places of the chosen country; "more" of one kind; nothing found offers to ask. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public final Looping looping = new Looping();

    @Before
    public void startServer() throws Exception {
        Places.chooseThailand();
    }

    /** What other users wrote: a question and four posts about the palace. */
    private static void seedWritings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // registerByEmail creates the writer and returns its id. The question and posts are all
        // sent under that id, with country code "th" and the same city as the chosen country.
        String user = RenvirioApi.registerByEmail(context, "writer@example.com", "secret", "Writer")
                .getUserinfo().getId();
        RenvirioApi.sendQuestion(context, user, "", "Is the Grand Palace open on Sundays?", null, "th",
                "曼谷", "", "", "", "");
        for (int i = 1; i <= 4; i++) {
            RenvirioApi.sendLocal(context, user, "", "Palace walk " + i, "A morning at the palace.", "", "",
                    "", "", "th", "曼谷", "");
        }
    }

    /**
     * A row's kind is told by its item's class, so rows of any other class add nothing. An empty
     * adapter gives 0.
     */
    private static int count(ListAdapter adapter, Class<?> type) {
        int n = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            n += type.isInstance(adapter.getItem(i)) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void everythingFoundAndMoreOfOneKind() throws Exception {
        seedWritings();
        final Activity activity = Looping.open(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        search(activity, "palace");
        // The adapter is looked up again on every check, so the wait still holds if the screen
        // sets a new adapter when results arrive. The counts that follow read the adapter in place
        // once the place row shows.
        waitUntil(() -> count(list.getAdapter(), Poi.class) == 1);
        ListAdapter rows = list.getAdapter();
        assertEquals(1, count(rows, Question.class));
        // three posts of four, then a "more" row
        assertEquals(3, count(rows, Blog.class));
        assertEquals(1, count(rows, SearchResult.More.class));

        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof SearchResult.More) {
                // The row's view is built straight from the adapter and clicked, so the row's own
                // click listener starts the next screen rather than the list's item-click path.
                rows.getView(i, null, list).performClick();
            }
        }
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchRelativeActivity.class.getName(), more.getComponent().getClassName());
        // The started intent carries the kind as the int extra "type", which reads -1 when absent,
        // and the words as "text". SearchRelativeActivity is then opened with exactly this intent.
        assertEquals(1, more.getIntExtra("type", -1));
        assertEquals("palace", more.getStringExtra("text"));

        Activity relative = Looping.open(SearchRelativeActivity.class, more);
        final ListView posts = (ListView) relative.findViewById(R.id.listview);
        // All four posts appear here, against three on the first screen.
        waitUntil(() -> count(posts.getAdapter(), Blog.class) == 4);
    }

    @Test
    public void nothingFoundIsOfferedAsAQuestion() throws Exception {
        final Activity activity = Looping.open(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        search(activity, "snorkelling");
        // The view is found again on each check, and isShown stays false until the view and all
        // its parents are visible.
        waitUntil(() -> activity.findViewById(R.id.tv_empty_jump).isShown());
        activity.findViewById(R.id.tv_empty_jump).performClick();

        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("snorkelling", ask.getStringExtra("text"));
    }
}
