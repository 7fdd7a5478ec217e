/*
 * Confirm action for the Beam-off prompt: opens the system NFC sharing settings so Beam can be
 * turned on.
 */
package com.telbezo.nfninja.activity;

import android.content.Intent;

import com.telbezo.nfninja.activity.dialog.ConfirmCallback;

class NfcSharingSettingsListener implements ConfirmCallback {
    final NfcActivity activity;

    NfcSharingSettingsListener(NfcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.startActivity(new Intent(android.provider.Settings.ACTION_NFCSHARING_SETTINGS));
    }
}
