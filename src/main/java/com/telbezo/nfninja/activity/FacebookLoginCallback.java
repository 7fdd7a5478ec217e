/*
 * Session status callback used while logging in from the end-game screen. Once the session reports
 * opened, it detaches itself and reopens the active session asking for the end-game publish
 * permissions. Later status changes go to the wrapped callback. A null session or an error is
 * logged as an analytics event with the exception message, or "unknown" when there is none.
 */
package com.telbezo.nfninja.activity;

import com.facebook.Session;
import com.facebook.SessionState;
import com.google.analytics.tracking.android.EasyTracker;

class FacebookLoginCallback implements Session.StatusCallback {
    final EndGameActivity activity;
    private final Session.StatusCallback callback;

    FacebookLoginCallback(EndGameActivity activity, Session.StatusCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void call(Session session, SessionState sessionState, Exception exception) {
        if (session != null && exception == null) {
            // Other states without an error, such as a session that is still opening, are ignored.
            if (session.isOpened()) {
                session.removeCallback(this);
                Session.openActiveSession(EndGameActivity.publishPermissions, true, activity, true, callback);
            }
        } else {
            EasyTracker.getTracker().sendEvent("fb_event", "end_game_check", exception == null ? "unknown" : exception.getMessage(), null);

        }
    }
}
