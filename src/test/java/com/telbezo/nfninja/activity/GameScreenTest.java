/*
 * Checks behaviour shared by the in-game screens: leaving on back, the help button, the NFC and
 * Android Beam checks at start, and the animated health and focus bars. Dialog buttons are pressed
 * through their ids. Each choice is then checked by the activity it starts, or by no activity
 * being started.
 */
package com.telbezo.nfninja.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.telbezo.nfninja.R;
import com.telbezo.nfninja.model.Attack;
import com.telbezo.nfninja.model.Defence;
import com.telbezo.nfninja.sound.SoundPlayer;
import com.telbezo.nfninja.state.GameState;

import org.junit.Test;

import java.lang.reflect.Field;

public class GameScreenTest extends PhoneFixture {

    @Test
    public void backAsksBeforeLeavingTheGame() {
        // A game in progress is set first, since the OK choice below is expected to clear it.
        GameState.get().setGameId(5);
        AttackActivity attack = start(AttackActivity.class, new Intent());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // A true result means the back key is consumed, so the screen stays put until the dialog
        // is answered.
        assertTrue(attack.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        Dialog leave = latestDialog();
        assertEquals("Leave the game?", dialogText(R.id.header));
        // No closes the dialog and starts nothing, and the screen is not finishing.
        leave.findViewById(R.id.dialogButtonNo).performClick();
        assertFalse(leave.isShowing());
        assertNull(shadowOf(attack).getNextStartedActivity());
        assertFalse(attack.isFinishing());

        attack.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // OK goes to the menu and drops the current game.
        latestDialog().findViewById(R.id.dialogButtonOk).performClick();
        next(attack, MainMenuActivity.class);
        assertNull(GameState.get().getGameId());
    }

    @Test
    public void helpButtonExplainsTheScreen() {
        DefenceActivity defence = start(DefenceActivity.class, new Intent().putExtra("attack", Attack.MEDITATE));

        defence.findViewById(R.id.help).performClick();

        assertEquals("Defence", dialogText(R.id.header));
    }

    @Test
    public void nfcOffAsksForTheWirelessSettingsOrLeaves() {
        // With NFC off, OK opens the wireless settings, while No on a fresh screen leaves for the
        // menu.
        shadowOf(adapter).setEnabled(false);
        AttackActivity attack = start(AttackActivity.class, new Intent());
        assertEquals("NFC is off", dialogText(R.id.header));
        latestDialog().findViewById(R.id.dialogButtonOk).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(attack).getNextStartedActivity().getAction());

        attack = start(AttackActivity.class, new Intent());
        latestDialog().findViewById(R.id.dialogButtonNo).performClick();
        next(attack, MainMenuActivity.class);
    }

    @Test
    public void beamOffAsksForTheSharingSettings() {
        // The adapter is left on here, so the check that fails is Android Beam, and OK opens the
        // NFC sharing settings instead.
        AttackActivity attack = start(AttackActivity.class, new Intent());

        assertEquals("Android Beam is off", dialogText(R.id.header));
        latestDialog().findViewById(R.id.dialogButtonOk).performClick();
        assertEquals(Settings.ACTION_NFCSHARING_SETTINGS, shadowOf(attack).getNextStartedActivity().getAction());
    }

    @Test
    public void barsCountFromThePreviousValuesToTheNewOnesWithABlip() throws Exception {
        // Health drops from 100 to 65, but the previous-value extras make the bar start at 100,
        // with a single bar task queued to count it down.
        GameState.get().getMyState().decreaseHealth(35);
        PreAttackActivity screen = start(PreAttackActivity.class, new Intent()
                .putExtra("attack", Attack.KATANA_STRIKE).putExtra("defence", Defence.NINJA_STAR_DEFENCE)
                .putExtra("myHealthPrevious", 100).putExtra("theirFocusPrevious", 100));
        ProgressBar health = screen.findViewById(R.id.myHealth);
        assertEquals(100, health.getProgress());
        assertEquals("Health 100", text(screen.getWindow().getDecorView(), R.id.myHealthBarText));
        assertEquals(1, barTasks.size());

        // Running that task and idling brings the bar and its label to 65 and plays the blip
        // sound.
        barTasks.get(0).run();
        idle();

        assertEquals(65, health.getProgress());
        assertEquals("Health 65", text(screen.getWindow().getDecorView(), R.id.myHealthBarText));
        // soundPool is a private static field, so it is read by reflection with a null target.
        Field pool = SoundPlayer.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        assertTrue(shadowOf((SoundPool) pool.get(null)).wasResourcePlayed(R.raw.blip));
    }
}
