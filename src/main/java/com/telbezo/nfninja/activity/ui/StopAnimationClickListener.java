/*
 * Wraps a click handler so that the button's frame animation stops before the wrapped handler
 * runs. ButtonAnimator installs it next to the touch listener.
 */
package com.telbezo.nfninja.activity.ui;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;

/** Stops the button's frame animation and then forwards the click. */
class StopAnimationClickListener implements View.OnClickListener {

    private final Button button;
    private final View.OnClickListener listener;

    StopAnimationClickListener(Button button, View.OnClickListener listener) {
        this.button = button;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // By the time of the click, the touch listener has already restored the idle resource on
        // ACTION_UP, so this cast stops the idle animation.
        AnimationDrawable drawable = (AnimationDrawable) button.getBackground();
        drawable.stop();
        listener.onClick(v);
    }
}
