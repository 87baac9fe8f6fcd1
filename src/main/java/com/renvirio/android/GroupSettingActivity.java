/*
 * Settings for a group passed as a parcelable extra; without one, the screen closes. The
 * message-blocked state is read once from the chat SDK's local group with the same group id and is
 * shown by switching two icons. Clicks on the block row and the quit row go to listener classes,
 * which can call dissolveGroup or quitGroup. Each of these shows a progress message and starts a
 * server task with the logged-in user id and the group id, reporting through its own callback.
 */
package com.renvirio.android;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.renvirio.android.model.Group;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.task.RecordResultTask;
import com.renvirio.android.task.StatusResultTask;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

/**
 * Settings of a travel group the user is in (the "group" extra): blocking its chat messages, and
 * leaving it, or dissolving it for its owner.
 */
public class GroupSettingActivity extends BaseActivity {

    /**
     * Package-private, like both icons, so other classes in this package can reach them.
     */
    Group group;

    private TitleBar titleBar;

    private View blockLayout;

    ImageView unmutedIcon;

    ImageView mutedIcon;

    private View quitLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_setting);

        group = getIntent().getParcelableExtra("group");
        if (group == null) {
            finish();
            return;
        }

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setup(TitleBarIcon.ICON_BACK, R.string.settings, TitleRightIcon.NONE);
        titleBar.setLeftClick(new GroupSettingCloseListener(this));

        blockLayout = findViewById(R.id.lt_notify);
        blockLayout.setOnClickListener(new GroupBlockToggleListener(this));
        unmutedIcon = (ImageView) findViewById(R.id.iv_notify_open);
        mutedIcon = (ImageView) findViewById(R.id.iv_notify_close);

        // The blocked state is the chat group's; one of the two icons shows it.
        EMGroup chatGroup = EMGroupManager.getInstance().getGroup(group.getGroupid());
        // A group missing from the chat store counts as not blocked, so the unmuted icon shows.
        boolean blocked = chatGroup != null && chatGroup.getMsgBlocked();
        // INVISIBLE rather than GONE keeps the space of the hidden icon, so the row's layout stays
        // the same in both states.
        unmutedIcon.setVisibility(blocked ? View.INVISIBLE : View.VISIBLE);
        mutedIcon.setVisibility(blocked ? View.VISIBLE : View.INVISIBLE);

        quitLayout = findViewById(R.id.lt_quit);
        quitLayout.setOnClickListener(new GroupExitClickListener(this));
    }

    final void dissolveGroup() {
        showProgress(R.string.group_dissolving);
        // Dissolving goes through RecordResultTask, and its result through GroupDissolveCallback.
        new RecordResultTask(this, LoginUser.getId(), group.getGroupid(),
                new GroupDissolveCallback(this)).execute();
    }

    final void quitGroup() {
        showProgress(R.string.group_quitting);
        // Quitting goes through StatusResultTask with the same user and group ids, and its result
        // through GroupQuitCallback.
        new StatusResultTask(this, LoginUser.getId(), group.getGroupid(),
                new GroupQuitCallback(this)).execute();
    }
}
