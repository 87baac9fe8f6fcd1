/*
 * Shows a bottom-anchored, full-width recharge sheet whose single entry notifies an optional
 * listener and then closes the dialog. The listener is stored by the constructor, and views are
 * bound in onCreate.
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

public class RechargeDialog extends Dialog {

	private TextView mWeixinRechargeTv;

	private RechargeListener mRechargeListener;

	public RechargeDialog(Context context, int money, RechargeListener listener) {
		super(context, R.style.Renvirio_Dialog);
		mRechargeListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_recharge);

		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setWindowAnimations(R.style.Animation_WindowBubble);

		// Widening the window to MATCH_PARENT after setContentView lets the bottom sheet span the
		// full screen width.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);

		initViews();
	}

	private void initViews() {
		mWeixinRechargeTv = (TextView) findViewById(R.id.tv_weixin_recharge);

		mWeixinRechargeTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener may be null, in which case a tap only dismisses the dialog.
				if (mRechargeListener != null) {
					mRechargeListener.onClick();
				}
				dismiss();
			}
		});
	}

	public interface RechargeListener {
		public void onClick();
	}

}
