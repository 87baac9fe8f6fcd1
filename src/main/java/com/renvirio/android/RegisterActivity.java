/*
 * Registers a new account from the account, password, confirmation and nickname fields, then signs
 * the new user into the EaseMob chat service. The title bar's done button reaches register through
 * RegisterSubmitListener. The server call goes through ThirdPartyLoginTask, and its result comes
 * back to handleRegisterResult through RegisterUserInfoCallback. On success the flow continues
 * into the chat login, whose outcome RegisterEmCallback handles. Making the title bar unclickable
 * is the only guard against a second submission, so every failure path must make it clickable
 * again.
 */
package com.renvirio.android;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.task.ThirdPartyLoginTask;
import com.renvirio.android.util.AnalyticsEvents;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.ChatUtils;
import com.renvirio.android.util.Md5Util;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

public class RegisterActivity extends BaseActivity {

    EditText accountEdit;

    EditText passwordEdit;

    EditText confirmPasswordEdit;

    EditText nicknameEdit;

    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.initTitleBar(TitleBarIcon.NONE, R.string.register_title, TitleRightIcon.TEXT_DONE);
        titleBar.setRightClick(new RegisterSubmitListener(this));

        accountEdit = (EditText) findViewById(R.id.record_account);
        passwordEdit = (EditText) findViewById(R.id.record_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.record_password_confirm);
        nicknameEdit = (EditText) findViewById(R.id.record_nickname);
    }

    /**
     * If any of the nickname, account or password checks returns false, the method ends without
     * showing progress, so submit stays enabled. The password is hashed with Md5Util before it is
     * handed to the task, so the task never receives the typed text.
     */
    final void register(String account, String password, String confirmPassword, String nickname) {
        if (AppUtils.checkNickname(nickname, false) && AppUtils.checkEmail(account, false)
                && AppUtils.checkUsername(password, false)) {

            if (!password.equals(confirmPassword)) {
                MessageHelper.getInstance().showToast(R.string.error_input_password);
            } else {
                showProgress(R.string.waiting);

                // Submit is disabled before execute, so a second tap cannot start a parallel
                // registration while this one is pending.
                setSubmitEnabled(false);

                ThirdPartyLoginTask task = new ThirdPartyLoginTask(this, account,
                        Md5Util.md5(password), nickname, new RegisterUserInfoCallback(this));
                task.execute();
            }
        }
    }

    /**
     * On success the progress dialog is deliberately left up, because the asynchronous chat login
     * continues the flow. Only the failure branch dismisses it and re-enables submit.
     */
    void handleRegisterResult(UserInfoResult result) {
        if (MessageHelper.getInstance().checkResult(result)) {
            UserInfo renvirioUser = result.getUserinfo();

            loginChat(renvirioUser);

            // The push sync starts right after the chat login request is issued and does not wait
            // for that login to finish.
            MyPushMessageReceiver.syncPushUser(RenvirioApplication.instance, result.getUserinfo());
        } else {
            dismissProgress();

            setSubmitEnabled(true);
        }
    }

    private void loginChat(final UserInfo renvirioUser) {
        // The chat login id is derived from the server user id through ChatUtils, which ties the
        // EaseMob account to the registered user.
        String chatUserId = ChatUtils.getChatId(renvirioUser.getId());

        // all chat accounts share one fixed password
        EMChatManager.getInstance().login(chatUserId, "YOUR_CHAT_PASSWORD",
                new RegisterEmCallback(this, renvirioUser));
    }

    /**
     * getGroupsFromServer can throw EaseMobException; the exception is only printed, so the
     * session goes on with the groups already loaded locally.
     */
    void initChatSession(String nickNmae) {

        // 保证进入主页面后本地会话和群聊列表都load完毕
        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();

        // 注册时设置nick
        EMChatManager.getInstance().updateCurrentUserNick(nickNmae);

        try {
            EMGroupManager.getInstance().getGroupsFromServer();
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
    }

    /**
     * setUser runs first, so the later LoginUser.getCountry read happens after the new user is
     * stored. The "login_success" broadcast is sent before finish, so listeners learn of the login
     * while this screen closes.
     */
    final void onLoginSuccess(UserInfo user) {
        LoginUser.setUser(this, user);

        AnalyticsEvents.trackLogin(this, user);
        AnalyticsEvents.trackSelectCountry(this, user, LoginUser.getCountry(this));

        Intent intent = new Intent();
        intent.setAction("login_success");
        sendBroadcast(intent);

        finish();
    }

    /**
     * Starts LoginActivity with the "finish" extra set to true; this activity itself is not
     * finished here.
     */
    final void openLoginPage() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("finish", true);
        startActivity(intent);
    }

    /**
     * Blocks or unblocks the done button by toggling clickability on the whole title bar.
     */
    void setSubmitEnabled(boolean enable) {
        titleBar.setClickable(enable);
    }
}
