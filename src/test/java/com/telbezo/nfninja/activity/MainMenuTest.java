/*
 * Exercises the main menu: startup with and without NFC, starting a game, the help and info
 * dialogs, the Facebook link prompt and its schedule, and analytics. Launches use the fixture's
 * start, or a Robolectric ActivityController when the lifecycle has to be run to the end. Dialogs
 * and toasts are read from whatever was shown last. Facebook sign-in is set up through Session
 * before a launch, and its outcome is checked through the stored user name.
 */
package com.telbezo.nfninja.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.Session;
import com.google.analytics.tracking.android.EasyTracker;
import com.telbezo.nfninja.PreferenceStore;
import com.telbezo.nfninja.R;
import com.telbezo.nfninja.state.GameState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

public class MainMenuTest extends PhoneFixture {

    private MainMenuActivity launch() {
        return start(MainMenuActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    @Test
    public void launchShowsTheMenuAndTheFacebookPromptOnTheFirstLaunch() {
        // The first launch shows Start and the Facebook prompt. Back then finishes the menu
        // outright, unlike in-game screens, which ask first.
        MainMenuActivity menu = launch();

        assertEquals("Start", text(menu.getWindow().getDecorView(), R.id.startNewGame));
        assertTrue(latestDialog().isShowing());
        assertEquals("Link Facebook", dialogText(R.id.header));

        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void launchWithoutNfcSaysSoAndCloses() {
        // Both the package feature and the adapter hardware are removed, so the menu shows a toast
        // and finishes.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, false);
        ShadowNfcAdapter.setNfcHardwareExists(false);

        MainMenuActivity menu = launch();

        assertEquals("Failed to access NFC adapter", ShadowToast.getTextOfLatestToast());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void restartMessageShowsAsAnErrorToast() {
        // A restartMessage extra, as the in-game screens send on errors, becomes the subtext of an
        // Error toast.
        start(MainMenuActivity.class, new Intent().putExtra("restartMessage", "That move belongs to another game."));

        assertEquals("Error", toastText(R.id.text));
        assertEquals("That move belongs to another game.", toastText(R.id.subText));
    }

    @Test
    public void startResetsTheGameAndChallenges() {
        // Start clears the game id and the opponent's damage but keeps the player's name. It then
        // opens the challenge screen flagged didStart and closes the menu.
        GameState.get().getMyState().setName("Sam");
        GameState.get().setGameId(7);
        GameState.get().getOpponentState().decreaseHealth(40);
        MainMenuActivity menu = launch();

        menu.findViewById(R.id.startNewGame).performClick();

        Intent engage = shadowOf(menu).getNextStartedActivity();
        assertEquals(EngageActivity.class.getName(), engage.getComponent().getClassName());
        assertTrue(engage.getBooleanExtra("didStart", false));
        assertNull(GameState.get().getGameId());
        assertEquals(100, GameState.get().getOpponentState().getHealth());
        assertEquals("Sam", GameState.get().getMyState().getName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void helpShowsTheHowToPlayDialog() {
        MainMenuActivity menu = launch();

        menu.findViewById(R.id.help).performClick();

        assertEquals("How to play", dialogText(R.id.header));
    }

    @Test
    public void infoLinksTheCreditsAndOpensTheStudiosPagesAndAMail() {
        MainMenuActivity menu = launch();

        // The credits carry four links in a fixed order. The row of icons beneath opens Facebook,
        // Twitter and a mail chooser, in that order.
        menu.findViewById(R.id.info).performClick();

        Dialog info = latestDialog();
        TextView credits = info.findViewById(R.id.text);
        String[] links = Arrays.stream(credits.getUrls()).map(URLSpan::getURL).toArray(String[]::new);
        assertEquals(Arrays.asList("http://www.developer.example",
                "http://www.facebook.com/pages/Jordan-Lee-Studio/100000000000000",
                "http://www.composer.example", "http://www.freesfx.co.uk"), Arrays.asList(links));
        LinearLayout icons = info.findViewById(R.id.extraInfo);
        assertEquals(View.VISIBLE, icons.getVisibility());

        icons.getChildAt(0).performClick();
        Intent facebook = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("http://www.facebook.com/pages/Jordan-Lee-Studio/100000000000000", facebook.getDataString());
        icons.getChildAt(1).performClick();
        assertEquals("http://www.twitter.com/JordanLeeStudio", shadowOf(menu).getNextStartedActivity().getDataString());
        icons.getChildAt(2).performClick();
        // Mail goes through a chooser, with the send intent inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("developer@studio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void facebookPromptComesOnEveryFourthLaunchUntilANameIsStored() {
        // Six full launch-to-destroy cycles with no stored name show the prompt only on the first
        // and the fifth.
        boolean[] shown = new boolean[6];
        for (int i = 0; i < shown.length; i++) {
            ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class).setup();
            // Before any dialog exists latestDialog is null. Later, an earlier launch's dialog can
            // still be the latest one, so isShowing decides.
            shown[i] = latestDialog() != null && latestDialog().isShowing();
            menu.pause().stop().destroy();
        }
        assertEquals("[true, false, false, false, true, false]", Arrays.toString(shown));

        // Once a name is stored, three more cycles and one further launch follow, and that last
        // launch shows no prompt.
        new PreferenceStore(app).setUserName("Sam Carter");
        for (int i = 0; i < 3; i++) {
            Robolectric.buildActivity(MainMenuActivity.class).setup().pause().stop().destroy();
        }
        launch();
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void linkingFacebookStoresTheNameAndLaterLaunchesSignInWithoutADialog() {
        // With a signed-in session, OK on the prompt stores the account name and greets the player
        // by first name.
        Session.signIn("Sam Carter", "Sam");
        MainMenuActivity menu = launch();

        latestDialog().findViewById(R.id.dialogButtonOk).performClick();
        idle();

        assertEquals("Sam Carter", new PreferenceStore(app).getUserName());
        assertEquals("Facebook linked", toastText(R.id.text));
        assertEquals("Welcome, Sam!", toastText(R.id.subText));

        // On the next launch with a changed account, no new dialog appears, since the latest
        // dialog is unchanged, yet the stored name follows the session.
        menu.finish();
        Session.signIn("Sam Carter-Lee", "Sam");
        Dialog before = latestDialog();
        launch();
        idle();
        assertEquals(before, latestDialog());
        assertEquals("Sam Carter-Lee", new PreferenceStore(app).getUserName());
    }

    @Test
    public void failedFacebookSignInShowsThePromptAgainWithTheFailure() {
        // No session is signed in, so linking fails: the first prompt closes, a new one asks to
        // retry, and no name is stored.
        launch();
        Dialog nag = latestDialog();

        nag.findViewById(R.id.dialogButtonOk).performClick();
        idle();

        assertFalse(nag.isShowing());
        assertTrue(latestDialog().isShowing());
        assertEquals("Facebook could not be linked. Try again?", dialogText(R.id.text));
        assertNull(new PreferenceStore(app).getUserName());
    }

    @Test
    public void screensAndEventsReachAnalyticsThroughTheHitBuilder() {
        // The first hit is the screen view named by the activity class, and the second is the help
        // event. Both share a client id and carry the package as app id.
        ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class).setup();

        menu.get().findViewById(R.id.help).performClick();
        menu.pause().stop();

        Map<String, String> view = EasyTracker.getHits().get(0);
        assertEquals("appview", view.get("hitType"));
        assertEquals(MainMenuActivity.class.getName(), view.get("description"));
        Map<String, String> event = EasyTracker.getHits().get(1);
        assertEquals("ui_action", event.get("eventCategory"));
        assertEquals("help_launched", event.get("eventAction"));
        assertEquals("MainMenuActivity", event.get("eventLabel"));
        assertEquals(view.get("clientId"), event.get("clientId"));
        assertEquals("com.telbezo.nfninja", event.get("appId"));
        // By the time the activity has been paused and stopped, both hits have been dispatched.
        assertEquals(2, EasyTracker.getDispatchedHitCount());
    }
}
