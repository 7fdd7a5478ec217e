/*
 * Action run when the confirm dialog's yes button is clicked, through YesClickListener.
 */
package com.telbezo.nfninja.activity.dialog;

public interface ConfirmCallback {
    void onConfirm();
}
