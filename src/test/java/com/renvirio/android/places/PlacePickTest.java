/*
 * Drives the place pickers for Bangkok under Robolectric: PoiListActivity lists the city's places
 * by tab, and SearchPoiActivity finds them by words. Both open from pickerIntent with max_count 1,
 * tick rows through modify_item and confirm with the count button inside their bottom view. They
 * return the chosen places under "pois" in the result Intent.
 */
package com.renvirio.android.places;

import static com.renvirio.android.places.Places.all;
import static com.renvirio.android.places.Places.bangkok;
import static com.renvirio.android.places.Places.search;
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

import com.renvirio.android.Looping;
import com.renvirio.android.PoiListActivity;
import com.renvirio.android.R;
import com.renvirio.android.SearchPoiActivity;
import com.renvirio.android.model.Poi;
import com.renvirio.android.view.PoiItemView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Picking places: by city and style in PoiListActivity, by words in SearchPoiActivity. */
@RunWith(RobolectricTestRunner.class)
public class PlacePickTest {

    @Rule
    public final Looping looping = new Looping();

    @After
    public void stopServer() {
    }

    /**
     * screen is the activity class to start; both pickers take the same country, city and
     * max_count extras.
     */
    private static Intent pickerIntent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("country", thailand())
                .putExtra("city", bangkok()).putExtra("max_count", 1);
    }

    private static String name(PoiItemView row) {
        // Rows are identified by their English name, the same field the results are checked with
        // through getNameEn.
        return ((TextView) row.findViewById(R.id.poi_name_en)).getText().toString();
    }

    @Test
    public void placesOfTheCityAreListedByStyleAndPickedUpToTheMaximum() throws Exception {
        final Activity activity = Looping.open(PoiListActivity.class,
                pickerIntent(PoiListActivity.class));
        final View root = activity.getWindow().getDecorView();
        // the first tab holds Bangkok's sights only
        waitUntil(() -> all(root, PoiItemView.class).size() == 1);
        PoiItemView palace = all(root, PoiItemView.class).get(0);
        assertEquals("Grand Palace", name(palace));
        palace.findViewById(R.id.modify_item).performClick();
        assertTrue(palace.isChecked());

        // tab_snack_layout switches to food places. The wait checks the name as well, because the
        // previous tab's single row would also satisfy a count of one.
        activity.findViewById(R.id.tab_snack_layout).performClick();
        waitUntil(() -> all(root, PoiItemView.class).size() == 1
                && name(all(root, PoiItemView.class).get(0)).equals("Yaowarat Road"));
        PoiItemView food = all(root, PoiItemView.class).get(0);
        // max_count 1: a second place is refused
        food.findViewById(R.id.modify_item).performClick();
        // max_count 1 refuses the second place even on another tab, so the pick made on the first
        // tab counts across tabs.
        assertFalse(food.isChecked());

        activity.findViewById(R.id.poi_list_bottom_poiview).findViewById(R.id.count).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Poi> pois = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("pois");
        assertEquals(1, pois.size());
        // The result holds only the palace, the place accepted before the limit was reached.
        assertEquals("Grand Palace", pois.get(0).getNameEn());
    }

    @Test
    public void placesAreFoundByTheirWords() throws Exception {
        // chooseThailand is called before this search screen opens.
        Places.chooseThailand();
        final Activity activity = Looping.open(SearchPoiActivity.class,
                pickerIntent(SearchPoiActivity.class));
        final View root = activity.getWindow().getDecorView();
        search(activity, "yaowarat");
        waitUntil(() -> all(root, PoiItemView.class).size() == 1);
        PoiItemView found = all(root, PoiItemView.class).get(0);
        assertEquals("Yaowarat Road", name(found));
        found.findViewById(R.id.modify_item).performClick();

        // poi_select_view holds this screen's count button, under a different parent than the list
        // screen's poi_list_bottom_poiview.
        activity.findViewById(R.id.poi_select_view).findViewById(R.id.count).performClick();
        List<Poi> pois = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("pois");
        assertEquals("Yaowarat Road", pois.get(0).getNameEn());
    }
}
