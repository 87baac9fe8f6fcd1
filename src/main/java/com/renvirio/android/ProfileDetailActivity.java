/*
 * Shows a user's profile from the parcelable "user" extra, and closes when the extra is missing.
 * Viewing your own profile adds an edit icon and a broadcast receiver for the "update_userinfo"
 * action. onDestroy unregisters that receiver. Field hints depend on whether the user is a daren
 * user. showUserInfo fills each text view, using placeholder strings for empty values, and hides
 * the trip section for daren users.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.TextFormatUtils;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

/**
 * 个人资料详情
 */
public class ProfileDetailActivity extends BaseActivity {

    private TitleBar titleBar;

    private TextView nicknameView;
    private TextView genderView;
    private TextView locationView;
    private TextView nationView;
    private TextView occupationView;
    private TextView descriptionView;

    private RelativeLayout tripLayout;
    private TextView tripView;
    private TextView tripLabel;

    /**
     * The profile being shown, read from the intent in onCreate. showUserInfo reads parts of it
     * through this field.
     */
    UserInfo user;

    private BroadcastReceiver userInfoReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_detail);

        user = getIntent().getParcelableExtra("user");
        // A missing extra exits before the receiver is registered, so userInfoReceiver stays null
        // and onDestroy skips unregistering.
        if (user == null) {
            finish();
            return;
        }

        titleBar = (TitleBar) findViewById(R.id.topbar);

        if (TextFormatUtils.isCurrentUser(user.getId())) {
            titleBar.setup(TitleBarIcon.ICON_BACK, R.string.profile_title,
                    TitleRightIcon.ICON_EDIT);
            titleBar.setRightClick(new ProfileDetailClickListener(this));

            // The receiver is created and registered only for the current user. For other users
            // the field stays null, which is why onDestroy checks it.
            userInfoReceiver = new ProfileDetailUpdateReceiver(this);
            IntentFilter filter = new IntentFilter();
            // The action string must match the one broadcast elsewhere, or updates never arrive
            // here.
            filter.addAction("update_userinfo");
            registerReceiver(userInfoReceiver, filter);
        } else {
            titleBar.setup(TitleBarIcon.ICON_BACK, R.string.login_user_detail,
                    TitleRightIcon.NONE);
        }
        titleBar.setLeftClick(new ProfileDetailCloseListener(this));

        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        genderView = (TextView) findViewById(R.id.tv_gender);
        locationView = (TextView) findViewById(R.id.tv_location);
        nationView = (TextView) findViewById(R.id.tv_nation);
        occupationView = (TextView) findViewById(R.id.tv_occupation);
        descriptionView = (TextView) findViewById(R.id.tv_description);
        tripLabel = (TextView) findViewById(R.id.profile_trip_label);
        tripLayout = (RelativeLayout) findViewById(R.id.rl_trip);
        tripView = (TextView) findViewById(R.id.tv_trip);

        // Occupation and description get the second hint variant for daren users and the plain
        // hints for everyone else.
        if (TextFormatUtils.isDarenUser(user)) {
            occupationView.setHint(R.string.occupation_hint2);
            descriptionView.setHint(R.string.description_hint2);
        } else {
            occupationView.setHint(R.string.occupation_hint);
            descriptionView.setHint(R.string.description_hint);
        }

        showUserInfo(user);
    }

    /**
     * Nickname, gender and the daren check read the field this.user, while the emptiness checks
     * read the parameter. onCreate passes the field itself, so both are the same object on that
     * path.
     */
    final void showUserInfo(UserInfo user) {
        nicknameView.setText(this.user.getNickname());

        // Assumes getGender() is non-null. A null gender would throw here.
        genderView.setText(this.user.getGender().getText(this));

        // TextUtils.isEmpty treats both null and "" as empty, so either shows the location
        // placeholder string.
        if (TextUtils.isEmpty(user.getLocation())) {
            locationView.setText(R.string.location_hint);
        } else {
            locationView.setText(this.user.getLocation());
        }

        if (TextUtils.isEmpty(user.getNation())) {
            nationView.setText(R.string.nation_hint);
        } else {
            nationView.setText(user.getNation());
        }

        if (TextUtils.isEmpty(user.getOccupation())) {
            occupationView.setText(R.string.occupation_empty_hint);
        } else {
            occupationView.setText(user.getOccupation());
        }

        if (TextUtils.isEmpty(user.getDescription())) {
            descriptionView.setText(R.string.description_empty_hint);
        } else {
            descriptionView.setText(user.getDescription());
        }

        // Daren users get the trip label and row set to GONE, which removes them from the layout.
        // Others get both set back to VISIBLE explicitly, so a later call corrects an earlier
        // hide.
        if (TextFormatUtils.isDarenUser(this.user)) {
            tripLabel.setVisibility(View.GONE);
            tripLayout.setVisibility(View.GONE);
        } else {
            tripLabel.setVisibility(View.VISIBLE);
            tripLayout.setVisibility(View.VISIBLE);

            // A null or empty trip shows the trip placeholder string instead.
            if (TextUtils.isEmpty(user.getTrip())) {
                tripView.setText(R.string.trip_empty_hint);
            } else {
                tripView.setText(user.getTrip());
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // the null check guards the non-owner and early-exit paths. This happens before
        // super.onDestroy.
        if (userInfoReceiver != null) {
            unregisterReceiver(userInfoReceiver);
        }
        super.onDestroy();
    }
}
