/*
 * Play-again button handler: logs the press as an analytics event, starts the engage screen with
 * the didStart extra set to true, then finishes the end-game screen so it does not stay on the
 * back stack.
 */
package com.telbezo.nfninja.activity;

import android.content.Intent;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;

class EndGameClickListener implements View.OnClickListener {
    final EndGameActivity activity;

    EndGameClickListener(EndGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EasyTracker.getTracker().sendEvent("ui_action", "button_press", "play_again", null);
        Intent intent = new Intent(activity, EngageActivity.class);
        intent.putExtra("didStart", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
