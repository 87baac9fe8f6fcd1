// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.LocationMessageBody.
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A place: its address and coordinates.
 */
public class LocationMessageBody extends MessageBody {

    public static final Creator<LocationMessageBody> CREATOR = new BodyCreator<LocationMessageBody>(LocationMessageBody.class);

    private final String address;
    private final double latitude;
    private final double longitude;

    public LocationMessageBody(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    LocationMessageBody(JSONObject json) throws JSONException {
        this(json.optString("address", null), json.getDouble("latitude"), json.getDouble("longitude"));
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    JSONObject toJson() throws JSONException {
        return new JSONObject().put("kind", "location").put("address", address).put("latitude", latitude)
                .put("longitude", longitude);
    }
}
