// Stand-in for Umeng feedback's Conversation (com.umeng.fb.model): keeps what the user sends, on the device.
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    public static final String PREFS = "umeng_feedback";

    private final Context context;

    private final String id;

    public Conversation(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Keeps one message the user sends, after those sent before. */
    public void addUserReply(String content) {
        JSONArray replies = read();
        replies.put(content);
        prefs().edit().putString("replies_" + id, replies.toString()).commit();
    }

    /** What the user has sent in this conversation, oldest first. */
    public List<String> getReplyList() {
        JSONArray replies = read();
        // This stub gives plain strings of the user's own messages, while Umeng feedback's
        // getReplyList gives Reply objects that include the developer's replies.
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < replies.length(); i++) {
            list.add(replies.optString(i));
        }
        return list;
    }

    private JSONArray read() {
        try {
            return new JSONArray(prefs().getString("replies_" + id, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, 0);
    }
}
