/*
 * Starts a new game: resets the shared game state, launches the engage screen with didStart set to
 * true, then finishes the main menu so that back does not return to it.
 */
package com.telbezo.nfninja.activity;

import android.content.Intent;
import android.view.View;

import com.telbezo.nfninja.state.GameState;

class StartGameClickListener implements View.OnClickListener {

	final MainMenuActivity activity;


	StartGameClickListener(MainMenuActivity activity) {
		this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		// reset the GameState
		GameState.get().reset();

		final Intent intent = new Intent(activity, EngageActivity.class);
		intent.putExtra("didStart", true);
		activity.startActivity(intent);
		activity.finish();
    }

}
