/*
 * Callback that receives SearchBlogTask's SearchBlogList, or null on failure.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.SearchBlogList;

public interface SearchBlogListener {
    public void onSearchBlogLoaded(SearchBlogList list);
}
