/*
 * Session status callback that posts the given status message once the session is open. A null
 * session or an error logs the failure, toasts it and re-enables play again. An open session
 * disables play again and sends the update asynchronously, and FacebookPostCallback handles the
 * result. Other states do nothing.
 */
package com.telbezo.nfninja.activity;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.google.analytics.tracking.android.EasyTracker;
import com.telbezo.nfninja.R;
import com.telbezo.nfninja.activity.ui.ToastFactory;

class FacebookSessionCallback implements Session.StatusCallback {
    final EndGameActivity activity;
    private final String statusMessage;

    FacebookSessionCallback(EndGameActivity activity, String statusMessage) {
        this.activity = activity;
        this.statusMessage = statusMessage;
    }

    @Override
    public void call(Session session, SessionState sessionState, Exception exception) {
        if (session == null || exception != null) {
            EasyTracker.getTracker().sendEvent("fb_event", "post_to_wall", exception == null ? "unknown" : exception.getMessage(), null);
            activity.toast = ToastFactory.makeToast(activity.getString(R.string.facebook_failed_to_post_header),
                    activity.getString(R.string.facebook_failed_to_post_value), activity.typeface, activity);
            activity.enablePlayAgain(true);

        } else if (session.isOpened()) {
            // The post callback gets this object so it can reach the activity, and gets the
            // session passed in so it can close it afterwards.
            FacebookPostCallback callback = new FacebookPostCallback(this, session);
            // The request is built on the active session, while the result handler later closes
            // the session passed into this call.
            Request request = Request.newStatusUpdateRequest(Session.getActiveSession(),
                    statusMessage, callback);
            activity.enablePlayAgain(false);
            request.executeAsync();
        }
    }
}
