/*
 * Holds the current game as one shared instance: the game id and a UserState for each side. The
 * instance is created when the class loads, and its constructor runs reset so that both states
 * exist from the start. Incoming state from the opponent is merged through
 * updateFromOpponentsResponse.
 */
package com.telbezo.nfninja.state;

import java.io.Serializable;
import java.util.Random;

public final class GameState implements Serializable 
{	
	private static final long serialVersionUID = 1L;
	
	private static final GameState GAME_STATE = new GameState();
	
	private Integer mGameId;
	private UserState mMyState;
	private UserState mOpponentState;
	
	private GameState()
	{
		reset();
	}
	
	public static GameState get()
	{
		return GAME_STATE;
	}
	
	public int generateNewGameId()
	{
		mGameId = new Random().nextInt();
		return mGameId;
	}
	
	public Integer getGameId()
	{
		return mGameId;
	}
	
	public UserState getMyState()
	{
		return mMyState;
	}
	
	public UserState getOpponentState()
	{
		return mOpponentState;
	}
	
	public boolean isGameOver()
	{
		// Relies on both states being non-null, which reset guarantees. A game ends once either
		// side's health reaches 0 or falls below it.
		return (mMyState.getHealth() <= 0) || (mOpponentState.getHealth() <= 0);
	}
	
	public void reset()
	{
		mGameId = null;
		// Carries the player's name over into the fresh state. On the first call, made from the
		// constructor, mMyState is still null, so the name starts as null.
		final String myName = mMyState != null ? mMyState.getName() : null;
		mMyState = new UserState();
		mMyState.setName(myName);
		mOpponentState = new UserState();
	}

	public void setGameId(final Integer gameId)
	{
		mGameId = gameId;
	}

	public void setMyState(UserState myState)
	{
		mMyState = myState;
	}

	public void setOpponentState(UserState opponentState)
	{
		mOpponentState = opponentState;
	}
	
	/**
	 * The opponent's own state is our opponent state, and the two are swapped: if their getMyState
	 * shows health 65, our mOpponentState becomes 65. Only health and focus are copied, and names
	 * are kept.
	 */
	public void updateFromOpponentsResponse(final GameState opponentsState)
	{
		mMyState.update(opponentsState.getOpponentState());
		mOpponentState.update(opponentsState.getMyState());
	}
}
