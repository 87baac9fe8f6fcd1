/*
 * Draws two layers blended by one alpha value that an ObjectAnimator drives from 255 to 0 through
 * setCrossFadeAlpha, so layer 0 fades out while layer 1 fades in.
 */
package com.renvirio.android.util;

import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

class CrossFadeDrawable extends LayerDrawable {

	private final ObjectAnimator fadeAnimator;
	private int alpha;

	public CrossFadeDrawable(Drawable... layers) {
		super(layers);

		fadeAnimator = ObjectAnimator.ofInt(this, "crossFadeAlpha", 255, 0);
	}

	public ObjectAnimator getFadeAnimator() {
		return fadeAnimator;
	}

	// 由fadeAnimator通过属性名"crossFadeAlpha"调用
	public void setCrossFadeAlpha(int alpha) {
		this.alpha = alpha;
		invalidateSelf();
	}

	public void draw(Canvas canvas) {
		final Drawable d1 = getDrawable(0);
		final Drawable d2 = getDrawable(1);

		// At alpha 100 layer 0 draws at 100 and layer 1 at 155; each layer's alpha is put back to
		// 255 after drawing.
		if (alpha > 0) {
			d1.setAlpha(alpha);
			d1.draw(canvas);
			d1.setAlpha(255);
		}

		if (alpha < 255) {
			d2.setAlpha(255 - alpha);
			d2.draw(canvas);
			d2.setAlpha(255);
		}
	}

}
