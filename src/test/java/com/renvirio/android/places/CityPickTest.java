package com.renvirio.android.places;

import static com.renvirio.android.places.Places.all;
import static com.renvirio.android.places.Places.bangkok;
import static com.renvirio.android.places.Places.thailand;
import static com.renvirio.android.places.Places.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvirio.android.CityListActivity;
import com.renvirio.android.CitySelectActivity;
import com.renvirio.android.Looping;
import com.renvirio.android.PoiListActivity;
import com.renvirio.android.R;
import com.renvirio.android.db.CityDao;
import com.renvirio.android.model.City;
import com.renvirio.android.view.CityItemView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityListActivity.class)
                .putExtra("country", thailand()).putExtra("max_count", 1);
        final Activity activity = Looping.open(CityListActivity.class, intent);
        final View root = activity.getWindow().getDecorView();
        waitUntil(() -> all(root, CityItemView.class).size() >= 3);
        // the server's answer is kept in the local city table
        waitUntil(() -> CityDao.get(activity, "th").size() == 3);

        List<CityItemView> rows = all(root, CityItemView.class);
        rows.get(0).performClick();
        assertTrue(rows.get(0).isChecked());
        // max_count 1: a second city is refused
        CityItemView other = null;
        for (CityItemView row : rows) {
            if (!name(row).equals(name(rows.get(0)))) {
                other = row;
            }
        }
        other.performClick();
        assertFalse(other.isChecked());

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
        Intent sent = shadowOf(poiList).getNextStartedActivity();
        assertEquals(CitySelectActivity.class.getName(), sent.getComponent().getClassName());

        final Activity activity = Looping.open(CitySelectActivity.class, sent);
        final View root = activity.getWindow().getDecorView();
        waitUntil(() -> all(root, CityItemView.class).size() >= 3);
        CityItemView row = all(root, CityItemView.class).get(0);
        row.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        City city = shadowOf(activity).getResultIntent().getParcelableExtra("city");
        assertTrue(city.getCountryCode().equalsIgnoreCase(bangkok().getCountryCode()));
    }
}
