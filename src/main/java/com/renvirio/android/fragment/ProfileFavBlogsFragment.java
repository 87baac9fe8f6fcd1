/*
 * Shows the blog posts a user has favourited, using a FavBlogListController built for the user id
 * given before view creation. The TListView is created in code and returned as the whole view,
 * with paging, click and long-click listeners that hold this fragment. favoriteBlog sends a login
 * prompt when no one is logged in, and otherwise starts a ResultBeanTask whose result goes to
 * ProfileFavBlogsDeleteCallback.
 */
package com.renvirio.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.R;
import com.renvirio.android.listing.FavBlogListController;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.task.ResultBeanTask;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.TListView;

/**
 * 个人个人/他人游记收藏列表
 */
public class ProfileFavBlogsFragment extends BaseFragment {

	FavBlogListController loader;

	TListView listView;

	private String userId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		listView = new TListView(getActivity());
		listView.setDivider(getResources().getDrawable(
				android.R.color.transparent));
		listView.setDividerHeight(getResources().getDimensionPixelSize(
				R.dimen.segment_padding));

		// userId is read once here; setUserId after view creation does not change the controller.
		loader = new FavBlogListController(listView, userId);
		listView.bindAdapter(loader.getAdapter(),
				new ProfileFavBlogsPageListener(this));
		listView.setOnItemClickListener(new ProfileFavBlogsItemClickListener(this));
		listView.setItemLongClickListener(new ProfileFavBlogsItemLongClickListener(this));
		listView.startRefresh();

		return listView;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	final void favoriteBlog(Blog blog) {
		if (!LoginUser.isLogin(getActivity())) {
			MessageHelper.getInstance().showToast(R.string.msg_no_login);
			AppUtils.openLoginClearTop(getActivity());
		} else {
			// This local id is the logged-in user's, not the profile userId field it hides; it
			// goes to both the task and the callback.
			String userId = LoginUser.getId();
			ResultBeanTask task = new ResultBeanTask(getActivity(), userId,
					blog.getId(), blog.getUserInfo().getId(),
					new ProfileFavBlogsDeleteCallback(this, userId, blog));
			task.execute();
		}
	}
}
