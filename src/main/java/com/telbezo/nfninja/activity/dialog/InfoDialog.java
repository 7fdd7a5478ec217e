/*
 * Shows a one-button message dialog in the given typeface and returns it; the button dismisses it.
 */
package com.telbezo.nfninja.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.telbezo.nfninja.R;

public final class InfoDialog {

	public static Dialog showInfoDialog(Activity activity, Typeface typeface, String title, String message) {
        Dialog infoDialog = new Dialog(activity);
        // Must come before setContentView, because Android rejects feature requests after content
        // is added.
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.info);

        final TextView header = (TextView) infoDialog.findViewById(R.id.header);
        // A null title hides the header with GONE, so it takes no space and the text sits at the
        // top.
        if (title != null) {
			header.setTypeface(typeface);
			header.setText(title);
        } else {
            header.setVisibility(View.GONE);
        }

        TextView text = (TextView) infoDialog.findViewById(R.id.text);
        text.setText(message);
        text.setTypeface(typeface);
        Button b = (Button) infoDialog.findViewById(R.id.dialogButtonOk);
        b.setTypeface(typeface);

        b.setOnClickListener(new InfoDismissClickListener(infoDialog));

        infoDialog.show();

        return infoDialog;
    }

}
