/*
 * Result bean that parses its own JSON text in the constructor. It records the retcode, then
 * either builds a Topic from data or stores the message.
 */
package com.renvirio.android.model;

import com.renvirio.android.util.TripLog;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicResult extends ResultBean {

    private Topic topic;

    public TopicResult(String jsonString) {
        try {
            JSONObject jobjResult = new JSONObject(jsonString);
            setRetcode(jobjResult.optString("retcode"));

            if (isSuccessful()) {
                // optString returns the data value as text, or an empty string when the key is
                // absent, and ModelFactory turns that text into a Topic.
                topic = ModelFactory.getInstance().create(jobjResult.optString("data"),
                        Topic.class);
            } else {
                setMessage(jobjResult.optString("message"));
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, which leaves topic null and the retcode unset.
            TripLog.logException(e);
        }

    }

    public Topic getTopic() {
        return topic;
    }

    public void setCode(Topic topic) {
        this.topic = topic;
    }
}
