package com.telbezo.nfninja.activity.ui;

import android.app.Activity;

import com.telbezo.nfninja.R;
import com.telbezo.nfninja.model.Message;
import com.telbezo.nfninja.state.GameState;

/**
 * Verifies that a message belongs to the game currently in progress and, if
 * not, returns the player to the menu.
 */
public final class GameIdChecker {

    /**
     * When this returns false, the activity has already been finished and the menu started.
     */
    public static boolean checkGameId(Message message, Activity activity) {
        boolean validId;
        // A null game id never matches. Leaving for the menu also resets the game state.
        if (message.getGameId() == null || !message.getGameId().equals(GameState.get().getGameId())) {
            MenuNavigator.returnToMenuWithMessage(activity,
                    activity.getResources().getString(R.string.game_id_mismatch));
            validId = false;
        } else {
            validId = true;
        }
        return validId;
    }
}
