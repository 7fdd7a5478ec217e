/*
 * Asks with a yes/no dialog whether to leave the current game, using the shared dialog layout and
 * the leave-game strings. Yes logs an event and returns to the menu through QuitGameClickListener,
 * and no only dismisses the dialog. Unlike ConfirmDialog, this builder does not change the
 * dialog's cancel settings, so the Dialog defaults apply. The dialog is returned so the caller can
 * keep it and dismiss it.
 */
package com.telbezo.nfninja.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.telbezo.nfninja.R;

public final class LeaveGameDialog {

    public static Dialog showLeaveGameDialog(Activity activity, Typeface typeface) {
        Dialog leaveGameDialog = new Dialog(activity);
        // Requested before setContentView, as Android requires.
        leaveGameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        leaveGameDialog.setContentView(R.layout.dialog);

        TextView leaveGameLabel = (TextView) leaveGameDialog.findViewById(R.id.header);
        leaveGameLabel.setText(activity.getResources().getString(R.string.leave_game_prompt));
        leaveGameLabel.setTypeface(typeface);

        TextView question = (TextView) leaveGameDialog.findViewById(R.id.text);
        question.setText(activity.getResources().getString(R.string.leave_game_text));
        question.setTypeface(typeface);

        Button ok = (Button) leaveGameDialog.findViewById(R.id.dialogButtonOk);
        ok.setTypeface(typeface);
        ok.setText(activity.getResources().getString(R.string.leave_game_yes));
        ok.setOnClickListener(new QuitGameClickListener(activity));

        Button no = (Button) leaveGameDialog.findViewById(R.id.dialogButtonNo);
        no.setTypeface(typeface);
        no.setText(activity.getResources().getString(R.string.leave_game_no));
        no.setOnClickListener(new CancelDismissClickListener(leaveGameDialog));

        leaveGameDialog.show();

        return leaveGameDialog;
    }

}
