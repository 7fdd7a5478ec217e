/*
 * No button of ConfirmDialog: logs a no_clicked event under the dialog's analytics name and
 * dismisses the dialog. When includeLeaveGame is set, it also returns to the menu.
 */
package com.telbezo.nfninja.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.telbezo.nfninja.activity.ui.MenuNavigator;

class NoClickListener implements View.OnClickListener {

	private final String analyticsName;
	private final Dialog dialog;
	private final boolean includeLeaveGame;
	private final Activity activity;


	NoClickListener(String analyticsName, Dialog dialog, boolean includeLeaveGame, Activity activity) {
		this.analyticsName = analyticsName;
		this.dialog = dialog;
		this.includeLeaveGame = includeLeaveGame;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EasyTracker.getTracker().sendEvent("ui_action", analyticsName, "no_clicked", null);
		dialog.dismiss();

		// True only for showConfirmDialog and false for showCancelableConfirmDialog.
		if(includeLeaveGame){
			MenuNavigator.returnToMenu(activity);
		}
	}

}
