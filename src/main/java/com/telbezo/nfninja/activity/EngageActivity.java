/*
 * Runs the opening engagement, where both players pick a manoeuvre to decide who strikes first.
 * With "didStart" true the player attacks, choosing from EngageAttack values, and after the push
 * waits in AwaitingEngagementActivity. Otherwise the player defends. An incoming engage message,
 * delivered through the foreground dispatch enabled in onResume, goes to handleNfcIntent. That
 * method stores the opponent's attack on this activity's intent and rebuilds the flipper with
 * EngageDefence values. After the defence is pushed, matching the attack's counter leads to
 * AttackActivity, and anything else to LostEngagementActivity. The attacking flag picks the array
 * for display and for the payload, so it must be set before the flipper is built.
 */
package com.telbezo.nfninja.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.telbezo.nfninja.PreferenceStore;
import com.telbezo.nfninja.R;
import com.telbezo.nfninja.activity.ui.FlipCallback;
import com.telbezo.nfninja.activity.ui.ImageFlipperController;
import com.telbezo.nfninja.activity.ui.MenuNavigator;
import com.telbezo.nfninja.engine.MessageCodec;
import com.telbezo.nfninja.model.EngageAttack;
import com.telbezo.nfninja.model.EngageAttackMessage;
import com.telbezo.nfninja.model.EngageDefence;
import com.telbezo.nfninja.model.EngageDefenceMessage;
import com.telbezo.nfninja.model.EngageManoeuvre;
import com.telbezo.nfninja.state.GameState;

public class EngageActivity extends NfcPushActivity{
	/**
	 * Cached once, and indexed by the flipper's displayed child in getSelectedManoeuvre.
	 */
	private static final EngageAttack[] attackManoeuvres = EngageAttack.values();
	private static final EngageDefence[] defenceManoeuvres = EngageDefence.values();
	private EngageManoeuvre selectedManoeuvre;
	/**
	 * Set from "didStart" in setupExtras, and forced to false once an opponent's attack arrives.
	 */
	private boolean attacking;



	/**
	 * Depends on the flipper having been filled from the same array that attacking selects here.
	 */
	private EngageManoeuvre getSelectedManoeuvre(ViewFlipper flipper){
		int selectedItem = flipper.getDisplayedChild();
		return attacking?attackManoeuvres[selectedItem]:defenceManoeuvres[selectedItem];
	}
	
	void showManoeuvre(ViewFlipper flipper) {
		EngageManoeuvre selected = getSelectedManoeuvre(flipper);
		TextView attackName = (TextView)findViewById(R.id.attackName);
		attackName.setText(selected.getName());
		TextView attackDescription = (TextView)findViewById(R.id.attackDescription);
		attackDescription.setText(selected.getDescription());
	}
	
	
	private FlipCallback createFlipperListener(ViewFlipper flipper){
		return new EngageFlipperCallback(this, flipper);
	}

	private void setUpManoeuvreFlipper() {
		ViewFlipper flipper = (ViewFlipper) findViewById(R.id.attackFlipper);
		Button prevButton = (Button)findViewById(R.id.prevAttackButton);
		Button nextButton = (Button)findViewById(R.id.nextAttackButton);
		ImageFlipperController imageFlipperController = new ImageFlipperController();
		if(attacking){
			imageFlipperController.setUpFlipper(flipper, prevButton, nextButton, attackManoeuvres, this, createFlipperListener(flipper));
		}
		else{
			imageFlipperController.setUpFlipper(flipper, prevButton, nextButton, defenceManoeuvres, this, createFlipperListener(flipper));
		}
		showManoeuvre(flipper);
	}

	/**
	 * Built in setupViews and handed to enableForegroundDispatch in onResume.
	 */
	private PendingIntent nfcPendingIntent;
	private IntentFilter[] nfcFilters;
	
	private EngageManoeuvre getCurrentManoeuvre(){
		ViewFlipper flipper = (ViewFlipper) findViewById(R.id.attackFlipper);
		return getSelectedManoeuvre(flipper);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.engage_view;
	}
	void handleNfcIntent(Intent intent) {
		// Receiving an opening attack means this player now defends, whatever "didStart" said.
		attacking = false;
		Parcelable[] rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
		NdefMessage message = (NdefMessage) rawMessages[0];
		// Only the first record of the first message is read, and its bytes are decoded with the
		// platform default charset.
		String messageText = new String(message.getRecords()[0].getPayload());	
		MessageCodec codec = MessageCodec.getInstance();
		
		EngageAttackMessage engageAttackMessage = codec.readEngageAttackMessage(messageText);
		if(engageAttackMessage.getEngageAttack() == null){
			MenuNavigator.returnToMenuWithMessage(this, getResources().getString(R.string.unexpected_message));
		}
		else{			
			
			GameState.get().reset();
			GameState.get().setGameId(engageAttackMessage.getGameId());
			GameState.get().getOpponentState().setName(engageAttackMessage.getName());
			// Kept on this activity's own intent so onNdefPushComplete can compare against it
			// after our push.
			getIntent().putExtra("engageAttack", engageAttackMessage.getEngageAttack());
			ViewFlipper flipper = ((ViewFlipper)findViewById(R.id.attackFlipper));
			// Old children are cleared before refilling, otherwise the defence views would stack
			// after the attack views and the indices would no longer match the array.
			flipper.removeAllViews();
			setUpManoeuvreFlipper();
			setupHelpButton(R.string.helpEngageHeader, R.string.helpEngageDefenceText);
	    	}
	}

