/*
 * Builds and shows a yes/no dialog from string resources in the given typeface, and returns it so
 * the caller can dismiss it later. Both public methods share one builder and differ only in two
 * flags. The plain version cannot be cancelled by the back key or an outside touch, and its no
 * button also returns to the menu. The cancelable version's no button only dismisses the dialog.
 * Yes only logs and runs the callback.
 */
package com.telbezo.nfninja.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.telbezo.nfninja.R;

public final class ConfirmDialog {

	public static Dialog showConfirmDialog(Activity activity, Typeface typeface, int headerResource, int bodyResource, ConfirmCallback callback,
			String analyticsName) {
		return buildConfirmDialog(activity, typeface, headerResource, bodyResource, callback, analyticsName, true, false);
	}

	private static Dialog buildConfirmDialog(Activity activity, Typeface typeface, int headerResource, int bodyResource, ConfirmCallback callback,
			String analyticsName, boolean includeLeaveGame, boolean cancelable) {
		Dialog confirmDialog = new Dialog(activity);
		// When false, the back key and outside taps leave the dialog open, so the user must pick a
		// button.
		confirmDialog.setCancelable(cancelable);
		confirmDialog.setCanceledOnTouchOutside(cancelable);
		// Android requires window features to be requested before setContentView.
		confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		confirmDialog.setContentView(R.layout.dialog);

		TextView label = (TextView) confirmDialog.findViewById(R.id.header);
		label.setText(activity.getResources().getString(headerResource));
		label.setTypeface(typeface);

		TextView question = (TextView) confirmDialog.findViewById(R.id.text);
		question.setText(activity.getResources().getString(bodyResource));
		question.setTypeface(typeface);

		Button ok = (Button) confirmDialog.findViewById(R.id.dialogButtonOk);
		ok.setTypeface(typeface);
		ok.setText(activity.getResources().getString(R.string.yes));
		ok.setOnClickListener(new YesClickListener(analyticsName, callback));

		Button no = (Button) confirmDialog.findViewById(R.id.dialogButtonNo);
		no.setTypeface(typeface);
		no.setText(activity.getResources().getString(R.string.no));
		no.setOnClickListener(new NoClickListener(analyticsName, confirmDialog, includeLeaveGame, activity));

		confirmDialog.show();

		return confirmDialog;
	}


	public static Dialog showCancelableConfirmDialog(Activity activity, Typeface typeface, int headerResource, int bodyResource,
			ConfirmCallback callback, String analyticsName) {
		return buildConfirmDialog(activity, typeface, headerResource, bodyResource, callback, analyticsName, false, true);
	}

}
