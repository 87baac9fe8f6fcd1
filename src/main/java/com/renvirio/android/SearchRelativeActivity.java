/*
 * One screen serves three searches, chosen by the "type" extra: 0 searches questions, 1 searches
 * blogs, and any other value searches POIs. The type picks both the adapter in onCreate and the
 * task in search, so the two branches must stay matched or results will reach the wrong adapter.
 * If a "text" extra is present, the bar is prefilled and the list begins loading at once.
 * Otherwise a runnable posted after 200 ms brings up the input.
 */
package com.renvirio.android;

import android.os.Bundle;
import android.text.TextUtils;

import com.renvirio.android.adapter.BlogSearchAdapter;
import com.renvirio.android.adapter.ListBaseAdapter;
import com.renvirio.android.adapter.PoiSearchAdapter;
import com.renvirio.android.adapter.QuestionSearchAdapter;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.task.SearchBlogTask;
import com.renvirio.android.task.SearchPoiTask;
import com.renvirio.android.task.SearchQuestionTask;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.SearchBar;
import com.renvirio.android.view.TListView;

public class SearchRelativeActivity extends BaseActivity {

    private int type;

    SearchBar searchBar;

    TListView listView;

    private ListBaseAdapter<?> adapter;

    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        // A missing "type" defaults to 0, which means question search.
        type = getIntent().getIntExtra("type", 0);
        String text = getIntent().getStringExtra("text");

        searchBar = (SearchBar) findViewById(R.id.search_bar);
        searchBar.setTextHint(R.string.country_search_hint);
        searchBar.setOnSearchListener(new SearchRelativeBarListener(this));

        listView = (TListView) findViewById(R.id.listview);
        // Only the question search gets an empty view with an action, through
        // SearchRelativeSendListener; blog and POI searches show the plain search empty state.
        if (type == 0) {
            listView.setEmptyAction(EmptyType.SEARCH_QUESTION, new SearchRelativeSendListener(this));
        } else {
            listView.setEmptyType(EmptyType.SEARCH);
        }
        listView.setEnable(false);

        if (type == 0) {
            adapter = new QuestionSearchAdapter(this);
        } else if (type == 1) {
            adapter = new BlogSearchAdapter(this);
        } else {
            adapter = new PoiSearchAdapter(this);
        }
        listView.bindAdapter(adapter, new SearchRelativeLoadMoreListener(this));

        // With prefilled text, loading starts through listView.startLoad rather than by calling
        // search directly.
        if (TextUtils.isEmpty(text)) {
            searchBar.postDelayed(new SearchRelativeInputShowRunnable(this), 200);
        } else {
            searchBar.setSearchText(text);
            listView.startLoad();
        }
    }

    /**
     * The blocking progress dialog appears only for page 1, so later pages load behind the list.
     * The loading flag is set here but never cleared in this class, so the result callbacks must
     * reset it.
     */
    final void search(int page) {
        if (!loading) {
            loading = true;

            if (page == 1) {
                showProgress(R.string.loading);
            }

            if (type == 0) {
                SearchQuestionTask task = new SearchQuestionTask(this,
                        LoginUser.getCountry(this), searchBar.getSearchText(), page,
                        new SearchRelativeResultCallback(this));
                task.execute();
            } else if (type == 1) {
                SearchBlogTask task = new SearchBlogTask(this, LoginUser.getCountry(this),
                        searchBar.getSearchText(), page, new SearchRelativeBlogCallback(this));
                task.execute();
            } else {
                SearchPoiTask task = new SearchPoiTask(this, LoginUser.getCountry(this),
                        searchBar.getSearchText(), page, new SearchRelativePoiCallback(this));
                task.execute();
            }
        }
    }

}
