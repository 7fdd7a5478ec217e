/*
 * Turns gestures on the image flipper into page changes and turns a single tap into the beam info
 * dialog. A fling that moves more than 250 pixels vertically goes to the default handling.
 * Otherwise a drag of more than 120 pixels to the left shows the next view with the left
 * animations, and a drag to the right shows the previous view with the right animations. Both need
 * a horizontal speed above 200.
 */
package com.telbezo.nfninja.activity.ui;

import android.app.Dialog;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

import com.telbezo.nfninja.R;
import com.telbezo.nfninja.activity.NfcActivity;
import com.telbezo.nfninja.activity.dialog.InfoDialog;

/**
 * Gesture listener for the image flipper: vertical swipes are delegated to
 * Android, mostly-horizontal flings flip the views with the matching
 * in/out animation, and a single tap opens the beam info dialog.
 */
class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * The activity supplies the typeface and strings, cancels the pending toast and keeps the
     * opened dialog.
     */
    private final NfcActivity activity;
    private final ViewFlipper flipper;
    private final Animation rightInAnimation;
    private final Animation rightOutAnimation;
    private final Animation leftInAnimation;
    private final Animation leftOutAnimation;

    FlingGestureListener(NfcActivity activity, ViewFlipper flipper,
            Animation rightInAnimation, Animation rightOutAnimation,
            Animation leftInAnimation, Animation leftOutAnimation) {
        this.activity = activity;
        this.flipper = flipper;
        this.rightInAnimation = rightInAnimation;
        this.rightOutAnimation = rightOutAnimation;
        this.leftInAnimation = leftInAnimation;
        this.leftOutAnimation = leftOutAnimation;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = true;
        //Swipes of more than 250 pixels vertically are left to the
        //default handling.
        if (Math.abs(e1.getY() - e2.getY()) > 250) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        // e1 is the press and e2 is the release, so a positive e1.x minus e2.x means the finger
        // moved left. For example, a drag from x 300 to x 150 gives 150, which is over 120, and a
        // velocityX of -450 has magnitude 450, which is over 200, so the next view shows.
        if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
            // next
            flipper.setInAnimation(leftInAnimation);
            flipper.setOutAnimation(leftOutAnimation);
            flipper.showNext();
        } else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
            // prev
            flipper.setInAnimation(rightInAnimation);
            flipper.setOutAnimation(rightOutAnimation);
            flipper.showPrevious();
        } else {
            // Short or slow flings, such as a 100-pixel drag, fall through here and return the
            // base class result, which is false.
            result = super.onFling(e1, e2, velocityX, velocityY);
        }
        return result;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // open beam dialog
        activity.cancelToast();
        // The toast is cancelled first, then the new dialog is handed to the activity through
        // setBeamDialog.
        Dialog beamDialog = InfoDialog.showInfoDialog(activity, activity.getTypeface(),
                activity.getString(R.string.beamHeader), activity.getString(R.string.beamText));
        activity.setBeamDialog(beamDialog);
        // Returning true tells the detector that the tap was handled.
        return true;
    }
}
