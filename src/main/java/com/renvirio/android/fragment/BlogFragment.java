/*
 * Builds a two-page ViewPager under a title bar whose left and right titles switch between the
 * pages, with the child fragments created by BlogFragmentPagerAdapter. The title bar's buttons and
 * the pager's page changes are handled by separate listener classes that are given this fragment
 * and call back into its package-private methods. A broadcast receiver registered with the
 * activity reacts to login, logout and location changes. It is unregistered when the view is
 * destroyed.
 */
package com.renvirio.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.CountryRecommandActivity;
import com.renvirio.android.R;
import com.renvirio.android.TGalleryActivity;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

/**
 * 游记: the travel posts of the chosen country, latest and chosen, on two pages.
 */
public class BlogFragment extends BaseFragment {

	/**
	 * Set in onCreateView; the listener classes reach these package-private fields through the
	 * fragment they were given.
	 */
	TitleBar titleBar;

	ViewPager pager;

	BlogFragmentPagerAdapter pagerAdapter;

	private BlogFragmentPageChangeListener pageListener;

	private BroadcastReceiver receiver;

	/**
	 * These stay null until the pager adapter supplies the fragments, so every use checks for
	 * null.
	 */
	BlogListFragment blogListFragment = null;

	ChosenBlogListFragment chosenBlogListFragment = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_blog, container, false);

		titleBar = (TitleBar) root.findViewById(R.id.title);
		titleBar.setup(TitleBarIcon.NONE, R.string.blog_tab_left,
				R.string.blog_tab_right, TitleRightIcon.ICON_SEND_BLOG);
		titleBar.setLeftArrowVisible(true);
		// Without a stored country the left text keeps whatever the layout gives it.
		if (LoginUser.getCountry(getActivity()) != null) {
			titleBar.setLeftText(LoginUser.getCountry(getActivity())
					.getCountryNameCn());
		}
		titleBar.setTitleLeftClick(new BlogFirstTabClickListener(this));
		titleBar.setTitleRightClick(new BlogFragmentChosenTabClickListener(this));
		titleBar.setLeftClick(new BlogFragmentLocationClickListener(this));
		titleBar.setRightClick(new BlogFragmentComposeClickListener(this));

		// The child fragment manager ties the page fragments to this fragment's lifecycle rather
		// than to the activity's.
		pagerAdapter = new BlogFragmentPagerAdapter(this, getChildFragmentManager());
		pageListener = new BlogFragmentPageChangeListener(this);

		pager = (ViewPager) root.findViewById(R.id.vp_blog);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(pageListener);
		// The start page is 0, so the left title is marked selected to match; both must change
		// together.
		pager.setCurrentItem(0);

		titleBar.setTitleLeftSelected(true);
		titleBar.setTitleRightSelected(false);

		// The receiver is registered with the activity, not the fragment, so it must be
		// unregistered in onDestroyView before the view goes.
		receiver = new BlogFragmentReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("login_success");
		filter.addAction("logout_success");
		filter.addAction("change_location");
		getActivity().registerReceiver(receiver, filter);

		return root;
	}

	@Override
	public void onDestroyView() {
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
		super.onDestroyView();
	}

	/**
	 * Writing a post starts with picking its pictures or video; the gallery then opens the composer.
	 */
	final void openComposer() {
		Intent intent = new Intent(getActivity(), TGalleryActivity.class);
		intent.putExtra("type", 2);
		startActivity(intent);
	}

	/**
	 * Publishing and composing take the same path into the gallery.
	 */
	final void publish() {
		openComposer();
	}

	final void showLocation() {
		Intent intent = new Intent(getActivity(), CountryRecommandActivity.class);
		intent.putExtra("type", 2);
		startActivity(intent);
	}

	/**
	 * Replays the page-change listener for the current page, so the title selection can be brought
	 * back in line with the pager without a swipe.
	 */
	final void selectTab() {
		pageListener.onPageSelected(pager.getCurrentItem());
	}

	/**
	 * Reloads the page on screen from its first page.
	 */
	public void refresh() {
		// Page 0 belongs to blogListFragment and any other page to chosenBlogListFragment.
		if (pager.getCurrentItem() == 0) {
			if (blogListFragment != null) {
				blogListFragment.scrollToTop();
			}
		} else if (chosenBlogListFragment != null) {
			chosenBlogListFragment.scrollToTop();
		}
	}

	/**
	 * After a log in or out both pages load again.
	 */
	final void reload() {
		// Unlike refresh, both pages are scrolled back, each only if its fragment has been
		// created.
		if (blogListFragment != null) {
			blogListFragment.scrollToTop();
		}
		if (chosenBlogListFragment != null) {
			chosenBlogListFragment.scrollToTop();
		}
	}
}
