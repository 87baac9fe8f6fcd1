/*
 * Shows a reward notice whose title embeds a money amount formatted by Utils.getMoney, with one OK
 * button that notifies an optional listener and then closes the dialog. The content view is
 * inflated in the constructor and only attached in onCreate, so the title is fixed when the dialog
 * is built.
 */
package com.renvirio.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.util.Utils;

public class RewardDialog extends Dialog {
	
	private View mView;
	
	private TextView mRewardTitleTv;
	
	private TextView mOkTv;
	
	private OnDialogButtonClickListener mListener;
	
	public RewardDialog(Context context, int money, OnDialogButtonClickListener listener) {
		super(context, R.style.Renvirio_Dialog);
		mListener = listener;
		initView(money);
		// Taps outside the window do not cancel the dialog, which leaves the OK button as its
		// on-screen way to close.
		setCanceledOnTouchOutside(false);
	}
	
	public RewardDialog(Context context, int money) {
		this(context, money, null);
	}
	
	private void initView(int money) {
		mView = View.inflate(getContext(), R.layout.dialog_reward, null);
		
		mRewardTitleTv = (TextView) mView.findViewById(R.id.tv_reward_title);
		mRewardTitleTv.setText(getContext().getResources().getString(
				R.string.login_reward_title, Utils.getMoney(money)));
		
		mOkTv = (TextView) mView.findViewById(R.id.tv_reward_ok);
		mOkTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onOkClick(RewardDialog.this);
				}
				dismiss();
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Attaches the pre-inflated view at full width, with its height wrapping the content.
		setContentView(mView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
	}

	public void setRewardTitle(int money) {

	}
	
	public static interface OnDialogButtonClickListener {
		void onOkClick(RewardDialog dialog);
		
		void onCancelClick(RewardDialog dialog);
	}
}
