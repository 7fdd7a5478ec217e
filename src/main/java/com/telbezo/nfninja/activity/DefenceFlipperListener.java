/*
 * Flip-completion callback for the defence screen: when a flip finishes, it calls the screen's
 * showDefence with the same flipper it was built with.
 */
package com.telbezo.nfninja.activity;

import android.widget.ViewFlipper;

import com.telbezo.nfninja.activity.ui.FlipCallback;

class DefenceFlipperListener implements FlipCallback {
    final DefenceActivity activity;
    private final ViewFlipper flipper;

    DefenceFlipperListener(DefenceActivity activity, ViewFlipper flipper) {
        this.activity = activity;
        this.flipper = flipper;
    }

    @Override
    public void onFinished() {
        activity.showDefence(flipper);
    }

}
