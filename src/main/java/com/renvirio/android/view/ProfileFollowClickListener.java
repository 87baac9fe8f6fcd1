/*
 * Follow button handler: logged-out users get a message and the login screen; otherwise it toggles
 * between follow and unfollow depending on whether isFan reports the shown user as already
 * followed.
 */
package com.renvirio.android.view;

import android.text.TextUtils;
import android.view.View;

import com.renvirio.android.R;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

class ProfileFollowClickListener implements View.OnClickListener {

	final ProfileHeaderView view;

	ProfileFollowClickListener(ProfileHeaderView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		if (!LoginUser.isLogin(view.getContext())) {
			MessageHelper.getInstance().showMessage(R.string.msg_follow_need_login);
			AppUtils.openLoginClearTop(view.getContext());
		} else if (!TextUtils.isEmpty(view.getUserId())) {
			if (view.isFan()) {
				view.unfollow();

			} else {
				view.follow();

			}
		}
	}
}
