/*
 * Sends content and type, together with the user id and token, to RenvirioApi.addComment on a
 * background thread. The BlogCommentResult then goes to the listener on the main thread. All
 * inputs are fixed at construction, and an AsyncTask runs only once, so each instance covers one
 * comment.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.BlogCommentResult;

import java.io.IOException;

public class BlogCommentTask extends AsyncTask<Void, Void, BlogCommentResult> {

    private Context context;

    private BlogCommentListener listener;

    private String userId;

    private String token;

    private String content;

    private String type;

    public BlogCommentTask(Context context, String userId, String token, String content,
            String type, BlogCommentListener listener) {
        this.context = context;
        this.userId = userId;
        this.token = token;
        this.content = content;
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected BlogCommentResult doInBackground(Void... params) {

        BlogCommentResult result = null;

        try {
            // On IOException the stack trace is printed and null is returned instead.
            result = RenvirioApi.addComment(context, userId, token, content, type);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(BlogCommentResult result) {
        // The listener is called without a null check, so it is required.
        listener.onResult(result);
    }

}
