/*
 * Accepts every regex match, so each phrase from the info text pattern becomes a link.
 */
package com.telbezo.nfninja.activity;

import android.text.util.Linkify;

class InfoMatchFilter implements Linkify.MatchFilter {

	final InfoClickListener owner;


	InfoMatchFilter(InfoClickListener owner) {
		this.owner = owner;
    }

	@Override
	public final boolean acceptMatch(CharSequence s, int start, int end) {
		return true;
    }

}
