/*
 * Lists one user's trips and, on the signed-in user's own profile, offers an add-trip action.
 * startAddTrip opens the add screen with request code 101, and a successful result for that code
 * reloads the list.
 */
package com.renvirio.android;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvirio.android.listing.TripListController;
import com.renvirio.android.util.TextFormatUtils;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

public class ProfileTripsActivity extends BaseActivity {
    private String userId;

    private TitleBar titleBar;

    private TListView listView;

    TripListController adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_listview);

        this.userId = getIntent().getStringExtra("user_id");
        if (TextUtils.isEmpty(this.userId)) {
            finish();
            return;
        }

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        // Only the owner gets the add-trip text and a right click listener; other profiles show no
        // right icon.
        if (TextFormatUtils.isCurrentUser(userId)) {
            titleBar.setup(TitleBarIcon.ICON_BACK, R.string.named_import_trip, TitleRightIcon.TEXT_ADD_TRIP);
            titleBar.setRightClick(new ProfileTripsActionListener(this));
        } else {
            titleBar.setup(TitleBarIcon.ICON_BACK, R.string.named_trip, TitleRightIcon.NONE);
        }
        titleBar.setLeftClick(new ProfileTripsCloseListener(this));

        listView = (TListView) findViewById(R.id.list_view);
        adapter = new TripListController(listView, userId, true);
        listView.bindAdapter(adapter.getAdapter(), new ProfileTripsPageListener(this));
        listView.firstLoad();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK, or any request code other than 101, leaves the list as it
        // is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    listView.reload();
                    break;
            }
        }
    }

    /**
     * Request code 101 must match the case in onActivityResult for the reload to happen.
     */
    final void startAddTrip() {
        startActivityForResult(new Intent(this, AddTripActivity.class), 101);
    }
}
