package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.task.UserInfoByKeyTask;
import com.renvirio.android.view.ProfileHeaderView;
import com.renvirio.android.view.ProfileView;

/**
 * Profile of the user given by a "userinfo" extra or else a "user_id" extra. The header fills in
 * immediately when a UserInfo is at hand.
 */
public class ProfileActivity extends BaseActivity {
    
    UserInfo user;
    
    String userId;
    
    private ImageView backButton;
    
    ProfileHeaderView headerView;
    
    ProfileView profileView;
    
    boolean isLoading;
    
    private UserInfoByKeyTask profileTask;
    
    private BroadcastReceiver followReceiver;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        
        user = getIntent().getParcelableExtra("userinfo");
        if (user == null) {
            userId = getIntent().getStringExtra("user_id");
        } else {
            userId = user.getId();
        }
        
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        
        // Opening your own profile by id alone uses the cached login user, so the header is filled
        // before any load.
        if (user == null && userId.equals(LoginUser.getId())) {
            user = LoginUser.getUser(this);
        }
        
        backButton = (ImageView) findViewById(R.id.action_finish);
        backButton.setOnClickListener(new ProfileCloseClickListener(this));
        
        headerView = (ProfileHeaderView) findViewById(R.id.profile_header);
        
        profileView = (ProfileView) findViewById(R.id.profile_content);
        
        profileView.setUpdateListener(new ProfileRefreshListener(this));
        
        followReceiver = new ProfileFollowReceiver(this);
        
        IntentFilter filter = new IntentFilter();
        filter.addAction("follow_success");
        // Registered here and unregistered in onDestroy. The null check there covers an early
        // finish before registration.
        registerReceiver(followReceiver, filter);
        
        refreshViews();
    }
    
    private void refreshViews() {
        if (user != null) {
            headerView.bindUserInfo(user);
            profileView.bindUserInfo(user);
        }
        
        profileView.refreshAll();
    }
    
    @Override
    protected void onDestroy() {
        
        if (followReceiver != null) {
            unregisterReceiver(followReceiver);
        }
        
        super.onDestroy();
    }
    
    final void loadProfile() {
        // isLoading blocks overlapping requests. The callback is expected to clear it.
        if (!isLoading) {
            isLoading = true;
            profileTask = new UserInfoByKeyTask(RenvirioApplication.appContext,
                    LoginUser.getId(), userId, new ProfileUserInfoCallback(this));
            profileTask.execute();
        }
    }
    
}
