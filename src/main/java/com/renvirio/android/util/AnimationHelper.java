/*
 * Gives the composer menu's animations names for its callers and builds most of them through
 * ComposerAnimHelper. The page methods pass offset along, and closeButtonAnimation always asks for
 * the hint switch with true. Only the background fade is built here.
 */
package com.renvirio.android.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * The animations of the composer menu: its page of items sliding in and out, an item pressed and
 * released, the dimmed background coming and going, the close button turning back.
 */
public class AnimationHelper {

    public static AnimationSet showPageAnimation(long offset) {
        return ComposerAnimHelper.createItemInAnimation(offset);
    }

    public static AnimationSet hidePageAnimation(long offset) {
        return ComposerAnimHelper.createItemOutAnimation(offset);
    }

    public static Animation pressAnimation() {
        return ComposerAnimHelper.createItemOnClickAnimation();
    }

    public static Animation releaseAnimation() {
        return ComposerAnimHelper.createItemCancelClickAnimation();
    }

    public static Animation closeButtonAnimation() {
        return ComposerAnimHelper.createHintSwitchAnimation(true);
    }

    /**
     * Fades the background in, or out when hide.
     */
    public static Animation backgroundAnimation(boolean hide) {
        // hide true runs alpha from 1 to 0 and false from 0 to 1, over 300 ms; fillAfter keeps the
        // last alpha once the animation ends, so a hidden background stays transparent.
        AlphaAnimation animation = new AlphaAnimation(hide ? 1f : 0f, hide ? 0f : 1f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }
}
