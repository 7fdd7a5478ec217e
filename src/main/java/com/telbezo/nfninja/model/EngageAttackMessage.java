/*
 * Carries an opening EngageAttack along with the sender's name, and it is the message that begins
 * a game.
 */
package com.telbezo.nfninja.model;

import com.telbezo.nfninja.state.GameState;

import java.io.Serializable;

public class EngageAttackMessage extends FBIdentifyingMessage implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private EngageAttack mEngageAttack;
	
	public EngageAttackMessage()
	{
		super();
	}
	
	public EngageAttackMessage(final EngageAttack attack, final String myName)
	{
		// Constructing the message makes GameState draw a fresh random game id and keep it, so any
		// id from an earlier game is overwritten. The id may be negative, because nextInt covers
		// the whole int range.
		super(Integer.valueOf(GameState.get().generateNewGameId()), myName);
		mEngageAttack = attack;
	}

	public EngageAttack getEngageAttack()
	{
		return mEngageAttack;
	}

	public void setEngageAttack(final EngageAttack engageAttack)
	{
		mEngageAttack = engageAttack;
	}

}
