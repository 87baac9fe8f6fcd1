/*
 * Calls RenvirioApi.cancelFollow with a token and user id in the background and returns the
 * ResultBean to a CodedBeanListener on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.ResultBean;

import java.io.IOException;

public class CodedBeanTask extends AsyncTask<Void, Void, ResultBean> {

    private Context context;

    private String token;

    private String userId;

    private CodedBeanListener listener;

    /**
     * All values are captured once here; the background call reads these fields, so they are not
     * changed between construction and execution.
     */
    public CodedBeanTask(Context _context, String _token, String _userId, CodedBeanListener _listener) {
        this.context = _context;
        this.token = _token;
        this.userId = _userId;
        this.listener = _listener;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {

        ResultBean result = null;
        try {
            // An IOException is logged and swallowed, so null reaches the listener on failure.
            result = RenvirioApi.cancelFollow(context, token, userId);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {

        this.deliver(result);
    }

    /**
     * Called from onPostExecute; a null listener simply drops the result.
     */
    protected void deliver(ResultBean result) {
        if (listener != null) {
            listener.onCodedBeanLoaded(result);
        }
    }
}
