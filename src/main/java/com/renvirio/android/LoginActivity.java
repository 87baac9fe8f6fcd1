/*
 * Signs the user in through one of two paths. Typed email and password are checked, the password
 * is MD5-hashed, and both go to EmailLoginTask. A User object arriving in the intent goes to
 * UserUpdateTask instead. Both task callbacks end in handleLoginResult, which starts the
 * asynchronous chat-server login and the push-user sync. While a request is in flight the progress
 * dialog shows and the login buttons are disabled. handleLoginResult, initChat, onLoginSuccess and
 * setButtonsEnabled are package-visible so the listener and callback classes built here can call
 * back into the activity.
 */
package com.renvirio.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.User;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.share.GetSinaUserInfo;
import com.renvirio.android.share.GetTencentUserInfo;
import com.renvirio.android.share.ShareWeixinManager;
import com.renvirio.android.task.EmailLoginTask;
import com.renvirio.android.task.UserUpdateTask;
import com.renvirio.android.util.AnalyticsEvents;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.ChatUtils;
import com.renvirio.android.util.Md5Util;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private TitleBar titleBar;
	private ImageView sinaLoginView;
	private ImageView otherLoginView;
	private ImageView tencentLoginView;
	private TextView signUpView;

	EditText usernameEdit;
	EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);

		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.initTitleBar(TitleBarIcon.NONE, R.string.title_login, TitleRightIcon.TEXT_DONE);
		titleBar.setRightClick(new LoginSubmitListener(this));

		usernameEdit = (EditText) findViewById(R.id.username);
		passwordEdit = (EditText) findViewById(R.id.password);

		signUpView = (TextView) findViewById(R.id.sign_up);
		signUpView.setOnClickListener(new LoginRegisterListener(this));

		sinaLoginView = (ImageView) findViewById(R.id.sina_login);
		sinaLoginView.setOnClickListener(this);
		otherLoginView = (ImageView) findViewById(R.id.other_login);
		otherLoginView.setOnClickListener(this);
		tencentLoginView = (ImageView) findViewById(R.id.tencent_login);
		tencentLoginView.setOnClickListener(this);

		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		handleIntent(intent);
	}

	/**
	 * Runs from both onCreate and onNewIntent, so a "finish" extra closes an already running
	 * screen too. Otherwise a parcelable "user" extra starts a login without typed credentials,
	 * and an intent with neither extra does nothing.
	 */
	private void handleIntent(Intent intent) {
		if (intent.getBooleanExtra("finish", false)) {
			finish();
		} else {
			User user = intent.getParcelableExtra("user");

			if (user != null) {
				loginWithUser(user);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sina_login:
			AnalyticsEvents.trackLoginWeibo(this);
			startActivity(new Intent(this, GetSinaUserInfo.class));
			break;
		case R.id.tencent_login:
			AnalyticsEvents.trackLoginQq(this);
			startActivity(new Intent(this, GetTencentUserInfo.class));
			break;
		case R.id.other_login:
			AnalyticsEvents.trackLoginWeixin(this);
			ShareWeixinManager.getInstance(this).loginFromWeixin();
			break;

		default:
			break;
		}
	}

	/**
	 * If either check fails, the method returns without showing anything and leaves the buttons
	 * enabled. Only the MD5 of the password is handed to the task. The task runs on the
	 * application context rather than the activity.
	 */
	protected void login(String username, String password) {

		if (!AppUtils.checkEmail(username, false) || !AppUtils.checkUsername(password, true)) {
			return;
		}

		showProgressDialog(R.string.info_logining);

		setButtonsEnabled(false);
		new EmailLoginTask(RenvirioApplication.context, username, Md5Util.md5(password),
				new LoginUserInfoCallback(this)).execute();
	}

	private void loginWithUser(User user) {
		showProgressDialog(R.string.info_logining);

		setButtonsEnabled(false);
		new UserUpdateTask(RenvirioApplication.context, user, new LoginUserInfoRetryCallback(this)).execute();
	}

	/**
	 * On success the progress dialog stays up and the buttons stay disabled, because the chat
	 * login that follows is still pending. Only the failure branch dismisses the dialog and
	 * re-enables input.
	 */
	void handleLoginResult(UserInfoResult result) {
		if (MessageHelper.getInstance().checkResult(result)) {

			loginChatServer(result.getUserinfo());

			MyPushMessageReceiver.syncPushUser(RenvirioApplication.context, result.getUserinfo());
		} else {
			dismissProgressDialog();

			setButtonsEnabled(true);
		}
	}

	/**
	 * The chat id is derived from the server user id through ChatUtils. The login is asynchronous,
	 * and LoginEaseMobCallback receives the userInfo so the flow can continue after the chat
	 * server answers.
	 */
	private void loginChatServer(UserInfo userInfo) {

		EMChatManager.getInstance().login(ChatUtils.getChatId(userInfo.getId()), "CHAT_PASSWORD_PLACEHOLDER",
				new LoginEaseMobCallback(this, userInfo));
	}

	/**
	 * Cached groups and conversations are loaded locally before the server fetch. If fetching
	 * groups from the server fails, the stack trace is printed and nothing else happens, so a
	 * chat-group failure never aborts the login.
	 */
	void initChat(String userName) {
		EMGroupManager.getInstance().loadAllGroups();
		EMChatManager.getInstance().loadAllConversations();

		EMChatManager.getInstance().updateCurrentUserNick(userName);

		try {
			EMGroupManager.getInstance().getGroupsFromServer();

		} catch (EaseMobException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The user is stored first because the analytics call reads the country back through
	 * LoginUser.getCountry. The "login_success" broadcast then tells other registered receivers
	 * before this screen closes.
	 */
	final void onLoginSuccess(UserInfo userInfo) {

		LoginUser.setUser(this, userInfo);

		AnalyticsEvents.trackLogin(this, userInfo);
		AnalyticsEvents.trackSelectCountry(this, userInfo, LoginUser.getCountry(this));

		Intent intent = new Intent();
		intent.setAction("login_success");
		sendBroadcast(intent);

		finish();
	}

	/**
	 * Only the title-bar done action and the three social-login icons are toggled. The sign-up
	 * link and the text fields stay usable during a request.
	 */
	void setButtonsEnabled(boolean enabled) {
		titleBar.setRightClickable(enabled);
		sinaLoginView.setClickable(enabled);
		otherLoginView.setClickable(enabled);
		tencentLoginView.setClickable(enabled);
	}
}
