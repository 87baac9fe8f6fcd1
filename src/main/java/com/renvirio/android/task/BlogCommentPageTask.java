package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.BlogCommentList;

import java.io.IOException;

/**
 * Loads one page of the comments on a user's blogs off the UI thread, then passes it to the
 * listener on the UI thread.
 */
public class BlogCommentPageTask extends AsyncTask<Void, Void, BlogCommentList> {

    private Context context;

    private String blogId;

    /**
     * Sent to the API as given; the constructor always replaces the initial 1.
     */
    private int page = 1;

    private BlogCommentPageListener listener;

    public BlogCommentPageTask(Context context,
            String blogId,
            int page,
            BlogCommentPageListener listener) {
        this.context = context;
        this.blogId = blogId;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected BlogCommentList doInBackground(Void... params) {
        return fetchBlogCommentPage(params);
    }

    protected BlogCommentList fetchBlogCommentPage(Void... params) {
        BlogCommentList list = null;
        try {
            list = RenvirioApi.getUserCommentResults(context, blogId, page);
        } catch (IOException e) {
            // A failed request is only printed, so the listener later receives null.
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void onPostExecute(BlogCommentList result) {
        deliverBlogCommentPage(result);
    }

    protected void deliverBlogCommentPage(BlogCommentList result) {
        if (listener != null) {
            listener.onBlogCommentPageLoaded(result);
        }
    }

}
