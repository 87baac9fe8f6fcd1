/*
 * Swaps an ImageView's drawable with a 200 ms cross-fade: both drawables go into a
 * CrossFadeDrawable shown on the view, its animator fades the old layer out, and FadeEndListener
 * installs the new drawable when the fade ends.
 */
package com.renvirio.android.util;

import android.animation.ObjectAnimator;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 用于给ImageView设置Drawable时，有一个淡入淡出效果。
 */
public class FadeImageHelper {

	private static final String TAG = FadeImageHelper.class.getSimpleName();

	private FadeImageHelper() {

	}

	public static void setImageWithFade(ImageView imageView,
			final Drawable drawable, final Drawable newDrawable) {
		// Matching drawables skip the animation; drawable must be non-null because equals is
		// called on it.
		if (isSameDrawable(drawable, newDrawable)) {
			imageView.setImageDrawable(newDrawable);
			
		} else {
			CrossFadeDrawable fadeDrawable = new CrossFadeDrawable(drawable,
					newDrawable);
			imageView.setImageDrawable(fadeDrawable);
			final ObjectAnimator anim = fadeDrawable.getFadeAnimator();
			anim.setDuration(200L);
			anim.addListener(new FadeEndListener(drawable, newDrawable,
					imageView));
			anim.start();
		}
	}

	private static boolean isSameDrawable(Drawable drawable,
			Drawable newDrawable) {
		// BitmapDrawables count as the same when their bitmaps are equal.
		return drawable.equals(newDrawable)
				|| (drawable instanceof BitmapDrawable
						&& newDrawable instanceof BitmapDrawable
						&& ((BitmapDrawable) drawable).getBitmap().equals(
								((BitmapDrawable) newDrawable).getBitmap()));
	}

}
