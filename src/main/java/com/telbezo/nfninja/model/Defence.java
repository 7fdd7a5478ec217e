/*
 * Defines the three defensive replies, one for each Attack, each with display text, a closing
 * phrase for the end-of-game sentence and an image file. Each constant overrides getCounters to
 * return the Attack it answers, mirroring Attack.getCounter. The Attack is looked up in a method
 * rather than stored by the constructor, so neither enum reads the other's constants while they
 * are still being created.
 */
package com.telbezo.nfninja.model;

import com.telbezo.nfninja.EndGameSuffixProvider;

public enum Defence implements EndGameSuffixProvider, HasImage 
{
    KATANA_DEFENCE (
            "Katana Defence",
            "Parry their katana strike and deliver your own.",
			"with the stunning parry and slice of a katana.",
            "katana_defence.png"
    ) {
        public Attack getCounters() {
            return Attack.KATANA_STRIKE;
        }
    },
    
    NINJA_STAR_DEFENCE (
            "Catch & Throw",
            "Catch any ninja stars that they've thrown at you, and send them back.",
			"by returning a payload of ninja stars.",
            "ninja_star_defence.png"
    ) {
        public Attack getCounters()
        {
            return Attack.NINJA_STARS;
        }
    },
    
    /**
     * Its closing phrase is null, so getEndGameSuffix returns null for this defence.
     */
    FOCUS_LEECH (
            "Disrupt Meditation",
            "Be a jerk! Interrupt their meditation and steal the focus they would've gained.",
			null,
            "meditate_defence.png"
    ) {
        public Attack getCounters() {
            return Attack.MEDITATE;
        }
    };

    private final String mName;
    private final String mDescription;
    private final String mSentenceSuffix;
    private final String mImageName;
    
    private Defence(final String name, final String description, final String sentenceSuffix, final String imageName)
    {
        mName = name;
        mDescription = description;
        mSentenceSuffix = sentenceSuffix;
        mImageName = imageName;
    }
    
    /**
     * Each constant must override this to name the single Attack it answers.
     */
    public abstract Attack getCounters();

    public String getDescription() {
        return mDescription;
    }
    
    public String getEndGameSuffix() {
    	return mSentenceSuffix;
    }
    
    public String getImageFilename() {
        return mImageName;
    }
    
    public String getName() {
        return mName;
    }
}
