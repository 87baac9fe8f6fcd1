/*
 * Attaches the device's place to a question on request. A tap starts LocationTracker, the fix it
 * returns is passed to GeocodeTask, and the address found is shown and sent to the listener. A
 * second tap takes the place off and sends three empty strings. location and locating together
 * give the state: neither set means no place, locating alone means a fix is awaited, and location
 * set means a place is shown or being looked up. A failed fix returns the view to "add".
 */
package com.renvirio.android.view;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.task.GeocodeListener;
import com.renvirio.android.task.GeocodeTask;
import com.renvirio.android.util.LocationCallback;
import com.renvirio.android.util.LocationTracker;
import com.renvirio.android.util.MessageHelper;

/**
 * Where the user writes from, added to a question on request: a tap locates the device and shows
 * the address found, another tap takes the place off again. The listener gets latitude, longitude
 * and address, or three empty strings when the place is taken off.
 */
public class SendLocationView extends LinearLayout implements LocationCallback, GeocodeListener {

    private TextView locationText;

    private TextInputListener listener;

    /**
     * Set as soon as a fix arrives, before the address is known; null means no place is attached.
     */
    private Location location;
    /**
     * Blocks a second lookup while one is running.
     */
    private boolean locating;

    public SendLocationView(Context context) {
        super(context);
        init();
    }

    public SendLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.view_send_location, this);
        locationText = (TextView) findViewById(R.id.tv_location);
        locationText.setText(R.string.send_location_add);
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnLocationUpdateListener(TextInputListener listener) {
        this.listener = listener;
    }

    /**
     * With a place set, a tap removes it. Without one, a tap starts a lookup unless one is already
     * running; taps while locating do nothing.
     */
    private void toggle() {
        if (location != null) {
            location = null;
            locationText.setText(R.string.send_location_add);
            notifyListener("", "", "");
        } else if (!locating) {
            locating = true;
            locationText.setText(R.string.send_location_locating);
            new LocationTracker(getContext(), this).start();
        }
    }

    @Override
    public void onLocationUnavailable() {
        locating = false;
        locationText.setText(R.string.send_location_add);
        MessageHelper.getInstance().showToast(R.string.send_location_failed);
    }

    @Override
    public void onLocationChanged(Location l) {
        // Stored before geocoding, so a tap during the lookup removes the place instead of
        // starting another.
        location = l;
        new GeocodeTask(getContext(), l, this).execute();
    }

    @Override
    public void onResult(Address address) {
        // Cleared first so the view can locate again whatever happens next.
        locating = false;
        // The place was taken off while the address was looked up, so the late result is dropped.
        if (location == null) {
            return;
        }
        String text = address == null ? null : address.getAddressLine(0);
        if (TextUtils.isEmpty(text)) {
            // Without an address line the coordinates are shown to five decimals, e.g. 31.230416,
            // 121.473701 gives "31.23042, 121.47370".
            text = String.format("%.5f, %.5f", location.getLatitude(), location.getLongitude());
        }
        locationText.setText(text);
        // The listener gets the coordinates at full precision, not the five-decimal text.
        notifyListener(String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()), text);
    }

    private void notifyListener(String lat, String lng, String address) {
        if (listener != null) {
            listener.onTextInputDone(lat, lng, address);
        }
    }
}
