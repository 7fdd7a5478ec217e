/*
 * onCreate runs setup in a fixed order: the NFC check, sound init, font load, layout, bar
 * animation, then the subclass views, so setupViews can rely on the font and the bar values. Each
 * resume re-checks that NFC and Android Beam are on and offers the matching settings screen if
 * not. Each pause sets paused, cancels the toast and dismisses the tracked dialogs.
 * ProgressBarAnimTask polls paused to cut its animation short. Toasts from showMessage are dropped
 * while any tracked dialog is showing.
 */
package com.telbezo.nfninja.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.telbezo.nfninja.LayoutProvider;
import com.telbezo.nfninja.R;
import com.telbezo.nfninja.activity.dialog.ConfirmCallback;
import com.telbezo.nfninja.activity.dialog.ConfirmDialog;
import com.telbezo.nfninja.activity.dialog.LeaveGameDialog;
import com.telbezo.nfninja.activity.ui.ToastFactory;
import com.telbezo.nfninja.sound.SoundPlayer;
import com.telbezo.nfninja.state.GameState;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

/**
 * Base for every screen. It requires NFC, loads the shared font, draws the health and focus bars,
 * and owns the dialogs and toast it dismisses on pause. Subclasses supply the layout through
 * getLayoutId and the views through setupViews.
 */
public abstract class NfcActivity extends Activity implements LayoutProvider {
	private NfcAdapter nfcAdapter;
	/**
	 * Set on pause and read by the bar animation task from its background thread to finish early,
	 * which is why it is volatile.
	 */
	volatile boolean paused;
	/**
	 * Package-visible so HelpClickListener can store the dialog it opens here.
	 */
	volatile Dialog helpDialog;
	private volatile Dialog beamDialog;
	private volatile Dialog exitDialog;
	private volatile Dialog nfcDialog;
	private volatile Dialog statusDialog;
	/**
	 * Font loaded from assets in onCreate; it stays null when the NFC check fails.
	 */
	protected Typeface typeface;
    /**
     * Only the latest toast made by showMessage is tracked, so cancelToast cancels just that one.
     */
    private volatile Toast toast;

    public Typeface getTypeface() {
        return typeface;
    }

