/*
 * Shows the header of a user profile: portrait, nickname, location, identity text, contact and
 * follow buttons, and four count tiles. initView inflates the layout, gives each clickable child a
 * listener object that holds this view, and ends with reset, so the header starts blank with no
 * user. bindUserInfo later fills every child from one UserInfo, and the id, name, portrait and
 * phone getters read that same field with empty-string fallbacks. follow and unfollow start
 * background tasks with the logged-in user's id and the shown user's id, and openFriendList and
 * openFanList start list activities for the shown user.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.FanListActivity;
import com.renvirio.android.FriendListActivity;
import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.model.Gender;
import com.renvirio.android.model.Identity;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.task.CodedBeanTask;
import com.renvirio.android.task.GroupResultTask;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.TextFormatUtils;

public class ProfileHeaderView extends RelativeLayout {

    protected PortraitView portrait;
    protected TextView nickname;
    protected TextView location;
    protected TextView infoText;

    protected ImageView contactButton;
    protected ImageView followButton;

    protected ProfileTileView friendsTile;
    protected ProfileTileView followersTile;
    protected ProfileTileView pointsTile;
    protected ProfileTileView goldTile;

    /**
     * Null between reset and the next bindUserInfo; every getter below checks for that case.
     */
    protected UserInfo userInfo;

    public ProfileHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public ProfileHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Child lookups must run after the inflate, because findViewById searches only views already
     * attached to this layout.
     */
    protected void initView(Context context) {
        View.inflate(context, R.layout.profile_header, this);

        nickname = (TextView) findViewById(R.id.profileNickname);
        portrait = (PortraitView) findViewById(R.id.profilePortrait);
        portrait.setOnClickListener(new ProfileAvatarClickListener(this));

        contactButton = (ImageView) findViewById(R.id.profileContactButton);
        contactButton.setOnClickListener(new ProfileChatClickListener(this));

        followButton = (ImageView) findViewById(R.id.profileFollowButton);
        followButton.setOnClickListener(new ProfileFollowClickListener(this));

        location = (TextView) findViewById(R.id.profileLocation);
        infoText = (TextView) findViewById(R.id.profileText);

        friendsTile = (ProfileTileView) findViewById(R.id.profileFriendsTile);
        friendsTile.setOnClickListener(new ProfileMenuClickListener(this));
        followersTile = (ProfileTileView) findViewById(R.id.profileFollowersTile);
        followersTile.setOnClickListener(new ProfileFansClickListener(this));
        pointsTile = (ProfileTileView) findViewById(R.id.profilePointsTile);
        pointsTile.setOnClickListener(new ProfileRefreshClickListener(this));
        goldTile = (ProfileTileView) findViewById(R.id.profileGoldTile);
        goldTile.setOnClickListener(new ProfileLoadClickListener(this));

        friendsTile.setTitle(getResources().getString(R.string.profile_header_friends));
        followersTile.setTitle(getResources().getString(R.string.profile_header_followers));
        pointsTile.setTitle(getResources().getString(R.string.profile_header_points));
        goldTile.setTitle(getResources().getString(R.string.profile_header_gold));

        // reset dereferences every child field, so it has to come after all the lookups above.
        reset();
    }

    /**
     * Never returns null: a missing user, a null id and an empty id all give "", so callers can
     * call equals or isEmpty on the result directly.
     */
    protected String getUserId() {
        String id = "";
        if (this.userInfo != null) {
            id = this.userInfo.getId();
        }
        return TextUtils.isEmpty(id) ? "" : id;
    }

    protected String getUserName() {
        String name = "";
        if (this.userInfo != null) {
            name = this.userInfo.getNickname();
        }
        return TextUtils.isEmpty(name) ? "" : name;
    }

    protected String getUserPortraitUrl() {
        String url = "";
        if (this.userInfo != null) {
            url = this.userInfo.getAvatar();
        }
        return TextUtils.isEmpty(url) ? "" : url;
    }

    /**
     * With no bound user this falls back to Gender.FEMALE rather than null.
     */
    protected Gender getUserGender() {
        return this.userInfo != null ? this.userInfo.getGender() : Gender.FEMALE;
    }

    protected int getUserIdentity() {
        return this.userInfo != null ? this.userInfo.getIdentity() : Identity.NORMAL.getValue();
    }

    public String getPhone() {
        String phone = "";
        if (this.userInfo != null) {
            phone = this.userInfo.getPhone();
        }
        return TextUtils.isEmpty(phone) ? "" : phone;
    }

    /**
     * True only when the fans flag is exactly 1; a missing user or any other value gives false.
     */
    protected boolean isFan() {
        return this.userInfo != null ? this.userInfo.getFans() == 1 : false;
    }

    /**
     * INVISIBLE keeps the text views' layout space so the header height stays stable, while GONE
     * removes the buttons and tiles from layout entirely.
     */
    public void reset() {
        this.userInfo = null;
        this.nickname.setVisibility(View.INVISIBLE);
        this.portrait.setDeault(true);
        this.contactButton.setVisibility(View.GONE);
        this.followButton.setVisibility(View.GONE);
        this.location.setVisibility(View.INVISIBLE);
        this.infoText.setVisibility(View.INVISIBLE);
        this.friendsTile.setVisibility(View.GONE);
        this.followersTile.setVisibility(View.GONE);
        this.pointsTile.setVisibility(View.GONE);
        this.goldTile.setVisibility(View.GONE);
    }

    /**
     * The user must not be null, since its getters are called directly. It is stored before isSelf
     * runs, because isSelf reads the id through getUserId.
     */
    public void bindUserInfo(UserInfo user) {
        this.userInfo = user;

        this.nickname.setVisibility(View.VISIBLE);
        this.nickname.setText(this.userInfo.getNickname());
        AppUtils.loadUserPortrait(getContext(), this.portrait, this.userInfo);

        if (isSelf()) {
            this.contactButton.setVisibility(View.GONE);
            this.followButton.setVisibility(View.GONE);
        } else {
            this.contactButton.setVisibility(View.VISIBLE);
            this.followButton.setVisibility(View.VISIBLE);
            // A fans value other than 0 or 1 leaves whatever image the button already had.
            if (user.getFans() == 0) {
                this.followButton.setImageResource(R.drawable.profile_follow_btn);
            } else if (user.getFans() == 1) {
                this.followButton.setImageResource(R.drawable.profile_followed_btn);
            }
        }

        this.location.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty treats a null location the same as "", so both show the empty_data
        // placeholder.
        if (TextUtils.isEmpty(this.userInfo.getLocation())) {
            this.location.setText(R.string.empty_data);
        } else {
            this.location.setText(this.userInfo.getLocation());
        }

        this.infoText.setVisibility(View.VISIBLE);
        this.infoText.setText(TextFormatUtils.describeIdentity(getContext(), this.userInfo, true));
        this.friendsTile.setVisibility(View.VISIBLE);
        this.followersTile.setVisibility(View.VISIBLE);
        this.pointsTile.setVisibility(View.VISIBLE);
        this.goldTile.setVisibility(View.VISIBLE);

        // Counts are shown as plain decimal strings, so a friends count of 1500 appears as "1500"
        // with no grouping.
        this.friendsTile.setCount(String.valueOf(this.userInfo.getFriendsCount()));
        this.followersTile.setCount(String.valueOf(this.userInfo.getFollowersCount()));
        this.pointsTile.setCount(String.valueOf(this.userInfo.getPoints()));
        this.goldTile.setCount(String.valueOf(this.userInfo.getGold()));
    }

    void follow() {
        // Clicks on the follow button are turned off before the task starts. This class does not
        // turn them back on.
        followButton.setClickable(false);
        String curUserId = LoginUser.getId();
        String userId = getUserId();
        // The task gets the application context, not this view's context. The callback gets both
        // ids as values taken at call time, so a later reset or bindUserInfo does not change them.
        GroupResultTask task = new GroupResultTask(RenvirioApplication.instance, curUserId, userId, new ProfileFollowCallback(this, curUserId, userId));
        task.execute();
    }

    final void unfollow() {
        followButton.setClickable(false);
        String curUserId = LoginUser.getId();
        String userId = getUserId();
        CodedBeanTask task = new CodedBeanTask(RenvirioApplication.instance, curUserId, userId, new ProfileUnfollowCallback(this, curUserId, userId));
        task.execute();
    }

    protected boolean isSelf() {
        // The id comparison runs only when a logged-in user exists. Otherwise the profile never
        // counts as the viewer's own.
        return LoginUser.getUser(getContext()) != null && getUserId().equals(LoginUser.getId());
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    protected void openFriendList() {
        // After reset, or for a user with no id, this returns quietly instead of starting an
        // activity without a user.
        if (TextUtils.isEmpty(getUserId())) {
            return;
        }
        Intent i = new Intent(getContext(), FriendListActivity.class);
        i.putExtra("user_id", getUserId());
        getContext().startActivity(i);
    }

    protected void openFanList() {
        if (TextUtils.isEmpty(getUserId())) {
            return;
        }
        Intent i = new Intent(getContext(), FanListActivity.class);
        i.putExtra("user_id", getUserId());
        getContext().startActivity(i);
    }

    /**
     * Empty hook that a subclass can override; this class has no behavior for it.
     */
    protected void onRefresh() {

    }

    protected void onLoad() {

    }

}
