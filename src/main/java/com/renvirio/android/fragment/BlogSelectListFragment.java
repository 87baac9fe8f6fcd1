/*
 * Lists one country's blog posts so the user can check and uncheck them, reporting choices to a
 * BlogSelectionListener. The caller must set the country and the selector before the view is
 * created, because onCreateView reads both once. The blogs list is created with the fragment and
 * handed to the adapter, so the adapter sees the same list object. loadPage runs a BlogListTask
 * per page and showBlogs passes the result to the list through MessageHelper.
 */
package com.renvirio.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.SelectableBlogAdapter;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.BlogList;
import com.renvirio.android.model.Country;
import com.renvirio.android.task.BlogListTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.BlogSelectionListener;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.TListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择游记列表
 */
public class BlogSelectListFragment extends BaseFragment {

	private List<Blog> blogs = new ArrayList<Blog>();

	private Country country;

	private TListView listView;

	SelectableBlogAdapter adapter;

	private BlogSelectionListener selector;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.layout_list, container, false);

		listView = (TListView) root.findViewById(R.id.list);
		listView.setEmptyType(EmptyType.BLOGS);

		adapter = new SelectableBlogAdapter(getActivity(), blogs);
		// The listener is copied into the adapter here; calling setSelector after this point does
		// not reach the adapter.
		adapter.setChooser(selector);
		listView.bindAdapter(adapter, new BlogSelectPageCallback(this));
		listView.setOnItemClickListener(new BlogSelectItemClickListener(this));

		// With no country the list is never refreshed automatically and stays empty.
		if (country != null) {
			listView.startRefresh();
		}
		return root;

	}

	/**
	 * Set before the view is created: the country whose posts are listed.
	 */
	public void setCountry(Country country) {
		this.country = country;
	}

	/**
	 * Set before the view is created: who is told of each post checked or unchecked.
	 */
	public void setSelector(BlogSelectionListener selector) {
		this.selector = selector;
	}

	final void loadPage(int page) {
		// A new task is built with the application context and started on every call, one per
		// requested page; its result comes back through BlogSelectLoadCallback, which holds this
		// fragment.
		BlogListTask task = new BlogListTask(RenvirioApplication.context, country,
				page, new BlogSelectLoadCallback(this));
		task.execute();
	}

	final void showBlogs(BlogList result) {
		MessageHelper.getInstance().showListResult(listView, result);
	}

}
