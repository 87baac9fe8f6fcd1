/*
 * Fades a view in over 200 ms, using a fade_state view tag to detect a fade-out in progress.
 */
package com.renvirio.android.util;

import android.annotation.SuppressLint;
import android.view.View;

import com.renvirio.android.R;

public class ViewFader {
	@SuppressLint("NewApi")
	public static void fadeIn(View view) {
		// Visible views that are not fading out are left untouched; others restart from alpha 0
		// after any running animation is cancelled.
		if (view.getVisibility() == View.VISIBLE && !isFadingOut(view)) {
			return;
		}

		view.animate().cancel();
		view.setTag(R.id.fade_state, null);
		view.setAlpha(0.0f);
		view.setVisibility(View.VISIBLE);
		view.animate().setDuration(200);
		view.animate().alpha(1.0f);
	}

	public static boolean isFadingOut(View view) {
		return view.getTag(R.id.fade_state) == "fading_out";
	}
}
