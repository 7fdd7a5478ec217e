/*
 * Click handler for the main menu's help control: it first records an analytics event, then shows
 * an info dialog built from the menu activity's typeface and its help header and text strings.
 */
package com.telbezo.nfninja.activity;

import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.telbezo.nfninja.R;
import com.telbezo.nfninja.activity.dialog.InfoDialog;

/**
 * Opens the main menu help dialog.
 */
class MainMenuHelpClickListener implements View.OnClickListener {

	final MainMenuActivity activity;


	MainMenuHelpClickListener(MainMenuActivity activity) {
		this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		// The event label is the menu class name, which tells help opened here apart from other
		// screens.
		EasyTracker.getTracker().sendEvent("ui_action", "help_launched", MainMenuActivity.class.getSimpleName(), null);
		// The returned dialog is kept on the activity's helpDialog field, overwriting any earlier
		// reference held there.
		activity.helpDialog = InfoDialog
				.showInfoDialog(activity, activity.typeface, activity.getResources().getString(R.string.helpMainMenuHeader),
						activity.getResources().getString(R.string.helpMainMenuText));
    }

}
