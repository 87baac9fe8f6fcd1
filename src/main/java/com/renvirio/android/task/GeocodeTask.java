/*
 * Reverse-geocodes a Location into at most one Address, using the platform Geocoder on a
 * background thread. The result is passed to an optional listener through deliver. Subclasses can
 * override deliver to change how the result is handed out.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

public class GeocodeTask extends AsyncTask<Void, Void, Address> {

    private Context context;

    private Location location;

    private GeocodeListener listener;

    public GeocodeTask(Context context, Location location, GeocodeListener listener) {
        this.context = context;
        this.location = location;
        this.listener = listener;
    }

    @Override
    protected Address doInBackground(Void... params) {
        try {
            Geocoder geocoder = new Geocoder(context);
            // A maxResults of 1 asks the Geocoder for a single best match.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location
                    .getLongitude(), 1);

            // A null list, an empty list or an IOException all end in a null result.
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Address result) {
        deliver(result);
    }

    /**
     * This protected hook is called from onPostExecute on the main thread, and it tolerates a null
     * listener.
     */
    protected void deliver(Address result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

}
