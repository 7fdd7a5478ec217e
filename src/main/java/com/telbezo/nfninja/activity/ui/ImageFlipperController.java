/*
 * Fills a ViewFlipper with one ImageView per asset image, in array order. It then shares the same
 * four animation objects between the prev/next buttons and a fling detector: the right pair goes
 * with moving back and the left pair with moving forward. Only the two in-animations carry an end
 * listener, so the callback runs once per completed flip, whether a button or a fling started it.
 * Each call to setUpFlipper appends another full set of views.
 */
package com.telbezo.nfninja.activity.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.GestureDetector;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.telbezo.nfninja.R;
import com.telbezo.nfninja.activity.NfcActivity;
import com.telbezo.nfninja.model.HasImage;

import java.io.IOException;
import java.io.InputStream;

/**
 * Creates and flips through image views. Wires previous/next buttons, fling
 * and tap gestures and invokes a {@link FlipCallback} once an animation
 * finishes.
 */
public class ImageFlipperController {

    public void setUpFlipper(ViewFlipper flipper, final Button prevButton, final Button nextButton,
            HasImage[] hasImageArr, NfcActivity activity, FlipCallback callback) {

        // The array order becomes the flip order. An empty array leaves the flipper with no
        // children.
        for (HasImage hasImage : hasImageArr) {
            flipper.addView(createImageView(hasImage, activity));
        }

        Animation rightInAnimation = AnimationUtils.loadAnimation(activity, R.anim.right_in);
        Animation rightOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.right_out);
        // Only the in-animation gets the completion listener, so one flip fires the callback once
        // rather than twice.
        attachCompletionListener(rightInAnimation, callback);
        Animation leftInAnimation = AnimationUtils.loadAnimation(activity, R.anim.left_in);
        Animation leftOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.left_out);
        attachCompletionListener(leftInAnimation, callback);

        //Set the click listeners for the prev/next buttons.
        prevButton.setOnClickListener(new PreviousClickListener(this, flipper,
                rightInAnimation, rightOutAnimation));
        nextButton.setOnClickListener(new NextClickListener(this, flipper,
                leftInAnimation, leftOutAnimation));

        // Gesture detection
        final GestureDetector gestureDetector =
                new GestureDetector(new FlingGestureListener(activity, flipper,
                        rightInAnimation, rightOutAnimation, leftInAnimation, leftOutAnimation));
        // Every touch reaches the detector through FlipperTouchListener. That listener reports the
        // event as consumed only when the detector returns false.
        flipper.setOnTouchListener(new FlipperTouchListener(this, gestureDetector));
    }

    private ImageView createImageView(HasImage hasImage, NfcActivity activity) {
        ImageView imageView = new ImageView(activity);
        InputStream is = null;
        // The file name is resolved against the app's assets. A missing file raises IOException,
        // which is rethrown as IllegalStateException and aborts setUpFlipper.
        try {
            is = activity.getAssets().open(hasImage.getImageFilename());
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            imageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            throw new IllegalStateException("Failed to open input stream for image", e);
        } finally {
            // is stays null when open itself throws, so only a stream that was opened gets closed.
            // A failing close is ignored because the bitmap has already been decoded.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return imageView;
    }

    /**
     * Each call builds a new AnimationEndListener, which replaces any listener set earlier on that
     * animation.
     */
    private void attachCompletionListener(Animation animation, FlipCallback callback) {
        animation.setAnimationListener(new AnimationEndListener(this, callback));
    }
}
