/*
 * Sends a comment through RenvirioApi.addComment in the background and delivers the
 * BlogCommentResult to the caller's callback on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.BlogCommentResult;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class AddCommentTask extends AsyncTask<Void, Void, BlogCommentResult> {

    private Context mContext;
    private String uid;
    private String comment;
    private String local_id;
    private String local_user_id;
    private AddCommentTaskResult mTaskResult;

    public interface AddCommentTaskResult {
        public void onTaskResult(BlogCommentResult result);
    }

    public AddCommentTask(Context context, String uid, String comment, String local_id, String local_user_id,
            AddCommentTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.comment = comment;
        this.local_id = local_id;
        this.local_user_id = local_user_id;
        this.mTaskResult = taskResult;
    }

    @Override
    protected BlogCommentResult doInBackground(Void... params) {
        // Stays null when addComment throws IOException. The stack trace is printed, and the
        // callback receives null instead of an error.
        BlogCommentResult blogCommentResult = null;
        try {
            blogCommentResult = RenvirioApi.addComment(mContext, uid, comment, local_id,
                    local_user_id);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return blogCommentResult;
    }

    @Override
    protected void onPostExecute(BlogCommentResult result) {
        // The callback is called without a null check, so constructing the task with a null
        // callback makes this line throw.
        mTaskResult.onTaskResult(result);
    }

}
