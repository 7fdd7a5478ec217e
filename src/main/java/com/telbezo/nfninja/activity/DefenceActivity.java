/*
 * Lets the player choose a defence, pushes it to the attacker over NFC, then resolves the round
 * locally. setupExtras fills a flipper with Defence values, and showDefence fills in the details
 * of the one on display. getPayload stores the displayed defence in selectedDefence and encodes
 * it. onNdefPushComplete combines that stored defence with the "attack" extra, snapshots health
 * and focus, charges the attacker's focus cost and runs CombatResolver. It then opens
 * EndGameActivity or PreAttackActivity. If getPayload has not run first, selectedDefence is null
 * and the player is sent back to the menu.
 */
package com.telbezo.nfninja.activity;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.telbezo.nfninja.R;
import com.telbezo.nfninja.ValueFormatter;
import com.telbezo.nfninja.activity.ui.FlipCallback;
import com.telbezo.nfninja.activity.ui.ImageFlipperController;
import com.telbezo.nfninja.activity.ui.MenuNavigator;
import com.telbezo.nfninja.engine.CombatResolver;
import com.telbezo.nfninja.engine.MessageCodec;
import com.telbezo.nfninja.model.Attack;
import com.telbezo.nfninja.model.Defence;
import com.telbezo.nfninja.model.DefenceMessage;
import com.telbezo.nfninja.state.GameState;
import com.telbezo.nfninja.state.UserState;

public class DefenceActivity extends NfcPushActivity{
	/**
	 * The defence actually sent in the last payload, kept so push completion resolves that one.
	 */
	private Defence selectedDefence;
	private final CombatResolver combatResolver = new CombatResolver();
	
	/**
	 * Uses the displayed child index as the position in Defence.values(). This depends on the
	 * flipper being built from that same array in setUpFlipper.
	 */
	private Defence getSelectedDefence(ViewFlipper flipper){
		int selectedItem = flipper.getDisplayedChild();
		return Defence.values()[selectedItem];
	}
	
	/**
	 * Called on setup and on each flip. It re-registers this activity as the NDEF push callback
	 * and shows the defence's name and description. It also shows the attack it counters, with
	 * that attack's damage and focus gain.
	 */
	final void showDefence(ViewFlipper flipper) {
		Defence selected = getSelectedDefence(flipper);
		NfcAdapter nfcAdapter = getNfcAdapter();
		nfcAdapter.setNdefPushMessageCallback(this, this);
		TextView defenceName = (TextView)findViewById(R.id.defenceName);
		defenceName.setText(selected.getName());
		TextView defenceDescription = (TextView)findViewById(R.id.defenceDescription);
		defenceDescription.setText(selected.getDescription());
		Attack counters = selected.getCounters();
		int damage = counters.getDamage();
		int focusGain = counters.getFocusGain();
		((TextView)findViewById(R.id.countersValue)).setText("\t" + counters.getName());
		((TextView)findViewById(R.id.damageValue)).setText("\t" + ValueFormatter.formatValue(damage) + ((damage > 0)?" " + getResources().getString(R.string.ifSuccessfulSuffix):""));
		((TextView)findViewById(R.id.focusGainValue)).setText("\t" + ValueFormatter.formatValue(focusGain) + ((focusGain > 0)?" " + getResources().getString(R.string.ifSuccessfulSuffix):""));
	}
	
	private FlipCallback createFlipperListener(ViewFlipper flipper){
		return new DefenceFlipperListener(this,flipper);
	}

	
	private void setUpFlipper() {
		ViewFlipper flipper = (ViewFlipper) findViewById(R.id.defenceFlipper);
		Button prevButton = (Button)findViewById(R.id.prevDefenceButton);
		Button nextButton = (Button)findViewById(R.id.nextDefenceButton);
		ImageFlipperController imageFlipperController = new ImageFlipperController();
		FlipCallback flipperListener = createFlipperListener(flipper);
		imageFlipperController.setUpFlipper(flipper, prevButton, nextButton, Defence.values(), this, flipperListener);
		// Fills the panel once for the initial child, since no flip has happened yet.
		showDefence(flipper);
	}
	
