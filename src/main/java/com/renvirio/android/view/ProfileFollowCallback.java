/*
 * Handles the follow request's result for a ProfileHeaderView: unlocks the follow button, and on a
 * result MessageHelper accepts, toasts the server message and broadcasts a follow with the stored
 * id and name.
 */
package com.renvirio.android.view;

import android.widget.Toast;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.GroupResultListener;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

class ProfileFollowCallback implements GroupResultListener {

	final ProfileHeaderView view;

	private final String userId;
	private final String userName;

	ProfileFollowCallback(ProfileHeaderView v, String id, String name) {
		view = v;
		userId = id;
		userName = name;
	}

	@Override
	public void onResult(ResultBean resultBean) {
		// Unlocked before the check so a failed request still leaves the button usable.
		view.followButton.setClickable(true);

		if (MessageHelper.getInstance().checkResult(resultBean)) {
			Toast.makeText(RenvirioApplication.appContext, resultBean.getMessage(),
					Toast.LENGTH_LONG).show();

			AppUtils.broadcastFollowSuccess(RenvirioApplication.appContext, userId,
					userName, true);

		}
	}

}
