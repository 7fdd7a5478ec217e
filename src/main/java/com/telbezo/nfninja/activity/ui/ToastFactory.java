/*
 * Inflates the toasty layout into a centred custom toast and sets the main text, plus an optional
 * subtitle, in the given typeface. It shows the toast at once and returns it. The four-argument
 * form uses Toast.LENGTH_LONG.
 */
package com.telbezo.nfninja.activity.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.telbezo.nfninja.R;

/**
 * Builds and shows the themed "toasty" pop-up toasts used throughout the game.
 */
public final class ToastFactory {

    public static Toast makeToast(final String mainText, String subText, Typeface typeface,
            int duration, Activity activity) {
        Toast toast = new Toast(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.toasty, (ViewGroup) activity.findViewById(R.id.toasty_root));

        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(mainText);
        text.setTypeface(typeface);

        // The subtitle view is made visible only when subText is non-null. Otherwise it keeps the
        // visibility it has in the layout.
        if (subText != null) {
            TextView subTextView = (TextView) layout.findViewById(R.id.subText);
            subTextView.setText(subText);
            subTextView.setVisibility(View.VISIBLE);
            subTextView.setTypeface(typeface);
        }

        toast.setGravity(Gravity.CENTER, 0, 0);
        // duration is passed on unchanged and should be LENGTH_SHORT or LENGTH_LONG.
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
        return toast;
    }

    public static Toast makeToast(String mainText, String subText, Typeface typeface, Activity activity) {
        return makeToast(mainText, subText, typeface, Toast.LENGTH_LONG, activity);
    }
}
