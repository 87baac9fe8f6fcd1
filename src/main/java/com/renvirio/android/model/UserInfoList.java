/*
 * Parses a response that is either a JSON array of users or an error object. If the array parses,
 * list is non-null, and that alone makes isSuccessful true. Otherwise retcode and message are
 * copied from the object and list stays null.
 */
package com.renvirio.android.model;

import com.renvirio.android.util.TripLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoList extends ListBean<UserInfo> {

    private List<UserInfo> list;

    public UserInfoList() {
    }

    public UserInfoList(String json) {
        try {
            JSONArray array = new JSONArray(json);

            list = new ArrayList<UserInfo>();
            for (int i = 0; i < array.length(); i++) {
                // The string form of each element goes to ModelFactory, and a null result is
                // dropped. So [a, b] with b unreadable yields a one-item list.
                UserInfo userInfo = ModelFactory.getInstance().create(array.optString(i),
                        UserInfo.class);
                if (userInfo != null) {
                    list.add(userInfo);
                }
            }
            // Returning here skips the object parse, which would throw on array text anyway.
            return;
        } catch (JSONException e) {
            // not an array: read it as an error object below
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            setRetcode(jsonObject.optString("retcode"));
            setMessage(jsonObject.optString("message"));
        } catch (JSONException e) {
            TripLog.logException(e);
        }
    }

    @Override
    public List<UserInfo> getList() {
        if (list == null) {
            return new ArrayList<UserInfo>();
        } else {
            return list;
        }
    }

    @Override
    public boolean isSuccessful() {
        // An empty array still counts as success, with an empty list.
        return list != null;
    }
}
