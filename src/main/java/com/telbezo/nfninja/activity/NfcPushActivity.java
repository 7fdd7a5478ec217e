/*
 * Base for screens that send data by Beam. During setup it registers itself to build the outgoing
 * NDEF message and to hear when a push completes, then lets the subclass read its extras. Each
 * message holds a single MIME record whose type and payload come from the subclass, both encoded
 * as US-ASCII, with an empty record id.
 */
package com.telbezo.nfninja.activity;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;

import java.nio.charset.Charset;

public abstract class NfcPushActivity extends NfcActivity implements NfcAdapter.CreateNdefMessageCallback, NfcAdapter.OnNdefPushCompleteCallback {
	private static final String TAG = NfcPushActivity.class.getSimpleName();

    private NdefRecord createRecord(String mimeType, byte[] payload) {
        byte[] mimeBytes = mimeType.getBytes(Charset.forName("US-ASCII"));
        return new NdefRecord(NdefRecord.TNF_MIME_MEDIA, mimeBytes, new byte[0], payload);
    }

	@Override
	public NdefMessage createNdefMessage(NfcEvent event) {
        String payload = getPayload();
		NdefRecord record = createRecord(getRecordType(), payload.getBytes(Charset.forName("US-ASCII"))); //$NON-NLS-1$
		return new NdefMessage(new NdefRecord[] { record });
	}

	abstract String getRecordType();

	abstract String getPayload();

	abstract void setupExtras();

	@Override
	public void setupViews() {
		getNfcAdapter().setNdefPushMessageCallback(this, this);
		getNfcAdapter().setOnNdefPushCompleteCallback(this, this);
		setupExtras();
	}
}
