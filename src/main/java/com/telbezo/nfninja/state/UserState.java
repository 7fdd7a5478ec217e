/*
 * Tracks one player's health and focus, both starting at 100, together with a display name. The
 * increase and decrease methods change the values in place and return the new value. The update
 * method copies health and focus, but not the name, from another state.
 */
package com.telbezo.nfninja.state;

import java.io.Serializable;

/**
 * Class that represents the current state of a particular player.
 */
public class UserState implements Serializable
{
	private static final long serialVersionUID = 1L;
	
    private int mHealth = 100;
    private int mFocus = 100;
    private String mName;
    
    /**
     * There is no lower bound, so focus can go below zero here.
     */
    public int decreaseFocus(final int amount)
    {
    	mFocus -= amount;
    	return mFocus;
    }
    
    /**
     * Health can drop below zero, and GameState.isGameOver treats any value at or under zero as
     * the end of the game.
     */
    public int decreaseHealth(final int amount)
    {
    	mHealth -= amount;
    	return mHealth;
    }
    
    public int getFocus()
    {
        return mFocus;
    }
    
    public int getHealth()
    {
        return mHealth;
    }
    
    public String getName()
    {
        return mName;
    }
    
    /**
     * Unlike health, focus is not capped at 100. For example, Meditate's gain of 50 takes 100 to
     * 150.
     */
    public int increaseFocus(final int amount)
    {
    	mFocus += amount;
    	if( mFocus > (Integer.MAX_VALUE - amount))
    		mFocus = Integer.MAX_VALUE;
    	
    	return mFocus;
    }
    
    /**
     * Health is capped at 100: 90 plus 20 gives 100.
     */
    public int increaseHealth(final int amount)
    {
    	mHealth += amount;
    	if( mHealth > 100)
    		mHealth = 100;
    	
    	return mHealth;
    }
    
    public void setFocus(int mFocus)
    {
        this.mFocus = mFocus;
    }
    
    public void setHealth(int mHealth)
    {
        this.mHealth = mHealth;
    }

    public void setName(final String name)
    {
        this.mName = name;
    }

    /**
     * The name is left unchanged, so each side keeps its own display name.
     */
    public void update(final UserState otherState)
    {
    	mHealth = otherState.getHealth();
    	mFocus = otherState.getFocus();
    }
}
