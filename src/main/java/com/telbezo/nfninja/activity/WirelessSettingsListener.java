/*
 * Confirm action for the NFC-off prompt: opens the system wireless settings, where NFC can be
 * switched on.
 */
package com.telbezo.nfninja.activity;

import android.content.Intent;

import com.telbezo.nfninja.activity.dialog.ConfirmCallback;

class WirelessSettingsListener implements ConfirmCallback {
    final NfcActivity activity;

    WirelessSettingsListener(NfcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
    }
}
