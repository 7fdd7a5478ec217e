/*
 * Screen where the player picks an attack from a flipper and sends it to the opponent by NFC push.
 * Each time the shown attack changes, updateAttackView works out the focus left after using it,
 * fills the stat texts and the focus and health bars, and removes the push callback when that
 * focus would go negative. When a push is requested, getPayload records the shown attack and
 * encodes it as JSON; once the push completes, the attack's focus cost is taken from the player's
 * state and AwaitingDefenceActivity starts with that attack.
 */
package com.telbezo.nfninja.activity;

import android.content.Intent;
import android.nfc.NfcEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.telbezo.nfninja.R;
import com.telbezo.nfninja.ValueFormatter;
import com.telbezo.nfninja.engine.MessageCodec;
import com.telbezo.nfninja.activity.ui.FlipCallback;
import com.telbezo.nfninja.activity.ui.ImageFlipperController;
import com.telbezo.nfninja.model.Attack;
import com.telbezo.nfninja.model.AttackMessage;
import com.telbezo.nfninja.state.GameState;

public class AttackActivity extends NfcPushActivity
{
  /**
   * Set by getPayload and read by onNdefPushComplete, so it holds the attack actually sent even if
   * the flipper moves afterwards; it is null until a payload has been built.
   */
  private Attack selectedAttack;
  
  private FlipCallback createFlipperListener(ViewFlipper flipper)
  {
    return new AttackFlipperListener(this, flipper);
  }
  
  private Attack getCurrentAttack()
  {
    return getSelectedAttack((ViewFlipper)findViewById(R.id.attackFlipper));
  }
  
  // The flipper shows one child per attack, in the order of Attack.values()
  private Attack getSelectedAttack(ViewFlipper flipper)
  {
    // The displayed child index must stay below Attack.values().length.
    return Attack.values()[flipper.getDisplayedChild()];
  }
  
  private void setUpViews()
  {
    ViewFlipper flipper = (ViewFlipper)findViewById(R.id.attackFlipper);
    new ImageFlipperController().setUpFlipper(flipper, (Button)findViewById(R.id.prevAttackButton), (Button)findViewById(R.id.nextAttackButton), Attack.values(), this, createFlipperListener(flipper));
    // Called once here so the first shown attack gets its stats and push state before any flip.
    updateAttackView(flipper);
    // The extra defaults to false, so the hint appears only when the launching intent sets it.
    if (getIntent().getBooleanExtra("isFirstMove", false))
      showMessage(getResources().getString(R.string.attack_first), getResources().getString(R.string.attack_first_subtext));
  }
  
  /**
   * Used by onNdefPushComplete to choose the screen that waits for the opponent's defence.
   */
  Class<?> getNextActivity()
  {
    return AwaitingDefenceActivity.class;
  }
  
  /**
   * The MIME type of the pushed message. It must equal the string that
   * AwaitingAttackActivity.getMimeType returns.
   */
  @Override
  String getRecordType()
  {
    return "application/com.telbezo.nfninja.message.attackmessage";
  }
  
  @Override
  String getPayload()
  {
    // The flipper is read at push time and stored, so the focus cost taken later matches the
    // attack that was encoded.
    this.selectedAttack = getCurrentAttack();
    return MessageCodec.getInstance().writeAttackMessage(new AttackMessage(this.selectedAttack));
  }
  
  @Override
  void setupExtras()
  {
    // Calls setUpViews, which wires the flipper, not the setupViews override below, which sets
    // typefaces.
    setUpViews();
  }
  
  @Override
  public int getLayoutId()
  {
    return R.layout.attack_view;
  }
  
  @Override
  public void onNdefPushComplete(NfcEvent event)
  {
    // myFocusPrevious is added only when decreaseFocus returned a different value, so the next
    // screen sees it only for a real change; with 5 before and 3 returned, 5 is passed.
    int previousFocus = GameState.get().getMyState().getFocus();
    int newFocus = GameState.get().getMyState().decreaseFocus(this.selectedAttack.getFocusCost());
    Intent intent = new Intent(this, getNextActivity());
    if (newFocus != previousFocus)
      intent.putExtra("myFocusPrevious", previousFocus);
    intent.putExtra("attack", this.selectedAttack);
    launchAndFinish(intent);
  }
  
  @Override
  public void setupViews()
  {
    super.setupViews();
    ((TextView)findViewById(R.id.attackName)).setTypeface(this.typeface);
    ((TextView)findViewById(R.id.attackDescription)).setTypeface(this.typeface);
    ((TextView)findViewById(R.id.attackBumpText)).setTypeface(this.typeface);
    ((TextView)findViewById(R.id.damageHeader)).setTypeface(this.typeface);
    ((TextView)findViewById(R.id.damageValue)).setTypeface(this.typeface);
    ((TextView)findViewById(R.id.focusHeader)).setTypeface(this.typeface);
    ((TextView)findViewById(R.id.focusValue)).setTypeface(this.typeface);
    ((TextView)findViewById(R.id.focusAfterUseHeader)).setTypeface(this.typeface);
    ((TextView)findViewById(R.id.focusAfterUseValue)).setTypeface(this.typeface);
    ((TextView)findViewById(R.id.counteredByHeader)).setTypeface(this.typeface);
    ((TextView)findViewById(R.id.counteredByValue)).setTypeface(this.typeface);
    setupHelpButton(R.string.helpAttackHeader, R.string.helpAttackText);
  }
  
