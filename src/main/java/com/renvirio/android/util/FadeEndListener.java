/*
 * Finishes a cross-fade: when the animation ends it detaches its listeners and puts the new
 * drawable directly on the ImageView.
 */
package com.renvirio.android.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class FadeEndListener extends AnimatorListenerAdapter {
	private final Drawable oldDrawable;
	private final Drawable newDrawable;
	private final ImageView imageView;

	FadeEndListener(Drawable oldDrawable, Drawable newDrawable, ImageView imageView) {
		this.oldDrawable = oldDrawable;
		this.newDrawable = newDrawable;
		this.imageView = imageView;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Removing all listeners keeps this from running again; the view then holds only the new
		// drawable instead of the two-layer one.
		animation.removeAllListeners();
		imageView.setImageDrawable(newDrawable);
	}

}
