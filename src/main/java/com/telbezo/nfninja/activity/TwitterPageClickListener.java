/*
 * Click handler that opens a fixed Twitter page through an ACTION_VIEW intent, started from the
 * activity held by the owning InfoClickListener.
 */
package com.telbezo.nfninja.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the studio's Twitter page from the info dialog.
 */
class TwitterPageClickListener implements View.OnClickListener {

	final InfoClickListener owner;


	TwitterPageClickListener(InfoClickListener owner) {
		this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		owner.activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.twitter.com/JordanLeeStudio")));
    }

}
