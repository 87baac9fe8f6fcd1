/*
 * Calls RenvirioApi.getUserSavedLocals with the keyword and page from the constructor. The call
 * happens in fetchBlogSearch, reached from doInBackground on a worker thread. The result then
 * flows through onPostExecute to deliverBlogSearch on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.BlogList;

import java.io.IOException;

/**
 * Loads one page of the blogs a user saved off the UI thread and passes the page to the
 * listener on the UI thread.
 */
public class BlogSearchTask extends AsyncTask<Void, Void, BlogList> {

    private Context context;

    private String keyword;

    /**
     * Forwarded as given; the constructor always overwrites this initial 1.
     */
    private int page = 1;

    private BlogSearchListener listener;

    public BlogSearchTask(Context context,
            String keyword,
            int page,
            BlogSearchListener listener) {
        this.context = context;
        this.keyword = keyword;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected BlogList doInBackground(Void... params) {
        return fetchBlogSearch(params);
    }

    protected BlogList fetchBlogSearch(Void... params) {
        BlogList list = null;
        try {
            list = RenvirioApi.getUserSavedLocals(context, keyword, page);
        } catch (IOException e) {
            // The IOException is swallowed after printing, so onPostExecute receives null.
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void onPostExecute(BlogList result) {
        deliverBlogSearch(result);
    }

    protected void deliverBlogSearch(BlogList result) {
        // A null listener is allowed; the page is then dropped.
        if (listener != null) {
            listener.onBlogSearchLoaded(result);
        }
    }

}
