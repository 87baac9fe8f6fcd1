/*
 * A pull-down list of profile entry rows for one user. bindUserInfo binds six rows to their own
 * click listeners and picks a second label set when the user is the logged-in one. In that case it
 * also shows a private section with three more rows. setUpdateListener installs a
 * ProfileRefreshBridge as the PullDownView update handle, and notifyUpdate passes the refresh on
 * to the listener's onConfirm. The refresh methods stamp the last-updated time, and some of them
 * also call endUpdate.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.renvirio.android.R;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.TextFormatUtils;

import java.util.Date;

public class ProfileView extends PullDownView {

    private ProfileItemView itemProfile;
    private ProfileItemView itemName;
    private ProfileItemView itemBirthday;
    private ProfileItemView itemGender;
    private ProfileItemView itemLocation;
    private ProfileItemView itemSignature;

    private LinearLayout privateSection;

    private ProfileItemView itemPhone;
    private ProfileItemView itemEmail;
    private ProfileItemView itemAddress;

    /**
     * Package-private, so other classes in this package can read it; bindUserInfo and
     * refreshUserInfo both overwrite it.
     */
    UserInfo userInfo;
    private ViewActionCallback updateListener;

    public ProfileView(Context context) {
        super(context);
        initView();
    }

    public ProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The layout is inflated into this view itself, so rootView is this view and the lookups
        // search its new children.
        View rootView = View.inflate(getContext(), R.layout.user_profile, this);

        itemProfile = (ProfileItemView) rootView.findViewById(R.id.itemProfile);
        itemName = (ProfileItemView) rootView.findViewById(R.id.itemName);
        itemBirthday = (ProfileItemView) rootView.findViewById(R.id.itemBirthday);
        itemGender = (ProfileItemView) rootView.findViewById(R.id.itemGender);
        itemLocation = (ProfileItemView) rootView.findViewById(R.id.itemLocation);
        itemSignature = (ProfileItemView) rootView.findViewById(R.id.itemSignature);
        privateSection = (LinearLayout) rootView.findViewById(R.id.privateSection);
        itemPhone = (ProfileItemView) rootView.findViewById(R.id.itemPhone);
        itemEmail = (ProfileItemView) rootView.findViewById(R.id.itemEmail);
        itemAddress = (ProfileItemView) rootView.findViewById(R.id.itemAddress);
    }

    public void bindUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // With a null user only itemProfile is hidden; the other rows and privateSection keep
        // their earlier binding and visibility.
        if (this.userInfo == null) {
            itemProfile.setVisibility(View.GONE);
        } else {
            itemProfile.setVisibility(View.VISIBLE);
            itemProfile.bind(R.drawable.icon_personal, TextFormatUtils.isCurrentUser(this.userInfo.getId()) ? R.string.profile_hint_profile : R.string.profile_detail,
                    new ProfileDetailClickListener(this));

            // Despite the field names, itemName carries the trips entry, itemBirthday questions,
            // itemGender answers, itemLocation blogs and itemSignature comments.
            itemName.bind(R.drawable.icon_destination, TextFormatUtils.isCurrentUser(this.userInfo.getId()) ? R.string.profile_hint_trips : R.string.profile_trips,
                    new ProfileTripsClickListener(this));
            itemBirthday.bind(R.drawable.icon_questions, TextFormatUtils.isCurrentUser(this.userInfo.getId()) ? R.string.profile_hint_questions : R.string.profile_questions,
                    new ProfileQuestionsClickListener(this));
            itemGender.bind(R.drawable.icon_asks, TextFormatUtils.isCurrentUser(this.userInfo.getId()) ? R.string.profile_hint_answers : R.string.profile_answers,
                    new ProfileAnswersClickListener(this));
            itemLocation.bind(R.drawable.icon_diary, TextFormatUtils.isCurrentUser(this.userInfo.getId()) ? R.string.profile_hint_blogs : R.string.profile_blogs,
                    new ProfileBlogsClickListener(this));
            itemSignature.bind(R.drawable.icon_posts, TextFormatUtils.isCurrentUser(this.userInfo.getId()) ? R.string.profile_hint_comments : R.string.profile_comments,
                    new ProfileCommentsClickListener(this));

            // The extra section is only shown on the current user's own profile
            if (TextFormatUtils.isCurrentUser(this.userInfo.getId())) {
                privateSection.setVisibility(View.VISIBLE);
                itemPhone.bind(R.drawable.icon_invite, R.string.profile_share, new ProfileShareClickListener(this));
                itemEmail.bind(R.drawable.icon_mail, R.string.profile_favs, new ProfileFavsClickListener(this));
                itemAddress.bind(R.drawable.icon_groups, R.string.profile_groups, new ProfileGroupsClickListener(this));
            } else {
                privateSection.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The bridge is installed only here, so the view has no update handle set by this class until
     * a listener is given.
     */
    public void setUpdateListener(ViewActionCallback listener) {
        this.updateListener = listener;
        this.setUpdateHandle(new ProfileRefreshBridge(this));
    }

    /**
     * A null listener makes this a no-op.
     */
    public void notifyUpdate() {
        if (updateListener != null) {
            updateListener.onConfirm();
        }
    }

    /**
     * This rebinds and stamps the time but does not call endUpdate, unlike refreshProfile and
     * saveItem.
     */
    public void refreshUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        this.bindUserInfo(this.userInfo);
        this.setLastUpdated(new Date());
    }

    public void refreshProfile() {
        this.setLastUpdated(new Date());
        this.endUpdate();
    }

    /**
     * The item argument is not read; this does the same two steps as refreshProfile.
     */
    public void saveItem(String item) {
        this.setLastUpdated(new Date());
        this.endUpdate();
    }

    /**
     * showRefreshing runs before the listener is told, and with no listener set nothing else
     * happens.
     */
    public void refreshAll() {
        this.showRefreshing();
        notifyUpdate();
    }

}
