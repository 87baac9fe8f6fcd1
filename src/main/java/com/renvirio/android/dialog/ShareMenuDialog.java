/*
 * Presents a bottom-anchored share sheet and carries out the chosen share for one kind of content.
 * The dialog owns the views: onCreate picks the layout from the content type, and onClick records
 * the platform name on ShareCenter, passes a platform code to its listener, then dismisses itself.
 * The listener is always the private ShareMenuClickListener, built in the constructor from the
 * title, summary, icon, target URL, content type and bundle. For each platform, that listener
 * first calls the matching AnchorUtils method for the content type and then hands the share to the
 * platform manager, an email chooser, the QR code screen or the clipboard.
 */
package com.renvirio.android.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvirio.android.QrcodeActivity;
import com.renvirio.android.R;
import com.renvirio.android.center.ShareCenter;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.LocalService;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.Topic;
import com.renvirio.android.share.ShareQQManager;
import com.renvirio.android.share.ShareSinaManager;
import com.renvirio.android.share.ShareWeixinManager;
import com.renvirio.android.util.AnchorUtils;

public class ShareMenuDialog extends Dialog implements View.OnClickListener {

	/**
	 * Content types passed as the share argument. They select the layout, the visible extra entry
	 * and which AnchorUtils method runs.
	 */
	public static final int SHARE_APP = 0;
	public static final int SHARE_BLOG = 1;
	public static final int SHARE_Q = 2;
	public static final int SHARE_QDETAIL = 3;
	public static final int SHARE_GROUP = 4;
	public static final int SHARE_BROWSER = 5;
	public static final int SHARE_TASK = 6;
	public static final int SHARE_PRODUCT = 7;
	public static final int SHARE_TOPIC = 8;

	/**
	 * Platform codes passed from onClick to the listener. Their values overlap the content-type
	 * constants, so the two sets are never compared with each other: result is always a platform
	 * code and mShare is always a content type.
	 */
	private static final int SHARE_WEIBO = 1;
	private static final int SHARE_WEIXIN_FRIENDS = 2;
	private static final int SHARE_WEIXIN = 3;
	private static final int SHARE_QQ = 4;
	private static final int SHARE_QZONE = 5;
	private static final int SHARE_EMAIL = 6;
	private static final int SHARE_QRCODE = 7;
	private static final int SHARE_COPY = 8;

	/**
	 * For SHARE_TASK only the weixin friends, sina, qzone and cancel views are bound, and the
	 * other view fields stay null.
	 */
	private TextView mSinaTv;
	private TextView mWeixinFriendsTv;
	private TextView mWeixinTv;
	private TextView mQqTv;
	private TextView mQzoneTv;
	private TextView mEmailTv;
	private TextView mQrcodeTv;
	private TextView mCopyTv;
	private TextView mCancelTv;

	private DialogItemListener mDialogItemListener;
	
	/**
	 * Content type chosen at construction, read in onCreate and initViews to choose the layout and
	 * the entries.
	 */
	public int mCurrentShare;

	public ShareMenuDialog(Context context, String title, String summary, Bitmap icon, String targetUrl, int share, Bundle bundle) {
		super(context, R.style.Renvirio_Dialog);
		// The listener is built here rather than supplied by the caller, so every tap reaches
		// ShareMenuClickListener with the data given at construction.
		mDialogItemListener = new ShareMenuClickListener(context, title, summary, icon, targetUrl, share, bundle);	
		mCurrentShare = share;
	}

	public ShareMenuDialog(Context context, String title, String summary, Bitmap icon, String targetUrl) {
		// Shares as SHARE_APP with no bundle. This works because the SHARE_APP branches never read
		// the bundle, while the blog, question-detail, product and topic types need one.
		this(context, title, summary, icon, targetUrl, 0, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// SHARE_TASK uses a separate layout. initViews repeats this same check so that it looks up
		// only the ids bound for that layout.
		if (mCurrentShare == SHARE_TASK) {
			setContentView(R.layout.dialog_share_app_menu);	
		}
		else {
			setContentView(R.layout.dialog_share_menu);
		}

		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setWindowAnimations(R.style.Animation_WindowBubble);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);

		initViews();
	}

