/*
 * Both methods reset the shared game state, start MainMenuActivity in a fresh task and finish the
 * caller. The only difference is the restartMessage extra.
 */
package com.telbezo.nfninja.activity.ui;

import android.app.Activity;
import android.content.Intent;

import com.telbezo.nfninja.activity.MainMenuActivity;
import com.telbezo.nfninja.state.GameState;

/**
 * Centralises returning the player to the main menu, clearing any in-flight
 * game state and launching the menu activity fresh.
 */
public final class MenuNavigator {

    public static void returnToMenu(Activity activity) {
        GameState.get().reset();
        Intent intent = new Intent(activity, MainMenuActivity.class);
        // CLEAR_TASK only works together with NEW_TASK. Combined, they discard the existing back
        // stack, so the menu becomes the only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        activity.startActivity(intent);
        activity.finish();
    }

    public static void returnToMenuWithMessage(Activity activity, String message) {
        GameState.get().reset();
        Intent intent = new Intent(activity, MainMenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("restartMessage", message);

        activity.startActivity(intent);
        activity.finish();
    }
}
