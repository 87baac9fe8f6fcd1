/*
 * On any touch, collapses the chat input panels through hidePanels, hides the more, emoji and
 * extra panels, and shows the keyboard button instead of the emoji button. Returning false lets
 * the touched view still handle the event.
 */
package com.renvirio.android;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener  implements View.OnTouchListener {

    final ChatActivity activity;

    ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
            activity.hidePanels();

            activity.moreLayout.setVisibility(View.GONE);
            activity.keyboardButton.setVisibility(View.VISIBLE);
            activity.emojiButton.setVisibility(View.INVISIBLE);
            activity.emojiPanel.setVisibility(View.GONE);
            activity.extraPanel.setVisibility(View.GONE);

        return false;
    }

}
