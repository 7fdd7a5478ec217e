/*
 * Sends screens moves that do not fit the game in progress and checks where the player ends up. A
 * wrong game id, a move of the wrong kind, or a screen missing its own extras each leads back to
 * the menu, with the reason as the restartMessage extra. A payload that cannot be parsed into a
 * move throws instead.
 */
package com.telbezo.nfninja.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.Intent;

import com.telbezo.nfninja.model.Attack;
import com.telbezo.nfninja.model.Defence;
import com.telbezo.nfninja.state.GameState;

import org.junit.Test;

public class ErrorPathsTest extends PhoneFixture {
    private static final String UNEXPECTED = "That was not the move we were waiting for.";

    /**
     * Both helpers fix the current game at 5, so messages stamped 5 belong to it and any other id,
     * or none, does not.
     */
    private AwaitingDefenceActivity awaitingDefence(Intent intent) {
        GameState.get().setGameId(5);
        return start(AwaitingDefenceActivity.class, intent);
    }

    private AwaitingAttackActivity awaitingAttack() {
        GameState.get().setGameId(5);
        return start(AwaitingAttackActivity.class, new Intent()
                .putExtra("attack", Attack.NINJA_STARS).putExtra("defence", Defence.FOCUS_LEECH));
    }

    private static String restartMessage(Activity screen) {
        return next(screen, MainMenuActivity.class).getIntent().getStringExtra("restartMessage");
    }

    @Test
    public void movesFromAnotherGameReturnToTheMenuWithAFreshGame() {
        AwaitingDefenceActivity awaiting = awaitingDefence(new Intent().putExtra("attack", Attack.MEDITATE));
        // Focus spent before the foreign move must not survive: after the reset it is back at 100.
        GameState.get().getMyState().decreaseFocus(30);
        awaiting.onNewIntent(received(DEFENCE, defence(Defence.KATANA_DEFENCE, 6)));
        assertEquals("That move belongs to another game.", restartMessage(awaiting));
        assertNull(GameState.get().getGameId());
        assertEquals(100, GameState.get().getMyState().getFocus());

        AwaitingAttackActivity waiting = awaitingAttack();
        // A null game id is treated like a foreign one.
        waiting.onNewIntent(received(ATTACK, attack(Attack.KATANA_STRIKE, null)));
        assertEquals("That move belongs to another game.", restartMessage(waiting));
    }

    @Test
    public void movesOfTheWrongKindReturnToTheMenu() {
        AwaitingAttackActivity waiting = awaitingAttack();
        // A defence delivered under the attack type is the wrong kind; the mirror case follows.
        waiting.onNewIntent(received(ATTACK, defence(Defence.KATANA_DEFENCE, 5)));
        assertEquals(UNEXPECTED, restartMessage(waiting));

        AwaitingDefenceActivity awaiting = awaitingDefence(new Intent().putExtra("attack", Attack.MEDITATE));
        awaiting.onNewIntent(received(DEFENCE, attack(Attack.KATANA_STRIKE, 5)));
        assertEquals(UNEXPECTED, restartMessage(awaiting));
    }

    @Test
    public void screensMissingTheirExtrasFindTheWayBackToTheMenu() {
        // Without the attack extra the defence screen has nothing to answer, and beaming from it
        // takes the player back to the menu.
        DefenceActivity defending = start(DefenceActivity.class, new Intent());
        beam();
        assertEquals("We seem to have gotten lost", restartMessage(defending));

        AwaitingDefenceActivity awaiting = awaitingDefence(new Intent());
        // A well-formed defence for game 5 is still refused when the screen was never told which
        // attack it awaits.
        awaiting.onNewIntent(received(DEFENCE, defence(Defence.KATANA_DEFENCE, 5)));
        assertEquals(UNEXPECTED, restartMessage(awaiting));
    }

    @Test
    public void malformedMessagesAreRefused() {
        AwaitingAttackActivity waiting = awaitingAttack();
        // Two payloads are refused: one cut off mid-object, and one naming an attack that is not
        // in the enum.
        assertThrows(IllegalStateException.class, () -> waiting.onNewIntent(received(ATTACK, "{\"attack\":")));
        assertThrows(IllegalStateException.class,
                () -> waiting.onNewIntent(received(ATTACK, "{\"gameId\":5,\"attack\":\"FIREBALL\"}")));
    }
}
