/*
 * Shows the logged-in user's profile, or an empty view when nobody is logged in, and lets the user
 * replace the portrait. Broadcasts registered in onCreateView reach ProfileBroadcastReceiver,
 * which calls back into updateLoginState, updateUserViews or the header. User info is reloaded
 * through UserInfoByKeyTask, and loadingUserInfo keeps it to one fetch at a time. A picked image
 * comes back in onActivityResult, where it is decoded at reduced size, shown in the header,
 * broadcast and uploaded.
 */
package com.renvirio.android.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.dialog.ActionSheetDialog;
import com.renvirio.android.dialog.ActionSheetItem;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.task.UserInfoByKeyTask;
import com.renvirio.android.task.AvatarUploadTask;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.view.MyProfileHeaderView;
import com.renvirio.android.view.ProfileView;
import com.renvirio.android.view.TEmptyView;

import java.util.ArrayList;

public class ProfileFragment extends BaseFragment {
    private ImageView settingButton;
    MyProfileHeaderView headerView;
    private TEmptyView emptyView;
    ProfileView profileView;

    private UserInfoByKeyTask userInfoTask;
    /**
     * True while userInfoTask is running. fetchUserInfo sets it, and ProfileUserInfoCallback or
     * updateLoginState clears it.
     */
    boolean loadingUserInfo;
    private BroadcastReceiver loginReceiver;

    /**
     * Path of the last picked portrait image. Together with portraitBitmap it is read by
     * uploadPortrait.
     */
    private String portraitPath;
    private Bitmap portraitBitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        initViews(view);

        // The receiver is unregistered in onDestroyView, so each created view registers it once
        // and removes it when the view is destroyed.
        loginReceiver = new ProfileBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_success");
        filter.addAction("logout_success");
        filter.addAction("gold_points_changed");
        filter.addAction("follow_success");
        filter.addAction("update_userinfo");
        filter.addAction("edit_useravata");
        getActivity().registerReceiver(loginReceiver, filter);

        return view;
    }

    private void initViews(View view) {
        settingButton = (ImageView) view.findViewById(R.id.imageview_setting);
        settingButton.setOnClickListener(new ProfileSettingClickListener(this));

        headerView = (MyProfileHeaderView) view.findViewById(R.id.profile_header);
        headerView.setOnPortraitClickListener(new ProfilePortraitClickListener(this));

        emptyView = (TEmptyView) view.findViewById(R.id.emptyview);

        profileView = (ProfileView) view.findViewById(R.id.profileview);
        profileView.setUpdateListener(new ProfileUpdateListener(this));

        // This runs last because it touches emptyView, profileView and headerView, which must
        // already be found above.
        updateLoginState();
    }

    final void updateLoginState() {
        // A fetch still in flight is cancelled and the flag is cleared, so fetchUserInfo can start
        // a new fetch for the new login state.
        if (loadingUserInfo) {
            userInfoTask.cancel(true);
            loadingUserInfo = false;
        }

        updateUserViews();
        // When logged in, the profile view is shown and fully refreshed. When logged out, only the
        // empty view is shown.
        if (LoginUser.isLogin(getActivity())) {
            emptyView.setVisibility(View.GONE);
            profileView.setVisibility(View.VISIBLE);
            profileView.refreshAll();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            profileView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // The null check covers an onCreateView that never reached registration. Unregistering a
        // receiver that was never registered throws.
        if (loginReceiver != null) {
            getActivity().unregisterReceiver(loginReceiver);
        }
        super.onDestroyView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks skip straight to the superclass with nothing changed.
        if (Activity.RESULT_OK == resultCode) {

            switch (requestCode) {
                // Codes 0 and 1 are both picker results. ProfileCameraClickListener uses 0.
                case 0:
                case 1:
                    ArrayList<MediaInfo> images = data.getParcelableArrayListExtra("media_infos");
                    portraitPath = images.get(0).getPath();

                    if (!TextUtils.isEmpty(portraitPath)) {
                        // Decode the picked image scaled down to about the portrait size
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(portraitPath, options);
                        // Integer ratio of image width to the edit size. For example, a 1200 px
                        // wide image with a 300 px size gives 4, so the image decodes at a quarter
                        // of its width.
                        int sampleSize = options.outWidth
                                / getResources().getDimensionPixelSize(R.dimen.portrait_edit_size);

                        // An image narrower than the edit size gives 0, which becomes 1, meaning
                        // full size.
                        if (sampleSize <= 0) {
                            sampleSize = 1;
                        }

                        options.inSampleSize = sampleSize;
                        options.inJustDecodeBounds = false;

                        Bitmap portraitBitmap = BitmapFactory.decodeFile(portraitPath, options);
                        // A failed decode leaves the header and the portraitBitmap field as they
                        // were, but uploadPortrait below still runs from the file path.
                        if (portraitBitmap != null) {
                            headerView.setPortrait(portraitBitmap);
                            this.portraitBitmap = portraitBitmap;
                        }

                        uploadPortrait();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void fetchUserInfo() {
        // Does nothing when logged out or when a fetch is already running.
        if (LoginUser.isLogin(getActivity()) && !loadingUserInfo) {
            loadingUserInfo = true;
            userInfoTask = new UserInfoByKeyTask(getActivity(),
                    LoginUser.getId(), LoginUser.getId(),
                    new ProfileUserInfoCallback(this));
            userInfoTask.execute();
        }
    }

    final void updateUserViews() {
        // Both views bind the user stored by LoginUser. When logged out, only the header is reset.
        if (LoginUser.isLogin(getActivity())) {
            headerView
                    .bindUserInfo(LoginUser.getUser(getActivity()));
            profileView
                    .bindUserInfo(LoginUser.getUser(getActivity()));
        } else {
            headerView.reset();
            headerView.follow();
        }
    }

    final void showPortraitDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity(),
                new ActionSheetItem(getString(R.string.avatar_take_photo), new ProfileCameraClickListener(this)),
                new ActionSheetItem(getString(R.string.avatar_from_gallery), new ProfileGalleryClickListener(this)),
                new ActionSheetItem(getString(R.string.avatar_view), new ProfileAvatarClickListener(this)));
        dialog.show();
    }

    private void uploadPortrait() {
        if (!TextUtils.isEmpty(portraitPath)) {
            // The bitmap is broadcast only while it exists and is not recycled. The upload starts
            // either way.
            if (portraitBitmap != null && !portraitBitmap.isRecycled()) {
                AppUtils.broadcastAvatarEdited(getActivity(), headerView.getUserInfo().getId(), portraitBitmap);
            }

            // Uploads the file at portraitPath for the logged-in user. ProfileAvatarUploadCallback
            // receives the result.
            new AvatarUploadTask(
                    RenvirioApplication.a, LoginUser.getId(), portraitPath,
                    new ProfileAvatarUploadCallback(this)).execute();
        }
    }

    public void refreshProfileView() {
        profileView.notifyUpdate();
    }

}
