/*
 * Click handler that opens a fixed Facebook page through an ACTION_VIEW intent, started from the
 * activity held by the owning InfoClickListener, so the system picks the app that shows it.
 */
package com.telbezo.nfninja.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the studio's Facebook page from the info dialog.
 */
class FacebookPageClickListener implements View.OnClickListener {

	final InfoClickListener owner;


	FacebookPageClickListener(InfoClickListener owner) {
		this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		owner.activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.facebook.com/pages/Jordan-Lee-Studio/100000000000000")));
    }

}
