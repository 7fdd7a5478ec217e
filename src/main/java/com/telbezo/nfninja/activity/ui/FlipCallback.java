package com.telbezo.nfninja.activity.ui;

/**
 * Callback fired by the image flipper once a flip animation has finished.
 */
public interface FlipCallback {

    /** Called once the flip animation has finished. */
    void onFinished();
}