  final void updateAttackView(ViewFlipper flipper)
  {
    Attack attack = getSelectedAttack(flipper);
    // Focus left after using the attack, assuming it is not countered
    int focusAfterUse = GameState.get().getMyState().getFocus() - attack.getFocusCost() + attack.getFocusGain();
    TextView bumpText = (TextView)findViewById(R.id.attackBumpText);
    // E.g. focus 3, cost 5 and gain 0 give -2, so this attack cannot be sent.
    if (focusAfterUse < 0)
    {
      // Not enough focus: nothing is offered over NFC
      getNfcAdapter().setNdefPushMessageCallback(null, this);
      ((ProgressBar)findViewById(R.id.myFocus)).setProgress(GameState.get().getMyState().getFocus());
      ((ProgressBar)findViewById(R.id.myFocus)).setSecondaryProgress(GameState.get().getMyState().getFocus());
      bumpText.setText(getResources().getString(R.string.not_enough_focus));
      bumpText.setVisibility(View.VISIBLE);
    }
    else
    {
      // Registering this activity as the callback lets a tap reach getPayload for the shown
      // attack.
      getNfcAdapter().setNdefPushMessageCallback(this, this);
      // With a net gain the primary bar shows current focus and the secondary the higher result;
      // otherwise they swap. E.g. focus 6, cost 2, gain 0 gives 4: primary 4, secondary 6. When
      // cost equals gain both bars show the same value.
      if (focusAfterUse > GameState.get().getMyState().getFocus())
      {
        ((ProgressBar)findViewById(R.id.myFocus)).setProgress(GameState.get().getMyState().getFocus());
        ((ProgressBar)findViewById(R.id.myFocus)).setSecondaryProgress(focusAfterUse);
      }
      else
      {
        ((ProgressBar)findViewById(R.id.myFocus)).setSecondaryProgress(GameState.get().getMyState().getFocus());
        ((ProgressBar)findViewById(R.id.myFocus)).setProgress(focusAfterUse);
      }
      // INVISIBLE, not GONE, so the text keeps its space in the layout.
      bumpText.setVisibility(View.INVISIBLE);
    }
    ((TextView)findViewById(R.id.attackName)).setText(attack.getName());
    ((TextView)findViewById(R.id.attackDescription)).setText(attack.getDescription());
    // For a damaging attack the primary bar shows the opponent's health minus the damage and the
    // secondary their current health; otherwise both show current health.
    if (attack.getDamage() > 0)
    {
      ((TextView)findViewById(R.id.damageValue)).setText("\t" + ValueFormatter.formatValue(attack.getDamage()) + " " + getResources().getString(R.string.ifSuccessfulSuffix));
      ((ProgressBar)findViewById(R.id.theirHealth)).setProgress(GameState.get().getOpponentState().getHealth() - attack.getDamage());
      ((ProgressBar)findViewById(R.id.theirHealth)).setSecondaryProgress(GameState.get().getOpponentState().getHealth());
    }
    else
    {
      ((TextView)findViewById(R.id.damageValue)).setText("\t" + ValueFormatter.formatValue(attack.getDamage()));
      ((ProgressBar)findViewById(R.id.theirHealth)).setProgress(GameState.get().getOpponentState().getHealth());
      ((ProgressBar)findViewById(R.id.theirHealth)).setSecondaryProgress(GameState.get().getOpponentState().getHealth());
    }
    // With a gain, focusAfterUse already includes a gain that applies only if the attack is not
    // countered; without one, a negative result is shown as "blocked", matching the removed push
    // callback.
    if (attack.getFocusGain() > 0)
    {
      ((TextView)findViewById(R.id.focusHeader)).setText(getResources().getString(R.string.focusGainHeader));
      ((TextView)findViewById(R.id.focusValue)).setText("\t" + ValueFormatter.formatValue(attack.getFocusGain()) + " " + getResources().getString(R.string.ifSuccessfulSuffix));
      ((TextView)findViewById(R.id.focusAfterUseValue)).setText("\t" + ValueFormatter.formatValue(focusAfterUse) + " (unless countered)");
    }
    else
    {
      ((TextView)findViewById(R.id.focusHeader)).setText(getResources().getString(R.string.focusTollHeader));
      ((TextView)findViewById(R.id.focusValue)).setText("\t" + ValueFormatter.formatValue(attack.getFocusCost()));
      ((TextView)findViewById(R.id.focusAfterUseValue)).setText("\t" + (focusAfterUse < 0 ? "blocked" : String.valueOf(focusAfterUse)));
    }
    ((TextView)findViewById(R.id.counteredByValue)).setText("\t" + attack.getCounter().getName());
  }
}
