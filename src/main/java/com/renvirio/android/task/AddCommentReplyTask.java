/*
 * The constructor captures every request value. doInBackground sends them to
 * RenvirioApi.addCommentReply, and onPostExecute passes the result through deliver to the
 * listener.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.BlogCommentResult;

import java.io.IOException;

/**
 * Posts a comment reply off the main thread and hands the outcome to the listener on the UI
 * thread; an IOException yields a null result rather than an exception.
 */
public class AddCommentReplyTask extends AsyncTask<Void, Void, BlogCommentResult> {

    private Context context;

    private String token;

    private String blogId;

    private String comment;

    private String nickname;

    /**
     * Passed to the api unchanged; this class never reads it.
     */
    private String tag;

    private AddCommentReplyListener listener;

    public AddCommentReplyTask(Context _context, String _token, String _blogId, String _comment, String _nickname, String _tag, AddCommentReplyListener _listener) {
        this.context = _context;
        this.token = _token;
        this.blogId = _blogId;
        this.comment = _comment;
        this.nickname = _nickname;
        this.tag = _tag;
        this.listener = _listener;
    }

    @Override
    protected BlogCommentResult doInBackground(Void... params) {
        // Stays null when an IOException is caught; other exceptions are not caught and leave this
        // method.
        BlogCommentResult result = null;

        try {
            result = RenvirioApi.addCommentReply(context, token, blogId, comment, nickname, tag);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(BlogCommentResult result) {
        this.deliver(result);
    }

    /**
     * Protected so a subclass can change how the result is handed on.
     */
    protected void deliver(BlogCommentResult result) {
        // The listener is called without a null check, so this task must be built with a non-null
        // listener.
        listener.onBlogCommentLoaded(result);
    }
}
