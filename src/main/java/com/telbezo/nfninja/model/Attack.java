/*
 * Defines the three moves a player can attack with. Each move fixes its display name and
 * description, its damage, focus cost and focus gain, a closing phrase for the end-of-game
 * sentence, and an image file. Each move names the Defence that answers it, and that Defence's
 * getCounters names the move back, so the two enums form matched pairs.
 */
package com.telbezo.nfninja.model;

import com.telbezo.nfninja.EndGameSuffixProvider;

public enum Attack implements EndGameSuffixProvider, HasImage
{
	KATANA_STRIKE(
		"Katana Strike",
		"Focus your energy and unleash a savage blow with your Katana.",
		35,
		70,
		0,
		"with the blazing flash of a katana.",
		Defence.KATANA_DEFENCE,
		"katana.png"
	),
	NINJA_STARS(
		"Ninja Stars",
		"Launch a flurry of razor sharp ninja stars at your foe.",
		15,
		0,
		0,
		"with a hailstorm of ninja stars.",
		Defence.NINJA_STAR_DEFENCE,
		"ninja_star.png"
	),
	/**
	 * Meditate does no damage and costs no focus. Its closing phrase is null, so getEndGameSuffix
	 * returns null for this move.
	 */
	MEDITATE(
		"Meditate",
		"Boost your focus by relaxing.\nTip: you can take your focus past 100.",
		0,
		0,
		50,
		null,
		Defence.FOCUS_LEECH,
		"meditate.png"
	);
	
	private final String mName;
	private final String mDescription;
	private final int mDamage;
	private final int mFocusCost;
	private final int mFocusGain;
	private final String mSentencePart;
	/**
	 * Set from the constructor to the matching Defence, for example KATANA_STRIKE to
	 * KATANA_DEFENCE and MEDITATE to FOCUS_LEECH.
	 */
	private final Defence mCounter;
	private final String mImageFilename;
	
	private Attack(final String name, final String description, final int damage, final int focusCost, final int focusGain, final String sentencePart, final Defence counter, final String imageFilename)
	{
		mName = name;
		mDescription = description;
		mDamage = damage;
		mFocusCost = focusCost;
		mFocusGain = focusGain;
		mSentencePart = sentencePart;
		mCounter = counter;
		mImageFilename = imageFilename;
	}
	
	public Defence getCounter()
	{
		return mCounter;
	}
	
	public int getDamage()
	{
		return mDamage;
	}

	public String getDescription()
	{
		return mDescription;
	}

	@Override
	public String getEndGameSuffix() 
	{
		return mSentencePart;
	}

	public int getFocusCost()
	{
		return mFocusCost;
	}
	
	public int getFocusGain()
	{
		return mFocusGain;
	}
	
	@Override
	public String getImageFilename() 
	{
		return mImageFilename;
	}

	public String getName()
	{
		return mName;
	}
}
