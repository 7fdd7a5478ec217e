/*
 * Base for Robolectric screen tests that play one phone of an NFC game against a simulated second
 * phone. Before each test it turns NFC on, holds back AsyncTask work in barTasks, and clears the
 * game state, the Facebook and tracker stubs and SoundPlayer's soundPool, so no test sees an
 * earlier test's leftovers. A test opens a screen with start, follows the screen's started intent
 * with next, and plays the other phone through two helpers. beam takes what this phone offers, and
 * received delivers a payload built by challenge, answer, attack or defence. endFlip and idle
 * drive the main looper, and the text helpers read the latest dialog or toast.
 */
package com.telbezo.nfninja.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.facebook.Session;
import com.google.analytics.tracking.android.EasyTracker;
import com.telbezo.nfninja.engine.MessageCodec;
import com.telbezo.nfninja.model.Attack;
import com.telbezo.nfninja.model.AttackMessage;
import com.telbezo.nfninja.model.Defence;
import com.telbezo.nfninja.model.DefenceMessage;
import com.telbezo.nfninja.model.EngageAttack;
import com.telbezo.nfninja.model.EngageAttackMessage;
import com.telbezo.nfninja.model.EngageDefence;
import com.telbezo.nfninja.model.EngageDefenceMessage;
import com.telbezo.nfninja.sound.SoundPlayer;
import com.telbezo.nfninja.state.GameState;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A phone with NFC on, with the app's statics fresh for each test, and the other phone's part in a
 * beam: what this phone offers, and what the other phone's screens send back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneFixture {
    /**
     * MIME types for received, each paired with a payload from the matching builder below.
     */
    static final String ENGAGE = "application/com.telbezo.nfninja.message.engagemessage";
    static final String ATTACK = "application/com.telbezo.nfninja.message.attackmessage";
    static final String DEFENCE = "application/com.telbezo.nfninja.message.defencemessage";

    protected Application app;
    protected NfcAdapter adapter;
    /** The bars' count-up tasks, held back until a test runs them. */
    protected final List<Runnable> barTasks = new ArrayList<Runnable>();

    @Before
    public void setUpPhone() throws Exception {
        // The NFC feature and the hardware flag are set before getDefaultAdapter, because on a
        // device without NFC that call gives null.
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        adapter = NfcAdapter.getDefaultAdapter(app);
        // Enabled, so screens that check NFC find it on.
        shadowOf(adapter).setEnabled(true);
        // Every AsyncTask now goes into barTasks instead of running, so a bar's count-up happens
        // only when a test calls run on its task.
        ShadowPausedAsyncTask.overrideExecutor(barTasks::add);
        // GameState is a singleton whose statics outlive a test in the same JVM, so it is reset
        // here before each test.
        GameState.get().reset();
        GameState.get().getMyState().setName(null);
        Session.reset();
        EasyTracker.reset();
        // Field.set takes a null target because soundPool is static; if the field were renamed,
        // getDeclaredField would throw and every test's setup would fail.
        Field soundPool = SoundPlayer.class.getDeclaredField("soundPool");
        soundPool.setAccessible(true);
        soundPool.set(null, null);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before returning
        // it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that `from` opened, started as the app starts it. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so a second call gives the
        // following start, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        // The class name is compared here, so that a wrong screen fails at this point rather than
        // later in the test.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is started with the very intent the app built, so its extras arrive as in the
        // app.
        return start(screen, intent);
    }

    /** The phones touch: the message this phone offers is taken, and the push completes. */
    String beam() {
        assertNotNull("nothing is offered for beaming", shadowOf(adapter).getNdefPushMessageCallback());
        // The NfcEvent is null, so a callback that reads the event throws here.
        NdefMessage message = shadowOf(adapter).getNdefPushMessageCallback().createNdefMessage(null);
        // The message is taken before the push is reported complete, as on a device; with no
        // completion callback set, this line throws.
        shadowOf(adapter).getOnNdefPushCompleteCallback().onNdefPushComplete(null);
        // Only the first record's payload is read, decoded as US-ASCII.
        return new String(message.getRecords()[0].getPayload(), StandardCharsets.US_ASCII);
    }

    /** What the system hands a screen when the other phone beams payload of mimeType. */
    static Intent received(String mimeType, String payload) {
        // getBytes with US-ASCII turns any character outside ASCII into '?', so payloads should
        // stay ASCII.
        NdefRecord record = NdefRecord.createMime(mimeType, payload.getBytes(StandardCharsets.US_ASCII));
        // One message holding one record, under the extra that screens read for beamed NDEF
        // messages.
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[] { new NdefMessage(record) });
    }

    /** What the other phone beams: a challenge, its answer, an attack or a defence. */
    static String challenge(EngageAttack attack, int gameId, String name) {
        EngageAttackMessage message = new EngageAttackMessage();
        message.setGameId(gameId);
        message.setName(name);
        message.setEngageAttack(attack);
        // Encoded by the app's own codec, so the payload has the format the screens parse.
        return MessageCodec.getInstance().writeEngageAttackMessage(message);
    }

    /**
     * gameId is an Integer here, so null can be sent, while challenge takes an int.
     */
    static String answer(EngageDefence defence, Integer gameId) {
        EngageDefenceMessage message = new EngageDefenceMessage();
        message.setGameId(gameId);
        message.setName("Dana Brooks");
        message.setEngageDefence(defence);
        return MessageCodec.getInstance().writeEngageDefenceMessage(message);
    }

    static String attack(Attack attack, Integer gameId) {
        AttackMessage message = new AttackMessage();
        message.setGameId(gameId);
        message.setAttack(attack);
        return MessageCodec.getInstance().writeAttackMessage(message);
    }

    static String defence(Defence defence, Integer gameId) {
        DefenceMessage message = new DefenceMessage();
        message.setGameId(gameId);
        message.setDefence(defence);
        return MessageCodec.getInstance().writeDefenceMessage(message);
    }

    /** The host draws no frames, so the flipper's in-animation is run to its end here. */
    static void endFlip(View flipper) {
        Animation in = ((ViewFlipper) flipper).getInAnimation();
        // The first call fixes the start time at 0 and the second reaches the end of the duration,
        // which fires the end listener. With a start offset, the second call would fall short of
        // the end.
        in.getTransformation(0, new Transformation());
        in.getTransformation(in.getDuration(), new Transformation());
        // Runs whatever the end of the flip posted to the main looper.
        idle();
    }

    static void idle() {
        // Runs every task now due on the main looper, including the callbacks that the Session and
        // Request stubs post there.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog latestDialog() {
        // Null when no dialog has been shown, so dialogText would then throw.
        return ShadowDialog.getLatestDialog();
    }

    /** A text on the latest dialog. */
    static String dialogText(int id) {
        // Searched from the decor view, so every view in the dialog is found.
        return text(latestDialog().getWindow().getDecorView(), id);
    }

    /** A text on the latest toast. */
    static String toastText(int id) {
        // Throws when no toast has been shown, or when the toast has no view.
        return text(ShadowToast.getLatestToast().getView(), id);
    }

    static String text(View root, int id) {
        // Throws if the id is not found under root or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
