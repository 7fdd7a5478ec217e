/*
 * Drives one phone's screens through a full duel while the test plays the other phone by hand.
 * Each move this phone beams is decoded with MessageCodec and checked, and the reply is handed to
 * the waiting screen through onNewIntent. The other phone's result is computed by CombatResolver
 * inside onOtherPhone, working on otherMe and otherThem. After every exchange assertPhonesAgree
 * cross-checks the two views, so any drift in health or focus fails at the move that caused it.
 * The remaining tests check single screens: the numbers on the move cards, and how a challenge
 * card is flipped, tapped and beamed.
 */
package com.telbezo.nfninja.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.telbezo.nfninja.PreferenceStore;
import com.telbezo.nfninja.R;
import com.telbezo.nfninja.engine.CombatResolver;
import com.telbezo.nfninja.engine.MessageCodec;
import com.telbezo.nfninja.model.Attack;
import com.telbezo.nfninja.model.AttackMessage;
import com.telbezo.nfninja.model.Defence;
import com.telbezo.nfninja.model.EngageAttack;
import com.telbezo.nfninja.model.EngageAttackMessage;
import com.telbezo.nfninja.model.EngageDefence;
import com.telbezo.nfninja.state.GameState;
import com.telbezo.nfninja.state.UserState;

import org.junit.Test;


/**
 * A whole duel from one phone's side; the test is the other phone, which computes the same
 * exchanges with the app's own CombatResolver on its own view of the game.
 */
public class DuelTest extends PhoneFixture {
    /**
     * Used only to decode what this phone beams.
     */
    private final MessageCodec codec = MessageCodec.getInstance();
    /**
     * The other phone's own state and its view of this phone. They live for the whole test, so
     * damage and focus carry over from move to move.
     */
    private final UserState otherMe = new UserState();
    private final UserState otherThem = new UserState();
    /**
     * Game id taken from this phone's beamed challenge; defend stamps it on every attack sent
     * back.
     */
    private Integer gameId;

    /** Runs what the other phone does on its own state. */
    private void onOtherPhone(Runnable exchange) {
        // GameState is a single shared instance, so the resolver acts on whichever states are
        // installed in it. Swapping in the other phone's pair makes it work from that side.
        UserState mine = GameState.get().getMyState();
        UserState theirs = GameState.get().getOpponentState();
        GameState.get().setMyState(otherMe);
        GameState.get().setOpponentState(otherThem);
        exchange.run();
        // Putting this phone's states back leaves its screens working on their own view for the
        // next step.
        GameState.get().setMyState(mine);
        GameState.get().setOpponentState(theirs);
    }

    /**
     * Each side's view of a player must match that player's own state: the other phone's 'them' is
     * this phone's 'me', and the other way round.
     */
    private void assertPhonesAgree() {
        assertEquals(otherThem.getHealth(), GameState.get().getMyState().getHealth());
        assertEquals(otherThem.getFocus(), GameState.get().getMyState().getFocus());
        assertEquals(otherMe.getHealth(), GameState.get().getOpponentState().getHealth());
        assertEquals(otherMe.getFocus(), GameState.get().getOpponentState().getFocus());
    }

    /**
     * Advances the flipper one card per click, times clicks in all. Zero leaves the first card.
     * Callers pass an enum ordinal, which relies on the cards following the enum order from the
     * first card.
     */
    static void flip(Activity screen, int button, int flipper, int times) {
        for (int i = 0; i < times; i++) {
            screen.findViewById(button).performClick();
            endFlip(screen.findViewById(flipper));
        }
    }

    /**
     * Plays one attack by this phone. The card is picked by flipping, the beamed message must name
     * it, and the screen must move on to awaiting the defence before any reply arrives.
     */
    private Activity attack(AttackActivity screen, Attack attack, Defence defence, Class<? extends Activity> after) {
        flip(screen, R.id.nextAttackButton, R.id.attackFlipper, attack.ordinal());
        AttackMessage sent = codec.readAttackMessage(beam());
        assertEquals(attack, sent.getAttack());
        AwaitingDefenceActivity awaiting = next(screen, AwaitingDefenceActivity.class);
        // On the other phone, this phone is the opponent. Its focus cost is therefore taken from
        // getOpponentState before the defender resolves, so both views have paid it when they are
        // compared.
        onOtherPhone(() -> {
            GameState.get().getOpponentState().decreaseFocus(attack.getFocusCost());
            new CombatResolver().resolveAsDefender(defence, attack);
        });
        // The defence is stamped with the game id read from the beamed attack, so it counts as
        // part of the same game.
        awaiting.onNewIntent(received(DEFENCE, defence(defence, sent.getGameId())));
        assertPhonesAgree();
        // after is the screen expected next, for example EndGameActivity once the hit takes the
        // other phone's health to zero or below.
        return next(awaiting, after);
    }

