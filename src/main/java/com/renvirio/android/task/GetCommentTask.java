/*
 * Loads a page of comments on a blog post through RenvirioApi.getLocalComments in the background
 * and delivers the BlogCommentList to a GetCommentTaskResult on the UI thread. blogId and page are
 * fixed by the constructor, so a different page means a new task.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.BlogCommentList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetCommentTask extends AsyncTask<Void, Void, BlogCommentList> {

    private Context mContext;
    private String blogId;
    private int page = 1;

    private GetCommentTaskResult mTaskResult;

    public GetCommentTask(Context context, String blogId, int page, GetCommentTaskResult taskResult) {
        this.mContext = context;
        this.blogId = blogId;
        this.page = page;

        this.mTaskResult = taskResult;
    }

    @Override
    protected BlogCommentList doInBackground(Void... params) {
        BlogCommentList result = null;
        try {
            result = RenvirioApi.getLocalComments(mContext, blogId, page);
        } catch (IOException e) {
            // The IOException is swallowed after printing, so a null list signals failure.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(BlogCommentList result) {
        // The listener is optional.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetCommentTaskResult {

        public void onTaskResult(BlogCommentList result);
    }

}
