/*
 * Fetches one page of saved BlogList entries for a uid via RenvirioApi.getUserSavedLocals on a
 * worker thread and passes them to an optional callback on the main thread. It shares BlogList
 * with GetUserLocalTask but calls a different API method.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.BlogList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetUserSaveLocalTask extends AsyncTask<Void, Void, BlogList> {

    private Context mContext;

    /**
     * Overwritten by the constructor; the initial 1 is never sent.
     */
    private int page = 1;

    private String uid;

    private GetUserSaveLocalTaskResult mTaskResult;

    public GetUserSaveLocalTask(Context context, String uid, int page,
            GetUserSaveLocalTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.page = page;
        mTaskResult = taskResult;
    }

    @Override
    protected BlogList doInBackground(Void... Void) {
        
        // Null when getUserSavedLocals throws IOException.
        BlogList result = null;
        try {
            result = RenvirioApi.getUserSavedLocals(mContext, uid, page);
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        
        return result;
    }

    @Override
    protected void onPostExecute(BlogList result) {
        // A missing callback just drops the result.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetUserSaveLocalTaskResult {

        public void onTaskResult(BlogList result);
    }
}
