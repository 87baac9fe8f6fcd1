/*
 * Shows a paged list of blog posts under a search header and reloads it when certain app
 * broadcasts arrive. onCreateView wires the TListView to the adapter, the paging callback and the
 * item listener, then registers a receiver for the actions named by addActions and starts the
 * first refresh. Pages are fetched through loadBlogs from the BlogCenter singleton and handed back
 * to the list by showBlogs through MessageHelper. Subclasses change behaviour only through
 * addActions, isChosenMode and getListType, which are read during view creation and loading.
 */
package com.renvirio.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.R;
import com.renvirio.android.SearchActivity;
import com.renvirio.android.adapter.BlogListAdapter;
import com.renvirio.android.center.BlogCenter;
import com.renvirio.android.model.BlogList;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.SearchHeaderView;
import com.renvirio.android.view.TListView;

/**
 * 游记列表界面
 */
public class BlogListFragment extends BaseFragment {

	TListView listView;

	BlogListAdapter adapter;

	private SearchHeaderView searchHeader;

	private BroadcastReceiver receiver;

	boolean refreshing;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.layout_list, container, false);

		listView = (TListView) root.findViewById(R.id.list);
		listView.setEmptyType(EmptyType.BLOGS);

		listView.setDivider(getResources().getDrawable(
				android.R.color.transparent));
		listView.setDividerHeight(getResources().getDimensionPixelSize(
				R.dimen.segment_padding));

		searchHeader = new SearchHeaderView(getActivity());
		searchHeader.setOnClickListener(new BlogListClickListener(this));
		listView.addHeader(searchHeader);

		// The chosen-mode flag is read once here, so a subclass override must not depend on state
		// set after view creation.
		adapter = new BlogListAdapter(getActivity(), isChosenMode());
		listView.bindAdapter(adapter, new BlogListPageCallback(this));
		listView.setOnItemClickListener(new BlogListItemClickListener(this));

		receiver = new BlogListReceiver(this);
		IntentFilter filter = new IntentFilter();
		// The filter is filled by an overridable hook; if a subclass adds no actions, the receiver
		// is still registered but matches nothing.
		addActions(filter);
		getActivity().registerReceiver(receiver, filter);
		refreshing = false;
		listView.startRefresh();

		return root;
	}

	protected void addActions(IntentFilter filter) {
		filter.addAction("login_success");
		filter.addAction("logout_success");
		filter.addAction("change_location");
		filter.addAction("send_blog");
		filter.addAction("send_blog_success");
		filter.addAction("send_blog_failed");
		filter.addAction("send_draft_delete");
	}

	/**
	 * Each call passes the subclass list type (0 here, 1 for the chosen list) and the refresh
	 * flag, so the two lists share one loader.
	 */
	final void loadBlogs(int page, final boolean refresh) {
		BlogCenter.getInstance().getBlogList(getActivity(), page,
				getListType(), refresh, new BlogListLoadCallback(this));
	}

	final void showBlogs(BlogList result) {
		MessageHelper.getInstance().showListResult(listView, result);
	}

	@Override
	public void onDestroyView() {
		if (receiver != null) {
			// Each onCreateView registers a new receiver on the activity, so skipping this would
			// leave the old one registered beside the next.
			getActivity().unregisterReceiver(receiver);
		}
		super.onDestroyView();
	}

	protected boolean isChosenMode() {
		return false;
	}

	protected int getListType() {
		return 0;
	}

	final void openSearch() {
		Intent intent = new Intent(getActivity(), SearchActivity.class);
		startActivity(intent);
	}

	/**
	 * The reload is posted rather than run directly so it runs on a later pass of the UI queue,
	 * after the jump to the first row has been queued.
	 */
	public void scrollToTop() {
		listView.setSelection(0);
		listView.post(new BlogListReloadRunnable(this));
	}

}
