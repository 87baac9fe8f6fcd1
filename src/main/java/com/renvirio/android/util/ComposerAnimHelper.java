/*
 * Creates the view animations for a pop-out menu of items and its control bar. Items slide up from
 * below the parent and back down, scale on press and release, pulse, and a hint rotates by 45
 * degrees, while two bars cross-fade. Each method returns a new, unstarted animation except
 * loadControlBarSwitchAnimation, which starts its animations itself. Most set fillAfter so the
 * view keeps the end state. The in and out animations take a start offset so callers can stagger
 * items.
 */
package com.renvirio.android.util;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ComposerAnimHelper {

    public static AnimationSet createItemInAnimation(long offset) {

        // false lets each child keep its own interpolator, so the slide and the fade ease
        // differently.
        AnimationSet set = new AnimationSet(false);

        // Moves from one parent height below to the item's own position. With offset 100, the
        // slide runs from 100 to 500 ms and the fade from 100 to 300 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(400);
        animation.setInterpolator(new BezierInterpolator(0.15f, 1.24f, 0.55f, 1));
        animation.setStartOffset(offset);

        // Starting at 0.8 rather than 0 keeps the item almost opaque for the whole slide.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 1.0f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setInterpolator(new BezierInterpolator(0, 0, 0.58f, 1));
        alphaAnimation.setStartOffset(offset);

        set.addAnimation(animation);
        set.addAnimation(alphaAnimation);

        set.setFillAfter(true);

        return set;
    }

    public static AnimationSet createItemOutAnimation(long offset) {
        AnimationSet set = new AnimationSet(false);
        // Mirrors the in animation: the item moves down by one parent height over 300 ms, while
        // the fade to 0 ends after 200 ms, so it is invisible before it stops moving.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        animation.setDuration(300);
        animation.setInterpolator(new BezierInterpolator(0.7f, 0, 1, 1));
        animation.setStartOffset(offset);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setStartOffset(offset);

        set.addAnimation(animation);
        set.addAnimation(alphaAnimation);

        set.setFillAfter(true);

        return set;

    }

    @Deprecated
    public static AnimationSet createItemClickAnimation(boolean status) {
        // Shared interpolator. status true grows the item to three times its size and false
        // shrinks it to half, both about its center, while it fades out over 300 ms.
        AnimationSet set = new AnimationSet(true);

        ScaleAnimation scalelateAnimation = new ScaleAnimation(1.0f,
                status ? 3.0f : 0.5f,
                1.0f, status ? 3.0f : 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        scalelateAnimation.setDuration(300);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300);

        set.addAnimation(alphaAnimation);
        set.addAnimation(scalelateAnimation);

        set.setFillAfter(true);

        return set;
    }

    /**
     * Press half of a pair: this scales to 1.2 about the center, and fillAfter holds it there
     * until createItemCancelClickAnimation scales it from 1.2 back to 1.0, so the two factors must
     * match.
     */
    public static AnimationSet createItemOnClickAnimation() {
        AnimationSet set = new AnimationSet(true);

        ScaleAnimation scalelateAnimation = new ScaleAnimation(1.0f, 1.2f,
                1.0f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        scalelateAnimation.setDuration(100);
        set.addAnimation(scalelateAnimation);

        set.setFillAfter(true);

        return set;
    }

    public static AnimationSet createItemCancelClickAnimation() {
        AnimationSet set = new AnimationSet(true);

        ScaleAnimation scalelateAnimation = new ScaleAnimation(1.2f, 1.0f,
                1.2f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        scalelateAnimation.setDuration(100);
        set.addAnimation(scalelateAnimation);

        set.setFillAfter(true);

        return set;
    }

    public static Animation createHintSwitchAnimation(boolean hide) {
        // hide true turns from 45 back to 0 degrees and false from 0 to 45, both about the view's
        // center.
        RotateAnimation animation = new RotateAnimation(
                hide ? 45 : 0, hide ? 0 : 45,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setStartOffset(0);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation loadItemMoreAnimation() {

        AnimationSet set = new AnimationSet(true);

        ScaleAnimation scalelateAnimation = new ScaleAnimation(1.0f,
                1.2f,
                1.0f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        scalelateAnimation.setDuration(150);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setDuration(150);

        set.addAnimation(scalelateAnimation);
        set.addAnimation(alphaAnimation);

        // One reversed repeat plays the 150 ms grow-and-dim forward and then back, so the pulse
        // lasts 300 ms and ends at the starting size and opacity. fillBefore applies the first
        // frame at once.
        set.setRepeatCount(1);
        set.setRepeatMode(Animation.REVERSE);
        set.setFillBefore(true);

        return set;
    }

    public static Animation loadControlBarSwitchAnimation(View oldTarget, View newTarget) {
        // The outgoing bar fades over the first 150 ms of its 300 ms, and the incoming one starts
        // its 300 ms fade-in at 150 ms, so the fade-out and the fade-in do not overlap.
        AlphaAnimation outToInAnim1 = new AlphaAnimation(1.0f, 0.0f);
        outToInAnim1.setDuration(300);
        // Fade out within the first half of the duration.
        outToInAnim1.setInterpolator(new Interpolator() {

            @Override
            public float getInterpolation(float input) {
                // Doubles progress until halfway, then holds at 1: an input of 0.25 gives 0.5,
                // which is half opacity, and any input from 0.5 on keeps alpha at 0.
                if (input <= 0.5f) {
                    return input * 2;
                } else {
                    return 1;
                }
            }
        });
        outToInAnim1.setFillAfter(true);

        AlphaAnimation outToInAnim2 = new AlphaAnimation(0, 1f);
        outToInAnim2.setDuration(300);
        outToInAnim2.setStartOffset(150);
        outToInAnim2.setFillAfter(true);

        // Visibility changes right after the animations start. The outgoing animation is returned
        // so a caller can attach a listener.
        oldTarget.startAnimation(outToInAnim1);
        oldTarget.setVisibility(View.GONE);
        newTarget.startAnimation(outToInAnim2);
        newTarget.setVisibility(View.VISIBLE);

        return outToInAnim1;
    }

    public static Animation loadControlBarOutAnimation() {
        // Dims the bar to half opacity over 150 ms, accelerating, and holds it there.
        AlphaAnimation animation = new AlphaAnimation(1f, 0.5f);
        animation.setDuration(150);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setFillAfter(true);
        return animation;
    }

}
