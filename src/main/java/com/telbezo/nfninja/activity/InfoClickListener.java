/*
 * Handles the main menu's info button. It logs an analytics event, shows the info dialog and
 * stores it on the activity, and turns fixed names and one URL in the dialog's text into web
 * links. It then adds facebook, twitter and email icons, each with its own click listener. The
 * link filters and icon listeners each keep a reference back to this listener and reach the
 * activity through it.
 */
package com.telbezo.nfninja.activity;

import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.telbezo.nfninja.R;
import com.telbezo.nfninja.activity.dialog.InfoDialog;

import java.util.regex.Pattern;

class InfoClickListener implements View.OnClickListener {

	/**
	 * Read by the filters and icon listeners built in onClick, for example as owner.activity.
	 */
	final MainMenuActivity activity;


	InfoClickListener(MainMenuActivity activity) {
		this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		EasyTracker.getTracker().sendEvent("ui_action", "info_launched", MainMenuActivity.class.getSimpleName(), null);
		// The dialog must be shown and stored before the findViewById lookups below, which all
		// search inside it.
		activity.infoDialog = InfoDialog.showInfoDialog(activity, activity.typeface, activity.getResources().getString(R.string.infoHeader),
				activity.getResources().getString(R.string.infoText));

		TextView textView = (TextView) activity.infoDialog.findViewById(R.id.text);
		final Linkify.MatchFilter matchFilter = new InfoMatchFilter(this);
		final Linkify.TransformFilter transformFilter = new InfoTransformFilter(this);
		Pattern pattern = Pattern.compile("Sam Carter|Jordan Lee Studio|Dana Brooks|http://www.freesfx.co.uk");
		String scheme = "http://";
		Linkify.addLinks(textView, pattern, scheme, matchFilter, transformFilter);

		// add the facebook, twitter and email icons
		LinearLayout extraLayout = (LinearLayout) activity.infoDialog.findViewById(R.id.extraInfo);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// All three icons share this one params object, so each gets 6 pixels of side margin, 12
		// on top and 2 below.
		params.setMargins(6, 12, 6, 2);

		ImageView facebook = new ImageView(activity);
		facebook.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.facebook));
		facebook.setLayoutParams(params);

		ImageView twitter = new ImageView(activity);
		twitter.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.twitter));
		twitter.setLayoutParams(params);

		ImageView email = new ImageView(activity);
		email.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.email));
		email.setLayoutParams(params);

		extraLayout.addView(facebook);
		extraLayout.addView(twitter);
		extraLayout.addView(email);

		email.setOnClickListener(new DeveloperEmailClickListener(this));
		facebook.setOnClickListener(new FacebookPageClickListener(this));
		twitter.setOnClickListener(new TwitterPageClickListener(this));

		// The icon row is made visible only after all three icons have been added.
		extraLayout.setVisibility(View.VISIBLE);
    }

}
