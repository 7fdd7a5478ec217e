/*
 * Passes only the end of an animation on to a FlipCallback and ignores start and repeat.
 * ImageFlipperController attaches one to each in-animation.
 */
package com.telbezo.nfninja.activity.ui;

import android.view.animation.Animation;

/** Notifies the {@link FlipCallback} once a flip animation completes. */
class AnimationEndListener implements Animation.AnimationListener {

    private final FlipCallback cb;

    AnimationEndListener(ImageFlipperController owner, FlipCallback cb) {
        this.cb = cb;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs once for each completed run of the animation it is attached to, so the callback
        // fires once per finished flip.
        cb.onFinished();
    }
}
