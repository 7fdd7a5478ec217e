/*
 * Covers the opening exchange, where each phone beams an engage move and the answer decides who
 * attacks first. A challenge can arrive through the manifest's NDEF_DISCOVERED filter or, while
 * the engage screen is up, through foreground dispatch into onNewIntent. Either way the phone
 * adopts the challenger's game id and name, then beams an answer carrying its own stored name.
 * SNEAK_DEFENCE beats a sneak but not a rush, which sends each test to the attack screen or the
 * lost-engagement screen. The last test feeds the awaiting screen every kind of reply, matching or
 * not.
 */
package com.telbezo.nfninja.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.view.View;

import com.telbezo.nfninja.PreferenceStore;
import com.telbezo.nfninja.R;
import com.telbezo.nfninja.engine.MessageCodec;
import com.telbezo.nfninja.model.Attack;
import com.telbezo.nfninja.model.EngageAttack;
import com.telbezo.nfninja.model.EngageDefence;
import com.telbezo.nfninja.model.EngageDefenceMessage;
import com.telbezo.nfninja.state.GameState;

import org.junit.Test;

public class EngagementTest extends PhoneFixture {
    private final MessageCodec codec = MessageCodec.getInstance();

    @Test
    public void challengeReachingThePhoneThroughTheManifestIsAnsweredAndTheyStrikeFirst() {
        new PreferenceStore(app).setUserName("Sam Carter");
        // The challenge is a RUSH in game 42. The manifest check confirms that an ENGAGE-typed
        // NDEF intent resolves to EngageActivity, so starting that activity with this intent
        // matches a real delivery.
        Intent beamed = received(ENGAGE, challenge(EngageAttack.RUSH, 42, "Dana Brooks"));
        assertEquals(EngageActivity.class.getName(), app.getPackageManager()
                .queryIntentActivities(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).setType(ENGAGE), 0)
                .get(0).activityInfo.name);

        EngageActivity engage = start(EngageActivity.class, beamed);

        // The answer shown and beamed is Eyes Peeled, that is SNEAK_DEFENCE, and it echoes game 42
        // and the stored name.
        assertEquals("Eyes Peeled", text(engage.getWindow().getDecorView(), R.id.attackName));
        assertEquals(Integer.valueOf(42), GameState.get().getGameId());
        assertEquals("Dana Brooks", GameState.get().getOpponentState().getName());
        EngageDefenceMessage reply = codec.readEngageDefenceMessage(beam());
        assertEquals(EngageDefence.SNEAK_DEFENCE, reply.getEngageDefence());
        assertEquals(Integer.valueOf(42), reply.getGameId());
        assertEquals("Sam Carter", reply.getName());

        // A sneak defence does not stop a rush, so this phone loses the engagement. The result
        // table stays hidden and only the summary line shows.
        LostEngagementActivity lost = next(engage, LostEngagementActivity.class);
        assertEquals(View.GONE, lost.findViewById(R.id.table).getVisibility());
        assertEquals("They saw you coming. They strike first!",
                text(lost.getWindow().getDecorView(), R.id.firstTimeAttackSummaryText));

        // The lost screen waits for the opening attack and passes it on to the defence screen as
        // its extra.
        lost.onNewIntent(received(ATTACK, attack(Attack.NINJA_STARS, 42)));
        DefenceActivity defence = next(lost, DefenceActivity.class);
        assertEquals(Attack.NINJA_STARS, defence.getIntent().getSerializableExtra("attack"));
    }

    @Test
    public void challengeOnTheEngageScreenArrivesByForegroundDispatchAndACounterStrikesFirst() {
        EngageActivity engage = start(EngageActivity.class, new Intent().putExtra("didStart", true));
        // The first foreground-dispatch filter accepts the ENGAGE type, which is how a challenge
        // reaches a screen that is already open.
        assertTrue(shadowOf(adapter).getFilters()[0].hasDataType(ENGAGE));

        // Against a sneak, the same sneak defence wins, so the answer leads to the attack screen
        // and a toast.
        engage.onNewIntent(received(ENGAGE, challenge(EngageAttack.SNEAK, 7, "Dana Brooks")));

        assertEquals("Eyes Peeled", text(engage.getWindow().getDecorView(), R.id.attackName));
        assertEquals(EngageDefence.SNEAK_DEFENCE, codec.readEngageDefenceMessage(beam()).getEngageDefence());
        next(engage, AttackActivity.class);
        assertEquals("You strike first!", toastText(R.id.text));
    }

    /**
     * Every case starts from game 5 with a sneak challenge already sent.
     */
    private AwaitingEngagementActivity awaitingAnswer() {
        GameState.get().setGameId(5);
        return start(AwaitingEngagementActivity.class, new Intent().putExtra("engageAttack", EngageAttack.SNEAK));
    }

    @Test
    public void awaitingTheAnswerHandlesEveryKindOfReply() {
        AwaitingEngagementActivity awaiting = awaitingAnswer();
        // A matching id and a defence that meets the sneak lead to the lost engagement.
        awaiting.onNewIntent(received(ENGAGE, answer(EngageDefence.SNEAK_DEFENCE, 5)));
        next(awaiting, LostEngagementActivity.class);

        awaiting = awaitingAnswer();
        // Id 6 is not the current game, so the player goes back to the menu and the game id is
        // cleared.
        awaiting.onNewIntent(received(ENGAGE, answer(EngageDefence.RUSH_DEFENCE, 6)));
        assertEquals("That move belongs to another game.",
                next(awaiting, MainMenuActivity.class).getIntent().getStringExtra("restartMessage"));
        assertNull(GameState.get().getGameId());

        awaiting = awaitingAnswer();
        // A fresh challenge restarts the flow under its own game id, 9, and is answered at once.
        awaiting.onNewIntent(received(ENGAGE, challenge(EngageAttack.RUSH, 9, "Dana Brooks")));
        EngageActivity restarted = next(awaiting, EngageActivity.class);
        assertEquals("Your opponent started a new game", restarted.getIntent().getStringExtra("restartMessage"));
        assertEquals(Integer.valueOf(9), GameState.get().getGameId());
        assertEquals("Eyes Peeled", text(restarted.getWindow().getDecorView(), R.id.attackName));

        awaiting = awaitingAnswer();
        // An attack message is not an engage answer, even with the right id, so it ends at the
        // menu.
        awaiting.onNewIntent(received(ENGAGE, attack(Attack.MEDITATE, 5)));
        assertEquals("That was not the move we were waiting for.",
                next(awaiting, MainMenuActivity.class).getIntent().getStringExtra("restartMessage"));
    }
}
