/*
 * A country-scoped search screen. The search bar's listener calls search, which sends the typed
 * text and the logged-in user's country to CountrySearchTask and hands the results to
 * SearchResultCallback. When no results come back, the list shows a question-style empty view
 * whose action goes through SearchSendListener.
 */
package com.renvirio.android;

import android.os.Bundle;

import com.renvirio.android.adapter.SearchResultAdapter;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.task.CountrySearchTask;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.SearchBar;
import com.renvirio.android.view.TListView;

public class SearchActivity extends BaseActivity {

    SearchBar searchBar;

    TListView listView;

    private SearchResultAdapter adapter;

    boolean searching;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        searchBar = (SearchBar) findViewById(R.id.search_bar);
        searchBar.setTextHint(R.string.country_search_hint);
        searchBar.setOnSearchListener(new SearchBarListener(this));

        listView = (TListView) findViewById(R.id.listview);
        listView.setEmptyAction(EmptyType.SEARCH_QUESTION, new SearchSendListener(this));
        listView.setEnable(false);
        listView.setLoadMoreEnable(false);

        adapter = new SearchResultAdapter(this, new SearchResultTypeListener(this));
        listView.bindAdapter(adapter, null);

        searchBar.postDelayed(new SearchInputShowRunnable(this), 200);
    }

    /**
     * The keyword reaches the adapter on every call, even while a search is already running. The
     * searching flag only stops a second task from starting, and nothing in this class clears it,
     * so it must be reset elsewhere before another search can start.
     */
    final void search() {
        adapter.setKeyword(searchBar.getSearchText());

        if (!searching) {
            searching = true;
            showProgress(R.string.loading);
            CountrySearchTask task = new CountrySearchTask(this, LoginUser.getCountry(this),
                    searchBar.getSearchText(), new SearchResultCallback(this));
            task.execute();
        }
    }
}