    /**
     * Plays one incoming attack. The other phone pays its own focus cost before sending, and this
     * phone receives the attack, then picks and beams a defence. Only then does the other phone
     * resolve as attacker, because that needs the chosen defence.
     */
    private Activity defend(AwaitingAttackActivity screen, Attack attack, Defence defence, Class<? extends Activity> after) {
        otherMe.decreaseFocus(attack.getFocusCost());
        screen.onNewIntent(received(ATTACK, attack(attack, gameId)));
        DefenceActivity defending = next(screen, DefenceActivity.class);
        flip(defending, R.id.nextDefenceButton, R.id.defenceFlipper, defence.ordinal());
        assertEquals(defence, codec.readDefenceMessage(beam()).getDefence());
        onOtherPhone(() -> new CombatResolver().resolveAsAttacker(defence, attack));
        assertPhonesAgree();
        return next(defending, after);
    }

    @Test
    public void wholeDuelKeepsBothPhonesInStep() {
        // The stored user name is what the challenge carries, as checked on the beamed message
        // below.
        new PreferenceStore(app).setUserName("Sam Carter");
        MainMenuActivity menu = start(MainMenuActivity.class, new Intent(Intent.ACTION_MAIN));
        menu.findViewById(R.id.startNewGame).performClick();
        EngageActivity engage = next(menu, EngageActivity.class);

        // Starting a game beams a sneak challenge, the engage screen's opening card.
        EngageAttackMessage challenge = codec.readEngageAttackMessage(beam());
        assertEquals(EngageAttack.SNEAK, challenge.getEngageAttack());
        assertEquals("Sam Carter", challenge.getName());
        gameId = challenge.getGameId();
        AwaitingEngagementActivity awaiting = next(engage, AwaitingEngagementActivity.class);
        // A RUSH_DEFENCE answer does not meet the sneak, so this phone wins the engagement and
        // strikes first. The answer also supplies the opponent's name.
        awaiting.onNewIntent(received(ENGAGE, answer(EngageDefence.RUSH_DEFENCE, gameId)));
        AttackActivity attacking = next(awaiting, AttackActivity.class);
        assertEquals("Dana Brooks", GameState.get().getOpponentState().getName());

        // Katana Strike against a ninja star defence lands: the result screen reports success and
        // the card's 35 damage.
        AwaitingAttackActivity result = (AwaitingAttackActivity) attack(attacking, Attack.KATANA_STRIKE,
                Defence.NINJA_STAR_DEFENCE, AwaitingAttackActivity.class);
        assertEquals("Success!", text(result.getWindow().getDecorView(), R.id.resultHeader));
        assertEquals("35", text(result.getWindow().getDecorView(), R.id.damageInflictedValue));

        // Katana Defence counters the katana strike, so instead of waiting this phone goes to the
        // pre-attack screen to strike back.
        PreAttackActivity countered = (PreAttackActivity) defend(result, Attack.KATANA_STRIKE, Defence.KATANA_DEFENCE,
                PreAttackActivity.class);
        assertEquals("You countered their attack. Now strike back!",
                text(countered.getWindow().getDecorView(), R.id.defenceSummaryText));
        countered.findViewById(R.id.attackButton).performClick();
        attacking = next(countered, AttackActivity.class);

        // 30 focus left: the katana strike is shown but not offered
        assertNull(shadowOf(adapter).getNdefPushMessageCallback());
        assertEquals("Not enough focus", text(attacking.getWindow().getDecorView(), R.id.attackBumpText));
        // Ninja Stars is within the remaining focus and is met by a focus leech.
        result = (AwaitingAttackActivity) attack(attacking, Attack.NINJA_STARS, Defence.FOCUS_LEECH,
                AwaitingAttackActivity.class);

        // Meeting Meditate with a focus leech leaves this phone on 80 focus, enough for another
        // katana strike at 70.
        PreAttackActivity disrupted = (PreAttackActivity) defend(result, Attack.MEDITATE, Defence.FOCUS_LEECH,
                PreAttackActivity.class);
        assertEquals(80, GameState.get().getMyState().getFocus());
        disrupted.findViewById(R.id.attackButton).performClick();

        // The finishing katana strike ends the flow on the victory screen instead of awaiting
        // another attack.
        EndGameActivity end = (EndGameActivity) attack(next(disrupted, AttackActivity.class), Attack.KATANA_STRIKE,
                Defence.NINJA_STAR_DEFENCE, EndGameActivity.class);
        assertTrue(otherMe.getHealth() <= 0);
        assertEquals("Victory!", text(end.getWindow().getDecorView(), R.id.resultText));
        assertEquals("You finished Dana Brooks with the blazing flash of a katana.",
                text(end.getWindow().getDecorView(), R.id.lastMove));
    }

