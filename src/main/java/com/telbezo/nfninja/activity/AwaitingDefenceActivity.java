/*
 * Screen that waits, after the player's attack was sent, for the opponent's defence over NFC and
 * then settles the exchange. setupViews stores the sent attack from the intent. When a defence
 * message arrives, getIntentForPayload checks it, snapshots both players' health and focus,
 * applies the result with CombatResolver.resolveAsAttacker, and opens EndGameActivity or
 * AwaitingAttackActivity with the earlier values, the defence and the attack.
 */
package com.telbezo.nfninja.activity;

import android.content.Intent;
import android.widget.TextView;

import com.telbezo.nfninja.R;
import com.telbezo.nfninja.activity.ui.GameIdChecker;
import com.telbezo.nfninja.activity.ui.MenuNavigator;
import com.telbezo.nfninja.engine.CombatResolver;
import com.telbezo.nfninja.engine.MessageCodec;
import com.telbezo.nfninja.model.Attack;
import com.telbezo.nfninja.model.Defence;
import com.telbezo.nfninja.model.DefenceMessage;
import com.telbezo.nfninja.state.GameState;

public class AwaitingDefenceActivity extends NfcDispatchActivity
{
  private CombatResolver combatResolver = new CombatResolver();
  /**
   * Null until setupViews reads the attack extra; a defence that arrives while it is null is
   * treated as an unexpected message.
   */
  private Attack myAttack;
  
  @Override
  Intent getIntentForPayload(String message)
  {
    Intent intent = null;
    DefenceMessage defenceMessage = MessageCodec.getInstance().readDefenceMessage(message);
    Defence defence = defenceMessage.getDefence();
    if ((defence == null) || (this.myAttack == null))
    {
      MenuNavigator.returnToMenuWithMessage(this, getResources().getString(R.string.unexpected_message));
      return intent;
    }
    if (GameIdChecker.checkGameId(defenceMessage, this))
    {
      // Values before the exchange, so the next screen can show the change
      int theirHealth = GameState.get().getOpponentState().getHealth();
      int theirFocus = GameState.get().getOpponentState().getFocus();
      int myHealth = GameState.get().getMyState().getHealth();
      int myFocus = GameState.get().getMyState().getFocus();
      // This changes the shared GameState, which is why the four reads above must come first.
      this.combatResolver.resolveAsAttacker(defence, this.myAttack);
      Class<?> nextActivity;
      // Checked after resolving, so a finishing blow goes straight to EndGameActivity.
      if (GameState.get().isGameOver())
        nextActivity = EndGameActivity.class;
      else
        nextActivity = AwaitingAttackActivity.class;
      intent = new Intent(this, nextActivity);
      intent.putExtra("myHealthPrevious", myHealth);
      intent.putExtra("myFocusPrevious", myFocus);
      intent.putExtra("theirHealthPrevious", theirHealth);
      intent.putExtra("theirFocusPrevious", theirFocus);
      intent.putExtra("justDefended", Boolean.FALSE);
      intent.putExtra("defence", defenceMessage.getDefence());
      intent.putExtra("attack", this.myAttack);
    }
    return intent;
  }
  
  @Override
  String getMimeType()
  {
    return "application/com.telbezo.nfninja.message.defencemessage";
  }
  
  @Override
  public int getLayoutId()
  {
    return R.layout.awaiting_defence_view;
  }
  
  @Override
  protected boolean isSoundEnabled()
  {
    return false;
  }
  
  @Override
  public void setupViews()
  {
    super.setupViews();
    ((TextView)findViewById(R.id.awaitingDefenceMessage)).setTypeface(this.typeface);
    ((TextView)findViewById(R.id.awaitingDefenceText)).setTypeface(this.typeface);
    this.myAttack = ((Attack)getIntent().getSerializableExtra("attack"));
  }
}
