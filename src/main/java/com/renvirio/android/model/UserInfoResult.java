/*
 * Parses a user-info response. On success the message field carries the user JSON, which
 * ModelFactory turns into userinfo; on failure the message is kept as text.
 */
package com.renvirio.android.model;

import com.renvirio.android.util.TripLog;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoResult extends ResultBean {

    private UserInfo userinfo;

    public UserInfoResult(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            // The retcode is set before isSuccessful chooses the branch below.
            setRetcode(jsonObject.optString("retcode"));
            if (isSuccessful()) {
                String message = jsonObject.optString("message");
                userinfo = ModelFactory.getInstance().create(message, UserInfo.class);
            } else {
                setMessage(jsonObject.optString("message"));
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, which leaves userinfo null.
            TripLog.logException(e);
        }
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
