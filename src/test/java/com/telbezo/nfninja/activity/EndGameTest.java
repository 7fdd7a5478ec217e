/*
 * Checks the end-of-game screen for both outcomes, and the Facebook post the winner may make.
 * end() sets both health values so that exactly one side is at or below zero, and passes the last
 * exchange as extras. Session records status updates and EasyTracker records hits, and the tests
 * read both back. Posting runs through the main looper, so each test idles it, or steps it task by
 * task, before checking the result.
 */
package com.telbezo.nfninja.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.facebook.Session;
import com.google.analytics.tracking.android.EasyTracker;
import com.telbezo.nfninja.R;
import com.telbezo.nfninja.model.Attack;
import com.telbezo.nfninja.model.Defence;
import com.telbezo.nfninja.state.GameState;

import org.junit.Test;

import java.util.Map;

public class EndGameTest extends PhoneFixture {

    /**
     * Opponent health follows the outcome: with myHealth 40 they get -5 and lose, and with -10
     * they get 40 and win. The extras describe this phone's katana strike met by theirDefence.
     */
    private EndGameActivity end(int myHealth, Defence theirDefence) {
        GameState.get().getMyState().setHealth(myHealth);
        GameState.get().getOpponentState().setHealth(myHealth > 0 ? -5 : 40);
        GameState.get().getOpponentState().setName("Dana Brooks");
        return start(EndGameActivity.class, new Intent().putExtra("attack", Attack.KATANA_STRIKE)
                .putExtra("defence", theirDefence).putExtra("justDefended", false));
    }

    private static String screen(EndGameActivity end, int id) {
        return text(end.getWindow().getDecorView(), id);
    }

    @Test
    public void winnerPostsTheVictoryToFacebookThenWaitsForTheNewChallenge() {
        Session.signIn("Sam Carter", "Sam");
        EndGameActivity end = end(40, Defence.NINJA_STAR_DEFENCE);
        assertEquals("Victory!", screen(end, R.id.resultText));
        assertEquals("You finished Dana Brooks with the blazing flash of a katana.", screen(end, R.id.lastMove));
        assertEquals("Tell your friends about Dana Brooks' defeat?", screen(end, R.id.playAgainText));
        assertEquals("Post to Facebook", screen(end, R.id.playAgainOrFacebook));

        // For a winner the button posts to Facebook, and idle lets the post finish.
        end.findViewById(R.id.playAgainOrFacebook).performClick();
        idle();

        assertEquals(1, Session.getStatusUpdates().size());
        // Only the shape of the post is matched, since the wording before the name may vary. The
        // post itself is given as the failure message.
        assertTrue(Session.getStatusUpdates().get(0), Session.getStatusUpdates().get(0)
                .matches("I just [a-z ]+ Dana Brooks in Near Field Ninja!"));
        assertEquals("Posted", toastText(R.id.text));
        // A successful post hides the button, and the screen turns to waiting for a rematch.
        assertEquals(View.GONE, end.findViewById(R.id.playAgainOrFacebook).getVisibility());
        assertEquals("Waiting for your opponent's new challenge.", screen(end, R.id.playAgainText));
        assertEquals(View.VISIBLE, end.findViewById(R.id.awaitingEngagementText).getVisibility());
    }

    @Test
    public void facebookFailuresAreLoggedAndAFailedPostOffersTheButtonAgain() {
        // With no account signed in, the failure is reported as the newest analytics hit.
        EndGameActivity end = end(40, Defence.NINJA_STAR_DEFENCE);
        end.findViewById(R.id.playAgainOrFacebook).performClick();
        idle();
        Map<String, String> logged = EasyTracker.getHits().get(EasyTracker.getHits().size() - 1);
        assertEquals("end_game_check", logged.get("eventAction"));
        assertEquals("No Facebook account is signed in on this device", logged.get("eventLabel"));

        Session.signIn("Sam Carter", "Sam");
        end.findViewById(R.id.playAgainOrFacebook).performClick();
        // Running two tasks instead of a full idle leaves the post under way with the button
        // already hidden. Closing the session before the rest runs makes the post fail.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.GONE, end.findViewById(R.id.playAgainOrFacebook).getVisibility());
        Session.getActiveSession().close();
        idle();

        assertTrue(Session.getStatusUpdates().isEmpty());
        assertEquals("Post failed", toastText(R.id.text));
        // The failed post brings the button back so the player can try again.
        assertEquals(View.VISIBLE, end.findViewById(R.id.playAgainOrFacebook).getVisibility());
    }

    @Test
    public void loserSeesTheFinishingMoveAndChallengesAgain() {
        // With Katana Defence as their move, the finishing text describes the parry, and the
        // button offers a new game instead of a post.
        EndGameActivity end = end(-10, Defence.KATANA_DEFENCE);
        assertEquals("Defeat!", screen(end, R.id.resultText));
        assertEquals("Dana Brooks finished you with the stunning parry and slice of a katana.", screen(end, R.id.lastMove));
        assertEquals("Play again", screen(end, R.id.playAgainOrFacebook));

        end.findViewById(R.id.playAgainOrFacebook).performClick();

        // Play again opens the challenge screen flagged didStart, showing its first card.
        EngageActivity engage = next(end, EngageActivity.class);
        assertTrue(engage.getIntent().getBooleanExtra("didStart", false));
        assertEquals("Ninja Sneak", text(engage.getWindow().getDecorView(), R.id.attackName));
    }
}
