package com.renvirio.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog pinned to the bottom of the screen at full display width.
 */
public class PositionedDialog extends Dialog {
	/**
	 * Holds the Activity that created this dialog, if it was created with one.
	 */
	private Activity activity;

	public PositionedDialog(Context context, int theme) {
		super(context, theme);
		if (context instanceof Activity) {
			this.activity = (Activity) context;
		}
	}

	public PositionedDialog(Context context) {
		super(context);
		if (context instanceof Activity) {
			this.activity = (Activity) context;
		}
	}
	
	public synchronized static ComposerPopupBuilder builder(Context context) {
		return new ComposerPopupBuilder(context);
	}

	public void setPosition(int alignLeft,int alignBottom){
		Window window = getWindow();
		window.setWindowAnimations(R.style.Animation_Bottom_To_Top);

		// Needs this dialog to be constructed with an Activity context; otherwise activity stays null
		// and this throws.
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = alignLeft; 
		wl.y = alignBottom;
		// With bottom gravity, y is measured up from the bottom edge.
		wl.gravity = Gravity.BOTTOM;
		wl.width = display.getWidth(); 
		window.setAttributes(wl);
		this.onWindowAttributesChanged(wl);
	}

}
