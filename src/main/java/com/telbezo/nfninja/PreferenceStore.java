/*
 * Keeps the player's name and a prompt counter in the app's private "sharedPrefs" file, and each
 * write is committed before its method returns. The counter only advances while no name is stored
 * and is removed once a name exists, so a stored name stops the prompt.
 */
package com.telbezo.nfninja;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore
{
  private SharedPreferences prefs;
  
  public PreferenceStore(Context context)
  {
    // Mode 0 is Context.MODE_PRIVATE.
    this.prefs = context.getSharedPreferences("sharedPrefs", 0);
  }
  
  public String getUserName()
  {
    return this.prefs.getString("usersName", null);
  }
  
  public void setUserName(String userName)
  {
    SharedPreferences.Editor editor = this.prefs.edit();
    editor.putString("usersName", userName);
    editor.commit();
  }
  
  // While no user name is stored, the prompt is due on every fourth call
  public boolean shouldShowFacebookPrompt()
  {
    boolean show = false;
    if (getUserName() != null)
    {
      // Removing the stale counter means that if the name is ever cleared, the cycle restarts at 0
      // and the prompt is due at once.
      if (this.prefs.getInt("fbPromptTicker", 0) != 0)
      {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.remove("fbPromptTicker");
        editor.commit();
      }
      return show;
    }
    int ticker = this.prefs.getInt("fbPromptTicker", 0);
    int next = ticker + 1;
    // The stored counter cycles 0, 1, 2, 3, 0: reading 3 gives next 4, which wraps to 0; the
    // prompt is due only when the value read was 0, so the very first call shows it.
    int stored = next > 3 ? 0 : next;
    SharedPreferences.Editor editor = this.prefs.edit();
    editor.putInt("fbPromptTicker", stored);
    editor.commit();
    if (ticker == 0)
      show = true;
    return show;
  }
}
