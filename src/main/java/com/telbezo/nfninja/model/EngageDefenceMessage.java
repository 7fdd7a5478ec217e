/*
 * Carries the chosen EngageDefence together with the sender's name, as the reply to an opening
 * move.
 */
package com.telbezo.nfninja.model;

import com.telbezo.nfninja.state.GameState;

import java.io.Serializable;

public class EngageDefenceMessage extends FBIdentifyingMessage implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private EngageDefence mEngageDefence;
	
	public EngageDefenceMessage()
	{
		super();
	}
	
	public EngageDefenceMessage(final EngageDefence defence, final String myName)
	{
		// Reuses the game id already held by GameState instead of generating a new one. If no id
		// has been set yet, the id sent is null.
		super(GameState.get().getGameId(), myName);
		mEngageDefence = defence;
	}

	public EngageDefence getEngageDefence()
	{
		return mEngageDefence;
	}

	public void setEngageDefence(final EngageDefence engageDefence)
	{
		mEngageDefence = engageDefence;
	}

}
