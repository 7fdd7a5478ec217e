/*
 * Shows the flipper's next view on click, wrapping from the last view to the first.
 * ImageFlipperController supplies the left animation pair, whose in-animation fires the flip
 * callback.
 */
package com.telbezo.nfninja.activity.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

/** Flips to the next image using the left-swipe animations. */
class NextClickListener implements View.OnClickListener {

    private final ViewFlipper flipper;
    private final Animation inAnimation;
    private final Animation outAnimation;

    NextClickListener(ImageFlipperController owner, ViewFlipper flipper,
            Animation inAnimation, Animation outAnimation) {
        this.flipper = flipper;
        this.inAnimation = inAnimation;
        this.outAnimation = outAnimation;
    }

    @Override
    public void onClick(View v) {
        // The pair is set on every click because the shared flipper keeps whichever pair was set
        // last, possibly by the other button or by a fling.
        flipper.setInAnimation(inAnimation);
        flipper.setOutAnimation(outAnimation);
        flipper.showNext();
    }
}
