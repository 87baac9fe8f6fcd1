/*
 * Callback for BlogListTask; its argument is null when the request threw IOException.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.BlogList;

public interface BlogListListener {

    public void onBlogListLoaded(BlogList list);

}
