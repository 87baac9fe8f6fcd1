/*
 * Callback for BlogListPageTask, given null when the request threw IOException.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.BlogList;

public interface BlogListPageListener {

    public void onBlogListPageLoaded(BlogList result);

}
