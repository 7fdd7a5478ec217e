/*
 * Animates one stat bar from an old value to a new one off the UI thread. The background part
 * waits, then steps the value by one every 20 ms and publishes each step. The UI-thread part
 * either blinks the bar or writes the value through setBarValue, and plays a blip on every third
 * value. An interruption or a paused activity jumps straight to the target and publishes it once.
 */
package com.telbezo.nfninja.activity;

import android.os.AsyncTask;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telbezo.nfninja.R;
import com.telbezo.nfninja.sound.SoundPlayer;

class ProgressBarAnimTask extends AsyncTask<Boolean, Boolean, Void> {
    final NfcActivity activity;
    private boolean increasing;
    private int textFormat;
    private ProgressBar bar;
    private TextView text;
    private int current;
    private int target;

    ProgressBarAnimTask(NfcActivity activity, boolean increasing, ProgressBar bar, int start, int target,
                        TextView text, int textFormat) {
        this.activity = activity;
        this.increasing = increasing;
        this.bar = bar;
        current = start;
        this.target = target;
        this.text = text;
        this.textFormat = textFormat;
    }

    @Override
    protected Void doInBackground(Boolean... params) {
        return animate(params);
    }

    protected Void animate(Boolean... params) {
        // Only the first task of a screen receives true, which adds a one-second wait before the
        // blink.
        boolean initial = params[0];
        if (initial) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                current = target;
                publishProgress(false, false);
                return null;
            }
        }
        // (true, true) blinks the bar and plays the blip. The fade from opaque to clear runs 5
        // times (repeat count 4) at 200 ms, one second in all, inside the 2 s hold before
        // counting.
        publishProgress(true, true);
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            current = target;
            publishProgress(false, false);
            return null;
        }
        // Requires current to move toward target, so increasing must match start < target, as
        // animateBar ensures.
        while (current != target) {
            if (activity.paused) {
                current = target;
                publishProgress(false, false);
                break;
            }
            current = increasing ? current + 1 : current - 1;
            // Example: from 80 down to 65 this publishes 79 through 65, with blips at 78, 75, 72,
            // 69 and 66.
            publishProgress(false, current % 3 == 0);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                current = target;
                publishProgress(false, false);
                break;
            }
        }
        return null;
    }

    /**
     * Runs on the UI thread through onProgressUpdate, and the values are (animating, playSound).
     */
    protected void updateProgress(Boolean... booleans) {
        boolean animating = booleans[0];
        boolean playSound = booleans[1];
        if (playSound && activity.isSoundEnabled()) {
            SoundPlayer.play(activity, R.raw.blip);
        }
        if (animating) {
            Animation a = new AlphaAnimation(1.00f, 0.00f);
            a.setDuration(200);
            a.setRepeatCount(4);
            a.setInterpolator(new LinearInterpolator());
            bar.startAnimation(a);
        } else {
            activity.setBarValue(bar, current, text, textFormat);
        }
    }

    @Override
    protected void onProgressUpdate(Boolean... values) {
        updateProgress(values);
    }
}
