/*
 * Extends Message with a sender name; the two-argument constructor hands the game id up to Message
 * and sets the name, while the no-argument one leaves the name null until setName.
 */
package com.telbezo.nfninja.model;

import java.io.Serializable;

/**
 * A message that also carries the sender's name, so the receiving player can see who they fight.
 */
public abstract class FBIdentifyingMessage extends Message implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private String mName;
	
	public FBIdentifyingMessage()
	{
		super();
	}
	
	public FBIdentifyingMessage(final Integer gameId, final String name)
	{
		super(gameId);
		mName = name;
	}

	public String getName()
	{
		return mName;
	}

	public void setName(final String name)
	{
		mName = name;
	}
}
