/*
 * Posts a reply to an existing comment through RenvirioApi.addCommentReply in the background and
 * passes the BlogCommentResult to the callback on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.BlogCommentResult;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class AddReCommentTask extends AsyncTask<Void, Void, BlogCommentResult> {

    private Context mContext;
    private String uid;
    private String comment;
    private String local_id;
    private String local_user_id;
    /**
     * This field is added to the AddCommentTask fields and is passed as the last argument, after
     * local_user_id.
     */
    private String comment_user_id;
    private AddReCommentTaskResult mTaskResult;

    public interface AddReCommentTaskResult {
        public void onTaskResult(BlogCommentResult result);
    }

    public AddReCommentTask(Context context, String uid, String comment, String local_id, String local_user_id, String comment_user_id,
            AddReCommentTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.comment = comment;
        this.local_id = local_id;
        this.local_user_id = local_user_id;
        this.comment_user_id = comment_user_id;
        this.mTaskResult = taskResult;
    }

    @Override
    protected BlogCommentResult doInBackground(Void... params) {
        // An IOException only prints its stack trace, which leaves this null for the callback.
        BlogCommentResult result = null;
        try {
            result = RenvirioApi.addCommentReply(mContext, uid, comment, local_id, local_user_id, comment_user_id);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(BlogCommentResult result) {
        // The callback is called without a null check, so the constructor must be given one.
        mTaskResult.onTaskResult(result);
    }

}
