/*
 * Loads one page of BlogList entries for the given id through RenvirioApi.getUserLocals on a
 * worker thread. It delivers them to an optional callback on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.BlogList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class GetUserLocalTask extends AsyncTask<Void, Void, BlogList> {

    private Context mContext;

    private String id;

    /**
     * Always overwritten by the constructor, so the caller's page is the one requested.
     */
    private int page = 1;

    private GetUserLocalTaskResult mTaskResult;

    public GetUserLocalTask(Context context, String id, int page,
            GetUserLocalTaskResult taskResult) {
        mContext = context;
        this.id = id;
        this.page = page;
        mTaskResult = taskResult;
    }

    @Override
    protected BlogList doInBackground(Void... Void) {
        
        // Null when getUserLocals throws IOException; the exception is only printed.
        BlogList result = null;
        try {
            result = RenvirioApi.getUserLocals(mContext, id, page);
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        
        return result;
    }

    @Override
    protected void onPostExecute(BlogList result) {
        // A null callback is tolerated.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetUserLocalTaskResult {

        public void onTaskResult(BlogList result);
    }
}
