/*
 * Screen that waits for the opponent's attack over NFC while showing the outcome of the last
 * exchange. showResult, run from setupViews, reads the attack and defence extras, treats the
 * attack as failed when the defence is its counter, and fills and colours the result table, with
 * the header, background and border set by styleResultHeader. When a message with the attack MIME
 * type arrives, getIntentForPayload decodes it with MessageCodec; a message without an attack
 * sends the player to the menu, and one that passes the game id check opens DefenceActivity with
 * the attack.
 */
package com.telbezo.nfninja.activity;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.telbezo.nfninja.R;
import com.telbezo.nfninja.activity.ui.GameIdChecker;
import com.telbezo.nfninja.activity.ui.MenuNavigator;
import com.telbezo.nfninja.engine.MessageCodec;
import com.telbezo.nfninja.model.Attack;
import com.telbezo.nfninja.model.AttackMessage;
import com.telbezo.nfninja.model.Defence;

public class AwaitingAttackActivity extends NfcDispatchActivity
{
  /**
   * Blur and offset are the same either way; styleResultHeader passes !failed, so success gets a
   * black shadow and failure a ninjaGreen one.
   */
  private void applyShadow(TextView view, boolean blackShadow)
  {
    if (blackShadow)
    {
      view.setShadowLayer(10.0F, 2.0F, 2.0F, Color.BLACK);
      return;
    }
    view.setShadowLayer(10.0F, 2.0F, 2.0F, getResources().getColor(R.color.ninjaGreen));
  }
  
  private String getSummaryText(boolean failed)
  {
    if (failed)
      return getResources().getString(R.string.awaitingAttackAfterFailure);
    return getResources().getString(R.string.awaitingAttackAfterSuccess);
  }
  
  @Override
  Intent getIntentForPayload(String message)
  {
    // Null is returned for a rejected message, both after the menu redirect and when checkGameId
    // returns false.
    Intent intent = null;
    // Malformed JSON makes readAttackMessage throw IllegalStateException, so only a parsed message
    // without an attack reaches the null check.
    AttackMessage attackMessage = MessageCodec.getInstance().readAttackMessage(message);
    Attack attack = attackMessage.getAttack();
    if (attack == null)
    {
      MenuNavigator.returnToMenuWithMessage(this, getResources().getString(R.string.unexpected_message));
    }
    else if (GameIdChecker.checkGameId(attackMessage, this))
    {
      intent = new Intent(this, DefenceActivity.class);
      intent.putExtra("attack", attack);
    }
    return intent;
  }
  
