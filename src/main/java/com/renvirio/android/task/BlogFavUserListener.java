/*
 * Receives BlogFavUserTask's page on the UI thread; null after IOException.
 */
package com.renvirio.android.task;

import com.renvirio.android.model.BlogFavUserInfoList;

public interface BlogFavUserListener {

    public void onBlogFavUsersLoaded(BlogFavUserInfoList result);

}
