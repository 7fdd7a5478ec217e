/*
 * Yes button of the leave-game dialog: logs a quit_game event tagged with the current activity's
 * class name, then returns to the menu. It does not dismiss the dialog itself.
 */
package com.telbezo.nfninja.activity.dialog;

import android.app.Activity;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.telbezo.nfninja.activity.ui.MenuNavigator;

class QuitGameClickListener implements View.OnClickListener {

    private final Activity activity;


    QuitGameClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
		EasyTracker.getTracker().sendEvent("ui_action", "quit_game", activity.getClass().getSimpleName(), null);
		// Abandon
		MenuNavigator.returnToMenu(activity);
    }

}
