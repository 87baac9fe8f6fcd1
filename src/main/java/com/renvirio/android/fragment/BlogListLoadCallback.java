/*
 * Applies blog list results for a country to the blog list fragment only while that country equals
 * the logged-in user's stored country. Database results show cached blogs first and set the
 * refreshing flag, network results go to showBlogs, and errors appear as a load error. A result
 * for any other country only ends the list view's loading state, with no data.
 */
package com.renvirio.android.fragment;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.BlogList;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LocalBlog;
import com.renvirio.android.model.LoginUser;

import java.util.List;

class BlogListLoadCallback implements
		com.renvirio.android.center.BlogCenter.BlogListListener {
	final BlogListFragment blogListFragment;

	BlogListLoadCallback(BlogListFragment blogListFragment){
		this.blogListFragment = blogListFragment;
	}

	@Override
	public void onDatabaseResult(Country country, List<Blog> blogs,
			final List<LocalBlog> localBlogs) {
		if (country.equals(LoginUser.getCountry(RenvirioApplication.context))) {
			// Once this flag is set, the page callback passes false as the second argument of
			// loadBlogs.
			blogListFragment.refreshing = true;
			blogListFragment.adapter.setLocalBlogs(localBlogs);
			// An empty cache leaves the list rows as they are; the load type is still set.
			if (!blogs.isEmpty()) {
				blogListFragment.listView.showCachedList(blogs);
			}

			blogListFragment.listView.setLoadType(1);
		} else {
			blogListFragment.listView.onLoadFinished(null, false);
		}
	}

	@Override
	public void onNetResult(Country country, BlogList blogList) {
		if (country.equals(LoginUser.getCountry(RenvirioApplication.context))) {
			blogListFragment.showBlogs(blogList);
		} else {
			blogListFragment.listView.onLoadFinished(null, false);
		}
	}

	@Override
	public void onError(Country country) {
		if (country.equals(LoginUser.getCountry(RenvirioApplication.context))) {
			blogListFragment.listView.onLoadError();
		} else {
			blogListFragment.listView.onLoadFinished(null, false);
		}
	}
}
