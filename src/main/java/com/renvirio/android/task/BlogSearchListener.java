/*
 * Callback for BlogSearchTask; gets null if the request threw IOException.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.BlogList;

public interface BlogSearchListener {

    public void onBlogSearchLoaded(BlogList result);

}
