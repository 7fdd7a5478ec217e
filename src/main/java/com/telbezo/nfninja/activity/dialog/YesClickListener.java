/*
 * Yes button of ConfirmDialog: logs a yes_clicked event under the dialog's analytics name, then
 * runs the confirm callback. The dialog is not dismissed here.
 */
package com.telbezo.nfninja.activity.dialog;

import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;

class YesClickListener implements View.OnClickListener {

	private final String analyticsName;
	private final ConfirmCallback callback;


	YesClickListener(String analyticsName, ConfirmCallback callback) {
		this.analyticsName = analyticsName;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		EasyTracker.getTracker().sendEvent("ui_action", analyticsName, "yes_clicked", null);
		callback.onConfirm();
	}

}
