/*
 * The constructor captures the blog id, page and listener. doInBackground calls fetchBlogComments,
 * which asks RenvirioApi.getLocalComments for that page. onPostExecute then hands the list, or
 * null, to deliverBlogComments. Each step is a protected method, so a subclass can replace the
 * request or the hand-off.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.BlogCommentList;

import java.io.IOException;

/**
 * Loads one page of a blog's comments off the UI thread and passes it to the listener on the UI
 * thread.
 */
public class BlogCommentListTask extends AsyncTask<Void, Void, BlogCommentList> {

    private Context context;

    private String blogId;

    /**
     * The initial 1 is always overwritten by the constructor's page.
     */
    private int page = 1;

    private BlogCommentListListener listener;

    public BlogCommentListTask(Context context,
            String blogId,
            int page,
            BlogCommentListListener listener) {
        this.context = context;
        this.blogId = blogId;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected BlogCommentList doInBackground(Void... params) {
        return fetchBlogComments(params);
    }

    /**
     * Runs on the background thread. An IOException is printed and swallowed, so a failed request
     * yields null.
     */
    protected BlogCommentList fetchBlogComments(Void... params) {
        BlogCommentList list = null;
        try {
            // The page number is passed to the api exactly as the caller gave it.
            list = RenvirioApi.getLocalComments(context, blogId, page);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void onPostExecute(BlogCommentList result) {
        deliverBlogComments(result);
    }

    /**
     * Runs on the UI thread. A null listener means the result is ignored.
     */
    protected void deliverBlogComments(BlogCommentList result) {
        if (listener != null) {
            listener.onBlogCommentsLoaded(result);
        }
    }

}
