/*
 * Completion handler for the status-update request sent from the end-game screen. It reaches that
 * screen through the session callback that built it. On error it logs the error message, toasts
 * the failure and re-enables play again. On success it logs success, keeps play again disabled,
 * shows a white waiting message and reveals the awaiting-engagement text. After either outcome it
 * toasts the result and closes the session it was given.
 */
package com.telbezo.nfninja.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.google.analytics.tracking.android.EasyTracker;
import com.telbezo.nfninja.R;
import com.telbezo.nfninja.activity.ui.ToastFactory;

class FacebookPostCallback implements Request.Callback {
    final FacebookSessionCallback sessionCallback;
    private final Session session;

    FacebookPostCallback(FacebookSessionCallback sessionCallback,
                         Session session) {
        this.sessionCallback = sessionCallback;
        this.session = session;
    }

    @Override
    public void onCompleted(Response response) {
        // The error object is checked rather than the response body, so any error reported by the
        // request counts as a failed post.
        if (response.getError() != null) {
            EasyTracker.getTracker().sendEvent("fb_event", "post_to_wall", response.getError().getErrorMessage(), null);
            sessionCallback.activity.toast = ToastFactory.makeToast(sessionCallback.activity.getString(R.string.facebook_failed_to_post_header),
                    sessionCallback.activity.getString(R.string.facebook_failed_to_post_value), sessionCallback.activity.typeface, sessionCallback.activity);
            sessionCallback.activity.enablePlayAgain(true);
            session.close();
        } else {
            EasyTracker.getTracker().sendEvent("fb_event", "post_to_wall", "success", null);
            // Play again stays disabled after a successful post, which fits the waiting message
            // set on the play-again label just below.
            sessionCallback.activity.enablePlayAgain(false);
            ((TextView)sessionCallback.activity.findViewById(R.id.playAgainText))
                    .setText(sessionCallback.activity.getString(R.string.waiting_play_again));
            ((TextView)sessionCallback.activity.findViewById(R.id.playAgainText)).setTextColor(Color.WHITE);
            ((TextView)sessionCallback.activity.findViewById(R.id.awaitingEngagementText)).setTypeface(sessionCallback.activity.typeface);
            sessionCallback.activity.findViewById(R.id.awaitingEngagementText).setVisibility(View.VISIBLE);
            sessionCallback.activity.toast = ToastFactory.makeToast(sessionCallback.activity.getString(R.string.facebook_succeeded_to_post_header),
                    sessionCallback.activity.getString(R.string.facebook_succeeded_to_post_value), sessionCallback.activity.typeface, sessionCallback.activity);
            session.close();
        }
    }
}
