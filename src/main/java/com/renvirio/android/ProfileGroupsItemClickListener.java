/*
 * Routes a tapped group row: logged-out users are sent to login, groups the user is in open the
 * chat, and others open the group detail.
 */
package com.renvirio.android;

import android.view.View;
import android.widget.AdapterView;

import com.renvirio.android.model.Group;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;

class ProfileGroupsItemClickListener implements AdapterView.OnItemClickListener {

    final ProfileGroupsActivity activity;

    ProfileGroupsItemClickListener(ProfileGroupsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Group group = activity.adapter.getAdapter().getGroup(position);
        // A logged-out user gets a login-required message and the login screen, and nothing else
        // runs.
        if (!LoginUser.isLogin(activity)) {
            MessageHelper.getInstance().showMessage(R.string.message_login_required);
            AppUtils.openLoginClearTop(activity);
            return;
        }

        // isIngroup alone decides the target, so the adapter's group data must hold current
        // membership.
        if (group.isIngroup()) {
            activity.openChat(group);
        }
        else {
            activity.openGroupDetail(group);
        }
    }
}
