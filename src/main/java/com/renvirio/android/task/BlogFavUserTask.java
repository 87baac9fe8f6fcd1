/*
 * Loads one page of a BlogFavUserInfoList for blogId through RenvirioApi.getLocalFavoriteList and
 * reports it to a BlogFavUserListener. doInBackground calls fetchBlogFavUsers on a worker thread,
 * and onPostExecute passes that result to deliverBlogFavUsers on the UI thread. Inputs are fixed
 * by the constructor, and a new instance is needed per page because an AsyncTask executes once.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.BlogFavUserInfoList;

import java.io.IOException;

public class BlogFavUserTask extends AsyncTask<Void, Void, BlogFavUserInfoList> {

    private Context context;

    private String blogId;

    private int page = 1;

    private BlogFavUserListener listener;

    public BlogFavUserTask(Context context, String blogId, int page, BlogFavUserListener listener) {
        this.context = context;
        this.blogId = blogId;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected BlogFavUserInfoList doInBackground(Void... params) {
        return fetchBlogFavUsers(params);
    }

    protected BlogFavUserInfoList fetchBlogFavUsers(Void... params) {
        BlogFavUserInfoList result = null;
        try {
            result = RenvirioApi.getLocalFavoriteList(context, blogId, page);
        } catch (IOException e) {
            // On IOException the trace is printed and null is returned to onPostExecute.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(BlogFavUserInfoList result) {
        deliverBlogFavUsers(result);
    }

    protected void deliverBlogFavUsers(BlogFavUserInfoList result) {
        if (this.listener != null) {
            listener.onBlogFavUsersLoaded(result);
        }

    }

}
