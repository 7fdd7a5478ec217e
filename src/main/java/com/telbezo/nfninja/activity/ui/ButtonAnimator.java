package com.telbezo.nfninja.activity.ui;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;

/**
 * Animates a {@link Button} with a frame-based background: starts the
 * animation of the idle resource, swaps to a pressed resource on press and
 * back to the animated idle resource on release/cancel. Stops the
 * animation on click and delegates to the supplied click handler.
 */
public final class ButtonAnimator {

    /**
     * Both listeners replace any click or touch listener already set on the button.
     */
    public static void animateButton(Button button, int idleResource, int pressedResource,
            View.OnClickListener onClickListener) {
        button.setBackgroundResource(idleResource);
        // The cast requires idleResource to be an animation-list drawable. Any other drawable
        // throws ClassCastException.
        AnimationDrawable idleAnimation = (AnimationDrawable) button.getBackground();
        idleAnimation.start();
        button.setOnClickListener(new StopAnimationClickListener(button, onClickListener));
        // The touch listener takes the pressed resource first and the idle resource second.
        button.setOnTouchListener(new AnimatedButtonTouchListener(button, pressedResource, idleResource));
    }
}
