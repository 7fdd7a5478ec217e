/*
 * When clicked, logs an analytics event and opens an active Facebook session with login UI
 * allowed. Session state changes go to the callback given at construction.
 */
package com.telbezo.nfninja.activity;

import android.view.View;

import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.google.analytics.tracking.android.EasyTracker;

class PostResultClickListener implements View.OnClickListener {

    final EndGameActivity activity;

	private final StatusCallback callback;


	PostResultClickListener(EndGameActivity activity, StatusCallback callback) {
		this.activity = activity;
		this.callback = callback;
    }

	@Override
	public void onClick(View v) {
		EasyTracker.getTracker().sendEvent("fb_event", "post_result_to_fb", "initiated", null);
		// start Facebook Login
		Session.openActiveSession(activity, true, callback);
	}

}
