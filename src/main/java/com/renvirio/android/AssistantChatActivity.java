/*
 * Chat screen that adds no behaviour of its own on top of ChatActivity.
 */
package com.renvirio.android;

import android.os.Bundle;

public class AssistantChatActivity extends ChatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
