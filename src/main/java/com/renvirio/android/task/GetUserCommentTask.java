/*
 * Loads one page of comments for the given id through RenvirioApi.getUserComments on a worker
 * thread. It reports the BlogCommentList to an optional callback on the main thread; the id and
 * page are passed through unchanged.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.BlogCommentList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetUserCommentTask extends AsyncTask<Void, Void, BlogCommentList> {

    private Context mContext;

    private String id;

    private int page = 1;

    private GetUserCommentTaskResult mTaskResult;

    public GetUserCommentTask(Context context, String id, int page,
            GetUserCommentTaskResult taskResult) {
        mContext = context;
        this.id = id;
        this.page = page;
        mTaskResult = taskResult;
    }

    @Override
    protected BlogCommentList doInBackground(Void... Void) {

        // Delivered as null if getUserComments throws IOException, after the stack trace is
        // printed.
        BlogCommentList result = null;
        try {
            result = RenvirioApi.getUserComments(mContext, id, page);
        } catch (IOException e) {
            e.printStackTrace();
        }


        return result;
    }

    @Override
    protected void onPostExecute(BlogCommentList result) {
        // Guarded, so constructing the task with a null callback is fine.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetUserCommentTaskResult {

        public void onTaskResult(BlogCommentList result);
    }
}