    @Test
    public void attackAndDefenceScreensShowWhatEachMoveDoes() {
        // Card texts derive from the move's numbers. Katana Strike costs 70 focus, so starting
        // from 100 it leaves 30. Meditate gains 50, giving 150 unless countered.
        AttackActivity attacking = start(AttackActivity.class, new Intent());
        View screen = attacking.getWindow().getDecorView();
        assertEquals("Katana Strike", text(screen, R.id.attackName));
        assertEquals("\t35 (if successful)", text(screen, R.id.damageValue));
        assertEquals("Focus cost:", text(screen, R.id.focusHeader));
        assertEquals("\t70", text(screen, R.id.focusValue));
        assertEquals("\t30", text(screen, R.id.focusAfterUseValue));
        assertEquals("\tKatana Defence", text(screen, R.id.counteredByValue));
        // Stepping back from the first card wraps round to the last one, Meditate.
        flip(attacking, R.id.prevAttackButton, R.id.attackFlipper, 1);
        assertEquals("Meditate", text(screen, R.id.attackName));
        assertEquals("\tnone", text(screen, R.id.damageValue));
        assertEquals("Focus gain:", text(screen, R.id.focusHeader));
        assertEquals("\t50 (if successful)", text(screen, R.id.focusValue));
        assertEquals("\t150 (unless countered)", text(screen, R.id.focusAfterUseValue));

        // The defence screen needs the incoming attack as an extra. One step forward shows Catch &
        // Throw, which counters Ninja Stars for 15 damage.
        DefenceActivity defending = start(DefenceActivity.class, new Intent().putExtra("attack", Attack.NINJA_STARS));
        screen = defending.getWindow().getDecorView();
        flip(defending, R.id.nextDefenceButton, R.id.defenceFlipper, 1);
        assertEquals("Catch & Throw", text(screen, R.id.defenceName));
        assertEquals("\tNinja Stars", text(screen, R.id.countersValue));
        assertEquals("\t15 (if successful)", text(screen, R.id.damageValue));
        assertEquals("\tnone", text(screen, R.id.focusGainValue));
    }

    @Test
    public void challengeFlipsByFlingAndButtonAndTapShowsTheBeamHelp() {
        EngageActivity engage = start(EngageActivity.class, new Intent().putExtra("didStart", true));
        View flipper = engage.findViewById(R.id.attackFlipper);

        // A leftward swipe from x 400 to 250 moves to the next card, and the button steps back
        // again. The tap at 200 opens the beaming help instead of flipping.
        touch(flipper, 400, 250);
        assertEquals("Rush 'Em", text(engage.getWindow().getDecorView(), R.id.attackName));
        flip(engage, R.id.prevAttackButton, R.id.attackFlipper, 1);
        assertEquals("Ninja Sneak", text(engage.getWindow().getDecorView(), R.id.attackName));
        touch(flipper, 200, 200);
        assertEquals("Beaming a move", dialogText(R.id.header));

        // After flipping away and back, the beamed challenge is still the sneak, stamped with the
        // current game id. The screen started next is the awaiting-engagement one, carrying the
        // same move as its extra.
        EngageAttackMessage challenge = codec.readEngageAttackMessage(beam());
        assertEquals(EngageAttack.SNEAK, challenge.getEngageAttack());
        assertEquals(GameState.get().getGameId(), challenge.getGameId());
        Intent awaiting = shadowOf(engage).getNextStartedActivity();
        assertEquals(AwaitingEngagementActivity.class.getName(), awaiting.getComponent().getClassName());
        assertEquals(EngageAttack.SNEAK, awaiting.getSerializableExtra("engageAttack"));
    }

    /** A swipe from fromX to toX, or a tap where they are the same. */
    private static void touch(View view, float fromX, float toX) {
        // Down, a move halfway and up are sent 50 ms apart at y 100. endFlip follows only a swipe,
        // since a tap leaves the flipper where it is.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 100, 0));
        if (fromX != toX) {
            endFlip(view);
        }
    }
}
