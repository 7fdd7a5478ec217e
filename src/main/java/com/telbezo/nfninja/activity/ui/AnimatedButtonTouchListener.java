package com.telbezo.nfninja.activity.ui;

import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Swaps the button background between a pressed resource and the
 * normal animated-idle resource on ACTION_DOWN / ACTION_UP / ACTION_CANCEL,
 * replaying the idle animation after the change. Never consumes the event
 * (returns false) so the click listener still receives it.
 */
class AnimatedButtonTouchListener implements View.OnTouchListener {

    private final Button button;
    private final int pressedResource;
    private final int releasedResource;

    AnimatedButtonTouchListener(Button button, int pressedResource, int releasedResource) {
        this.button = button;
        this.pressedResource = pressedResource;
        this.releasedResource = releasedResource;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Stop the idle animation before swapping it out for the pressed resource.
            AnimationDrawable drawable = (AnimationDrawable) button.getBackground();
            drawable.stop();
            button.setBackgroundResource(pressedResource);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Setting a resource creates a new background drawable. The animation has to be
            // fetched again after the swap and then started.
            button.setBackgroundResource(releasedResource);
            AnimationDrawable drawable = (AnimationDrawable) button.getBackground();
            drawable.start();
        }
        // Returning false leaves the button's own touch handling in place, and that handling
        // raises the click.
        return false;
    }
}
