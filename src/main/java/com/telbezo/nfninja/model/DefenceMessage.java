/*
 * Carries the player's chosen Defence, tagged with the game id held by GameState at construction
 * time. The no-argument constructor leaves both the id and the defence null until the setters fill
 * them.
 */
package com.telbezo.nfninja.model;

import com.telbezo.nfninja.state.GameState;

import java.io.Serializable;

public class DefenceMessage extends Message implements Serializable 
{
	private static final long serialVersionUID = 1L;
	
	private Defence mDefence;
	
	public DefenceMessage()
	{
		super();
	}
	
	public DefenceMessage(final Defence defence)
	{
		super(GameState.get().getGameId());
		mDefence = defence;
	}
	
	public Defence getDefence() 
	{
		return mDefence;
	}

	public void setDefence(final Defence defence) 
	{
		mDefence = defence;
	}
	
}
