/*
 * Serves the tag list from the local database at once, then refreshes it from the network. getTags
 * reads the database on the calling thread, reports that result and starts TagListTask. The task's
 * reply goes to the listener and to saveCountriesToDatabase, which replaces the stored tags when
 * the reply is successful.
 */
package com.renvirio.android.center;

import android.content.Context;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.database.TagDao;
import com.renvirio.android.model.Tag;
import com.renvirio.android.model.TagList;
import com.renvirio.android.task.TagListTask;

import java.util.List;

public class TagCenter {

    public static interface TagListListener {

        public void onDatabaseResult(List<Tag> tagList);

        public void onNetResult(TagList result);

    }

    private static TagCenter sInstance = null;

    private TagCenter() {

    }

    public synchronized static TagCenter getInstance() {

        if (null == sInstance) {
            sInstance = new TagCenter();
        }
        return sInstance;
    }

    public void getTags(final Context context, final TagListListener listener) {

        // Read synchronously on the caller's thread, before the network task starts.
        List<Tag> tagList = TagDao.getTags(context);

        if (null != listener) {
            listener.onDatabaseResult(tagList);
        }
        new TagListTask(
                RenvirioApplication.mContext,
                new com.renvirio.android.task.TagListListener() {

                    @Override
                    public void onTagsLoaded(TagList result) {

                        if (null != listener) {
                            listener.onNetResult(result);

                            // Saving happens only when a listener was given; with a null listener
                            // the reply is dropped.
                            saveCountriesToDatabase(result);
                        }

                    }
                }).execute();
    }

    /**
     * A null or failed reply keeps the stored tags, and a successful empty one clears them. Delete
     * runs before insert, on a background thread.
     */
    private void saveCountriesToDatabase(TagList result) {

        if (null == result || !result.isSuccessful()) {
            return;
        }

        final List<Tag> tags = result.getList();

        new Thread(new Runnable() {

            @Override
            public void run() {

                TagDao.delete(RenvirioApplication.mContext);

                if (!tags.isEmpty()) {
                    TagDao.insertTags(RenvirioApplication.mContext, tags);
                }
            }
        }).start();
    }
}
