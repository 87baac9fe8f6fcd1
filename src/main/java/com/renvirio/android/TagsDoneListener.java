/*
 * Returns the chosen tags to the caller: the activity's selectedTags list is put under "tags" in a
 * result intent, set as RESULT_OK, and the activity finishes.
 */
package com.renvirio.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class TagsDoneListener implements View.OnClickListener {

    final AddTagsActivity activity;

    TagsDoneListener(AddTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("tags", activity.selectedTags);
        activity.setResult(Activity.RESULT_OK, intent);

        activity.finish();
    }

}
