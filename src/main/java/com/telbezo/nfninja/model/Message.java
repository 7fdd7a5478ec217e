package com.telbezo.nfninja.model;

import java.io.Serializable;

/**
 * Abstract parent class that represents any message sent between users.
 */
public abstract class Message implements Serializable 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Boxed so it can be null. The no-arg constructor leaves it unset, and GameState's id starts
	 * null too.
	 */
	private Integer mGameId;
	
	public Message()
	{
		mGameId = null;
	}
	
	public Message(final Integer gameId)
	{
		mGameId = gameId;
	}
	
	public Integer getGameId() 
	{
		return mGameId;
	}
	
	public void setGameId(final Integer gameId) 
	{
		mGameId = gameId;
	}
}
