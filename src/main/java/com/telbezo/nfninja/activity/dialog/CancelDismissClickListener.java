/*
 * Dismisses the dialog given at construction and does nothing else; the leave-game dialog uses it
 * for its no button.
 */
package com.telbezo.nfninja.activity.dialog;

import android.app.Dialog;
import android.view.View;

class CancelDismissClickListener implements View.OnClickListener {

    private final Dialog dialog;


    CancelDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Cancel
        dialog.dismiss();
    }

}
