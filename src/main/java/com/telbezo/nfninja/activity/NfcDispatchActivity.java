/*
 * Base for screens that wait to receive an NDEF message. While resumed it takes foreground
 * dispatch for messages of the subclass's MIME type. It reads the payload of the first record of
 * the first message, asks the subclass for the next screen and moves there. onResume also replays
 * the current intent, so a message that launched the activity is handled the same way.
 */
package com.telbezo.nfninja.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;

public abstract class NfcDispatchActivity extends NfcActivity {
    private static final String TAG = NfcDispatchActivity.class.getSimpleName();
    private PendingIntent pendingIntent;
    private IntentFilter[] intentFilters;

    abstract Intent getIntentForPayload(String payload);

	abstract String getMimeType();

    void handleNfcIntent(Intent intent) {
        // The payload bytes are decoded with the platform default charset.
        String payload =
                new String(((NdefMessage)intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)[0]).getRecords()[0].getPayload());
        Intent next = getIntentForPayload(payload);
        // A null intent from the subclass leaves the player on this screen.
        if (next != null) {
            launchAndFinish(next);
        }
    }

    @Override
    public void setupViews() {
        // Clearing the push callback means this screen offers nothing to beam.
        getNfcAdapter().setNdefPushMessageCallback(null, this);
        // SINGLE_TOP sends a dispatched tag back to this instance through onNewIntent rather than
        // creating a new activity.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        try {
            ndef.addDataType(getMimeType()); //$NON-NLS-1$
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalArgumentException("wtf", e); //$NON-NLS-1$
        }
        intentFilters = new IntentFilter[] { ndef, };
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction()) || NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
            handleNfcIntent(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getNfcAdapter().disableForegroundDispatch(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getNfcAdapter().enableForegroundDispatch(this, pendingIntent, intentFilters, null);
        // The intent's action is checked again here, so an ordinary launch intent is ignored while
        // a tag intent is handled.
        onNewIntent(getIntent());
    }
}
