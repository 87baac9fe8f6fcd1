/*
 * Runs a paged recharge search off the main thread and hands the parsed list back on the UI thread
 * through the callback. Each page needs a new task, since an AsyncTask instance can execute only
 * once, and callers read a null result as a failed request.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.SearchRechargeList;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class SearchRechargeTask extends AsyncTask<Void, Void, SearchRechargeList> {

    private Context mContext;
    private Country mCountry;
    private String mKeyword;
    /**
     * The default of 1 is always overwritten by the constructor argument.
     */
    private int page = 1;
    private SearchRechargeTaskResult mTaskResult;
    
    public interface SearchRechargeTaskResult {
        public void onTaskResult(SearchRechargeList result);
    }
    
    public SearchRechargeTask(Context context, Country country, String keyword, int page, SearchRechargeTaskResult taskResult) {
        mContext = context;
        mCountry = country;
        mKeyword = keyword;
        this.page = page;
        
        mTaskResult = taskResult;
    }

    @Override
    protected SearchRechargeList doInBackground(Void... params) {
        SearchRechargeList result = null;

        try {
            // mCountry must be non-null before execute, or this dereference throws on the worker
            // thread.
            result = NetRequest.searchRecharge(mContext, mCountry.getCountryNameCn(), mKeyword, page);
            
        } catch (IOException e) {
            // An IOException leaves result null; the trace is printed, not rethrown.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(SearchRechargeList result) {
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

}
