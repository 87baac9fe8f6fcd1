/*
 * Copies finished text input into the composer: title goes to question title, the tags argument to
 * question content and the cities argument to question tags.
 */
package com.renvirio.android;

import com.renvirio.android.view.TextInputListener;

class SendTextInputListener implements TextInputListener {

    final SendActivity activity;

    SendTextInputListener(SendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextInputDone(String title, String tags, String cities) {
        activity.composer.setQuestionTitle(title);
        activity.composer.setQuestionContent(tags);
        activity.composer.setQuestionTags(cities);
    }

}
