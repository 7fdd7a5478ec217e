package com.telbezo.nfninja.activity.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards all view touch events into the supplied gesture detector and
 * consumes only those the detector did not handle.
 */
class FlipperTouchListener implements View.OnTouchListener {

    private final GestureDetector detector;

    FlipperTouchListener(ImageFlipperController owner, GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Events the detector handled pass through to the flipper. Only unhandled ones are
        // reported as consumed.
        return !detector.onTouchEvent(event);
    }
}
