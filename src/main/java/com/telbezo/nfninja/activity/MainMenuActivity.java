/*
 * Serves as the entry menu. onCreate finishes at once with a toast if the device has no NFC
 * adapter. Otherwise it lays out the screen and shows a Facebook prompt, or silently reopens a
 * Facebook session when a user name is stored. It then wires the start, help and info buttons and
 * shows any "restartMessage" extra as an error toast. Dialogs and the toast are kept in volatile
 * fields so onPause can dismiss them, and back sends the task to the background.
 */
package com.telbezo.nfninja.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Session;
import com.google.analytics.tracking.android.EasyTracker;
import com.telbezo.nfninja.LayoutProvider;
import com.telbezo.nfninja.PreferenceStore;
import com.telbezo.nfninja.R;
import com.telbezo.nfninja.activity.dialog.ConfirmDialog;
import com.telbezo.nfninja.activity.ui.ButtonAnimator;
import com.telbezo.nfninja.activity.ui.ToastFactory;

public class MainMenuActivity extends Activity implements LayoutProvider{

	/**
	 * Each of these is dismissed and set to null in onPause, and null means nothing is showing.
	 */
	volatile Dialog helpDialog;
	volatile Dialog infoDialog;
	volatile Dialog facebookNagDialog;
	volatile Toast toast;
	Typeface typeface;
	
	
	
	/**
	 * Opens a cancelable confirm dialog with the nag header, the given text resource, the tag
	 * "fb_nag" and a dismiss callback bound to this menu.
	 */
	void showFacebookNag(int nagText){
		final MainMenuDismissCallback nagCallback = new MainMenuDismissCallback(this); 
			facebookNagDialog = ConfirmDialog.showCancelableConfirmDialog(this, typeface, R.string.facebook_nag_header, nagText, nagCallback, "fb_nag");	
	}
	
	private void dismissDialog(Dialog dialog){
		if(dialog!=null) dialog.dismiss();
	}
	
	
	@Override
	public int getLayoutId() {
		return R.layout.main_menu_view;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result on so a Facebook login started from this screen can complete its
		// session.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        PreferenceStore prefs = new PreferenceStore(this);

	       // With no adapter the rest of onCreate is skipped, so typeface and the views are never
	       // set up.
	       boolean nfcAvailable = NfcAdapter.getDefaultAdapter(this) != null;
	       if(!nfcAvailable){
	    	   Toast.makeText(this, "Failed to access NFC adapter", Toast.LENGTH_LONG).show();
	    	   this.finish();
	       }
	       else{
		
        setContentView(getLayoutId());
        typeface = Typeface.createFromAsset(getAssets(), "fonts/go3v2.ttf");
        // The prompt takes priority. A session is reopened only when no prompt is due and a user
        // name is already stored.
        if(prefs.shouldShowFacebookPrompt() ){
        	showFacebookNag(R.string.facebook_nag_text);
        }
        else if(prefs.getUserName() != null){
        	openFacebookSession(false);
        }
        //Start game 
        TextView startGameInfo = (TextView)findViewById(R.id.startNewGameInfo);
        startGameInfo.setTypeface(typeface);
        Button startNewGameButton = (Button)findViewById(R.id.startNewGame);
        startNewGameButton.setTypeface(typeface);
        ButtonAnimator.animateButton(startNewGameButton, R.drawable.transition_start, R.drawable.start_button_down, new StartGameClickListener(this));
        String text = getIntent().getStringExtra("restartMessage");
        // Set when another screen sends the user back here with an error, and shown as a toast.
        if(text!= null){
        	toast = ToastFactory.makeToast(getResources().getString(R.string.error), text, typeface,this);
        }

        //help button
        setUpHelpButton();
        
        
     //Info button
        setUpInfoButton();

        
	       }
    }
    
    void openFacebookSession(final boolean allowLoginDialog) {
    	// With allowLoginDialog false no login UI is shown, so only an already cached session can
    	// open.
    	Session.openActiveSession(this, allowLoginDialog, new SessionStatusCallback(this,allowLoginDialog));
    }
    
    private void setUpHelpButton(){
		Button helpButton = (Button)findViewById(R.id.help);
        helpButton.setOnClickListener(new MainMenuHelpClickListener(this));
    }
	
    private void setUpInfoButton(){
        Button infoButton = (Button)findViewById(R.id.info);
        infoButton.setOnClickListener(new InfoClickListener(this));
    }



    
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retVal = false;
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        // The task moves to the background before finishing, so back leaves the app rather
	        // than revealing an earlier game screen.
	        moveTaskToBack(true);
			finish();
			retVal = true;
	    }
	    else{
	    	retVal =  super.onKeyDown(keyCode, event);
	    }
	  
	    return retVal;
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		dismissDialog(helpDialog);
		helpDialog = null;
		dismissDialog(infoDialog);
		infoDialog = null;
		dismissDialog(facebookNagDialog);
		facebookNagDialog = null;
		// The toast is cancelled but left in the field, unlike the dialogs above.
		if(toast != null) toast.cancel();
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
