/*
 * Handles the reply that arrives during the opening engagement and picks the next screen.
 * getIntentForPayload checks the launching intent for an "engageAttack" extra. Without it, the
 * incoming text is read as the opponent's opening attack, and buildEngageIntent starts a fresh
 * game and routes to EngageActivity. With it, the text is read as a defence, and its match against
 * our attack's counter chooses AttackActivity or LostEngagementActivity. A null result means no
 * screen is built here.
 */
package com.telbezo.nfninja.activity;

import android.content.Intent;
import android.widget.TextView;

import com.telbezo.nfninja.R;
import com.telbezo.nfninja.activity.ui.GameIdChecker;
import com.telbezo.nfninja.activity.ui.MenuNavigator;
import com.telbezo.nfninja.engine.MessageCodec;
import com.telbezo.nfninja.model.EngageAttackMessage;
import com.telbezo.nfninja.model.EngageDefenceMessage;
import com.telbezo.nfninja.model.EngageManoeuvre;
import com.telbezo.nfninja.state.GameState;

public class AwaitingEngagementActivity extends NfcDispatchActivity{

	/**
	 * Decodes the text as an opening attack. If no attack comes out, the user is sent to the menu
	 * and null is returned. Otherwise GameState is started over and an EngageActivity intent
	 * carrying that attack is returned.
	 */
	private Intent buildEngageIntent(String inputMessage){
		Intent intent;
		EngageAttackMessage engageAttackMessage = MessageCodec.getInstance().readEngageAttackMessage(inputMessage);
		if(engageAttackMessage.getEngageAttack() == null){
			MenuNavigator.returnToMenuWithMessage(this, getResources().getString(R.string.unexpected_message));
			return null;
		}
		else{
			intent = new Intent(this, EngageActivity.class);
			intent.putExtra("engageAttack", engageAttackMessage.getEngageAttack());
			// The reset comes first, so the game id and opponent name written next land in fresh
			// state.
			GameState.get().reset();
			GameState.get().setGameId(engageAttackMessage.getGameId());
			GameState.get().getOpponentState().setName(engageAttackMessage.getName());
			return intent;
		}
	}
	
	
	@Override
	public int getLayoutId() {
		return R.layout.awaiting_engagement_view;
	}

	@Override
	Intent getIntentForPayload(String inputMessage) {
		Intent intent = null;
		// EngageActivity puts our own attack here before launching this screen. If it is absent,
		// we have not attacked yet.
		EngageManoeuvre engageManoeuvre = (EngageManoeuvre) getIntent().getSerializableExtra("engageAttack");
		if(engageManoeuvre == null){
			intent = buildEngageIntent(inputMessage);
			if(intent == null) return null;
		}
		else{
			EngageDefenceMessage engageDefenceMessage = MessageCodec.getInstance().readEngageDefenceMessage(inputMessage);
			// The message is not a defence, so the opponent has sent a new opening attack instead.
			// A new game starts, and EngageActivity shows "restartMessage" when it handles its
			// intent.
			if(engageDefenceMessage.getEngageDefence() == null){
				intent = buildEngageIntent(inputMessage);
				if(intent == null) return null;
				intent.putExtra("restartMessage", "Your opponent started a new game");
			}
			else{
				if(!GameIdChecker.checkGameId(engageDefenceMessage, this)) return null;
				GameState.get().getOpponentState().setName(engageDefenceMessage.getName());
				// Equal values mean the opponent defended with exactly our attack's counter, so we
				// lose the engagement. Any other defence lets us strike first.
				if(engageManoeuvre.getCounter() == engageDefenceMessage.getEngageDefence()){
					intent = new Intent(this, LostEngagementActivity.class);
				}
				else{
					intent = new Intent(this, AttackActivity.class);
				}
				intent.putExtra("isFirstMove", true);
			}
		}
		
		return intent;
		
	}

	@Override
	public void setupViews() {
		super.setupViews();
		TextView awaitingMessage = (TextView)findViewById(R.id.awaitingEngagementText);
		awaitingMessage.setTypeface(typeface);
	}
	
	
	

	
	@Override
	String getMimeType() {
		// Matches the record type EngageActivity pushes and filters for, so both sides of the
		// engagement share one MIME type.
		return "application/com.telbezo.nfninja.message.engagemessage";
	}

}
