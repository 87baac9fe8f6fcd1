/*
 * Callback for BlogListByCountryTask; gets null if its request threw IOException.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.BlogList;

public interface BlogsListener {

    public void onBlogsLoaded(BlogList results);

}
