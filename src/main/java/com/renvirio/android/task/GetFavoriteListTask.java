/*
 * Retrieves one page of BlogFavUserInfoList data for a blog post through
 * RenvirioApi.getLocalFavoriteList on a worker thread and passes it to a GetFavoriteListTaskResult
 * on the UI thread. blogId and page are set once by the constructor.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.BlogFavUserInfoList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetFavoriteListTask extends AsyncTask<Void, Void, BlogFavUserInfoList> {

    private Context mContext;
    private String blogId;
    private int page = 1;

    private GetFavoriteListTaskResult mTaskResult;

    /**
     * The result parameter here is the listener, not a fetched value, and it may be null.
     */
    public GetFavoriteListTask(Context context, String blogId, int page,
                               GetFavoriteListTaskResult result) {
        this.mContext = context;
        this.blogId = blogId;
        this.page = page;

        this.mTaskResult = result;
    }

    @Override
    protected BlogFavUserInfoList doInBackground(Void... params) {
        BlogFavUserInfoList result = null;
        try {
            result = RenvirioApi.getLocalFavoriteList(mContext, blogId, page);
        } catch (IOException e) {
            // An IOException makes the callback receive null.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(BlogFavUserInfoList result) {
        // This guard lets the task run without a listener.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetFavoriteListTaskResult {

        public void onTaskResult(BlogFavUserInfoList result);
    }

}
