/*
 * Lets the user pick blogs from a country's paged blog list and hands the chosen blogs back to the
 * caller. The country comes from the intent or, failing that, from LoginUser's stored country; the
 * activity finishes if neither has one. The current selection and a maximum count also come from
 * the intent. loadBlogsPage starts a BlogListTask for the current country with a
 * BlogSelectListLoadCallback, and showBlogList passes a BlogList result to MessageHelper along
 * with the list view. launchCountryPicker and launchBlogSearch open other screens with request
 * codes 100 and 101. onActivityResult either reloads for a new country or returns the search
 * screen's selection as this activity's own result.
 */
package com.renvirio.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.renvirio.android.adapter.SelectableBlogAdapter;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.BlogList;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.task.BlogListTask;
import com.renvirio.android.util.ComposerLimits;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.BlogSelectView;
import com.renvirio.android.view.BlogSelectionListener;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TListView;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

import java.util.ArrayList;
import java.util.List;

public class BlogSelectListActivity extends BaseActivity {

    private Country country;

    /**
     * Read from the "max_count" extra, falling back to ComposerLimits.MAX_BLOG_COUNT, and only
     * passed on to the search screen.
     */
    int maxCount;

    private TitleBar titleBar;

    BlogSelectView blogSelectView;

    private TListView listView;

    /**
     * The current selection, filled from the "blogs" extra or with an empty list; the adapter and
     * the select view are both given this same list object.
     */
    List<Blog> blogs;

    SelectableBlogAdapter adapter;

    private BlogSelectionListener selectionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_blog_select_list);

        maxCount = getIntent().getIntExtra("max_count",
                ComposerLimits.MAX_BLOG_COUNT);

        country = getIntent().getParcelableExtra(
                "country");

        blogs = getIntent().getParcelableArrayListExtra("blogs");

        // The stored login country is tried only when the intent carried none; with neither, the
        // activity finishes before any view is set up.
        if (country == null) {
            // 没有传递country，只能获取本地的country显示
            country = LoginUser.getCountry(this);

            if (country == null) {
                // 本地的country也没有
                finish();
                return;
            }
        }

        // Replacing null with an empty list lets the adapter, setBlogs and launchBlogSearch's
        // ArrayList copy work without null checks.
        if (blogs == null) {
            blogs = new ArrayList<Blog>();
        }

        selectionListener = new BlogSelectCheckListener(this);

        titleBar = (TitleBar) findViewById(R.id.title_bar);

        titleBar.init(TitleBarIcon.ICON_BACK, country.getCountryNameCn(),
                TitleRightIcon.ICON_SEARCH);

        titleBar.setTitleClick(new BlogSelectConfirmClickListener(this));
        titleBar.setLeftClick(new BlogSelectCancelListener(this));
        titleBar.setRightClick(new BlogSelectRefreshListener(this));

        // initViews has to come before setBlogs, because blogSelectView is only looked up inside
        // initViews.
        initViews();

        blogSelectView.setBlogs(blogs);

        listView.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 is the country picker. A different country on RESULT_OK updates the title and
        // refreshes the list, and the same country changes nothing. Checking for null first keeps
        // equals from being called on a null field.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // 重新选择了country
                Country selectedCountry = data.getParcelableExtra("country");

                if (country == null || !country.equals(selectedCountry)) {
                    country = selectedCountry;
                    titleBar.setTitle(country.getCountryNameCn());
                    listView.refresh();
                }
            } else {
                if (country == null) {
                    finish();
                }
            }

        } else if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                // The search screen's selection replaces the local list and is returned straight
                // away, so this screen closes with the search screen.
                blogs = data.getParcelableArrayListExtra("blogs");

                // 直接返回选中的结果
                Intent result = new Intent();

                // The list is copied because putParcelableArrayListExtra accepts only an
                // ArrayList, while the field is typed as List.
                result.putParcelableArrayListExtra("blogs",
                        new ArrayList<Blog>(blogs));

                setResult(Activity.RESULT_OK, result);

                finish();
            }
        }

        // The superclass is called after the local handling for every request code, including ones
        // this class ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initViews() {
        listView = (TListView) findViewById(R.id.list);

        listView.setEmptyType(EmptyType.BLOGS);

        adapter = new SelectableBlogAdapter(this, blogs);
        adapter.setChooser(selectionListener);

        listView.setAdapter(adapter, new BlogSelectPageListener(this));
        listView.setOnItemClickListener(new BlogSelectItemClickListener(this));

        if (country != null) {
            listView.refresh();
        }

        blogSelectView = (BlogSelectView) findViewById(R.id.blogs_select_view);

        blogSelectView.setOnBlogSelectListener(new BlogSelectResultListener(
                this));
    }

    /**
     * Sends the current country and type 3; in CountryRecommandActivity, any type other than 1
     * gives a back icon and no right-side action.
     */
    final void launchCountryPicker() {
        Intent intent = new Intent(this, CountryRecommandActivity.class);
        intent.putExtra("country", country);
        intent.putExtra("type", 3);

        startActivityForResult(intent,
                100);
    }

    final void launchBlogSearch() {
        Intent intent = new Intent(this, SearchBlogSelectActivity.class);

        intent.putExtra("max_count", maxCount);
        intent.putExtra("country", country);
        // The selection and maxCount go to the search screen, so it can start from the same picks
        // and apply the same limit.
        intent.putParcelableArrayListExtra("blogs", new ArrayList<Blog>(
                blogs));

        startActivityForResult(intent,
                101);
    }

    /**
     * The page number goes straight to BlogListTask with the current country, and the application
     * instance is used as the context rather than this activity.
     */
    final void loadBlogsPage(int page) {
        RenvirioApplication application = RenvirioApplication.instance;

        new BlogListTask(application, country, page,
                new BlogSelectListLoadCallback(this)).execute();
    }

    final void showBlogList(BlogList result) {
        MessageHelper.getInstance().handleResult(listView, result);
    }
}
