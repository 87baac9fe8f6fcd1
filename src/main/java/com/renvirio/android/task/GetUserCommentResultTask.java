/*
 * Fetches one page of comment results for the given id via RenvirioApi.getUserCommentResults on a
 * worker thread. It hands the BlogCommentList to an optional callback on the main thread. It
 * mirrors GetUserCommentTask but calls getUserCommentResults instead of getUserComments.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.BlogCommentList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetUserCommentResultTask extends AsyncTask<Void, Void, BlogCommentList> {

    private Context mContext;

    private String id;

    private int page = 1;

    private GetUserCommentResultTaskResult mTaskResult;

    public GetUserCommentResultTask(Context context, String id, int page,
            GetUserCommentResultTaskResult taskResult) {
        mContext = context;
        this.id = id;
        this.page = page;
        mTaskResult = taskResult;
    }

    @Override
    protected BlogCommentList doInBackground(Void... Void) {

        // Null when the request throws IOException.
        BlogCommentList result = null;
        try {
            result = RenvirioApi.getUserCommentResults(mContext, id, page);
        } catch (IOException e) {
            e.printStackTrace();
        }


        return result;
    }

    @Override
    protected void onPostExecute(BlogCommentList result) {
        // A null callback is allowed, and the result is then dropped.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetUserCommentResultTaskResult {

        public void onTaskResult(BlogCommentList result);
    }
}
