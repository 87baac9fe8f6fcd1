/*
 * Builds one row of the message box for a given message category and routes taps on it.
 * Construction inflates the row, and update(Type) then does all the binding: it sets the icon and
 * title from the Type constant and reads that category's unread count from the MessageUnread
 * instance for the logged-in user. A non-zero count replaces the arrow with a number badge. update
 * also installs the click listener, so a row that has never been updated has no click handling;
 * tapping opens the matching list screen, and every category except system messages first requires
 * a login.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.ReceivedAnswerListActivity;
import com.renvirio.android.ReceivedCommentListActivity;
import com.renvirio.android.ReceivedPayQuestionListActivity;
import com.renvirio.android.ReceivedQuestionListActivity;
import com.renvirio.android.ReceivedTopicListActivity;
import com.renvirio.android.SystemMessageListActivity;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MessageUnread;
import com.renvirio.android.util.Utils;

public class MessageBoxItemView extends RelativeLayout {

	/**
	 * The category from the last update call. The click listener reads this field when the row is
	 * tapped, not when the listener is created.
	 */
	private Type mType;

	private ImageView mAvatarIv;
	private TextView mNameTv;
	private TextView mUnreadNumTv;
	private ImageView mArrowIv;

	public MessageBoxItemView(Context context) {
		super(context);

		init(context);
	}

	private void init(Context context) {
		// Same background and minimum height as MessageItemView, so box rows and conversation rows
		// line up.
		setBackgroundResource(R.drawable.bg_item);
		setMinimumHeight(getResources().getDimensionPixelSize(
				R.dimen.message_item_height));

		// Inflating with this as the root attaches the layout's children to this view, so the
		// lookups below search this row.
		View view = View.inflate(context, R.layout.item_message_box, this);
		mAvatarIv = (ImageView) view.findViewById(R.id.iv_avatar);
		mNameTv = (TextView) view.findViewById(R.id.tv_name);
		mUnreadNumTv = (TextView) view.findViewById(R.id.tv_unread_num);
		mArrowIv = (ImageView) view.findViewById(R.id.iv_arrow);
	}

	public void update(Type type) {
		mType = type;
		mAvatarIv.setImageResource(mType.drawableResId);
		mNameTv.setText(mType.stringResId);

		// Each of the six Type constants has a case below, so the 0 start value only stands for
		// nothing unread.
		int unread = 0;
		switch (mType) {
		case RECEIVED_PAY_QUESTIONS:
			unread = MessageUnread.getInstance(
					LoginUser.getUser(getContext())).getPayQuestionNum();
			break;
		case RECEIVED_QUESTIONS:
			unread = MessageUnread.getInstance(
					LoginUser.getUser(getContext())).getQuestionNum();
			break;
		case RECEIVED_TOPICS:
			unread = MessageUnread.getInstance(
					LoginUser.getUser(getContext())).getTopicNum();
			break;
		case RECEIVED_ANSWERS:
			unread = MessageUnread.getInstance(
					LoginUser.getUser(getContext())).getAnswerNum();
			break;
		case RECEIVED_COMMENTS:
			unread = MessageUnread.getInstance(
					LoginUser.getUser(getContext())).getCommentNum();
			break;
		case SYSTEM_MESSAGES:
			unread = MessageUnread.getInstance(
					LoginUser.getUser(getContext())).getSystemNum();
			break;
		}

		// Shows either the count or the arrow, never both. For example, 3 unread shows "3" and
		// hides the arrow, and 0 shows only the arrow.
		if (unread == 0) {
			mUnreadNumTv.setVisibility(View.GONE);
			mArrowIv.setVisibility(View.VISIBLE);
		} else {
			mUnreadNumTv.setVisibility(View.VISIBLE);
			mArrowIv.setVisibility(View.GONE);
			mUnreadNumTv.setText(String.valueOf(unread));
		}

		// Every update call replaces the previous listener, so the last bound Type decides which
		// screen opens.
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (mType) {
				case RECEIVED_PAY_QUESTIONS:
					// Login is checked at tap time, so logging in after the row is bound takes
					// effect without another update; a user who is not logged in is sent to
					// Utils.login instead.
					if (LoginUser.isLogin(getContext())) {
						getContext()
								.startActivity(
										new Intent(
												getContext(),
												ReceivedPayQuestionListActivity.class));
					} else {
						Utils.login(getContext());
					}
					break;
				case RECEIVED_QUESTIONS:
					if (LoginUser.isLogin(getContext())) {
						getContext()
								.startActivity(
										new Intent(
												getContext(),
												ReceivedQuestionListActivity.class));
					} else {
						Utils.login(getContext());
					}
					break;
				case RECEIVED_TOPICS:
					if (LoginUser.isLogin(getContext())) {
						getContext()
								.startActivity(
										new Intent(
												getContext(),
												ReceivedTopicListActivity.class));
					} else {
						Utils.login(getContext());
					}
					break;
				case RECEIVED_ANSWERS:
					if (LoginUser.isLogin(getContext())) {
						getContext()
								.startActivity(
										new Intent(
												getContext(),
												ReceivedAnswerListActivity.class));
					} else {
						Utils.login(getContext());
					}
					break;
				case RECEIVED_COMMENTS:
					if (LoginUser.isLogin(getContext())) {
						getContext()
								.startActivity(
										new Intent(
												getContext(),
												ReceivedCommentListActivity.class));
					} else {
						Utils.login(getContext());
					}
					break;
				// The only category that opens without a login check.
				case SYSTEM_MESSAGES:
					getContext()
							.startActivity(
									new Intent(getContext(),
											SystemMessageListActivity.class));
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Pairs each message category with the icon and title resources that update puts on the row.
	 */
	public enum Type {
		RECEIVED_PAY_QUESTIONS(R.drawable.icon_received_pay_questions,
				R.string.titlebar_received_pay_questions), RECEIVED_QUESTIONS(
				R.drawable.icon_received_questions,
				R.string.titlebar_received_questions), RECEIVED_TOPICS(
				R.drawable.icon_received_topics,
				R.string.titlebar_received_topics), RECEIVED_ANSWERS(
				R.drawable.icon_received_answers,
				R.string.titlebar_received_answers), RECEIVED_COMMENTS(
				R.drawable.icon_received_comments,
				R.string.titlebar_received_comments), SYSTEM_MESSAGES(
				R.drawable.icon_system_messages,
				R.string.titlebar_system_messages);

		/**
		 * Package-private and final, so update reads the resource ids directly from the constant.
		 */
		final int drawableResId;

		final int stringResId;

		private Type(int drawableResId, int stringResId) {
			this.drawableResId = drawableResId;
			this.stringResId = stringResId;
		}
	}

}
