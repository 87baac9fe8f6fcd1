/*
 * Shows a bottom-anchored, full-width menu for a question detail screen with favourite, share,
 * order and close entries, and reports the tapped entry to a caller-supplied listener as one of
 * the MENU_ constants. The constructor only stores the flags and the listener. Views are looked up
 * and configured in onCreate through initViews, so the flags take effect when the dialog is first
 * created. Every tap goes through onClick, which forwards the code and then dismisses the dialog.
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

public class QuestionDetailMenuDialog extends Dialog implements View.OnClickListener {
	
	public static final int MENU_FAV = 0;
	public static final int MENU_SHARE = 1;
	public static final int MENU_ORDER = 2;
	public static final int MENU_CLOSE = 3;

	private TextView mFavTv;
	private TextView mShareTv;
	private TextView mOrderTv;
	private TextView mCloseTv;
	
	/**
	 * Chooses the favourite entry's label: the marked string when true, the mark string when
	 * false.
	 */
	private boolean mFaved;
	
	private boolean mOrderVisible;
	private boolean mCloseVisible;

	private DialogItemListener mDialogItemListener;

	public QuestionDetailMenuDialog(Context context, boolean faved, boolean orderVisible, boolean closeVisible, DialogItemListener listener) {
		super(context, R.style.Renvirio_Dialog);
		mFaved = faved;
		mOrderVisible = orderVisible;
		mCloseVisible = closeVisible;
		mDialogItemListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_menu_question_detail);

		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setWindowAnimations(R.style.Animation_WindowBubble);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);

		initViews();
	}

	private void initViews() {
		mFavTv = (TextView) findViewById(R.id.tv_fav);
		mShareTv = (TextView) findViewById(R.id.tv_share);
		mOrderTv = (TextView) findViewById(R.id.tv_order);
		mCloseTv = (TextView) findViewById(R.id.tv_close);

		mFavTv.setText(mFaved ? R.string.blog_detail_marked : R.string.blog_detail_mark);
		// The order and close entries use GONE rather than INVISIBLE, so a hidden entry takes up
		// no space in the menu.
		mOrderTv.setVisibility(mOrderVisible ? View.VISIBLE : View.GONE);
		mCloseTv.setVisibility(mCloseVisible ? View.VISIBLE : View.GONE);
		
		mFavTv.setOnClickListener(this);
		mShareTv.setOnClickListener(this);
		mOrderTv.setOnClickListener(this);
		mCloseTv.setOnClickListener(this);
	}
	
	public interface DialogItemListener {
		public void onClick(int result);
	}

	@Override
	public void onClick(View v) {
		// Maps the tapped view id to its MENU_ code. An id outside the four entries sends nothing
		// to the listener but still reaches dismiss.
		switch (v.getId()) {
			case R.id.tv_share:
				mDialogItemListener.onClick(MENU_SHARE);
				break;
			case R.id.tv_fav:
				mDialogItemListener.onClick(MENU_FAV);
				break;
			case R.id.tv_order:
				mDialogItemListener.onClick(MENU_ORDER);
				break;
			case R.id.tv_close:
				mDialogItemListener.onClick(MENU_CLOSE);
				break;
			default:
				break;
		}
		dismiss();
	}
}
