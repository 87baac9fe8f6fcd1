/*
 * Handles the first item of the blog composer's exit sheet: it keeps the blog as a draft in
 * DataCacheManager, broadcasts that it was saved and closes the activity.
 */
package com.renvirio.android.composer;

import android.app.Activity;
import android.view.View;

import com.renvirio.android.question.DataCacheManager;
import com.renvirio.android.util.AppUtils;

class BlogSendClickListener implements android.view.View.OnClickListener {

    private final Activity activity;

    final SendBlogComposer composer;

    BlogSendClickListener(SendBlogComposer composer, Activity activity) {
        this.composer = composer;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The delete broadcast fires only when submitting is false, and SendBlogComposer.init sets
        // it to true.
        if (!composer.submitting) {
            AppUtils.broadcastDraftDeleted(activity, composer);
        }

        composer.setState(0);

        DataCacheManager.getInstance().addDraft(activity, composer);

        AppUtils.broadcastDraftSaved(activity, composer);

        activity.finish();
    }

}
