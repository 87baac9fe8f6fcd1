/*
 * Fetches the tag list in the background, needing nothing but the context. It delivers the
 * TagList, or null after an IOException, to an optional listener.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.TagList;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class TagListTask extends AsyncTask<Void, Void, TagList> {

    private Context context;

    private TagListListener listener;

    public TagListTask(Context context, TagListListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected TagList doInBackground(Void... params) {
        return fetchTags(params);
    }

    @Override
    protected void onPostExecute(TagList result) {
        deliverResult(result);
    }

    protected TagList fetchTags(Void... params) {
        try {
            // Only IOException is caught and logged; in that case the listener then receives null.
            return RenvirioApi.getTags(context);
        } catch (IOException e) {
            TripLog.logException(e);
        }

        return null;
    }

    protected void deliverResult(TagList result) {
        // Results are discarded when no listener was given.
        if (listener != null) {
            listener.onTagsLoaded(result);
        }
    }
}
