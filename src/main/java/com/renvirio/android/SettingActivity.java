/*
 * Shows the settings screen and keeps its on/off icon pairs in step with the login user and the
 * chat SDK's notification options. onCreate finds every view, sends all row clicks to onClick,
 * registers a receiver for login, logout and user-info broadcasts, and ends with refreshViews,
 * which reads the current state into the icons. onClick handles action rows (share, account,
 * update check, about, feedback) by view identity and toggle rows by id. Each toggle flips its
 * icons first, then saves the new value: through a background task for the per-user IP-display and
 * idle flags, or by writing the chat options and NotifySettings. Update-check outcomes come back
 * through onUpdateReturned.
 */
package com.renvirio.android;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.renvirio.android.center.ShareCenter;
import com.renvirio.android.dialog.ActionSheetDialog;
import com.renvirio.android.dialog.ActionSheetItem;
import com.renvirio.android.dialog.ShareDialog;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.task.KeyedResultTask;
import com.renvirio.android.task.TwoKeyResultTask;
import com.renvirio.android.util.AnalyticsEvents;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.NotifySettings;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class SettingActivity extends BaseActivity implements View.OnClickListener,
        UmengUpdateListener {

    private TitleBar titleBar;

    /**
     * Holds the account row (settings_account_layout), not a cache control: clicking it offers
     * logout when logged in and opens login otherwise.
     */
    private RelativeLayout clearCacheLayout;
    /**
     * Shows the user's nickname or the not-logged-in text; filled by refreshViews.
     */
    TextView nicknameText;
    private TextView versionText;
    private RelativeLayout checkUpdateLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout feedbackLayout;
    private TextView shareView;

    private RelativeLayout ipAddressLayout;
    private RelativeLayout idleLayout;
    private RelativeLayout notificationLayout;
    private RelativeLayout notifySubLayout1;
    private RelativeLayout notifySubLayout2;
    private RelativeLayout speakerLayout;

    /**
     * refreshViews and onClick keep one icon of each on/off pair visible and the other invisible,
     * and onClick reads that visibility as the setting's current value.
     */
    private ImageView ipShowOnIcon;
    private ImageView ipShowOffIcon;
    private ImageView idleOnIcon;
    private ImageView idleOffIcon;
    private ImageView notifyOnIcon;
    private ImageView notifyOffIcon;
    private ImageView soundOnIcon;
    private ImageView soundOffIcon;
    private ImageView vibrateOnIcon;
    private ImageView vibrateOffIcon;
    private ImageView speakerOnIcon;
    private ImageView speakerOffIcon;
    /**
     * Dividers beside the sound and vibrate rows; they are hidden together with those rows when
     * notifications are switched off.
     */
    private View notifyDivider1;
    private View notifyDivider2;

    /**
     * Chat SDK options fetched in refreshViews, then changed and written back by the notification,
     * sound, vibrate and speaker toggles, so refreshViews must run before any of those clicks.
     */
    private EMChatOptions chatOptions;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver loginReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setup(TitleBarIcon.ICON_BACK, R.string.settings,
                TitleRightIcon.NONE);

        titleBar.setLeftClick(new SettingBackClickListener(this));

        clearCacheLayout = (RelativeLayout) findViewById(R.id.settings_account_layout);
        clearCacheLayout.setOnClickListener(this);
        nicknameText = (TextView) findViewById(R.id.settings_account_subtext);

        checkUpdateLayout = (RelativeLayout) findViewById(R.id.settings_check_layout);
        checkUpdateLayout.setOnClickListener(this);

        aboutLayout = (RelativeLayout) findViewById(R.id.settings_about_layout);
        aboutLayout.setOnClickListener(this);

        feedbackLayout = (RelativeLayout) findViewById(R.id.settings_feedback_layout);
        feedbackLayout.setOnClickListener(this);

        shareView = (TextView) findViewById(R.id.settings_share);
        shareView.setOnClickListener(this);

        versionText = (TextView) findViewById(R.id.settings_version_subtext);
        // version_subtext is a format template; the app's version name fills its placeholder.
        versionText.setText(String.format(getString(R.string.version_subtext),
                AppUtils.getVersionName(this)));

        ipAddressLayout = (RelativeLayout) findViewById(R.id.settings_ip_address_layout);
        idleLayout = (RelativeLayout) findViewById(R.id.settings_idle_layout);
        notificationLayout = (RelativeLayout) findViewById(R.id.settings_notification_layout);
        notifySubLayout1 = (RelativeLayout) findViewById(R.id.settings_notification_sublayout1);
        notifySubLayout2 = (RelativeLayout) findViewById(R.id.settings_notification_sublayout2);
        speakerLayout = (RelativeLayout) findViewById(R.id.settings_speaker_layout);

        ipShowOnIcon = (ImageView) findViewById(R.id.settings_ip_address_on);
        ipShowOffIcon = (ImageView) findViewById(R.id.settings_ip_address_off);

        idleOnIcon = (ImageView) findViewById(R.id.settings_idle_on);
        idleOffIcon = (ImageView) findViewById(R.id.settings_idle_off);

        notifyOnIcon = (ImageView) findViewById(R.id.settings_notification_on);
        notifyOffIcon = (ImageView) findViewById(R.id.settings_notification_off);

        soundOnIcon = (ImageView) findViewById(R.id.settings_sound_on);
        soundOffIcon = (ImageView) findViewById(R.id.settings_sound_off);

        vibrateOnIcon = (ImageView) findViewById(R.id.settings_vibrate_on);
        vibrateOffIcon = (ImageView) findViewById(R.id.settings_vibrate_off);

        speakerOnIcon = (ImageView) findViewById(R.id.settings_speaker_on);
        speakerOffIcon = (ImageView) findViewById(R.id.settings_speaker_off);

        notifyDivider1 = findViewById(R.id.settings_notify_divider1);
        notifyDivider2 = findViewById(R.id.settings_notify_divider2);

        // All toggle rows share this activity as their listener, and onClick tells them apart by
        // view id.
        ipAddressLayout.setOnClickListener(this);
        idleLayout.setOnClickListener(this);
        notificationLayout.setOnClickListener(this);
        notifySubLayout1.setOnClickListener(this);
        notifySubLayout2.setOnClickListener(this);
        speakerLayout.setOnClickListener(this);


        loginReceiver = new SettingLoginReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_success");
        filter.addAction("logout_success");
        filter.addAction("update_userinfo");
        // This registration is paired with unregisterReceiver in onDestroy.
        this.registerReceiver(loginReceiver, filter);

        // Runs last because it touches the views found above and sets chatOptions, which the
        // toggles need.
        refreshViews();
    }

    /**
     * Rebuilds the shown state from stored data. The nickname comes from LoginUser. The IP-display
     * and idle rows appear only for a logged-in user and are GONE otherwise. The four notification
     * pairs come from freshly read chat options, which are also cached in chatOptions.
     */
    void refreshViews() {
        if (LoginUser.isLogin(this)) {
            nicknameText.setText(LoginUser.getUser(this).getNickname());
        } else {
            nicknameText.setText(R.string.not_login);
        }

        if (LoginUser.isLogin(this)) {
            ipAddressLayout.setVisibility(View.VISIBLE);
            // Only the exact string "t" counts as on; "f", null or any other value shows off.
            // Putting the literal first keeps a null value from throwing.
            if ("t".equals(LoginUser.getUser(this).getShowIpaddr())) {
                ipShowOnIcon.setVisibility(View.VISIBLE);
                ipShowOffIcon.setVisibility(View.INVISIBLE);
            } else {
                ipShowOnIcon.setVisibility(View.INVISIBLE);
                ipShowOffIcon.setVisibility(View.VISIBLE);
            }

            idleLayout.setVisibility(View.VISIBLE);
            // Only idle == 1 is on; updateIdle sends 2 for off, and any other value also shows
            // off.
            if (LoginUser.getUser(this).getIdle() == 1) {
                idleOnIcon.setVisibility(View.VISIBLE);
                idleOffIcon.setVisibility(View.INVISIBLE);
            } else {
                idleOnIcon.setVisibility(View.INVISIBLE);
                idleOffIcon.setVisibility(View.VISIBLE);
            }
        } else {
            ipAddressLayout.setVisibility(View.GONE);
            idleLayout.setVisibility(View.GONE);
        }

        chatOptions = EMChatManager.getInstance().getChatOptions();

        if (chatOptions.getNotificationEnable()) {
            notifyOnIcon.setVisibility(View.VISIBLE);
            notifyOffIcon.setVisibility(View.INVISIBLE);
        } else {
            notifyOnIcon.setVisibility(View.INVISIBLE);
            notifyOffIcon.setVisibility(View.VISIBLE);
        }

        if (chatOptions.getNoticedBySound()) {
            soundOnIcon.setVisibility(View.VISIBLE);
            soundOffIcon.setVisibility(View.INVISIBLE);
        } else {
            soundOnIcon.setVisibility(View.INVISIBLE);
            soundOffIcon.setVisibility(View.VISIBLE);
        }

        if (chatOptions.getNoticedByVibrate()) {
            vibrateOnIcon.setVisibility(View.VISIBLE);
            vibrateOffIcon.setVisibility(View.INVISIBLE);
        } else {
            vibrateOnIcon.setVisibility(View.INVISIBLE);
            vibrateOffIcon.setVisibility(View.VISIBLE);
        }

        if (chatOptions.getUseSpeaker()) {
            speakerOnIcon.setVisibility(View.VISIBLE);
            speakerOffIcon.setVisibility(View.INVISIBLE);
        } else {
            speakerOnIcon.setVisibility(View.INVISIBLE);
            speakerOffIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == shareView) {
            AnalyticsEvents.trackSettingShare(this);
            showShareDialog();

        } else if (v == clearCacheLayout) {
            AnalyticsEvents.trackSettingAccount(this);
            // Logged in: a one-item action sheet offers logout in red text. Logged out: opens
            // login with clear-top.
            if (LoginUser.isLogin(this)) {
                ActionSheetItem logout = new ActionSheetItem(
                        getString(R.string.logout),
                        new SettingLogoutClickListener(this));
                logout.setTextColor(getResources().getColor(R.color.red2));

                new ActionSheetDialog(this, logout).show();

            } else {
                AppUtils.openLoginClearTop(this);
            }

        } else if (v == checkUpdateLayout) {
            AnalyticsEvents.trackSettingUpdate(this);
            // Allows the check on any connection, not only Wi-Fi; outcomes reach onUpdateReturned
            // because this activity is registered as the listener.
            UmengUpdateAgent.setUpdateOnlyWifi(false);
            UmengUpdateAgent.update(this);
            UmengUpdateAgent.setUpdateListener(this);

        } else if (v == aboutLayout) {
            AnalyticsEvents.trackSettingAbout(this);
            startActivity(new Intent(this, AboutActivity.class));

        } else if (v == feedbackLayout) {
            Intent feedbackIntent = new Intent();
            feedbackIntent.setClass(this, FeedBackActivity.class);
            FeedbackAgent agent = new FeedbackAgent(this);
            // The feedback screen receives the id of the default feedback conversation as the
            // conversation_id extra.
            feedbackIntent.putExtra("conversation_id", agent
                    .getDefaultConversation().getId());
            startActivity(feedbackIntent);
        }

        // State is read from icon visibility, not from stored settings. For example, if
        // ipShowOnIcon is VISIBLE, the click hides it, shows the off icon and sends false. The
        // icons change at once; saving follows.
        switch (v.getId()) {
            case R.id.settings_ip_address_layout:
                if (ipShowOnIcon.getVisibility() == View.VISIBLE) {
                    ipShowOnIcon.setVisibility(View.INVISIBLE);
                    ipShowOffIcon.setVisibility(View.VISIBLE);
                    updateShowIpAddress(LoginUser.getId(), false);
                } else {
                    ipShowOnIcon.setVisibility(View.VISIBLE);
                    ipShowOffIcon.setVisibility(View.INVISIBLE);
                    updateShowIpAddress(LoginUser.getId(), true);
                }

                break;

            case R.id.settings_idle_layout:
                if (idleOnIcon.getVisibility() == View.VISIBLE) {
                    idleOnIcon.setVisibility(View.INVISIBLE);
                    idleOffIcon.setVisibility(View.VISIBLE);
                    updateIdle(LoginUser.getId(), false);
                } else {
                    idleOnIcon.setVisibility(View.VISIBLE);
                    idleOffIcon.setVisibility(View.INVISIBLE);
                    updateIdle(LoginUser.getId(), true);
                }

                break;

            // Turning notifications off also hides the sound and vibrate rows and their dividers;
            // turning them on shows them again. Each change goes both to the chat SDK options and
            // to NotifySettings, so the two hold the same value.
            case R.id.settings_notification_layout:
                if (notifyOnIcon.getVisibility() == View.VISIBLE) {
                    notifyOnIcon.setVisibility(View.INVISIBLE);
                    notifyOffIcon.setVisibility(View.VISIBLE);
                    notifySubLayout1.setVisibility(View.GONE);
                    notifySubLayout2.setVisibility(View.GONE);
                    notifyDivider1.setVisibility(View.GONE);
                    notifyDivider2.setVisibility(View.GONE);

                    chatOptions.setNotificationEnable(false);
                    EMChatManager.getInstance().setChatOptions(chatOptions);

                    NotifySettings.getInstance(this).setNotifyEnabled(false);
                } else {
                    notifyOnIcon.setVisibility(View.VISIBLE);
                    notifyOffIcon.setVisibility(View.INVISIBLE);
                    notifySubLayout1.setVisibility(View.VISIBLE);
                    notifySubLayout2.setVisibility(View.VISIBLE);
                    notifyDivider1.setVisibility(View.VISIBLE);
                    notifyDivider2.setVisibility(View.VISIBLE);

                    chatOptions.setNotificationEnable(true);
                    EMChatManager.getInstance().setChatOptions(chatOptions);

                    NotifySettings.getInstance(this).setNotifyEnabled(true);
                }

                break;

            // Sound toggle; saved to the same two places as the notification toggle.
            case R.id.settings_notification_sublayout1:
                if (soundOnIcon.getVisibility() == View.VISIBLE) {
                    soundOnIcon.setVisibility(View.INVISIBLE);
                    soundOffIcon.setVisibility(View.VISIBLE);

                    chatOptions.setNoticeBySound(false);
                    EMChatManager.getInstance().setChatOptions(chatOptions);

                    NotifySettings.getInstance(this).setSoundEnabled(false);
                } else {
                    soundOnIcon.setVisibility(View.VISIBLE);
                    soundOffIcon.setVisibility(View.INVISIBLE);

                    chatOptions.setNoticeBySound(true);
                    EMChatManager.getInstance().setChatOptions(chatOptions);

                    NotifySettings.getInstance(this).setSoundEnabled(true);
                }

                break;

            case R.id.settings_notification_sublayout2:
                if (vibrateOnIcon.getVisibility() == View.VISIBLE) {
                    vibrateOnIcon.setVisibility(View.INVISIBLE);
                    vibrateOffIcon.setVisibility(View.VISIBLE);

                    chatOptions.setNoticedByVibrate(false);
                    EMChatManager.getInstance().setChatOptions(chatOptions);

                    NotifySettings.getInstance(this).setVibrateEnabled(false);
                } else {
                    vibrateOnIcon.setVisibility(View.VISIBLE);
                    vibrateOffIcon.setVisibility(View.INVISIBLE);

                    chatOptions.setNoticedByVibrate(true);
                    EMChatManager.getInstance().setChatOptions(chatOptions);

                    NotifySettings.getInstance(this).setVibrateEnabled(true);
                }

                break;

            // Speaker toggle; stored as useSpeaker in the chat options and as speakerEnabled in
            // NotifySettings.
            case R.id.settings_speaker_layout:
                if (speakerOnIcon.getVisibility() == View.VISIBLE) {
                    speakerOnIcon.setVisibility(View.INVISIBLE);
                    speakerOffIcon.setVisibility(View.VISIBLE);

                    chatOptions.setUseSpeaker(false);
                    EMChatManager.getInstance().setChatOptions(chatOptions);

                    NotifySettings.getInstance(this).setSpeakerEnabled(false);
                } else {
                    speakerOnIcon.setVisibility(View.VISIBLE);
                    speakerOffIcon.setVisibility(View.INVISIBLE);

                    chatOptions.setUseSpeaker(true);
                    EMChatManager.getInstance().setChatOptions(chatOptions);

                    NotifySettings.getInstance(this).setSpeakerEnabled(true);
                }

                break;
        }
    }

    /**
     * Encodes the flag as "t" or "f", the same encoding refreshViews reads; the callback receives
     * the user id and the requested value.
     */
    private void updateShowIpAddress(String userId, boolean showIpAddress) {
        TwoKeyResultTask task = new TwoKeyResultTask(getApplicationContext(),
                userId, showIpAddress ? "t" : "f",
                new SettingIpaddrCallback(this, userId, showIpAddress));
        task.execute();
    }

    /**
     * Encodes idle as 1 and not idle as 2; refreshViews treats only 1 as on.
     */
    private void updateIdle(String userId, boolean idle) {
        KeyedResultTask task = new KeyedResultTask(getApplicationContext(),
                userId, idle ? 1 : 2, new SettingIdleCallback(this, userId,
                idle));
        task.execute();
    }

    @Override
    public void onDestroy() {
        // The null check keeps destruction from throwing if the receiver was never created.
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }

        super.onDestroy();
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // Only the no-update and timeout statuses show a toast; every other status is ignored
        // here.
        switch (updateStatus) {
            case 1: // has no update
                MessageHelper.getInstance().showToastRes(
                        R.string.newest_version);
                break;

            case 3: // time out
                MessageHelper.getInstance().showToastRes(
                        R.string.update_check_timeout);
                break;

            default:
                break;
        }
    }

    private void showShareDialog() {
        // ShareCenter is reached through getInstance, so the app-share type and settings channel
        // are set on every open, replacing whatever another screen left there.
        ShareCenter.getInstance().setType(ShareCenter.TYPE_APP);
        ShareCenter.getInstance().setChannel(ShareCenter.CHANNEL_SETTING);

        new ShareDialog(this, getString(R.string.share_title),
                getString(R.string.summary),
                getShareBitmap(),
                "http://t.cn/RAEQDkm").show();
    }

    /**
     * Uses the launcher icon as the share image; the cast needs that resource to be a bitmap
     * drawable.
     */
    private Bitmap getShareBitmap() {
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(
                R.drawable.ic_launcher);
        Bitmap bitmap = drawable.getBitmap();
        return bitmap;
    }
}