    public void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no NFC adapter, checkNfc finishes the activity and the rest of setup is skipped, so
        // no layout or views are set.
        if (checkNfc()) {
            SoundPlayer.init(this);
            typeface = Typeface.createFromAsset(getAssets(), "fonts/go3v2.ttf");
            setContentView(getLayoutId());
            animateBars();
            setupViews();
        }
    }

    private boolean checkNfc() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter == null) {
            // This toast is made before the font is loaded, so it receives a null typeface.
            showToast(getResources().getString(R.string.nfc_missing));
            finish();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: a leave-game confirmation is shown instead of leaving, and is kept in
        // exitDialog so onPause can dismiss it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelToast();
            exitDialog = LeaveGameDialog.showLeaveGameDialog(this, typeface);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Null-safe: a dialog that was never created counts as not showing.
     */
    private boolean isDialogShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        cancelToast();
        // Dialogs belong to this window, so they are dismissed on pause; clearing the references
        // keeps stale dialogs from counting in isAnyDialogOpen.
        dismissDialog(exitDialog);
        exitDialog = null;
        dismissDialog(helpDialog);
        helpDialog = null;
        dismissDialog(beamDialog);
        beamDialog = null;
        dismissDialog(statusDialog);
        dismissDialog(nfcDialog);
        nfcDialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a settings screen re-checks the adapter and
        // prompts again if the setting is still off.
        checkBeamSettings();
    }

    private void checkBeamSettings() {
        // NFC being off takes priority; the Beam check runs only when NFC is on, so at most one of
        // the two prompts is shown per resume.
        if (!nfcAdapter.isEnabled()) {
            ConfirmCallback nfcDialogClick = new WirelessSettingsListener(this);
            nfcDialog = ConfirmDialog
                    .showConfirmDialog(this, typeface, R.string.nfc_disabled_header, R.string.nfc_disabled_text,
                            nfcDialogClick, "prompt_turn_on_nfc");
        } else {
            try {
                // isNdefPushEnabled is looked up by reflection so the code still runs where the
                // adapter lacks that method; NoSuchMethodException is then caught and no prompt
                // appears.
                Method isNdefPushEnabled = NfcAdapter.class.getMethod("isNdefPushEnabled");
                // The reflective call returns a boxed Boolean, which is unboxed here.
                boolean enabled = (Boolean) isNdefPushEnabled.invoke(nfcAdapter);
                if (!enabled) {
                    ConfirmCallback nfcDialogClick = new NfcSharingSettingsListener(this);
                    beamDialog = ConfirmDialog.showConfirmDialog(this, typeface, R.string.beam_disabled_header, R.string.beam_disabled_text,
                            nfcDialogClick, "prompt_turn_on_beam");
                }
            } catch (NoSuchMethodException e) {
                // the platform offers no beam setting to check
            } catch (Exception e) {
                // the beam setting could not be read; no prompt is shown
            }
        }
    }

	/**
	 * Finishing right after starting makes screens replace one another instead of stacking up.
	 */
	protected void launchAndFinish(Intent intent) {
		startActivity(intent);
		finish();
	}

    /**
     * Returns a task only when a previous value was passed and it differs from the current one. In
     * that case the bar starts at the previous value and the task steps toward the current one.
     * With no previous value (-1) or no change, the bar is set directly and null is returned.
     * Example: previous 80, current 65 gives a falling task from 80 to 65.
     */
    private ProgressBarAnimTask animateBar(ProgressBar bar, int amount,
                                           int lastAmount, TextView text, int textFormat) {
        ProgressBarAnimTask task;
        if (lastAmount != -1 && lastAmount != amount) {
            setBarValue(bar, lastAmount, text, textFormat);
            task = new ProgressBarAnimTask(this, lastAmount < amount, bar, lastAmount, amount, text, textFormat);
        } else {
            setBarValue(bar, amount, text, textFormat);
            task = null;
        }
        return task;
    }

    /**
     * Each bar is optional, and a layout without a given bar id is skipped. Previous values come
     * from intent extras such as myHealthPrevious, defaulting to -1, which means no animation.
     */
    private void animateBars() {
        List<ProgressBarAnimTask> tasks = new LinkedList<ProgressBarAnimTask>();
        ProgressBar healthBar = (ProgressBar)findViewById(R.id.myHealth);
        if (healthBar != null) {
            ProgressBarAnimTask task = animateBar(healthBar, GameState.get().getMyState().getHealth(),
                    getIntent().getIntExtra("myHealthPrevious", -1), (TextView)findViewById(R.id.myHealthBarText),
                    R.string.myHealthBarText);
            if (task != null) {
                tasks.add(task);
            }
        }
        ProgressBar focusBar = (ProgressBar)findViewById(R.id.myFocus);
        if (focusBar != null) {
            ProgressBarAnimTask task = animateBar(focusBar, GameState.get().getMyState().getFocus(),
                    getIntent().getIntExtra("myFocusPrevious", -1), (TextView)findViewById(R.id.myFocusBarText),
                    R.string.myFocusBarText);
            if (task != null) {
                tasks.add(task);
            }
        }
        ProgressBar theirHealthBar = (ProgressBar)findViewById(R.id.theirHealth);
        if (theirHealthBar != null) {
            ProgressBarAnimTask task = animateBar(theirHealthBar, GameState.get().getOpponentState().getHealth(),
                    getIntent().getIntExtra("theirHealthPrevious", -1), (TextView)findViewById(R.id.theirHealthBarText),
                    R.string.theirHealthBarText);
            if (task != null) {
                tasks.add(task);
            }
        }
        ProgressBar theirFocusBar = (ProgressBar)findViewById(R.id.theirFocus);
        if (theirFocusBar != null) {
            ProgressBarAnimTask task = animateBar(theirFocusBar, GameState.get().getOpponentState().getFocus(),
                    getIntent().getIntExtra("theirFocusPrevious", -1), (TextView)findViewById(R.id.theirFocusText), R.string.theirFocusBarText);
            if (task != null) {
                tasks.add(task);
            }
        }
        // Only the first task receives true, which adds its one-second initial wait; every later
        // task gets false.
        boolean first = true;
        for (ProgressBarAnimTask animation : tasks) {
            animation.execute(first);
            first = false;
        }
    }

	/**
	 * Called both directly and from ProgressBarAnimTask on the UI thread for each step. Primary
	 * and secondary progress get the same value, and the label is formatted from the resource with
	 * the value as its argument.
	 */
	final void setBarValue(ProgressBar bar, int progressValue, TextView text, int textFormat) {
        text.setTypeface(typeface);
        text.setText(getString(textFormat, progressValue));
		bar.setProgress(progressValue);
		bar.setSecondaryProgress(progressValue);
	}

    /**
     * Used by showMessage to hold back toasts while any of the five tracked dialogs is on screen.
     */
    private boolean isAnyDialogOpen() {
        return isDialogShowing(beamDialog) || isDialogShowing(helpDialog)
                || isDialogShowing(exitDialog) || isDialogShowing(nfcDialog) ||
                isDialogShowing(statusDialog);
    }

	/**
	 * Precondition: the subclass layout must contain a button with id help.
	 */
	protected void setupHelpButton(final int helpTitle, final int helpValue) {
		Button helpButton = (Button)findViewById(R.id.help);
		helpButton.setOnClickListener(new HelpClickListener(this, helpTitle, helpValue));
	}

	abstract void setupViews();

    /**
     * Lets other code register a Beam dialog so onPause dismisses it and isAnyDialogOpen counts
     * it.
     */
    public void setBeamDialog(Dialog beamDialog) {
        this.beamDialog = beamDialog;
    }

	protected void showToast(String text) {
		showMessage(text, null);
	}

	/**
	 * While any tracked dialog is showing, the message is dropped rather than queued; otherwise
	 * the previous toast is cancelled first so toasts never overlap.
	 */
	protected void showMessage(String header, String subText) {
        if (!isAnyDialogOpen()) {
            cancelToast();
            toast = ToastFactory.makeToast(header, subText, typeface, Toast.LENGTH_LONG, this);
        }
    }

    /**
     * Subclasses may override this to silence the blip played by bar animations.
     */
    protected boolean isSoundEnabled() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Activity start and stop are reported to analytics for screen tracking.
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }

    protected NfcAdapter getNfcAdapter() {
        return nfcAdapter;
    }
}
