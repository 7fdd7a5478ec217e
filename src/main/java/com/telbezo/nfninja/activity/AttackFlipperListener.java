/*
 * Flip-completion callback for the attack screen: when a view flip finishes, it passes the same
 * flipper back to the screen's updateAttackView so the attack view can be refreshed.
 */
package com.telbezo.nfninja.activity;

import android.widget.ViewFlipper;

import com.telbezo.nfninja.activity.ui.FlipCallback;

class AttackFlipperListener implements FlipCallback {
    final AttackActivity activity;
    private final ViewFlipper flipper;

    AttackFlipperListener(AttackActivity activity, ViewFlipper flipper) {
        this.activity = activity;
        this.flipper = flipper;
    }

    @Override
    public void onFinished() {
        activity.updateAttackView(flipper);
    }
}
