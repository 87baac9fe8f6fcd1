/*
 * Maps animation progress through a cubic Bézier curve from (0,0) to (1,1) with two caller-given
 * control points; getInterpolation finds the parameter whose x equals the input and returns that
 * point's y.
 */
package com.renvirio.android.util;

import android.view.animation.Interpolator;

public class BezierInterpolator implements Interpolator {

	private float mStartX, mControl0X, mControl1X, mEndX = 1;
	private float mStartY = 0, mControl0Y, mControl1Y, mEndY = 1;

	public BezierInterpolator(float c0X, float c0Y, float c1X, float c1Y) {
		mControl0X = c0X;
		mControl0Y = c0Y;
		mControl1X = c1X;
		mControl1Y = c1Y;
	}

	@Override
	public float getInterpolation(float input) {
		float lo = 0, hi = 1, t = input, x, y;
		// Bisects t over [0,1] in 32 steps; this relies on x(t) rising, which holds when both
		// control x values lie in [0,1].
		for (int i = 0; i < 32; i++) {
			x = (1 - t) * (1 - t) * (1 - t) * mStartX + 3 * (1 - t) * (1 - t) * t * mControl0X + 3 * (1 - t) * t * t * mControl1X + t * t * t * mEndX;
			if (x < input) {
				lo = t;
			} else {
				hi = t;
			}
			t = (lo + hi) / 2;
		}
		y = (1 - t) * (1 - t) * (1 - t) * mStartY + 3 * (1 - t) * (1 - t) * t * mControl0Y + 3 * (1 - t) * t * t * mControl1Y + t * t * t * mEndY;

		return y;
	}

}
