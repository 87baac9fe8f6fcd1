// Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics): events are recorded in memory instead of being sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MobclickAgent {

    private static final List<String> events = new ArrayList<String>();

    /**
     * The context is ignored in this stub, while the real agent uses it to store and send the
     * event.
     */
    public static void onEvent(Context context, String eventId) {
        record(eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        // Sorted, so the same attributes always read the same way.
        record(eventId + " " + new TreeMap<String, String>(attributes));
    }

    /** There is no analytics server, so there is no online configuration to fetch. */
    public static void updateOnlineConfig(Context context) {
    }

    /** The events recorded so far, oldest first: the event id, then its attributes if it had any. */
    public static synchronized List<String> getEvents() {
        return new ArrayList<String>(events);
    }

    private static synchronized void record(String event) {
        events.add(event);
    }
}
