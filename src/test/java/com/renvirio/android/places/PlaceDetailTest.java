/*
 * Opens the place list for Bangkok and taps its only place to start PoiDetailActivity. It then
 * taps the phone, directions and web buttons in turn and checks the Intent each one starts:
 * ACTION_CALL with a tel: URI, then ACTION_VIEW with a daddr coordinate pair, then ACTION_VIEW
 * with the site's address. Each Intent is read from shadowOf's record of the next started
 * activity, so no outside screen is launched.
 */
package com.renvirio.android.places;

import static com.renvirio.android.places.Places.all;
import static com.renvirio.android.places.Places.bangkok;
import static com.renvirio.android.places.Places.thailand;
import static com.renvirio.android.places.Places.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvirio.android.Looping;
import com.renvirio.android.PoiDetailActivity;
import com.renvirio.android.PoiListActivity;
import com.renvirio.android.R;
import com.renvirio.android.view.PoiItemView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Viewing a place: its phone, directions and web site go to Android's own screens. */
@RunWith(RobolectricTestRunner.class)
public class PlaceDetailTest {

    @Rule
    public final Looping looping = new Looping();

    @After
    public void stopServer() {
    }

    @Test
    public void phoneDirectionsAndWebSiteAreHandedToAndroid() throws Exception {
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), PoiListActivity.class)
                .putExtra("country", thailand()).putExtra("city", bangkok());
        Activity list = Looping.open(PoiListActivity.class, pick);
        final View root = list.getWindow().getDecorView();
        // Exactly one place is listed for the city in this data.
        waitUntil(() -> all(root, PoiItemView.class).size() == 1);
        all(root, PoiItemView.class).get(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(PoiDetailActivity.class.getName(), open.getComponent().getClassName());

        Activity detail = Looping.open(PoiDetailActivity.class, open);
        detail.findViewById(R.id.poi_telephone_call).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        // The number is passed as a tel: URI with its spaces kept as they are.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+66 2 623 5500", call.getDataString());

        detail.findViewById(R.id.poi_ways_map).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // Only the destination is checked: daddr carries the place's latitude and longitude joined
        // by a comma.
        assertTrue(map.getDataString().contains("daddr=13.75,100.4913"));

        detail.findViewById(R.id.poi_url_open).performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.royalgrandpalace.th", web.getDataString());
    }
}
