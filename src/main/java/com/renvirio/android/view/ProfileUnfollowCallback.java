/*
 * Mirror of the follow callback for unfollow results: it unlocks the header's follow button, and
 * on a result MessageHelper accepts, toasts the server message and broadcasts with the flag false
 * to signal an unfollow.
 */
package com.renvirio.android.view;

import android.widget.Toast;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.CodedBeanListener;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

class ProfileUnfollowCallback implements CodedBeanListener {

	final ProfileHeaderView view;

	private final String userId;
	private final String userName;

	ProfileUnfollowCallback(ProfileHeaderView v, String id, String name) {
		view = v;
		userId = id;
		userName = name;
	}

	@Override
	public void onCodedBeanLoaded(ResultBean resultBean) {
		// Runs first so the button is usable again even when the request failed.
		view.followButton.setClickable(true);

		if (MessageHelper.getInstance().checkResult(resultBean)) {
			Toast.makeText(RenvirioApplication.appContext, resultBean.getMessage(),
					Toast.LENGTH_LONG).show();

			AppUtils.broadcastFollowSuccess(RenvirioApplication.appContext, userId,
					userName, false);

		}
	}

}
