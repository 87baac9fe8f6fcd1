/*
 * Searches blogs in the logged-in user's country and lets the user pick up to maxCount of them.
 * Blogs already chosen arrive in the "blogs" extra. That same list instance is given to both
 * SelectableBlogAdapter and BlogSelectView. searchBlogs takes a page number, and
 * SearchBlogSelectLoadMoreListener asks for further pages. The loading flag keeps at most one
 * request in flight, and it is cleared outside this class.
 */
package com.renvirio.android;

import android.os.Bundle;

import com.renvirio.android.adapter.SelectableBlogAdapter;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.task.SearchBlogTask;
import com.renvirio.android.util.ComposerLimits;
import com.renvirio.android.view.BlogSelectView;
import com.renvirio.android.view.BlogSelectionListener;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.SearchBar;
import com.renvirio.android.view.TListView;

import java.util.ArrayList;
import java.util.List;

public class SearchBlogSelectActivity extends BaseActivity {

    SearchBar searchBar;

    TListView listView;

    boolean loading;

    private Country country;

    List<Blog> blogs;

    SelectableBlogAdapter blogAdapter;

    int maxCount;

    private BlogSelectionListener listener;

    BlogSelectView blogSelectView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_blog_select);

        // maxCount falls back to ComposerLimits.MAX_BLOG_COUNT when the caller passes no
        // "max_count".
        maxCount = getIntent().getIntExtra("max_count", ComposerLimits.MAX_BLOG_COUNT);
        country = getIntent().getParcelableExtra("country");
        blogs = getIntent().getParcelableArrayListExtra("blogs");

        // A missing country closes the screen. A missing blog list is replaced by an empty one, so
        // the adapter and the select view always get a non-null list.
        if (country == null) {
            finish();
            return;
        }

        if (blogs == null) {
            blogs = new ArrayList<Blog>();
        }

        listener = new SearchBlogSelectItemListener(this);

        searchBar = (SearchBar) findViewById(R.id.search_bar);
        searchBar.setTextHint(R.string.country_search_hint);
        searchBar.setOnSearchListener(new SearchBlogSelectBarListener(this));

        listView = (TListView) findViewById(R.id.listview);
        listView.setEmptyType(EmptyType.SEARCH);
        listView.setEnable(false);

        blogAdapter = new SelectableBlogAdapter(this, blogs);
        blogAdapter.setChooser(listener);
        listView.bindAdapter(blogAdapter, new SearchBlogSelectLoadMoreListener(this));
        listView.setOnItemClickListener(new SearchBlogSelectItemClickListener(this));

        blogSelectView = (BlogSelectView) findViewById(R.id.blog_select_view);
        blogSelectView.setOnBlogSelectListener(new SearchBlogSelectionListener(this));
        blogSelectView.setBlogs(blogs);
    }

    /**
     * A call made while loading is true is dropped entirely, not queued, including its page
     * number.
     */
    final void searchBlogs(int page) {
        if (!loading) {
            loading = true;

            showProgress(R.string.loading);

            // The search is scoped by LoginUser.getCountry; the "country" extra is only checked
            // for presence and is not passed to the task.
            SearchBlogTask task = new SearchBlogTask(this, LoginUser.getCountry(this),
                    searchBar.getSearchText(), page, new SearchBlogResultCallback(this));
            task.execute();
        }
    }
}
