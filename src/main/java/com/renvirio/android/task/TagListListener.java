/*
 * Callback that receives TagListTask's TagList, or null on failure.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.TagList;

public interface TagListListener {
    public void onTagsLoaded(TagList result);
}