  protected void showResult()
  {
    // Both extras are required: attack.getCounter() and defence.getName() are called without null
    // checks.
    Attack attack = (Attack)getIntent().getSerializableExtra("attack");
    Defence defence = (Defence)getIntent().getSerializableExtra("defence");
    // The attack failed when the opponent chose the defence that counters it
    boolean failed = attack.getCounter() == defence;
    // styleResultHeader also sets the top background and table border, and returns the header
    // colour reused for every field header.
    int headerColor = styleResultHeader((TextView)findViewById(R.id.resultHeader), failed);
    int valueColor;
    // Values are black on the failure styling and white on the success styling.
    if (failed)
      valueColor = Color.BLACK;
    else
      valueColor = Color.WHITE;
    TextView summaryText = (TextView)findViewById(R.id.attackSummaryText);
    summaryText.setText(getSummaryText(failed));
    summaryText.setTypeface(this.typeface);
    summaryText.setTextColor(valueColor);
    TextView attackUsedHeader = (TextView)findViewById(R.id.attackUsedHeader);
    attackUsedHeader.setTypeface(this.typeface);
    attackUsedHeader.setTextColor(headerColor);
    TextView attackUsedValue = (TextView)findViewById(R.id.attackUsedValue);
    attackUsedValue.setText(attack.getName());
    attackUsedValue.setTypeface(this.typeface);
    attackUsedValue.setTextColor(valueColor);
    TextView defenceHeader = (TextView)findViewById(R.id.defenceEncounteredHeader);
    defenceHeader.setTypeface(this.typeface);
    defenceHeader.setTextColor(headerColor);
    TextView defenceValue = (TextView)findViewById(R.id.defenceEncounteredValue);
    defenceValue.setText(defence.getName());
    defenceValue.setTypeface(this.typeface);
    defenceValue.setTextColor(valueColor);
    TextView damageInflictedHeader = (TextView)findViewById(R.id.damageInflictedHeader);
    damageInflictedHeader.setTypeface(this.typeface);
    damageInflictedHeader.setTextColor(headerColor);
    TextView damageInflictedValue = (TextView)findViewById(R.id.damageInflictedValue);
    // Inflicted and taken damage exclude each other: an attack that was not countered counts as
    // inflicted, a countered one as taken by the attacker. E.g. damage 3, countered: inflicted
    // shows "none", taken shows "3".
    damageInflictedValue.setText(!failed && attack.getDamage() > 0 ? String.valueOf(attack.getDamage()) : "none");
    damageInflictedValue.setTypeface(this.typeface);
    damageInflictedValue.setTextColor(valueColor);
    TextView damageTakenHeader = (TextView)findViewById(R.id.damageTakenHeader);
    damageTakenHeader.setTypeface(this.typeface);
    damageTakenHeader.setTextColor(headerColor);
    TextView damageTakenValue = (TextView)findViewById(R.id.damageTakenValue);
    damageTakenValue.setText(failed && attack.getDamage() > 0 ? String.valueOf(attack.getDamage()) : "none");
    damageTakenValue.setTypeface(this.typeface);
    damageTakenValue.setTextColor(valueColor);
    TextView focusUsedHeader = (TextView)findViewById(R.id.focusUsedHeader);
    focusUsedHeader.setTypeface(this.typeface);
    focusUsedHeader.setTextColor(headerColor);
    TextView focusUsedValue = (TextView)findViewById(R.id.focusUsedValue);
    // The cost is shown whether or not the attack failed, since it was already taken when the
    // attack was sent; the gain below shows only on success.
    focusUsedValue.setText(attack.getFocusCost() <= 0 ? "none" : Integer.toString(attack.getFocusCost()));
    focusUsedValue.setTypeface(this.typeface);
    focusUsedValue.setTextColor(valueColor);
    TextView focusGainedHeader = (TextView)findViewById(R.id.focusGainedHeader);
    focusGainedHeader.setTypeface(this.typeface);
    focusGainedHeader.setTextColor(headerColor);
    TextView focusGainedValue = (TextView)findViewById(R.id.focusGainedValue);
    focusGainedValue.setText(!failed && attack.getFocusGain() > 0 ? Integer.toString(attack.getFocusGain()) : "none");
    focusGainedValue.setTypeface(this.typeface);
    focusGainedValue.setTextColor(valueColor);
  }
  
  @Override
  String getMimeType()
  {
    // This must equal the MIME type that AttackActivity.getRecordType pushes.
    return "application/com.telbezo.nfninja.message.attackmessage";
  }
  
  @Override
  public int getLayoutId()
  {
    return R.layout.awaiting_attack_view;
  }
  
  @Override
  public void setupViews()
  {
    super.setupViews();
    ((TextView)findViewById(R.id.awaitingAttackText)).setTypeface(this.typeface);
    showResult();
  }
  
  /**
   * Returns ninjaRed on failure or ninjaOrange on success, so callers can colour the other headers
   * to match.
   */
  protected int styleResultHeader(TextView header, boolean failed)
  {
    header.setTypeface(this.typeface);
    int color;
    if (failed)
    {
      header.setText(getResources().getString(R.string.resultHeaderFailure));
      color = getResources().getColor(R.color.ninjaRed);
      ((ImageView)findViewById(R.id.backgroundTop)).setBackgroundDrawable(getResources().getDrawable(R.drawable.background_top_loss));
      ((TableLayout)findViewById(R.id.table)).setBackgroundDrawable(getResources().getDrawable(R.drawable.red_border_box));
    }
    else
    {
      header.setText(getResources().getString(R.string.resultHeaderSuccess));
      color = getResources().getColor(R.color.ninjaOrange);
      ((ImageView)findViewById(R.id.backgroundTop)).setBackgroundDrawable(getResources().getDrawable(R.drawable.background_top));
      ((TableLayout)findViewById(R.id.table)).setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_border_box));
    }
    header.setTextColor(color);
    applyShadow(header, !failed);
    return color;
  }
}
