/*
 * Sends a title, content, image URL and location, together with a token and user id, through
 * RenvirioApi.addSharePoints on a background thread. It then passes the ShareResult to a
 * ShareListener on the UI thread. The strings go to the call unchanged, and no field is checked
 * for null or empty first.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.ShareResult;

import java.io.IOException;

/**
 * @see 分享
 */
public class ShareTask extends AsyncTask<Void, Void, ShareResult> {

    private Context context;

    private String token;

    private String userId;

    private String title;

    private String content;

    private String imageUrl;

    private String location;

    private ShareListener listener;

    /**
     * Each argument is stored as given, and doInBackground later reads these same fields, so one
     * instance carries exactly one share request.
     */
    public ShareTask(Context _context, String _token, String _userId, String _title, String _content, String _imageUrl, String _location, ShareListener _listener) {
        this.context = _context;
        this.token = _token;
        this.userId = _userId;
        this.title = _title;
        this.content = _content;
        this.imageUrl = _imageUrl;
        this.location = _location;
        this.listener = _listener;
    }

    @Override
    protected ShareResult doInBackground(Void... params) {
        ShareResult result = null;

        try {
            // An IOException is printed and swallowed, so the listener receives null when the
            // request fails.
            result = RenvirioApi.addSharePoints(context, token, userId, this.title, this.content, this.imageUrl, this.location);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(ShareResult result) {

        this.deliver(result);
    }

    /**
     * Runs on the UI thread after doInBackground returns, so the listener gets the result there.
     */
    protected void deliver(ShareResult result) {
        listener.onShareLoaded(result);
    }
}
