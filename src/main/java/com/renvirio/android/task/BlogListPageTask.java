/*
 * Fetches through RenvirioApi.getUserLocals with the stored keyword and page. doInBackground calls
 * fetchBlogListPage on a worker thread, and onPostExecute passes its value to deliverBlogListPage,
 * which calls the BlogListPageListener if one was given. Each instance can be executed once, so
 * loading more pages means new tasks.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.BlogList;

import java.io.IOException;

/**
 * Loads one page of a user's blogs off the UI thread, then passes it to the listener on the UI
 * thread.
 */
public class BlogListPageTask extends AsyncTask<Void, Void, BlogList> {

    private Context context;

    private String keyword;

    /**
     * Given to the API unchanged; the initial 1 is always replaced by the constructor.
     */
    private int page = 1;

    private BlogListPageListener listener;

    public BlogListPageTask(Context context,
            String keyword,
            int page,
            BlogListPageListener listener) {
        this.context = context;
        this.keyword = keyword;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected BlogList doInBackground(Void... params) {
        return fetchBlogListPage(params);
    }

    protected BlogList fetchBlogListPage(Void... params) {
        BlogList list = null;
        try {
            list = RenvirioApi.getUserLocals(context, keyword, page);
        } catch (IOException e) {
            // A failed request only prints its stack trace; the listener is still called, with
            // null.
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void onPostExecute(BlogList result) {
        deliverBlogListPage(result);
    }

    protected void deliverBlogListPage(BlogList result) {
        if (listener != null) {
            listener.onBlogListPageLoaded(result);
        }
    }

}
