/*
 * Shows short Android toasts at the default or centred position, gated by one shared flag: once a
 * toast is shown, isShow stays false until a handler message sent 2000 ms later resets it, so
 * requests in between are built but not shown.
 */
package com.renvirio.tripp.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

public class ToastMan {

	private static Toast mToast = null;

	private static boolean isShow = true;

	/**
	 * The no-argument constructor ties it to the looper of the thread that initializes this class;
	 * any message reopens the gate.
	 */
	private static Handler mHandler = new Handler() {
		public void handleMessage(final Message msg) {
			isShow = true;
			super.handleMessage(msg);
		}
	};

	private static final int SHORT_DELAY = 2000;

	private static boolean isDebugShow = true;

	public static void showToast(final String hint, final Context context) {

		if (null != context) {
			mToast = android.widget.Toast.makeText(context, hint,
					android.widget.Toast.LENGTH_SHORT);
			// Calls at 0 ms and 1500 ms show only the first; one at 2100 ms shows.
			if (isShow) {
				mToast.show();
				isShow = false;
				mHandler.sendEmptyMessageDelayed(1, SHORT_DELAY);
			}
		}
	}

	public static void showDebugToast(Activity context, final String hint) {
		// Debug toasts share the same two-second gate.
		if (isDebugShow) {
			showBottomToast(context, hint);
		}
	}
	/** 底部显示的吐司提示*/
	public static void showBottomToast(Activity activity, final String msg) {
		if (null != activity) {
			mToast = android.widget.Toast.makeText(activity, msg,
					android.widget.Toast.LENGTH_SHORT);
			if (isShow) {
				mToast.show();
				isShow = false;
				mHandler.sendEmptyMessageDelayed(1, SHORT_DELAY);
			}
		}
	}

	/** 居中显示的吐司提示*/
	public static void showCenterToast(Activity activity, final String msg) {
		if (null != activity) {
			mToast = android.widget.Toast.makeText(activity, msg,
					android.widget.Toast.LENGTH_SHORT);
			// Zero offsets keep the toast exactly centred.
			mToast.setGravity(Gravity.CENTER, 0, 0);
			if (isShow) {
				mToast.show();
				isShow = false;
				mHandler.sendEmptyMessageDelayed(1, SHORT_DELAY);
			}
		}
	}
}