	private void initViews() {
		
		if (mCurrentShare == SHARE_TASK) {
			mWeixinFriendsTv = (TextView) findViewById(R.id.tv_weixin_friends);
			mSinaTv = (TextView) findViewById(R.id.tv_sina);
			mQzoneTv = (TextView) findViewById(R.id.tv_qzone);
			mCancelTv = (TextView) findViewById(R.id.tv_cancel);
			
			mWeixinFriendsTv.setOnClickListener(this);
			mSinaTv.setOnClickListener(this);
			mQzoneTv.setOnClickListener(this);
			mCancelTv.setOnClickListener(this);
		}
		else {
			mSinaTv = (TextView) findViewById(R.id.tv_sina);
			mWeixinFriendsTv = (TextView) findViewById(R.id.tv_weixin_friends);
			mWeixinTv = (TextView) findViewById(R.id.tv_weixin);
			mQqTv = (TextView) findViewById(R.id.tv_qq);
			mQzoneTv = (TextView) findViewById(R.id.tv_qzone);
			mEmailTv = (TextView) findViewById(R.id.tv_email);
			mQrcodeTv = (TextView) findViewById(R.id.tv_qrcode);
			mCopyTv = (TextView) findViewById(R.id.tv_copy);
			mCancelTv = (TextView) findViewById(R.id.tv_cancel);
			
			// Exactly one of the email, QR code and copy entries is shown. Email appears for
			// question detail, product and topic, copy for blog and browser, and QR code for the
			// remaining types SHARE_APP, SHARE_Q and SHARE_GROUP.
			if (mCurrentShare == SHARE_QDETAIL || mCurrentShare == SHARE_PRODUCT|| mCurrentShare == SHARE_TOPIC) {
				mEmailTv.setVisibility(View.VISIBLE);
				mQrcodeTv.setVisibility(View.GONE);
				mCopyTv.setVisibility(View.GONE);
			} 
			else if (mCurrentShare == SHARE_BLOG || mCurrentShare == SHARE_BROWSER) {
				mEmailTv.setVisibility(View.GONE);
				mQrcodeTv.setVisibility(View.GONE);
				mCopyTv.setVisibility(View.VISIBLE);
			}
			else {
				mEmailTv.setVisibility(View.GONE);
				mQrcodeTv.setVisibility(View.VISIBLE);
				mCopyTv.setVisibility(View.GONE);
			}
			
			mSinaTv.setOnClickListener(this);
			mWeixinFriendsTv.setOnClickListener(this);
			mWeixinTv.setOnClickListener(this);
			mQqTv.setOnClickListener(this);
			mQzoneTv.setOnClickListener(this);
			// Listeners go on all nine views, hidden ones included. A GONE view takes no taps, so
			// only the visible one of email, QR code and copy can fire.
			mEmailTv.setOnClickListener(this);
			mQrcodeTv.setOnClickListener(this);
			mCopyTv.setOnClickListener(this);
			mCancelTv.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// The share type is set on ShareCenter before the listener runs, so it is already in place
		// when the share starts. QR code and copy set no type. Any other id, such as the cancel
		// entry, skips the listener and only dismisses.
		switch (v.getId()) {
			case R.id.tv_weixin_friends:
				ShareCenter.getInstance().setShareType("moments");
				mDialogItemListener.onClick(SHARE_WEIXIN_FRIENDS);
				break;
			case R.id.tv_sina:
				ShareCenter.getInstance().setShareType("weibo");
				mDialogItemListener.onClick(SHARE_WEIBO);
				break;
			case R.id.tv_qzone:
				ShareCenter.getInstance().setShareType("qzone");
				mDialogItemListener.onClick(SHARE_QZONE);
				break;
			case R.id.tv_weixin:
				ShareCenter.getInstance().setShareType("weixin");
				mDialogItemListener.onClick(SHARE_WEIXIN);
				break;
			case R.id.tv_qq:
				ShareCenter.getInstance().setShareType("qq");
				mDialogItemListener.onClick(SHARE_QQ);
				break;
			case R.id.tv_email:
				ShareCenter.getInstance().setShareType("email");
				mDialogItemListener.onClick(SHARE_EMAIL);
				break;
			case R.id.tv_qrcode:
				mDialogItemListener.onClick(SHARE_QRCODE);
				break;
			case R.id.tv_copy:
				mDialogItemListener.onClick(SHARE_COPY);
				break;
			default:
				break;
		}
		dismiss();
	}
	
	public interface DialogItemListener {
		public void onClick(int result);
	}

	/**
	 * As a static nested class it keeps the context and share data but holds no implicit reference
	 * to the dialog.
	 */
	private static class ShareMenuClickListener implements DialogItemListener {
		private Context mContext;
		private String mTitle;
		private String mSummary;
		private Bitmap mIcon;
		private String mTargetUrl;
		private int mShare;
		
		/**
		 * Holds the shared object under the key blog, question, local_service or topic, depending
		 * on mShare. It is null when built through the five-argument constructor.
		 */
		private Bundle mBundle;

		ShareMenuClickListener(Context context, String title, String summary, Bitmap icon, String targetUrl, int share, Bundle bundle) {
			mContext = context;
			mTitle = title;
			mSummary = summary;
			mIcon = icon;
			mTargetUrl = targetUrl;
			mShare = share;
			mBundle = bundle;
		}

		@Override
		public void onClick(int result) {
			// Each platform case follows the same two steps: call the AnchorUtils method for the
			// content type with the logged-in user, then perform the share. A content type with no
			// matching branch, such as SHARE_BROWSER, skips the first step but still shares.
			switch (result) {
				case SHARE_WEIBO:
					// SHARE_TASK is tracked the same way as SHARE_APP in every platform case.
					if (mShare == SHARE_APP || mShare == SHARE_TASK) {
						AnchorUtils.shareAppWeibo(mContext, LoginUser.getUser(mContext));
					} else if (mShare == SHARE_BLOG) {
						// SHARE_BLOG needs a non-null bundle holding a Blog under the key blog.
						// The same holds for question, local_service and topic in the branches
						// below.
						AnchorUtils.shareBlogWeibo(mContext, LoginUser.getUser(mContext), (Blog) mBundle.get("blog"));
					} else if (mShare == SHARE_Q) {
						AnchorUtils.shareQWeibo(mContext, LoginUser.getUser(mContext));
					} else if (mShare == SHARE_QDETAIL) {
						AnchorUtils.shareQdetailWeibo(mContext, LoginUser.getUser(mContext), (Question) mBundle.get("question"));
					} else if (mShare == SHARE_GROUP) {
						AnchorUtils.shareGroupWeibo(mContext, LoginUser.getUser(mContext));
					} else if (mShare == SHARE_PRODUCT) {
						AnchorUtils.shareProductWeibo(mContext, LoginUser.getUser(mContext), (LocalService) mBundle.get("local_service"));
					} else if (mShare == SHARE_TOPIC) {
						AnchorUtils.shareTopicWeibo(mContext, LoginUser.getUser(mContext), (Topic) mBundle.get("topic"));
					}
					
					// Runs for every content type once the tracking step is done, and passes
					// title, summary, icon and target URL unchanged.
					ShareSinaManager.getInstance(mContext).shareToWeibo(mTitle, mSummary, mIcon, mTargetUrl);
					break;
				case SHARE_WEIXIN_FRIENDS:
					if (mShare == SHARE_APP || mShare == SHARE_TASK) {
						AnchorUtils.shareAppWeixinFriend(mContext, LoginUser.getUser(mContext));
					} else if (mShare == SHARE_BLOG) {
						AnchorUtils.shareBlogWeixinFriend(mContext, LoginUser.getUser(mContext), (Blog) mBundle.get("blog"));
					} else if (mShare == SHARE_Q) {
						AnchorUtils.shareQWeixinFriend(mContext, LoginUser.getUser(mContext));
					} else if (mShare == SHARE_QDETAIL) {
						AnchorUtils.shareQdetailWeixinFriend(mContext, LoginUser.getUser(mContext), (Question) mBundle.get("question"));
					} else if (mShare == SHARE_GROUP) {
						AnchorUtils.shareGroupWeixinFriend(mContext, LoginUser.getUser(mContext));
					} else if (mShare == SHARE_PRODUCT) {
						AnchorUtils.shareProductWeixinFriend(mContext, LoginUser.getUser(mContext), (LocalService) mBundle.get("local_service"));
					} else if (mShare == SHARE_TOPIC) {
						AnchorUtils.shareTopicWeixinFriend(mContext, LoginUser.getUser(mContext), (Topic) mBundle.get("topic"));
					}
					
					// For topics the title is passed as both title and summary in the Weixin
					// friends share, while the plain Weixin share below keeps the summary.
					if (mShare == SHARE_TOPIC) {
						ShareWeixinManager.getInstance(mContext).shareToWeixin(mTitle, mTitle, mIcon, mTargetUrl, true);
					}
					else {
						// The final true separates this friends share from the plain Weixin share,
						// which passes false.
						ShareWeixinManager.getInstance(mContext).shareToWeixin(mTitle, mSummary, mIcon, mTargetUrl, true);
					}
					break;
				case SHARE_WEIXIN:
					if (mShare == SHARE_APP || mShare == SHARE_TASK) {
						AnchorUtils.shareAppWeixin(mContext, LoginUser.getUser(mContext));
					} else if (mShare == SHARE_BLOG) {
						AnchorUtils.shareBlogWeixin(mContext, LoginUser.getUser(mContext), (Blog) mBundle.get("blog"));
					} else if (mShare == SHARE_Q) {
						AnchorUtils.shareQWeixin(mContext, LoginUser.getUser(mContext));
					} else if (mShare == SHARE_QDETAIL) {
						AnchorUtils.shareQdetailWeixin(mContext, LoginUser.getUser(mContext), (Question) mBundle.get("question"));
					} else if (mShare == SHARE_GROUP) {
						AnchorUtils.shareGroupWeixin(mContext, LoginUser.getUser(mContext));
					} else if (mShare == SHARE_PRODUCT) {
						AnchorUtils.shareProductWeixin(mContext, LoginUser.getUser(mContext), (LocalService) mBundle.get("local_service"));
					} else if (mShare == SHARE_TOPIC) {
						AnchorUtils.shareTopicWeixin(mContext, LoginUser.getUser(mContext), (Topic) mBundle.get("topic"));
					}
					
					ShareWeixinManager.getInstance(mContext).shareToWeixin(mTitle, mSummary, mIcon, mTargetUrl, false);
					break;
				case SHARE_QQ:
					if (mShare == SHARE_APP || mShare == SHARE_TASK) {
						AnchorUtils.shareAppQq(mContext, LoginUser.getUser(mContext));
					} else if (mShare == SHARE_BLOG) {
						AnchorUtils.shareBlogQq(mContext, LoginUser.getUser(mContext), (Blog) mBundle.get("blog"));
					} else if (mShare == SHARE_Q) {
						AnchorUtils.shareQQq(mContext, LoginUser.getUser(mContext));
					} else if (mShare == SHARE_QDETAIL) {
						AnchorUtils.shareQdetailQq(mContext, LoginUser.getUser(mContext), (Question) mBundle.get("question"));
					} else if (mShare == SHARE_GROUP) {
						AnchorUtils.shareGroupQq(mContext, LoginUser.getUser(mContext));
					} else if (mShare == SHARE_PRODUCT) {
						AnchorUtils.shareProductQq(mContext, LoginUser.getUser(mContext), (LocalService) mBundle.get("local_service"));
					} else if (mShare == SHARE_TOPIC) {
						AnchorUtils.shareTopicQq(mContext, LoginUser.getUser(mContext), (Topic) mBundle.get("topic"));
					}
					
					// QQ and Qzone share through the same manager and differ only in the last
					// argument: false here, true for Qzone.
					ShareQQManager.getInstance(mContext).shareToQQ(mTitle, mSummary, mIcon, mTargetUrl, false);
					break;
				case SHARE_QZONE:
					if (mShare == SHARE_APP || mShare == SHARE_TASK) {
						AnchorUtils.shareAppQzone(mContext, LoginUser.getUser(mContext));
					} else if (mShare == SHARE_BLOG) {
						AnchorUtils.shareBlogQzone(mContext, LoginUser.getUser(mContext), (Blog) mBundle.get("blog"));
					} else if (mShare == SHARE_Q) {
						AnchorUtils.shareQQzone(mContext, LoginUser.getUser(mContext));
					} else if (mShare == SHARE_QDETAIL) {
						AnchorUtils.shareQdetailQzone(mContext, LoginUser.getUser(mContext), (Question) mBundle.get("question"));
					} else if (mShare == SHARE_GROUP) {
						AnchorUtils.shareGroupQzone(mContext, LoginUser.getUser(mContext));
					} else if (mShare == SHARE_PRODUCT) {
						AnchorUtils.shareProductQzone(mContext, LoginUser.getUser(mContext), (LocalService) mBundle.get("local_service"));
					} else if (mShare == SHARE_TOPIC) {
						AnchorUtils.shareTopicQzone(mContext, LoginUser.getUser(mContext), (Topic) mBundle.get("topic"));
					}
					
					ShareQQManager.getInstance(mContext).shareToQQ(mTitle, mSummary, mIcon, mTargetUrl, true);
					break;
				case SHARE_EMAIL:
					if (mShare == SHARE_APP || mShare == SHARE_TASK) {
						AnchorUtils.shareAppEmail(mContext, LoginUser.getUser(mContext));
					} else if (mShare == SHARE_BLOG) {
						AnchorUtils.shareBlogEmail(mContext, LoginUser.getUser(mContext), (Blog) mBundle.get("blog"));
					} else if (mShare == SHARE_Q) {
						AnchorUtils.shareQEmail(mContext, LoginUser.getUser(mContext));
					} else if (mShare == SHARE_QDETAIL) {
						AnchorUtils.shareQdetailEmail(mContext, LoginUser.getUser(mContext), (Question) mBundle.get("question"));
					} else if (mShare == SHARE_GROUP) {
						AnchorUtils.shareGroupEmail(mContext, LoginUser.getUser(mContext));
					} else if (mShare == SHARE_PRODUCT) {
						AnchorUtils.shareProductEmail(mContext, LoginUser.getUser(mContext), (LocalService) mBundle.get("local_service"));
					} else if (mShare == SHARE_TOPIC) {
						AnchorUtils.shareTopicEmail(mContext, LoginUser.getUser(mContext), (Topic) mBundle.get("topic"));
					}
					
					// The message/rfc822 type steers the chooser toward email apps. The body is
					// the summary and the target URL on separate lines, so summary S and URL U
					// give S, newline, U, newline.
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.setType("message/rfc822");

					emailIntent.putExtra(Intent.EXTRA_SUBJECT, mTitle);
					emailIntent.putExtra(Intent.EXTRA_TEXT, mSummary + "\n" + mTargetUrl + "\n");
					// The chooser is titled with the share title.
					mContext.startActivity(Intent.createChooser(emailIntent, mTitle));
					break;
				// Opens the QR code screen with no extras: title, URL and bundle are not passed to
				// it, and no tracking call is made.
				case SHARE_QRCODE:
					Intent intent = new Intent(mContext, QrcodeActivity.class);
					mContext.startActivity(intent);
					break;
				case SHARE_COPY:
					ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
					// Copies only the target URL, as plain text with a null label, replacing the
					// clipboard's current primary clip.
					clip.setPrimaryClip(ClipData.newPlainText(null, mTargetUrl));
					break;
			}
		}
	}
}
