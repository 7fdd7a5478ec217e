/*
 * Receives Facebook session state changes for the main menu. A null session or any exception is
 * logged to analytics and, if prompting is enabled, the nag dialog is shown again. Otherwise an
 * opened session starts an asynchronous /me request, and MeRequestCallback handles the result with
 * the same prompt flag.
 */
package com.telbezo.nfninja.activity;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;
import com.google.analytics.tracking.android.EasyTracker;
import com.telbezo.nfninja.R;

class SessionStatusCallback implements StatusCallback {

	final MainMenuActivity activity;
	private final boolean showErrorPrompt;


    SessionStatusCallback(MainMenuActivity activity, boolean showErrorPrompt) {
        this.activity = activity;
        this.showErrorPrompt = showErrorPrompt;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        // Make a me request once the user has a valid session
        if (session == null || exception != null) {
            String errorMsg;
            // A null session with no exception has no message to report, so "unknown" is logged.
            if (exception == null) {
                errorMsg = "unknown";
            } else {
                errorMsg = exception.getMessage();
            }
            EasyTracker.getTracker().sendEvent("fb_event", "main_menu_nag", errorMsg, null);

            if (showErrorPrompt) {
                activity.showFacebookNag(R.string.facebook_nag_failed_prompt_text);
            }
            return;
        }

        // Other states, such as a session that is still opening or is closed, do nothing here.
        if (session.isOpened()) {
            // make request to the /me API to get the user name
            Request.executeMeRequestAsync(session, new MeRequestCallback(this, session, showErrorPrompt));
        }
    }

}
