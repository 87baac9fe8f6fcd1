/*
 * Opens a tapped draft in SendBlogActivity, passing the composer in the intent under the
 * "composer" key.
 */
package com.renvirio.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.composer.BaseComposer;
import com.renvirio.android.composer.ComposerType;

class DraftListItemClickListener implements AdapterView.OnItemClickListener {

    final DraftListActivity activity;

    DraftListItemClickListener(DraftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        BaseComposer composer = activity.draftAdapter.getComposer(position);

        // Only blog drafts that are not uploading open. Taps on other composer types, or on a
        // draft that is mid-upload, do nothing.
        if (composer.getType() == ComposerType.SEND_BLOG && !composer.isUploading()) {
            Intent intent = new Intent(activity, SendBlogActivity.class);
            // Sent as an intent extra, so the composer must be Parcelable or Serializable.
            intent.putExtra("composer", composer);
            activity.startActivity(intent);
        }
    }

}
