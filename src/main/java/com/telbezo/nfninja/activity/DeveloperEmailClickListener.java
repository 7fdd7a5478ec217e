/*
 * Starts an email to the developer when the info dialog's email icon is clicked.
 */
package com.telbezo.nfninja.activity;

import android.view.View;

import com.telbezo.nfninja.engine.EmailIntentHelper;

class DeveloperEmailClickListener implements View.OnClickListener {

	final InfoClickListener owner;


	DeveloperEmailClickListener(InfoClickListener owner) {
		this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		// The activity comes from the owning listener, and the same version string is passed twice
		// before the null argument.
		EmailIntentHelper.sendEmail(owner.activity, "Near Field Ninja (1.0-b5)",
				"Near Field Ninja (1.0-b5)",
				null, "developer@studio.example");
    }

}
