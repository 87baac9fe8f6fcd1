/*
 * Drives the city pickers under Robolectric: CityListActivity, which has a max_count and a confirm
 * button, and CitySelectActivity, which PoiListActivity starts and which returns on one tap. Two
 * tests first store cities through the question tab or the posts feed of MainActivity, watching
 * CityDao's local table. They then open a composer's city picker and read the single-letter
 * section headers from its list adapter through letters. Screens are opened with Looping.open, and
 * results and started Intents are read through shadowOf.
 */
package com.renvirio.android.places;

import static com.renvirio.android.places.Places.all;
import static com.renvirio.android.places.Places.bangkok;
import static com.renvirio.android.places.Places.chooseThailand;
import static com.renvirio.android.places.Places.thailand;
import static com.renvirio.android.places.Places.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvirio.android.CityListActivity;
import com.renvirio.android.CitySelectActivity;
import com.renvirio.android.Looping;
import com.renvirio.android.MainActivity;
import com.renvirio.android.PoiListActivity;
import com.renvirio.android.R;
import com.renvirio.android.SendActivity;
import com.renvirio.android.SendBlogActivity;
import com.renvirio.android.adapter.CityListAdapter;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.composer.ComposerType;
import com.renvirio.android.db.CityDao;
import com.renvirio.android.model.City;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.view.CityItemView;
import com.renvirio.android.view.HighlightTextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Picking cities: CityListActivity for a question, post or trip; CitySelectActivity for the place picker. */
@RunWith(RobolectricTestRunner.class)
public class CityPickTest {

    @Rule
    public final Looping looping = new Looping();

    @After
    public void stopServer() {
    }

    @Test
    public void citiesOfTheCountryArePickedUpToTheMaximumAndKept() throws Exception {
        // The country extra decides which cities are listed, and max_count 1 decides how many may
        // be chosen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityListActivity.class)
                .putExtra("country", thailand()).putExtra("max_count", 1);
        final Activity activity = Looping.open(CityListActivity.class, intent);
        final View root = activity.getWindow().getDecorView();
        // The wait uses at least 3 rather than exactly 3, since a city can also appear among the
        // hot cities and so be listed twice.
        waitUntil(() -> all(root, CityItemView.class).size() >= 3);
        // the server's answer is kept in the local city table
        waitUntil(() -> CityDao.get(activity, "th").size() == 3);

        List<CityItemView> rows = all(root, CityItemView.class);
        rows.get(0).performClick();
        assertTrue(rows.get(0).isChecked());
        // max_count 1: a second city is refused
        CityItemView other = null;
        // Because a city can be listed twice, the second pick is found by name rather than by
        // index; the loop keeps the last row whose name differs from the first row's.
        for (CityItemView row : rows) {
            if (!name(row).equals(name(rows.get(0)))) {
                other = row;
            }
        }
        // Refused because max_count 1 is already reached.
        other.performClick();
        assertFalse(other.isChecked());

        // lt_right confirms and returns the chosen cities under "cities".
        activity.findViewById(R.id.lt_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<City> cities = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("cities");
        assertEquals(1, cities.size());
    }

    private static String name(CityItemView row) {
        return ((TextView) row.findViewById(R.id.name_view)).getText().toString();
    }

    @Test
    public void thePlacePickerAsksForOneCity() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiListActivity.class)
                .putExtra("country", thailand());
        Activity poiList = Looping.open(PoiListActivity.class, intent);
        // PoiListActivity given a country but no city starts CitySelectActivity by itself.
        Intent sent = shadowOf(poiList).getNextStartedActivity();
        assertEquals(CitySelectActivity.class.getName(), sent.getComponent().getClassName());

