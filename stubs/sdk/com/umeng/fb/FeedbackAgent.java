// Stand-in for Umeng feedback's FeedbackAgent (com.umeng.fb): conversations are kept on the device instead of a feedback server.
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.model.Conversation;

import java.util.UUID;

public class FeedbackAgent {

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The app's one conversation, created on first use and the same ever after. */
    public Conversation getDefaultConversation() {
        SharedPreferences sp = context.getSharedPreferences(Conversation.PREFS, 0);
        String id = sp.getString("default_conversation", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("default_conversation", id).commit();
        }
        return new Conversation(context, id);
    }

    public Conversation getConversationById(String id) {
        return new Conversation(context, id);
    }
}
