/*
 * Defines the two opening moves of an engagement, a sneak or a rush. Each move names the
 * EngageDefence that answers it, and that defence's getCounter names the move back, so SNEAK pairs
 * with SNEAK_DEFENCE and RUSH with RUSH_DEFENCE.
 */
package com.telbezo.nfninja.model;

public enum EngageAttack implements EngageManoeuvre
{
	SNEAK(
		"Ninja Sneak",
		"Sneak up on your enemy...",
		"sneak.png",
		EngageDefence.SNEAK_DEFENCE
	),
	
	RUSH(
		"Rush 'Em",
		"Charge them from the front at full pelt!!",
		"rush.png",
		EngageDefence.RUSH_DEFENCE
	);
	
	private String mName;
	private String mDescription;
	private String mImageFilename;
	/**
	 * Assigned only in the constructor, from the EngageDefence constant passed for each move.
	 */
	private EngageDefence mCounteredBy;

	private EngageAttack(final String name, final String description, final String imageFilename, final EngageDefence counteredBy)
	{
		mName = name;
		mDescription = description;
		mImageFilename = imageFilename;
		mCounteredBy = counteredBy;
	}
	
	@Override
	public EngageDefence getCounter() 
	{
		return mCounteredBy;
	}

	@Override
	public String getDescription() 
	{
		return mDescription;
	}
	
	@Override
	public String getImageFilename()
	{
		return mImageFilename;
	}

	@Override
	public String getName() 
	{
		return mName;
	}
}
