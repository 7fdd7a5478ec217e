/*
 * Yes action for the Facebook nag dialog: dismisses that dialog if the activity holds one, then
 * starts a Facebook login through the activity.
 */
package com.telbezo.nfninja.activity;

import com.telbezo.nfninja.activity.dialog.ConfirmCallback;

class MainMenuDismissCallback implements ConfirmCallback {

	final MainMenuActivity activity;


	MainMenuDismissCallback(MainMenuActivity activity) {
		this.activity = activity;
    }

	@Override
	public void onConfirm() {
		if (activity.facebookNagDialog != null) {
			activity.facebookNagDialog.dismiss();
        }

		// start Facebook Login
		activity.openFacebookSession(true);
    }

}
