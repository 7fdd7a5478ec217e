package com.telbezo.nfninja.activity;

import android.text.util.Linkify;

import java.util.regex.Matcher;

/**
 * Maps each matched credit phrase to the link target it opens.
 */
class InfoTransformFilter implements Linkify.TransformFilter {

	final InfoClickListener owner;


	InfoTransformFilter(InfoClickListener owner) {
		this.owner = owner;
    }

	@Override
	public final String transformUrl(final Matcher match, final String url) {
		return match.group().equals("Sam Carter") ? "www.developer.example"
				: match.group().equals("Jordan Lee Studio") ? "www.facebook.com/pages/Jordan-Lee-Studio/100000000000000"
						: match.group().equals("Dana Brooks") ? "www.composer.example"
								: match.group().equals("http://www.freesfx.co.uk") ? "www.freesfx.co.uk" : "www.google.com";
    }

}
