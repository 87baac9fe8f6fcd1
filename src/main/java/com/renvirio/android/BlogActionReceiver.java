/*
 * Keeps an open blog detail screen in step with broadcast save, favourite and comment outcomes.
 * Each action is matched by name, and a broadcast changes anything only when its blog_id extra
 * equals the activity's blogId. Matching broadcasts adjust the activity's blog counters and flags
 * and its favUsers list, then call refreshContent to redraw. Favourite changes apply only while a
 * user is logged in, and a new comment also calls loadComments to fetch the comments again.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvirio.android.model.BlogFavUserInfo;
import com.renvirio.android.model.LoginUser;

import java.util.ArrayList;

/**
 * The receiver of blog action broadcasts
 */
class BlogActionReceiver extends BroadcastReceiver {
    /**
     * Screen whose blog, blogId and favUsers fields this receiver reads and updates directly.
     */
    final BlogDetailActivity activity;

    BlogActionReceiver(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("save_blog_success".equals(intent.getAction())) {
            // blogId is dereferenced before the extra is read, so it must be non-null; a missing
            // blog_id extra simply fails the equality check.
            if (activity.blogId.equals(intent.getStringExtra("blog_id"))) {
                // Counts are adjusted locally, e.g. a save count of 4 becomes 5, without
                // refetching the blog.
                activity.blog.setSaveNum(activity.blog.getSaveNum() + 1);
                activity.blog.setSave(true);
                activity.refreshContent();
            }
        } else if ("unsave_blog_success".equals(intent.getAction())) {
            if (activity.blogId.equals(intent.getStringExtra("blog_id"))) {
                activity.blog.setSaveNum(activity.blog.getSaveNum() - 1);
                activity.blog.setSave(false);
                activity.refreshContent();
            }
        } else if ("favorite_blog_success".equals(intent.getAction())) {
            if (activity.blogId.equals(intent.getStringExtra("blog_id"))) {
                if (LoginUser.isLogin(activity)) {
                    activity.blog.setFavoriteNum(activity.blog.getFavoriteNum() + 1);
                    activity.blog.setFav(true);
                    if (activity.favUsers == null) {
                        // favUsers may not have been loaded yet; a fresh list lets the new entry
                        // be shown at once.
                        activity.favUsers = new ArrayList<BlogFavUserInfo>();
                    }
                    BlogFavUserInfo fav = new BlogFavUserInfo();
                    fav.setId(activity.blogId);
                    // Creation time is stored in seconds, dividing the millisecond clock by 1000.
                    fav.setCreated(System.currentTimeMillis() / 1000);
                    fav.setUserInfo(LoginUser.getUser(activity));
                    // Index 0 puts the current user at the head of the list.
                    activity.favUsers.add(0, fav);
                    activity.refreshContent();
                }
            }
        } else if ("unfavorite_blog_success".equals(intent.getAction())) {
            if (activity.blogId.equals(intent.getStringExtra("blog_id"))) {
                if (LoginUser.isLogin(activity)) {
                    activity.blog.setFavoriteNum(activity.blog.getFavoriteNum() - 1);
                    activity.blog.setFav(false);
                    if (activity.favUsers == null) {
                        activity.favUsers = new ArrayList<BlogFavUserInfo>();
                    }
                    BlogFavUserInfo fav = new BlogFavUserInfo();
                    fav.setId(activity.blogId);
                    fav.setCreated(System.currentTimeMillis() / 1000);
                    fav.setUserInfo(LoginUser.getUser(activity));
                    // List.remove matches with equals, so an entry is dropped only if
                    // BlogFavUserInfo treats this newly built object as equal to a stored one.
                    activity.favUsers.remove(fav);
                    activity.refreshContent();
                }
            }
        } else if ("comment_blog_success".equals(intent.getAction())) {
            if (activity.blogId.equals(intent.getStringExtra("blog_id"))) {
                activity.blog.setCommentNum(activity.blog.getCommentNum() + 1);
                activity.refreshContent();
                // Asks the activity to load its comments again so the shown list can include the
                // new one.
                activity.loadComments();
            }
        }
    }
}
