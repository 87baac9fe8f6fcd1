/*
 * On click, returns the chat input area to its keyboard state: the more, emoji and extra panels
 * are hidden, the keyboard button is shown and the emoji button is made invisible.
 */
package com.renvirio.android;

import android.view.View;

class ChatViewResetListener  implements View.OnClickListener {

    final ChatActivity activity;

    ChatViewResetListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.moreLayout.setVisibility(View.GONE);
        activity.keyboardButton.setVisibility(View.VISIBLE);
        activity.emojiButton.setVisibility(View.INVISIBLE);
        activity.emojiPanel.setVisibility(View.GONE);
        activity.extraPanel.setVisibility(View.GONE);

    }

}
