/*
 * Searches products in a country by keyword and page through RenvirioApi.searchProduct off the UI
 * thread, then delivers the SearchProductList to an optional listener on the UI thread. Results
 * and errors share one channel: an IOException is printed and the listener just receives null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.SearchProductList;

import java.io.IOException;

public class SearchProductTask extends AsyncTask<Void, Void, SearchProductList> {

    private Context mContext;
    private Country mCountry;
    private String mKeyword;

    private SearchProductTaskResult mTaskResult;

    /**
     * Page sent with the query. A caller loading more results builds a new task with the next
     * page.
     */
    private int page = 1;

    public SearchProductTask(Context context, Country country, String keyword,
            int page, SearchProductTaskResult mTaskResult) {
        super();
        this.mContext = context;
        this.mCountry = country;
        this.mKeyword = keyword;
        this.page = page;
        this.mTaskResult = mTaskResult;
    }

    @Override
    protected SearchProductList doInBackground(Void... params) {
        SearchProductList product = null;
        try {
            product = RenvirioApi.searchProduct(mContext,
                    mCountry.getCountryNameCn(),
                    mKeyword,
                    page);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return product;
    }

    @Override
    protected void onPostExecute(SearchProductList result) {
        // With no listener the result is discarded.
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface SearchProductTaskResult {
        void onTaskResult(SearchProductList result);
    }
}
