/*
 * Shows the flipper's previous view on click, wrapping from the first view to the last.
 * ImageFlipperController supplies the right animation pair, whose in-animation fires the flip
 * callback.
 */
package com.telbezo.nfninja.activity.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

/** Flips to the previous image using the right-swipe animations. */
class PreviousClickListener implements View.OnClickListener {

    private final ViewFlipper flipper;
    private final Animation inAnimation;
    private final Animation outAnimation;

    PreviousClickListener(ImageFlipperController owner, ViewFlipper flipper,
            Animation inAnimation, Animation outAnimation) {
        this.flipper = flipper;
        this.inAnimation = inAnimation;
        this.outAnimation = outAnimation;
    }

    @Override
    public void onClick(View v) {
        // The pair is set again here because the flipper keeps whichever pair was set last,
        // possibly by the next button or by a fling.
        flipper.setInAnimation(inAnimation);
        flipper.setOutAnimation(outAnimation);
        flipper.showPrevious();
    }
}