	private Defence getCurrentDefence(){
		ViewFlipper flipper = (ViewFlipper) findViewById(R.id.defenceFlipper);
		return getSelectedDefence(flipper);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.defence_view;
	}

	@Override
	public void setupViews() {
		super.setupViews();
		TextView defenceName = (TextView)findViewById(R.id.defenceName);
		defenceName.setTypeface(typeface);
		TextView defenceDescription = (TextView)findViewById(R.id.defenceDescription);
		defenceDescription.setTypeface(typeface);
		TextView countersHeader = (TextView)findViewById(R.id.countersHeader);
		countersHeader.setTypeface(typeface);
		TextView countersValue = (TextView) findViewById(R.id.countersValue);
		countersValue.setTypeface(typeface);
		TextView damageHeader = (TextView)findViewById(R.id.damageHeader);
		damageHeader.setTypeface(typeface);
		TextView damageValue = (TextView) findViewById(R.id.damageValue);
		damageValue.setTypeface(typeface);
		TextView focusHeader = (TextView)findViewById(R.id.focusGainHeader);
		focusHeader.setTypeface(typeface);
		TextView focusValue = (TextView) findViewById(R.id.focusGainValue);
		focusValue.setTypeface(typeface);
		setupHelpButton(R.string.helpDefenceHeader, R.string.helpDefenceText);
	}
	
	@Override
	void setupExtras() {
		setUpFlipper();		
	}

	@Override
	String getPayload() {
		// Taken at push time so the resolved defence is the one that was sent, even if the flipper
		// moves afterwards.
		selectedDefence = getCurrentDefence();	
		return MessageCodec.getInstance().writeDefenceMessage(new DefenceMessage(selectedDefence));
	}

	@Override
	String getRecordType() {
		return "application/com.telbezo.nfninja.message.defencemessage";
	}
	
	/**
	 * Evaluated after resolveAsDefender, so game over reflects this round's result.
	 */
	Class<?> getNextActivity(){
		return (GameState.get().isGameOver())?EndGameActivity.class:PreAttackActivity.class;		
	}
		
	
	
	@Override
	public void onNdefPushComplete(NfcEvent data) {
		Intent intent;
		Attack attack = ((Attack)getIntent().getSerializableExtra("attack"));
		// Either value missing means this screen was reached out of sequence or the payload was
		// never built.
		if(attack == null || selectedDefence == null){
			MenuNavigator.returnToMenuWithMessage(this, "We seem to have gotten lost");
			return;
		}
		UserState opponentState = GameState.get().getOpponentState();
		// Pre-round values are captured before any change and passed on as "...Previous" extras.
		// This lets the next screen show what the round changed.
		int theirHealth = opponentState.getHealth();
		int theirFocus = opponentState.getFocus();
		
		int myHealth = GameState.get().getMyState().getHealth();
		int myFocus = GameState.get().getMyState().getFocus();
		// The defender's side charges the attacker's focus cost to the opponent's local state.
		opponentState.decreaseFocus(attack.getFocusCost());
		
		combatResolver.resolveAsDefender(selectedDefence,  attack);
		intent = new Intent(this, getNextActivity());
		intent.putExtra("myHealthPrevious",  myHealth );
		intent.putExtra("myFocusPrevious",  myFocus );
		intent.putExtra("theirHealthPrevious",  theirHealth );
		intent.putExtra("theirFocusPrevious",  theirFocus );
		// EndGameActivity unboxes this flag to decide which move finished the game, so it must
		// always be set.
		intent.putExtra("justDefended", Boolean.TRUE);
		intent.putExtra("defence",   selectedDefence);
		intent.putExtra("attack", attack);
		launchAndFinish(intent);
	}

	
	

	
}
