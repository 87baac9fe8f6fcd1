/*
 * Broadcast receiver that keeps the blog list fragment in step with account, location and
 * blog-sending events. Login, logout and location change reset the refreshing flag and clear the
 * list view before loading again. The four send actions build a local blog entry from the composer
 * carried in the intent extras, apply it to the adapter and then reload the adapter.
 */
package com.renvirio.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvirio.android.composer.SendBlogComposer;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.LocalBlog;
import com.renvirio.android.question.DataCacheManager;

class BlogListReceiver extends BroadcastReceiver {
	final BlogListFragment blogListFragment;

	BlogListReceiver(BlogListFragment blogListFragment){
		this.blogListFragment = blogListFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("login_success".equals(intent.getAction())) {
			blogListFragment.refreshing = false;

			// Before reloading, the shared data cache and the adapter's local blogs are cleared;
			// the logout branch repeats exactly the same steps.
			DataCacheManager.getInstance().clear();
			blogListFragment.adapter.clearLocal();

			blogListFragment.listView.clearData();
			blogListFragment.listView.reload();
		} else if ("logout_success".equals(intent.getAction())) {
			blogListFragment.refreshing = false;

			DataCacheManager.getInstance().clear();
			blogListFragment.adapter.clearLocal();

			blogListFragment.listView.clearData();
			blogListFragment.listView.reload();
		} else if ("change_location".equals(intent.getAction())) {
			// A location change keeps the data cache and local blogs; it only clears the rows and
			// starts a refresh.
			blogListFragment.refreshing = false;

			blogListFragment.listView.clearData();
			blogListFragment.listView.startRefresh();
		} else if ("send_blog".equals(intent.getAction())) {
			SendBlogComposer composer = intent.getParcelableExtra("composer");
			blogListFragment.adapter.replaceLocalBlog(new LocalBlog(composer));

			blogListFragment.adapter.reload();
		} else if ("send_blog_success".equals(intent
				.getAction())) {
			SendBlogComposer composer = intent.getParcelableExtra("composer");
			Blog blog = intent.getParcelableExtra("blog");
			// On success the local entry is built from both the composer and the returned blog,
			// replacing the entry stored for that composer.
			blogListFragment.adapter.replaceLocalBlog(new LocalBlog(composer, blog));

			blogListFragment.adapter.reload();
		} else if ("send_blog_failed".equals(intent.getAction())) {
			SendBlogComposer composer = intent.getParcelableExtra("composer");
			blogListFragment.adapter.replaceLocalBlog(new LocalBlog(composer));

			blogListFragment.adapter.reload();
		} else if ("send_draft_delete".equals(intent.getAction())) {
			SendBlogComposer composer = intent.getParcelableExtra("composer");
			// Deleting a draft removes the matching local entry instead of replacing it.
			blogListFragment.adapter.removeLocalBlog(new LocalBlog(composer));

			blogListFragment.adapter.reload();
		}
	}
}
