/*
 * Eases animations along a cubic Bézier curve from (0,0) to (1,1) shaped by two control points.
 */
package com.renvirio.android.util;

import android.view.animation.Interpolator;

/**
 * 三次贝塞尔曲线插值器，起点(startX, 0)，终点(endX, 1)，返回曲线的y值。
 */
public class CubicBezierInterpolator implements Interpolator  {

	private float startX;
    private float startY = 0;
    private float controlX1;
    private float controlY1;
    private float controlX2;
    private float controlY2;
    private float endX = 1;
    private float endY = 1;
	
    public CubicBezierInterpolator(float controlX1, float controlY1, float controlX2, float controlY2) {
        this.controlX1 = controlX1;
        this.controlY1 = controlY1;
        this.controlX2 = controlX2;
        this.controlY2 = controlY2;
    }
	
	@Override
	public float getInterpolation(float input) {
		// Bisects t over 0..1 for 32 rounds until the curve's x matches input, which relies on x
		// growing with t, then returns y at that t; with controls (1/3,1/3) and (2/3,2/3), x
		// equals t and the output equals the input.
		float lo = 0, hi = 1, t = input, mu;
		for (int i = 0; i < 32; i++) {
			mu = 1-t;
			float bx = mu*mu*mu*startX + 3*mu*mu*t*controlX1 + 3*mu*t*t*controlX2 + t*t*t*endX;
			if (bx < input) {
				lo = t;
			} else {
				hi = t;
			}
			t = (lo + hi) / 2;
		}
		mu = 1-t;
        float by = mu*mu*mu*startY + 3*mu*mu*t*controlY1 + 3*mu*t*t*controlY2 + t*t*t*endY;
        return by;
	}

}
