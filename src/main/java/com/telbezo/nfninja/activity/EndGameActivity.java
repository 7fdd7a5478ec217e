/*
 * Shows the end-of-game result, counting the local player as the winner while their health is
 * above zero. onCreate styles the screen for a win or a loss. It writes a "finished" sentence
 * using the attack or defence extra that ended the game. It then sets a single button: posting to
 * Facebook after a win, or playing again after a loss. GameState is reset at the end of onCreate,
 * so every read of the opponent's name, including the victory message, happens before that. The
 * back key opens a leave-game dialog, which onPause dismisses along with any toast.
 */
package com.telbezo.nfninja.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Session;
import com.google.analytics.tracking.android.EasyTracker;
import com.telbezo.nfninja.EndGameSuffixProvider;
import com.telbezo.nfninja.LayoutProvider;
import com.telbezo.nfninja.R;
import com.telbezo.nfninja.activity.dialog.LeaveGameDialog;
import com.telbezo.nfninja.activity.ui.ButtonAnimator;
import com.telbezo.nfninja.activity.ui.VerbPicker;
import com.telbezo.nfninja.model.Attack;
import com.telbezo.nfninja.model.Defence;
import com.telbezo.nfninja.state.GameState;
import com.telbezo.nfninja.state.UserState;

public class EndGameActivity extends Activity implements LayoutProvider{

	Typeface typeface;
	static final String[] publishPermissions = {"publish_actions"};
	/**
	 * Kept so onPause can dismiss the leave-game dialog.
	 */
	private volatile Dialog dialog;
	volatile Toast toast;


		
		/**
		 * Formats facebook_victory_message with a verb from VerbPicker and the opponent's name, or
		 * a stock phrase when the name is null.
		 */
		private String getFacebookVictoryMessage(EndGameSuffixProvider endGameSuffix){
			return getString(R.string.facebook_victory_message,VerbPicker.pick(),getOpponentNameOr(getString(R.string.facebook_victory_other_player_if_no_name)));	
		}
		
		/**
		 * Only null triggers the fallback. An empty name is returned as it is.
		 */
		private String getOpponentNameOr(String ifNull){
			String theirName = GameState.get().getOpponentState().getName();
			return theirName!=null?theirName:ifNull;
		}

		private void dismissDialog(Dialog dialog){
			if(dialog!= null) dialog.dismiss();
		}

