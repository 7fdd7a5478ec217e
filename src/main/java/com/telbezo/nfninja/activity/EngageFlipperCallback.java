/*
 * Connects the end of a view-flipper animation to the engage screen: when the flip finishes, the
 * activity's showManoeuvre is called with the flipper given at construction.
 */
package com.telbezo.nfninja.activity;

import android.widget.ViewFlipper;

import com.telbezo.nfninja.activity.ui.FlipCallback;

class EngageFlipperCallback
        implements FlipCallback {

    final EngageActivity activity;
    private final ViewFlipper flipper;


    EngageFlipperCallback(EngageActivity activity, ViewFlipper flipper) {
        this.activity = activity;
        this.flipper = flipper;
    }

    @Override
    public void onFinished() {
        activity.showManoeuvre(flipper);
    }

}
