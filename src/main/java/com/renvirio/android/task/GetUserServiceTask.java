/*
 * Loads one page of ProfileRechargeList entries for the given id via NetRequest.getUserService on
 * a worker thread and hands them to an optional callback on the main thread. It is marked
 * @Deprecated, so each use draws a compiler warning.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ProfileRechargeList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

@Deprecated
public class GetUserServiceTask extends AsyncTask<Void, Void, ProfileRechargeList> {

    private Context mContext;

    private String id;

    /**
     * The initial 1 is replaced by the constructor argument.
     */
    private int page = 1;

    private GetUserServiceTaskResult mTaskResult;

    public GetUserServiceTask(Context context, String id, int page,
            GetUserServiceTaskResult taskResult) {
        mContext = context;
        this.id = id;
        this.page = page;
        mTaskResult = taskResult;
    }

    @Override
    protected ProfileRechargeList doInBackground(Void... Void) {
        
        // Stays null if getUserService throws IOException.
        ProfileRechargeList result = null;
        try {
            result = NetRequest.getUserService(mContext, id, page);
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        
        return result;
    }

    @Override
    protected void onPostExecute(ProfileRechargeList result) {
        // A null callback is allowed; the result is then discarded.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetUserServiceTaskResult {

        public void onTaskResult(ProfileRechargeList result);
    }
}