		@Override
		public int getLayoutId() {
			return R.layout.end_game_view;
		}
		
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data){
			super.onActivityResult(requestCode, resultCode, data);
			// Passes the result on to the active Facebook session so a login or permission flow
			// started from here can finish.
			Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(getLayoutId());
			UserState myState = GameState.get().getMyState();
			
			// Health of exactly 0 counts as a loss.
			boolean won = myState.getHealth() > 0;
			
			ImageView topBackground = (ImageView)findViewById(R.id.backgroundTop);
			topBackground.setBackgroundDrawable(getResources().getDrawable(won?R.drawable.background_top:R.drawable.background_top_loss));
			
			View infoBox = findViewById(R.id.infoBox);
			infoBox.setBackgroundDrawable(getResources().getDrawable(won?R.drawable.blue_border_box:R.drawable.red_border_box));
			
			
			
			typeface = Typeface.createFromAsset(getAssets(), "fonts/go3v2.ttf");
			
			//Result Text
			TextView resultText = (TextView) findViewById(R.id.resultText);
			resultText.setText(won?getResources().getString(R.string.winnerText):getResources().getString(R.string.loserText));
			resultText.setTextColor(getResources().getColor(won?R.color.ninjaOrange:R.color.ninjaRed));
			resultText.setTypeface(typeface);
			EndGameSuffixProvider attackFromOtherPlayer = (Attack) getIntent().getSerializableExtra("attack");
			EndGameSuffixProvider defenceFromOtherPlayer = (Defence) getIntent().getSerializableExtra("defence");
			// Both DefenceActivity and the attack side must supply this extra, because unboxing an
			// absent value fails.
			boolean defenceWasLast = (Boolean) getIntent().getSerializableExtra("justDefended");
			EndGameSuffixProvider lastMoveWasBy = attackFromOtherPlayer;
			// The finishing move is the defence when the winner defended in the last round, and
			// the attack otherwise. Losing after defending means the opponent's attack ended the
			// game. Losing after attacking means their defence did.
			if(won && defenceWasLast || !won && !defenceWasLast) lastMoveWasBy = defenceFromOtherPlayer;
			TextView lastMove = (TextView)findViewById(R.id.lastMove);
			// With no opponent name and a win, this reads "You finished them" followed by the
			// move's suffix.
			lastMove.setText((won?"You":getOpponentNameOr("They")) + " finished " + (won?getOpponentNameOr("them"):"you") + " " + lastMoveWasBy.getEndGameSuffix());
			lastMove.setTypeface(typeface);
			lastMove.setTextColor( (won)?Color.WHITE:Color.BLACK);

			enablePlayAgain(true);
			TextView playAgainText = (TextView) findViewById(R.id.playAgainText);
			if(won){
				
				playAgainText.setText(String.format(getResources().getString(R.string.post_win_to_facebook_prompt), getOpponentPossessive()));
			}
			else{
				playAgainText.setText(getResources().getString(R.string.losers_first));
			}
			playAgainText.setTypeface(typeface);
			
			Button playAgainOrFacebook = (Button) findViewById(R.id.playAgainOrFacebook);
			playAgainOrFacebook.setTypeface(typeface);
			
			if(won){
				// The victory text is built now, while the opponent's name is still in GameState.
				setUpPostResultButton(playAgainOrFacebook,getFacebookVictoryMessage(lastMoveWasBy));
			}
			else{
				setUpPlayAgainButton(playAgainOrFacebook);
			}
			
			// The reset runs last, after every read of GameState in this method.
			GameState.get().reset();
	        
		}

		private void setUpPlayAgainButton(Button playAgainButton){
			playAgainButton.setTextColor(getResources().getColor(R.color.ninjaBlue));		
			playAgainButton.setText(getString(R.string.playAgain));
			ButtonAnimator.animateButton(playAgainButton, R.drawable.transition_grey, R.drawable.grey_button_down, new EndGameClickListener(this));
		}
		
		private void setUpPostResultButton(Button postResultButton, String message){
			postResultButton.setTextColor(Color.WHITE);		
			postResultButton.setText(getString(R.string.postResultToFB));
			// The message goes into the session callback, which the login callback wraps and the
			// click listener triggers.
			FacebookSessionCallback statusCallback = new FacebookSessionCallback(this,  message);
			FacebookLoginCallback callback = new FacebookLoginCallback(this, statusCallback);
			ButtonAnimator.animateButton(postResultButton, R.drawable.transition_start, R.drawable.blue_button_down, new PostResultClickListener(this,callback));
		}
		
		void enablePlayAgain(boolean playAgainVisible){
			Button playAgainOrFacebook = (Button) findViewById(R.id.playAgainOrFacebook);
			// GONE rather than INVISIBLE, so a hidden button takes no layout space.
			playAgainOrFacebook.setVisibility(playAgainVisible?View.VISIBLE:View.GONE);
		}

		
		/**
		 * Null or blank gives "their". A name ending in s or S gets only an apostrophe, so "Jess"
		 * becomes "Jess'". Any other name gets "'s".
		 */
		private String getOpponentPossessive(){
			String oppName = GameState.get().getOpponentState().getName();
			if(oppName == null || oppName.trim().length() == 0) return "their";
			char lastLetter = oppName.charAt(oppName.length()-1);
			return (lastLetter == 'S' || lastLetter == 's')? oppName + "'" : oppName + "'s";
			
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean retVal = false;
		    // Back opens a confirmation dialog and consumes the key instead of leaving the game.
		    if (keyCode == KeyEvent.KEYCODE_BACK) {   
		    	dialog = LeaveGameDialog.showLeaveGameDialog(this, typeface);
		    	retVal = true;
		    }
		    else{
		    	retVal =  super.onKeyDown(keyCode, event);
		    }
		  
		    return retVal;
		}
		
		@Override
		public void onPause(){
			super.onPause();
			// Dismissed and cleared on pause so no dialog window outlives the visible activity.
			dismissDialog(dialog);
        	dialog = null;
        	if(toast != null) toast.cancel();
        	toast = null;
		}
		
				
		  
			 @Override
			  public void onStart() {
			    super.onStart();
			    // Analytics tracking is paired with onStop below.
			    EasyTracker.getInstance().activityStart(this);
			  }
			 @Override
			  public void onStop() {
			    super.onStop();
			    EasyTracker.getInstance().activityStop(this);
			  }

		
		
		
		
	}
