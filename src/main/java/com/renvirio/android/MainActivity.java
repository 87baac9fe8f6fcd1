/*
 * Hosts the four main tabs as fragments stacked in one container and switches between them by
 * hiding all four and showing one. Besides the tabs, it keeps an unread badge that adds the chat
 * SDK's unread count to the server-side MessageUnread total. It registers chat SDK listeners and a
 * broadcast receiver, and routes notification intents to detail screens. The registrations are
 * paired across the lifecycle: the chat event listener is registered in onResume and removed in
 * onStop, and the broadcast receiver lives from onCreate to onDestroy. It also builds the app
 * share dialog and a blurred, cropped screenshot of the current screen.
 */
package com.renvirio.android;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMNotifier;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.dialog.ShareDialog;
import com.renvirio.android.fragment.BlogFragment;
import com.renvirio.android.fragment.MainFragment;
import com.renvirio.android.fragment.MessageListFragment;
import com.renvirio.android.fragment.ProfileFragment;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MessageUnread;
import com.renvirio.android.center.ShareCenter;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.ImageBlur;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.TripLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class MainActivity extends BaseFragmentActivity implements EMEventListener {

	/**
	 * Time of the last back press that showed the exit toast. It starts at zero, so the first
	 * press always shows the toast.
	 */
	private long lastBackPressTime;

	/**
	 * The three arrays are indexed by tab: 0 main, 1 find/blog, 2 messages, 3 profile. initViews,
	 * selectTab, showPage and the typed getters all rely on this order.
	 */
	private RelativeLayout[] tabLayouts = new RelativeLayout[4];
	private TextView[] tabLabels = new TextView[4];
	private Fragment[] fragments = new Fragment[4];
	private ImageView publishButton;
	private TextView unreadBadge;

	int currentTab = 0;

	private BroadcastReceiver actionReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MyPushMessageReceiver.bindPush(getApplicationContext());
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);

		// Removing the saved fragment state stops the support library from restoring old fragment
		// instances on recreation. Otherwise they would sit in the same container beside the four
		// new fragments that initViews always adds, since the array starts empty.
		if (savedInstanceState != null) {
			savedInstanceState.remove("android:support:fragments");
		}
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		initViews();
		selectTab(0);

		MobclickAgent.updateOnlineConfig(this);

		// An account-conflict launch logs out first, then shows a dialog that cannot be cancelled.
		if (getIntent().getBooleanExtra("conflict", false)) {
			AppUtils.logout(this);
			showConflictDialog();
		}

		EMContactManager.getInstance().setContactListener(new ContactChangeListener(this));
		EMChatManager.getInstance().addConnectionListener(new ConnectionStateListener(this));
		EMGroupManager.getInstance().addGroupChangeListener(new GroupChangeListener(this));

		EMChat.getInstance().setAppInited();

		actionReceiver = new MainBroadcastReceiver(this);
		IntentFilter actionFilter = new IntentFilter();
		actionFilter.addAction("share_success");
		actionFilter.addAction("share_with_send_question");
		actionFilter.addAction("message_unread_changed");
		registerReceiver(actionReceiver, actionFilter);

		// Handles a notice intent that launched this activity cold. onNewIntent covers the case
		// where the activity is already running.
		if (getIntent().hasExtra("notice_type")) {
			handleNotice(getIntent());
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Set by startWithPage. See showPage for how each value maps to a tab.
		if (intent.hasExtra("EXTRA_PAGE_TYPE")) {
			int pageType = intent.getIntExtra("EXTRA_PAGE_TYPE", 0);
			showPage(pageType);
		}

		if (intent.hasExtra("notice_type")) {
			handleNotice(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The badge is recomputed on every return to the foreground, because unread counts may
		// change while another screen is on top.
		refreshUnreadCount();

		EMChatManager.getInstance().activityResumed();

		((ChatSdkHelper) ChatSdkHelper.getInstance()).addActivity(this);

		// register the event listener when enter the foreground
		EMChatManager.getInstance().registerEventListener(
				this,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage,
						EMNotifierEvent.Event.EventOfflineMessage, EMNotifierEvent.Event.EventConversationListChanged });
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		// unregister this event listener when this activity enters the
		// background
		EMChatManager.getInstance().unregisterEventListener(this);

		((ChatSdkHelper) ChatSdkHelper.getInstance()).removeActivity(this);

		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (actionReceiver != null) {
			unregisterReceiver(actionReceiver);
		}

		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Every fragment receives every result, so each one must ignore request codes it did not
		// start.
		for (Fragment fragment : fragments) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initViews() {
		tabLayouts[0] = (RelativeLayout) findViewById(R.id.main_layout);
		tabLabels[0] = (TextView) findViewById(R.id.main_tab);

		tabLayouts[1] = (RelativeLayout) findViewById(R.id.find_layout);
		tabLabels[1] = (TextView) findViewById(R.id.find_tab);

		tabLayouts[2] = (RelativeLayout) findViewById(R.id.msg_layout);
		tabLabels[2] = (TextView) findViewById(R.id.msg_tab);

		tabLayouts[3] = (RelativeLayout) findViewById(R.id.profile_layout);
		tabLabels[3] = (TextView) findViewById(R.id.profile_tab);

		tabLayouts[0].setOnClickListener(new MainTabClickListener(this));
		tabLayouts[1].setOnClickListener(new MainTabOneClickListener(this));
		tabLayouts[2].setOnClickListener(new MainTabTwoClickListener(this));
		tabLayouts[3].setOnClickListener(new MainTabThreeClickListener(this));

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		if (fragments[0] == null) {
			fragments[0] = new MainFragment();
			transaction.add(R.id.fragment, fragments[0]);
		}

		if (fragments[1] == null) {
			fragments[1] = new BlogFragment();
			transaction.add(R.id.fragment, fragments[1]);
		}

		if (fragments[2] == null) {
			fragments[2] = new MessageListFragment();
			transaction.add(R.id.fragment, fragments[2]);
		}

		if (fragments[3] == null) {
			fragments[3] = new ProfileFragment();
			transaction.add(R.id.fragment, fragments[3]);
		}

		// selectTab(0) runs right after this commit. Both transactions are queued in order, so the
		// hide and show calls apply to fragments already added.
		transaction.commit();

		publishButton = (ImageView) findViewById(R.id.quick_send);
		publishButton.setOnClickListener(new ShareDialogOpener(this));

		unreadBadge = (TextView) findViewById(R.id.new_tip_view);
	}

	/**
	 * Clears every label, hides every fragment, then selects and shows one, all in a single
	 * transaction. The index must be 0 to 3, or the array access throws.
	 */
	final void selectTab(int index) {
		currentTab = index;

		for (TextView label : tabLabels) {
			label.setSelected(false);
		}
		tabLabels[index].setSelected(true);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		for (Fragment fragment : fragments) {
			transaction.hide(fragment);
		}

		transaction.show(fragments[index]);

		transaction.commit();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Pressing back twice within 2000 ms leaves the app. For example, a press at t=10000
			// shows the toast and stores 10000. A press at 11500 (a 1500 ms gap) moves the task
			// back and finishes. A press at 12500 instead would show the toast again.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				MessageHelper.getInstance().showToast(R.string.action_press_back_again);
				lastBackPressTime = System.currentTimeMillis();
			} else {
				moveTaskToBack(false);
				finish();
			}

			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	public void refreshUnreadCount() {

		// For example, 3 unread chat messages plus 2 server notices show "5". INVISIBLE rather
		// than GONE keeps the badge's layout space.
		int unreadCount = EMChatManager.getInstance().getUnreadMsgsCount()
				+ MessageUnread.getInstance(LoginUser.getUser(this)).getTotalNum();
		if (unreadCount > 0) {
			unreadBadge.setText(String.valueOf(unreadCount));
			unreadBadge.setVisibility(View.VISIBLE);
		} else {
			unreadBadge.setVisibility(View.INVISIBLE);
		}

	}

	final void notifyNewMessage() {
		EMNotifier.getInstance(getApplicationContext()).notifyOnNewMsg();
	}

	public static void startWithPage(Context context, int pageType) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("EXTRA_PAGE_TYPE", pageType);
		context.startActivity(intent);
	}

	/**
	 * Values 0 and 1 both open tab 0 and choose an inner page of MainFragment. Value 2 opens
	 * messages, 3 opens profile, and 4 opens tab 1. Any other value is ignored.
	 */
	public void showPage(int pageType) {
		switch (pageType) {
		case 0:
			selectTab(0);
			getMainFragment().selectPage(0);
			break;
		case 1:
			selectTab(0);
			getMainFragment().selectPage(1);
			break;
		case 2:
			selectTab(2);
			break;

		case 3:
			selectTab(3);
			break;

		case 4:
			selectTab(1);
			break;
		}
	}

	/**
	 * notice_type values 0 to 5 each pick a detail activity. An unknown value leaves intentNotice
	 * null, so nothing starts. All extras from the incoming intent are copied over, so the target
	 * receives the same payload.
	 */
	private void handleNotice(Intent intent) {
		Intent intentNotice = null;

		int noticeType = intent.getIntExtra("notice_type", 0);

		switch (noticeType) {
		case 0:
			// 系统消息
			intentNotice = new Intent(this, SystemMessageListActivity.class);
			break;
		case 1:
			intentNotice = new Intent(this, ReceivedQuestionListActivity.class);
			break;
		case 2:
			intentNotice = new Intent(this, ReceivedAnswerListActivity.class);
			break;
		case 3:
			intentNotice = new Intent(this, ReceivedCommentListActivity.class);
			break;
		case 4:
			intentNotice = new Intent(this, ChatActivity.class);
			break;
		case 5:
			intentNotice = new Intent(this, OrderChatActivity.class);
			break;
		}

		if (intentNotice != null) {
			intentNotice.putExtras(intent.getExtras());
			startActivity(intentNotice);
		}

	}

	/**
	 * Skipped while the activity is finishing, so no dialog is shown on a closing window. Because
	 * the dialog cannot be cancelled, only the relogin button dismisses it.
	 */
	final void showConflictDialog() {
		if (!isFinishing()) {
			Dialog dialog = new AlertDialog.Builder(this).setTitle(R.string.title_dialog_notice)
					.setMessage(R.string.content_account_another_login)
					.setPositiveButton(R.string.action_relogin, new LogoutDialogClickListener(this))
					.setCancelable(false).create();

			dialog.show();
		}
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
		case EventNewMessage:
			EMMessage message = (EMMessage) event.getData();

			HXSDKHelper.getInstance().getNotifier().onNewMsg(message);

			refreshUI();
			break;

		case EventOfflineMessage:
			refreshUI();
			break;

		case EventConversationListChanged:
			refreshUI();
			break;

		default:
			break;
		}
	}

	/**
	 * The refresh is posted with runOnUiThread, so it runs on the main thread whichever thread
	 * delivers the event.
	 */
	final void refreshUI() {
		runOnUiThread(new MainActivityRefreshTask(this));
	}

	/**
	 * These casts depend on the fixed order in which initViews fills the fragments array.
	 */
	final MainFragment getMainFragment() {
		return (MainFragment) fragments[0];
	}

	final BlogFragment getBlogFragment() {
		return (BlogFragment) fragments[1];
	}

	final MessageListFragment getMessageListFragment() {
		return (MessageListFragment) fragments[2];
	}

	final ProfileFragment getProfileFragment() {
		return (ProfileFragment) fragments[3];
	}

	final void showShareDialog() {
		// The share center's type and channel are set before the dialog is built.
		ShareCenter.getInstance().setType(ShareCenter.TYPE_APP);
		ShareCenter.getInstance().setChannel(ShareCenter.CHANNEL_HOME);

		ShareDialog dialog = new ShareDialog(this, getString(R.string.dialog_title_share_app),
				getString(R.string.dialog_content_share_app), getShareIcon(), "http://app-share.example/download",
				2, null);
		dialog.show();
	}

	private Bitmap getShareIcon() {
		return ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
	}

	final void openSendActivity() {
		startActivity(new Intent(this, SendActivity.class));
	}

	final void openGrouponList() {
		startActivity(new Intent(this, GrouponListActivity.class));
	}

	final void showInviteDialog() {
		AppUtils.openWebPage(this, getString(R.string.title_dialog_invite_register), RenvirioApi.getReserveUrl(this,
				LoginUser.getId(), LoginUser.getCountry(this).getCountryNameCn()));
	}

	/**
	 * Crops getStatusBarHeight() pixels off the top of the decor drawing cache. For example, a
	 * 1080x1920 cache with a top offset of 75 becomes 1080x1845. The crop is then blurred against
	 * the fragment container. On OutOfMemoryError, or when there is no cache, the method returns
	 * null. The finally block frees the drawing cache on the success path as well.
	 */
	final Bitmap captureScreen() {
		View view = getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache(true);
		Bitmap bitmap = view.getDrawingCache();

		if (bitmap != null) {
			try {
				int statusBarHeight = getStatusBarHeight();
				Bitmap screenShot = Bitmap.createBitmap(bitmap, 0, statusBarHeight, bitmap.getWidth(),
						bitmap.getHeight() - statusBarHeight);
				return blurBitmap(screenShot, findViewById(R.id.fragment));

			} catch (OutOfMemoryError e) {
				TripLog.warn(e.getMessage());
			} finally {
				view.destroyDrawingCache();
			}
		}

		return null;
	}

	@SuppressLint("NewApi")
	private Bitmap blurBitmap(Bitmap bitmap, View view) {
		long startMs = System.currentTimeMillis();

		// Drawing at 1/8 scale keeps the blur cheap. For example, a 1080x1600 container yields a
		// 135x200 overlay. The translate aligns the container's top-left corner with the overlay's
		// origin.
		float scaleFactor = 8;
		float radius = 20;
		Bitmap overlay = Bitmap.createBitmap((int) (view.getMeasuredWidth() / scaleFactor),
				(int) (view.getMeasuredHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(overlay);
		canvas.translate(-view.getLeft() / scaleFactor, -view.getTop() / scaleFactor);
		canvas.scale(1 / scaleFactor, 1 / scaleFactor);
		Paint paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);

		if (bitmap != null) {
			canvas.drawBitmap(bitmap, 0, 0, paint);
		}

		overlay = ImageBlur.blur(overlay, (int) radius, true);

		// white overlay at 80% opacity
		int color = (255 * 80 / 100) << 24 | (0xFFFFFF);
		canvas.drawColor(color);

		Log.i("dev_user", "blur time:" + (System.currentTimeMillis() - startMs));

		return overlay;
	}

	/**
	 * titleBarHeight is contentViewTop minus statusBarHeight, so the sum always equals
	 * contentViewTop. For example, with frame.top 63 and a content top of 63, the method returns
	 * 63.
	 */
	private int getStatusBarHeight() {
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;

		int contentViewTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
		int titleBarHeight = contentViewTop - statusBarHeight;

		return statusBarHeight + titleBarHeight;
	}

}
