/*
 * Fetches one page of card search results for a keyword, a type and a country via
 * RenvirioApi.searchCard off the UI thread, then returns the SearchCardList to an optional
 * listener. Later pages need a new task instance, because page is set only in the constructor.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.SearchCardList;

import java.io.IOException;

public class SearchCardTask extends AsyncTask<Void, Void, SearchCardList> {

    private Context mContext;
    private Country mCountry;
    private String mKeyword;
    /**
     * Integer forwarded unchanged to searchCard, after the keyword and before the page.
     */
    private int mType;
    private SearchCardTaskResult mTaskResult;

    private int page = 1;

    public SearchCardTask(Context mContext, Country mCountry, String mKeyword,
            int mType, int page, SearchCardTaskResult mTaskResult) {
        super();
        this.mContext = mContext;
        this.mCountry = mCountry;
        this.mKeyword = mKeyword;
        this.mType = mType;
        this.page = page;
        this.mTaskResult = mTaskResult;
    }

    @Override 
    protected SearchCardList doInBackground(Void... params) {
        SearchCardList searchResult = null;
        try {
            searchResult = RenvirioApi.searchCard(mContext, 
                    mCountry.getCountryNameCn(), 
                    mKeyword, 
                    mType ,
                    page);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return searchResult;
    }

    @Override
    protected void onPostExecute(SearchCardList result) {
        // Without a listener the fetched page is dropped. With one, a null result signals an
        // IOException.
        if(mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface SearchCardTaskResult {
        void onTaskResult(SearchCardList result);
    }
}
