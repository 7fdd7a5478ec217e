/*
 * Dismisses the info dialog it was built with; it is attached to that dialog's only button.
 */
package com.telbezo.nfninja.activity.dialog;

import android.app.Dialog;
import android.view.View;

class InfoDismissClickListener implements View.OnClickListener {

    private final Dialog dialog;


    InfoDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