	@Override
	public void setupViews() {
		super.setupViews();
		TextView attackName = (TextView)findViewById(R.id.attackName);
		attackName.setTypeface(typeface);
		TextView attackDescription = (TextView)findViewById(R.id.attackDescription);
		attackDescription.setTypeface(typeface);
		TextView attackBumpText = (TextView)findViewById(R.id.attackBumpText);
		attackBumpText.setTypeface(typeface);
	
		setupHelpButton(R.string.helpEngageHeader, attacking?R.string.helpEngageAttackText:R.string.helpEngageDefenceText);
		// FLAG_ACTIVITY_SINGLE_TOP makes NFC deliver to this instance's onNewIntent instead of
		// starting a new copy.
		nfcPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this,
				getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
		
		IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        try { 
        	ndef.addDataType("application/com.telbezo.nfninja.message.engagemessage"); 
        	} catch (IntentFilter.MalformedMimeTypeException e){ 
        		// The MIME type is a constant, so this branch only runs if that literal is
        		// malformed.
        		throw new IllegalArgumentException("wtf", e); 
        	} 
        nfcFilters = new IntentFilter[] { ndef,};
	}
	
	@Override
	void setupExtras() {
		// Defaults to false, so a launch without the extra starts in defence mode.
		attacking = getIntent().getBooleanExtra("didStart",false);
		setUpManoeuvreFlipper();		
	}

	@Override
	String getPayload() {
		PreferenceStore preferenceStore = new PreferenceStore(this);
		String userName = preferenceStore.getUserName();		
		selectedManoeuvre = getCurrentManoeuvre();
		MessageCodec codec = MessageCodec.getInstance();
		// The casts hold because attacking also chose the array that selectedManoeuvre came from.
		return attacking?codec.writeEngageAttackMessage(new EngageAttackMessage((EngageAttack)selectedManoeuvre, userName)):codec.writeEngageDefenceMessage(new EngageDefenceMessage((EngageDefence)selectedManoeuvre, userName));
	}

	@Override
	String getRecordType() {
		return "application/com.telbezo.nfninja.message.engagemessage";
	}
	
	
	
	
	@Override
	public void onNdefPushComplete(NfcEvent data) {
		Intent intent;
		if(attacking){
			intent = new Intent(this, AwaitingEngagementActivity.class);
			// Our attack is passed on, so AwaitingEngagementActivity treats the reply as a
			// defence.
			intent.putExtra("engageAttack", (EngageAttack)selectedManoeuvre);
		}
		else{
			// The defender wins the engagement when their manoeuvre's counter is the attack
			// received. This is the same comparison AwaitingEngagementActivity makes from the
			// other side.
			if(selectedManoeuvre.getCounter() == getIntent().getSerializableExtra("engageAttack")){
				intent = new Intent(this, AttackActivity.class);
			} else {
				intent = new Intent(this, LostEngagementActivity.class);
			}
			intent.putExtra("isFirstMove", true);
		}
		launchAndFinish(intent);
		
	}
	
	
	@Override
	public void onNewIntent(Intent intent) {
		 // Both NDEF and tag discoveries count as an incoming engage message. Other intents only
		 // show a prompt.
		 if(NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction()) || NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())){
			handleNfcIntent(intent);
		 }
		 else{			 
			 // Present when AwaitingEngagementActivity restarted the game because a new attack
			 // came in instead of a defence.
			 String restartMessage = intent.getStringExtra("restartMessage");
			 if(restartMessage != null){
				 showMessage(getResources().getString(R.string.restart_error), restartMessage);
			 }
			 else{
				showMessage(getResources().getString(R.string.who_strikes_first), getResources().getString(R.string.who_strikes_first_subtext)); 
			 }			 
	     } 
	}
	
	@Override
	public void onPause()
	{
	    super.onPause();
		// Foreground dispatch has to be disabled while paused. It is enabled again in onResume.
		getNfcAdapter().disableForegroundDispatch(this);
	}
	
	@Override
	public void onResume()
	{
	    super.onResume();
    	getNfcAdapter().enableForegroundDispatch(this, nfcPendingIntent, nfcFilters, null);
		// onNewIntent never calls setIntent, so this replays the launching intent and shows its
		// prompt again on every resume.
		onNewIntent(getIntent());
	}

	
}
