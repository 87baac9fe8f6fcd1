/*
 * Shows up to ten trips for a group in fixed slots, with the group from the "group" extra and the
 * trips from the "trips" extra. Each slot is bound to its index through
 * SelectTripItemClickListener. When the user is in the group, the title bar shows cancel and the
 * share title and the add-trip text is hidden. Otherwise the choose title is shown and the
 * add-trip text is visible. openAddTrip starts AddTripActivity with request code 101, and a
 * successful result from it is passed straight back to this screen's caller. addTrip sends the
 * chosen trip to the group through GroupTripAddTask, and SelectTripResultCallback is given the
 * trip.
 */
package com.renvirio.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvirio.android.model.Group;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Trip;
import com.renvirio.android.task.GroupTripAddTask;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;
import com.renvirio.android.view.TripHistoryItemView;

import java.util.List;

public class SelectTripActivity extends BaseActivity {

    private TitleBar titleBar;

    /**
     * There are ten item slots and nine dividers. Divider i-1 sits above item i, so the first item
     * has no divider.
     */
    private TripHistoryItemView[] tripItems = new TripHistoryItemView[10];

    private View[] dividers = new View[9];

    private TextView addTripView;

    private Group group;

    List<Trip> trips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_trip);

        group = getIntent().getParcelableExtra("group");
        trips = getIntent().getParcelableArrayListExtra("trips");

        // A missing group, or a null or empty trip list, closes the screen before any view is
        // touched.
        if (group == null || trips == null || trips.isEmpty()) {
            finish();

            return;
        }

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        if (group.isIngroup()) {
            titleBar.initTitleBar(TitleBarIcon.TEXT_CANCEL, R.string.share_to_trip,
                    TitleRightIcon.TEXT_ADD_TRIP);
            titleBar.setLeftClick(new SelectTripCancelListener(this));
        } else {
            titleBar.initTitleBar(TitleBarIcon.NONE, R.string.choose_trip, TitleRightIcon.TEXT_ADD_TRIP);
        }
        // The right-hand add-trip button goes to SelectTripRefreshListener in both title layouts.
        titleBar.setRightClick(new SelectTripRefreshListener(this));

        tripItems[0] = (TripHistoryItemView) findViewById(R.id.trip_item_0);
        tripItems[1] = (TripHistoryItemView) findViewById(R.id.trip_item_1);
        tripItems[2] = (TripHistoryItemView) findViewById(R.id.trip_item_2);
        tripItems[3] = (TripHistoryItemView) findViewById(R.id.trip_item_3);
        tripItems[4] = (TripHistoryItemView) findViewById(R.id.trip_item_4);
        tripItems[5] = (TripHistoryItemView) findViewById(R.id.trip_item_5);
        tripItems[6] = (TripHistoryItemView) findViewById(R.id.trip_item_6);
        tripItems[7] = (TripHistoryItemView) findViewById(R.id.trip_item_7);
        tripItems[8] = (TripHistoryItemView) findViewById(R.id.trip_item_8);
        tripItems[9] = (TripHistoryItemView) findViewById(R.id.trip_item_9);

        dividers[0] = findViewById(R.id.divider_1);
        dividers[1] = findViewById(R.id.divider_2);
        dividers[2] = findViewById(R.id.divider_3);
        dividers[3] = findViewById(R.id.divider_4);
        dividers[4] = findViewById(R.id.divider_5);
        dividers[5] = findViewById(R.id.divider_6);
        dividers[6] = findViewById(R.id.divider_7);
        dividers[7] = findViewById(R.id.divider_8);
        dividers[8] = findViewById(R.id.divider_9);

        // Each listener is given its slot index, so a tap resolves to trips.get(i) only for slots
        // that showTrips made visible.
        for (int i = 0; i < tripItems.length; i++) {
            tripItems[i].setOnClickListener(new SelectTripItemClickListener(this, i));
        }

        addTripView = (TextView) findViewById(R.id.add_trip);
        addTripView.setOnClickListener(new SelectTripConfirmListener(this));
        addTripView.setVisibility(group.isIngroup() ? View.GONE : View.VISIBLE);

        showTrips(trips);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 101, which comes from openAddTrip, is handled. setResult
        // passes the returned data through unchanged before finish. Other results are ignored and
        // the screen stays open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }

    /**
     * For example, with 3 trips, items 0 to 2 and dividers 0 and 1 are visible, while items 3 to 9
     * and dividers 2 to 8 are hidden. Trips after the tenth are never shown.
     */
    private void showTrips(List<Trip> trips) {
        for (int i = 0; i < tripItems.length; i++) {
            if (i < trips.size()) {
                tripItems[i].setVisibility(View.VISIBLE);
                tripItems[i].setTrip(trips.get(i));
                if (i > 0)
                    dividers[i - 1].setVisibility(View.VISIBLE);
            } else {
                tripItems[i].setVisibility(View.GONE);
                if (i > 0)
                    dividers[i - 1].setVisibility(View.GONE);
            }
        }
    }

    final void openAddTrip() {
        Intent intent = new Intent(this, AddTripActivity.class);
        intent.putExtra("group", group);
        startActivityForResult(intent, 101);
    }

    final void addTrip(Trip trip) {
        showProgress(R.string.adding_trip);

        // Both group.getId() and group.getGroupid() are sent, along with the trip's id, start time
        // and end time. The progress dialog shown above is left for the callback to dismiss.
        new GroupTripAddTask(this, LoginUser.getId(), group.getId(),
                group.getGroupid(), trip.getId(), trip.getStartTime(), trip.getEndTime(),
                new SelectTripResultCallback(this, trip)).execute();
    }

}
