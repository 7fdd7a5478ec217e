/*
 * Help button handler: logs which screen opened help by its simple class name, cancels any showing
 * toast, and opens an info dialog whose title and text come from the given string resource ids.
 */
package com.telbezo.nfninja.activity;

import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.telbezo.nfninja.activity.dialog.InfoDialog;

class HelpClickListener implements View.OnClickListener {
    final NfcActivity activity;
    private final int helpTitle;
    private final int helpValue;

    HelpClickListener(NfcActivity activity, int helpTitle, int helpValue) {
        this.activity = activity;
        this.helpTitle = helpTitle;
        this.helpValue = helpValue;
    }

    @Override
    public void onClick(View v) {
        EasyTracker.getTracker().sendEvent("ui_action", "help_launched", activity.getClass().getSimpleName(), null);
        activity.cancelToast();
        // The dialog is stored on the activity so onPause can dismiss it and showMessage can hold
        // back toasts while it is open.
        activity.helpDialog =
                InfoDialog.showInfoDialog(activity, activity.typeface, activity.getResources().getString(helpTitle),
                        activity.getResources().getString(helpValue));
    }
}
