/*
 * Handles the result of the Facebook /me request that SessionStatusCallback starts. On an error it
 * logs the message to analytics, closes the session and, if prompting is on, shows the nag again
 * with a failure text. On success it saves the user's name in preferences and, if prompting is on,
 * shows a toast that includes the user's first name. The session is closed in both branches.
 */
package com.telbezo.nfninja.activity;

import com.facebook.Request.GraphUserCallback;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.google.analytics.tracking.android.EasyTracker;
import com.telbezo.nfninja.PreferenceStore;
import com.telbezo.nfninja.R;
import com.telbezo.nfninja.activity.ui.ToastFactory;

class MeRequestCallback implements GraphUserCallback {

	/**
	 * Used only to reach the main menu activity.
	 */
	final SessionStatusCallback parent;
	private final Session session;
	private final boolean showPrompt;


	MeRequestCallback(SessionStatusCallback parent, Session session, boolean showPrompt) {
		this.parent = parent;
		this.session = session;
		this.showPrompt = showPrompt;
    }

	@Override
	public void onCompleted(GraphUser user, Response response) {
		if (response.getError() != null) {
			EasyTracker.getTracker().sendEvent("fb_event", "main_menu_nag",
					response.getError().getErrorMessage(), null);
			session.close();

			if (showPrompt) {
				parent.activity.showFacebookNag(R.string.facebook_nag_failed_prompt_text);
            }
        } else {
			new PreferenceStore(parent.activity).setUserName(user.getName());

			if (showPrompt) {
				parent.activity.toast = ToastFactory.makeToast(parent.activity.getString(R.string.facebook_succeeded_to_retrieve_header),
						parent.activity.getString(R.string.facebook_succeeded_to_retrieve_value, user.getFirstName()), parent.activity.typeface,
						parent.activity);
            }

			session.close();
        }
    }

}
