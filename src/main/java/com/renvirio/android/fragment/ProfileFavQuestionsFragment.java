/*
 * Shows a user's favourited questions through a FavQuestionListController created with the user id
 * set before view creation. The code-built TListView is the whole view and starts loading at once.
 * favoriteQuestion asks a logged-out user to log in, and otherwise runs a PagedBeanTask with the
 * question id whose result reaches ProfileFavQuestionsDeleteCallback.
 */
package com.renvirio.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.R;
import com.renvirio.android.listing.FavQuestionListController;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Question;
import com.renvirio.android.task.PagedBeanTask;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.TListView;

/**
 * 个人问题收藏列表
 */
public class ProfileFavQuestionsFragment extends BaseFragment {

	FavQuestionListController loader;

	private String userId;

	TListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		listView = new TListView(getActivity());

		// The id is copied into the controller here, so setUserId must come before the view is
		// created.
		loader = new FavQuestionListController(listView, userId, true);
		listView.bindAdapter(loader.getAdapter(),
				new ProfileFavQuestionsPageListener(this));
		listView.setOnItemClickListener(new ProfileFavQuestionsItemClickListener(this));
		listView.setItemLongClickListener(new ProfileFavQuestionsItemLongClickListener(this));
		listView.startRefresh();

		return listView;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	void favoriteQuestion(Question question) {
		if (!LoginUser.isLogin(getActivity())) {
			MessageHelper.getInstance().showToast(R.string.msg_no_login);
			AppUtils.openLoginClearTop(getActivity());
		} else {
			// This is the logged-in user's id and hides the userId field, which keeps the profile
			// being viewed.
			String userId = LoginUser.getId();
			PagedBeanTask task = new PagedBeanTask(getActivity(), userId,
					question.getId(), new ProfileFavQuestionsDeleteCallback(this, userId, question));
			task.execute();
		}
	}

}
