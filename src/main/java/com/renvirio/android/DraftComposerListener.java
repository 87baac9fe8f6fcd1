/*
 * Called when a draft is chosen in the draft list. It deletes that draft through DataCacheManager
 * using the application context, then broadcasts the deletion from the activity.
 */
package com.renvirio.android;

import com.renvirio.android.adapter.DraftSelectedListener;
import com.renvirio.android.composer.BaseComposer;
import com.renvirio.android.composer.SendBlogComposer;
import com.renvirio.android.question.DataCacheManager;
import com.renvirio.android.util.AppUtils;

class DraftComposerListener implements DraftSelectedListener {

    final DraftListActivity activity;

    DraftComposerListener(DraftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComposerSelected(BaseComposer composer, int position) {
        DataCacheManager.getInstance().deleteDraft(RenvirioApplication.appContext, composer);
        // The cast requires the composer to be a SendBlogComposer; any other type throws
        // ClassCastException here, after the draft was already deleted.
        AppUtils.broadcastDraftDeleted(activity, (SendBlogComposer) composer);
    }

}