        final Activity activity = Looping.open(CitySelectActivity.class, sent);
        final View root = activity.getWindow().getDecorView();
        waitUntil(() -> all(root, CityItemView.class).size() >= 3);
        CityItemView row = all(root, CityItemView.class).get(0);
        // A single tap picks the city and finishes the screen, with no confirm step.
        row.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        City city = shadowOf(activity).getResultIntent().getParcelableExtra("city");
        // Only the country code is compared, ignoring case, against bangkok()'s.
        assertTrue(city.getCountryCode().equalsIgnoreCase(bangkok().getCountryCode()));
    }

    @Test
    public void citiesSavedFromTheQuestionListsAreListedUnderTheirPinyinLetters() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        chooseThailand();
        UserInfo ann = RenvirioApi.registerByEmail(app, "ann@example.com", "secret1", "ann").getUserinfo();
        // The question names its country as "泰国" and its cities by the ids "101,102"; those two
        // ids are what should reach the local table.
        RenvirioApi.sendQuestion(app, ann.getId(), "Where is the night market?", "", null, "泰国", "101,102",
                "", "", "", "");
        LoginUser.setUser(app, ann);
        // tab 0 lists the question and keeps its cities in the local city table
        Looping.open(MainActivity.class);
        // Opening the question tab must store exactly the question's two cities under th before
        // the composer is opened.
        waitUntil(() -> CityDao.get(app, "th").size() == 2);

        // asking: the composer's city step
        SendActivity send = Looping.open(SendActivity.class, new Intent(app, SendActivity.class));
        ((EditText) send.findViewById(R.id.send_content)).setText("Which temple opens early?");
        send.findViewById(R.id.lt_right).performClick();
        Activity cities = Looping.open(CityListActivity.class, shadowOf(send).getNextStartedActivity());
        // letters counts only single-letter headers, so three means three letter sections are
        // built.
        waitUntil(() -> letters(cities).size() == 3);
        // Bangkok is Man Gu, Chiang Mai Qing Mai, Phuket Pu Ji
        assertEquals(Arrays.asList("M", "P", "Q"), letters(cities));

        placePickerListsCitiesUnderTheirLetters(app);
    }

    @Test
    public void citiesSavedFromThePostsFeedAreListedUnderTheirPinyinLetters() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // no city stored yet, as on a fresh install (the database helper outlives a test)
        CityDao.delete(app, CityDao.get(app, "th"));
        chooseThailand();
        UserInfo ann = RenvirioApi.registerByEmail(app, "ann@example.com", "secret1", "ann").getUserinfo();
        RenvirioApi.sendLocal(app, ann.getId(), "", "Night markets", "Food by the river", "", "", "", "[]",
                "泰国", "101,102", "");
        LoginUser.setUser(app, ann);
        // tab 1 shows the post and keeps its cities in the local city table
        MainActivity main = Looping.open(MainActivity.class);
        // find_layout switches to tab 1, the posts feed.
        main.findViewById(R.id.find_layout).performClick();
        waitUntil(() -> CityDao.get(app, "th").size() == 2);

        // writing a post: the composer's add-cities picker
        SendBlogActivity send = Looping.open(SendBlogActivity.class, new Intent(app, SendBlogActivity.class)
                .putExtra("composer_type", ComposerType.SEND_BLOG.getCode()));
        send.findViewById(R.id.send_blog_cities).performClick();
        Activity cities = Looping.open(CityListActivity.class, shadowOf(send).getNextStartedActivity());
        waitUntil(() -> letters(cities).size() == 3);
        assertEquals(Arrays.asList("M", "P", "Q"), letters(cities));

        placePickerListsCitiesUnderTheirLetters(app);
    }

    /** The place picker's city list: Bangkok is Man Gu, Chiang Mai Qing Mai, Phuket Pu Ji. */
    private static void placePickerListsCitiesUnderTheirLetters(android.content.Context app) throws Exception {
        Activity poiList = Looping.open(PoiListActivity.class,
                new Intent(app, PoiListActivity.class).putExtra("country", thailand()));
        // PoiListActivity without a city starts CitySelectActivity, which is opened from the
        // recorded Intent.
        Activity select = Looping.open(CitySelectActivity.class, shadowOf(poiList).getNextStartedActivity());
        waitUntil(() -> letters(select).size() == 3);
        assertEquals(Arrays.asList("M", "P", "Q"), letters(select));
    }

    /** The letter headers of the city list's adapter, the hot cities' header left out. */
    private static List<String> letters(Activity activity) {
        // Headers are collected in list order, so M, P, Q also checks that the sections are sorted
        // by letter.
        List<String> letters = new ArrayList<String>();
        for (ListView list : all(activity.getWindow().getDecorView(), ListView.class)) {
            ListAdapter adapter = list.getAdapter();
            // A ListView with header or footer views wraps its adapter in HeaderViewListAdapter,
            // so the CityListAdapter is unwrapped first.
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            if (adapter instanceof CityListAdapter) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    // Each row is built fresh with a null convert view, so rows off screen are
                    // counted too.
                    View row = adapter.getView(i, null, list);
                    // Only HighlightTextView rows are section headers; city rows are skipped.
                    if (row instanceof HighlightTextView) {
                        String title = ((TextView) row.findViewById(R.id.tv_index)).getText().toString();
                        // One-character titles are letters; longer titles, such as the hot cities'
                        // header, are left out.
                        if (title.length() == 1) {
                            letters.add(title);
                        }
                    }
                }
            }
        }
        return letters;
    }
}
