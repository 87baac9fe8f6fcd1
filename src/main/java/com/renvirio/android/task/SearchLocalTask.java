/*
 * Searches blogs in a country for a keyword, one page at a time, by calling
 * RenvirioApi.searchBlogs on a background thread. The SearchBlogList, or null after an
 * IOException, is passed to an optional listener on the UI thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.SearchBlogList;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class SearchLocalTask extends AsyncTask<Void, Void, SearchBlogList> {

    private Context mContext;
    private Country mCountry;
    private String mKeyword;
    private SearchLocalTaskResult mTaskResult;

    /**
     * Page requested from searchBlogs. The constructor assigns it, so this default is replaced by
     * the caller's value.
     */
    private int page = 1;

    public SearchLocalTask(Context context, Country country, String keyword,
            int page, SearchLocalTaskResult mTaskResult) {
        super();
        this.mContext = context;
        this.mCountry = country;
        this.mKeyword = keyword;
        this.page = page;
        this.mTaskResult = mTaskResult;
    }

    @Override
    protected SearchBlogList doInBackground(Void... params) {
        SearchBlogList local = null;
        try {
            // Requires a non-null mCountry, since its name is read here before the request.
            local = RenvirioApi.searchBlogs(mContext,
                    mCountry.getCountryNameCn(),
                    mKeyword,
                    page);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return local;
    }

    @Override
    protected void onPostExecute(SearchBlogList result) {
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface SearchLocalTaskResult {
        void onTaskResult(SearchBlogList result);
    }
}
