/*
 * Shows a full-width menu dialog anchored to the bottom of the screen, with seven text items, each
 * shown or hidden by a flag passed to the constructor. onCreate sets the layout and window
 * placement, then initViews binds the items, applies the flags and makes the dialog itself their
 * click handler. A tap maps the tapped view's id to a MENU_ constant, hands it to the listener and
 * dismisses the dialog.
 */
package com.renvirio.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvirio.android.R;

public class MenuMoreDialog extends Dialog implements View.OnClickListener {

	/**
	 * These are the indexes passed to DialogItemListener.onClick. They are fixed and do not depend
	 * on which items are visible, so MENU_DELETE is 6 even when every other item is hidden.
	 */
	public static final int MENU_HISTORY_MESSAGE = 0;
	public static final int MENU_HISTORY_QUESTION = 1;
	public static final int MENU_REPORT = 2;
	public static final int MENU_MESSAGE = 3;
	public static final int MENU_ASK = 4;
	public static final int MENU_EDIT = 5;
	public static final int MENU_DELETE = 6;

	private boolean mHistoryMessageVisible;
	private boolean mHistoryQuestionVisible;
	private boolean mReportVisible;
	private boolean mMessageVisible;
	private boolean mAskVisible;
	private boolean mEditVisible;
	private boolean mDeleteVisible;
	
	private TextView mHistoryMessageTv;
	private TextView mHistoryQuestionTv;
	private TextView mReportTv;
	private TextView mMessageTv;
	private TextView mAskTv;
	private TextView mEditTv;
	private TextView mDeleteTv;

	private DialogItemListener mDialogItemListener;
	
	/**
	 * The constructor only stores the flags, and they reach the views in onCreate. The listener is
	 * called without a null check, so it must be non-null before any item can be tapped.
	 */
	public MenuMoreDialog(Context context, boolean historyMessageVisible,
			boolean historyQuestionVisible, boolean reportVisible, boolean messageVisible,
			boolean askVisible, boolean editVisible, boolean deleteVisible,
			MenuMoreDialog.DialogItemListener dialogItemListener) {
		super(context, R.style.Renvirio_Dialog);
		mHistoryMessageVisible = historyMessageVisible;
		mHistoryQuestionVisible = historyQuestionVisible;
		mReportVisible = reportVisible;
		mMessageVisible = messageVisible;
		mAskVisible = askVisible;
		mEditVisible = editVisible;
		mDeleteVisible = deleteVisible;
		mDialogItemListener = dialogItemListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_menu_more);
		
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setWindowAnimations(R.style.Animation_WindowBubble);
		// The width change takes effect only when the modified params are written back with
		// setAttributes. MATCH_PARENT stretches the dialog across the window.
		WindowManager.LayoutParams wmlp = getWindow().getAttributes();
		wmlp.width = WindowManager.LayoutParams.MATCH_PARENT; 
		getWindow().setAttributes(wmlp);
		
		initViews();
	}

	private void initViews() {
		mHistoryMessageTv = (TextView) findViewById(R.id.tv_history_message);
		mHistoryQuestionTv = (TextView) findViewById(R.id.tv_history_question);
		mReportTv = (TextView) findViewById(R.id.tv_report);
		mMessageTv = (TextView) findViewById(R.id.tv_message);
		mAskTv = (TextView) findViewById(R.id.tv_ask);
		mEditTv = (TextView) findViewById(R.id.tv_edit);
		mDeleteTv = (TextView) findViewById(R.id.tv_delete);
		
		// GONE rather than INVISIBLE takes a hidden item out of the layout, so it leaves no empty
		// gap.
		mHistoryMessageTv.setVisibility(mHistoryMessageVisible ? View.VISIBLE : View.GONE);
		mHistoryQuestionTv.setVisibility(mHistoryQuestionVisible ? View.VISIBLE : View.GONE);
		mReportTv.setVisibility(mReportVisible ? View.VISIBLE : View.GONE);
		mMessageTv.setVisibility(mMessageVisible ? View.VISIBLE : View.GONE);
		mAskTv.setVisibility(mAskVisible ? View.VISIBLE : View.GONE);
		mEditTv.setVisibility(mEditVisible ? View.VISIBLE : View.GONE);
		mDeleteTv.setVisibility(mDeleteVisible ? View.VISIBLE : View.GONE);
		
		mHistoryMessageTv.setOnClickListener(this);
		mHistoryQuestionTv.setOnClickListener(this);
		mReportTv.setOnClickListener(this);
		mMessageTv.setOnClickListener(this);
		mAskTv.setOnClickListener(this);
		mEditTv.setOnClickListener(this);
		mDeleteTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every click ends in dismiss. An id that matches no case still closes the dialog, but the
		// listener is not called.
		switch (v.getId()) {
		case R.id.tv_history_message:
			mDialogItemListener.onClick(MENU_HISTORY_MESSAGE);
			break;
		case R.id.tv_history_question:
			mDialogItemListener.onClick(MENU_HISTORY_QUESTION);
			break;
		case R.id.tv_report:
			mDialogItemListener.onClick(MENU_REPORT);
			break;
		case R.id.tv_message:
			mDialogItemListener.onClick(MENU_MESSAGE);
			break;
		case R.id.tv_ask:
			mDialogItemListener.onClick(MENU_ASK);
			break;
		case R.id.tv_edit:
			mDialogItemListener.onClick(MENU_EDIT);
			break;
		case R.id.tv_delete:
			mDialogItemListener.onClick(MENU_DELETE);
			break;
		default:
			break;
		}
		dismiss();
	}
	
	public interface DialogItemListener {
		public void onClick(int index);
	}

}
