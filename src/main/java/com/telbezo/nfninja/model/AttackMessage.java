package com.telbezo.nfninja.model;

import com.telbezo.nfninja.state.GameState;

import java.io.Serializable;

/**
 * Message object that indicates the player has chosen to perform a specific move.
 */
public class AttackMessage extends Message implements Serializable 
{
	private static final long serialVersionUID = 1L;
	
	private Attack mAttack;
	
	/**
	 * Leaves both the game id and the attack unset.
	 */
	public AttackMessage()
	{
		super();
	}
	
	/**
	 * Stamps the game id currently held by GameState, which is null until one is generated or set.
	 */
	public AttackMessage(final Attack attack)
	{
		super(GameState.get().getGameId());
		mAttack = attack;
	}

	public Attack getAttack() 
	{
		return mAttack;
	}

	public void setAttack(final Attack attack) 
	{
		mAttack = attack;
	}
}
