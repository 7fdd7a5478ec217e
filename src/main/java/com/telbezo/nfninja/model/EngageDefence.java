/*
 * Defines the two ways to meet an opening move, watching for a sneak or bracing for a rush, each
 * with display text and an image file. Each constant overrides getCounter to name the EngageAttack
 * it answers.
 */
package com.telbezo.nfninja.model;

public enum EngageDefence implements EngageManoeuvre, HasImage
{
	SNEAK_DEFENCE(
		"Eyes Peeled",
		"Keep your eyes peeled for anyone sneaking up on you...",
		"sneak_defence.png"
	) {
		// The declared return type is the wider EngageManoeuvre, but both overrides return an
		// EngageAttack: SNEAK here and RUSH below.
		@Override
		public EngageManoeuvre getCounter()
		{
			return EngageAttack.SNEAK;
		}
		
	},
	
	RUSH_DEFENCE(
		"At The Ready",
		"Prepare to engage an onslaught!!!",
		"rush_defence.png"
	) {
		@Override
		public EngageManoeuvre getCounter()
		{
			return EngageAttack.RUSH;
		}
		
	};
	
	private String mName;
	private String mDescription;
	private String mImageFilename;
	
	private EngageDefence(final String name, final String description, final String imageFilename)
	{
		mName = name;
		mDescription = description;
		mImageFilename = imageFilename;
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
