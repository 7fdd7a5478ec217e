/*
 * Result screen shown between a defence and the next attack. It reads the attack and defence
 * passed as intent extras. It colours the header, backgrounds and table by whether the attack's
 * counter is the defence used, then fills in the attack, defence, damage and focus rows. Its
 * button moves on to the attack screen. Beam is switched off here by clearing the push callback.
 */
package com.telbezo.nfninja.activity;

import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.telbezo.nfninja.R;
import com.telbezo.nfninja.activity.ui.ButtonAnimator;
import com.telbezo.nfninja.model.Attack;
import com.telbezo.nfninja.model.Defence;

public class PreAttackActivity extends NfcActivity {
    /**
     * Sets the header text, top background and table border for the outcome, and returns the
     * header colour so each row header can share it. With true it picks the success text, an
     * orange header with a black shadow and a blue box. With false it picks the failure text, a
     * red header with a green shadow and a red box.
     */
    private int styleResultHeader(TextView headerText, boolean defenceSucceeded) {
        int color;
        headerText.setTypeface(typeface);
        if (defenceSucceeded) {
            headerText.setText(getResources().getString(R.string.resultHeaderSuccess));
            color = getResources().getColor(R.color.ninjaOrange);
            ((ImageView)findViewById(R.id.backgroundTop)).setBackgroundDrawable(getResources().getDrawable(R.drawable.background_top));
            ((TableLayout)findViewById(R.id.table)).setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_border_box));
        } else {
            headerText.setText(getResources().getString(R.string.resultHeaderFailure));
            color = getResources().getColor(R.color.ninjaRed);
            ((ImageView)findViewById(R.id.backgroundTop)).setBackgroundDrawable(getResources().getDrawable(R.drawable.background_top_loss));
            ((TableLayout)findViewById(R.id.table)).setBackgroundDrawable(getResources().getDrawable(R.drawable.red_border_box));
        }
        headerText.setTextColor(color);
        applyShadow(headerText, defenceSucceeded);
        return color;
    }

    /**
     * true selects the success follow-up text, false the failure one.
     */
    private String getAfterText(boolean defenceSucceeded) {
        int text = defenceSucceeded ? R.string.preAttackAfterSuccess : R.string.preAttackAfterFailure;
        return getResources().getString(text);
    }

    private void applyShadow(TextView text, boolean defenceSucceeded) {
        if (defenceSucceeded) {
            text.setShadowLayer(10, 2, 2, Color.BLACK);
        } else {
            text.setShadowLayer(10, 2, 2, getResources().getColor(R.color.ninjaGreen));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pre_attack_view;
    }

    @Override
    void setupViews() {
        // Clearing the push callback means nothing is beamed from this screen.
        getNfcAdapter().setNdefPushMessageCallback(null, this);
        Button attackButton = (Button)findViewById(R.id.attackButton);
        // The button gets the grey transition and pressed drawables, and PreAttackClickListener
        // runs on click.
        ButtonAnimator.animateButton(attackButton, R.drawable.transition_grey, R.drawable.grey_button_down,
                new PreAttackClickListener(this));
        attackButton.setTypeface(typeface);

        Attack attack = (Attack) getIntent().getSerializableExtra("attack");
        Defence defence = (Defence) getIntent().getSerializableExtra("defence");
        // If either extra is missing, the result views keep their layout defaults and only the
        // button is set up.
        if (attack != null && defence != null) {
            // defenceSucceeded is true when the defence's countered attack is this attack.
            // defenceFailed is true when the attack's counter is this defence. Only defenceFailed
            // drives the header, summary and colours below, while defenceSucceeded drives the
            // numeric rows.
            boolean defenceSucceeded = defence.getCounters() == attack;
            boolean defenceFailed = attack.getCounter() == defence;
            TextView headerText = (TextView)findViewById(R.id.resultHeader);
            int color = styleResultHeader(headerText, defenceFailed);
            // Values are shown in white under the defenceFailed styling and in black otherwise.
            int valueColor = defenceFailed ? Color.WHITE : Color.BLACK;
            TextView summary = (TextView)findViewById(R.id.defenceSummaryText);
            summary.setText(getAfterText(defenceFailed));
            summary.setTypeface(typeface);
            summary.setTextColor(valueColor);

            TextView attackHeader = (TextView)findViewById(R.id.attackEncounteredHeader);
            attackHeader.setTypeface(typeface);
            attackHeader.setTextColor(color);
            TextView attackValue = (TextView)findViewById(R.id.attackEncounteredValue);
            attackValue.setText(attack.getName());
            attackValue.setTypeface(typeface);
            attackValue.setTextColor(valueColor);

            TextView defenceHeader = (TextView)findViewById(R.id.defenceUsedHeader);
            defenceHeader.setTypeface(typeface);
            defenceHeader.setTextColor(color);
            TextView defenceValue = (TextView)findViewById(R.id.defenceUsedValue);
            defenceValue.setText(defence.getName());
            defenceValue.setTypeface(typeface);
            defenceValue.setTextColor(valueColor);

            TextView damageDealtHeader = (TextView)findViewById(R.id.damageInflictedHeader);
            damageDealtHeader.setTypeface(typeface);
            damageDealtHeader.setTextColor(color);
            TextView damageDealtValue = (TextView)findViewById(R.id.damageInflictedValue);
            // Shows the attack's damage only when defenceSucceeded and the damage is positive,
            // otherwise "none". Example: damage 15 with defenceSucceeded shows 15 here and "none"
            // under damage taken.
            String damageDone = defenceSucceeded && attack.getDamage() > 0 ? String.valueOf(attack.getDamage()) : "none";
            damageDealtValue.setText(damageDone);
            damageDealtValue.setTypeface(typeface);
            damageDealtValue.setTextColor(valueColor);

            TextView damageTakenHeader = (TextView)findViewById(R.id.damageTakenHeader);
            damageTakenHeader.setTypeface(typeface);
            damageTakenHeader.setTextColor(color);
            TextView damageTakenValue = (TextView)findViewById(R.id.damageTakenValue);
            // This is the complement of the row above: a positive damage appears here when
            // defenceSucceeded is false, so it shows in exactly one of the two rows.
            String damageTaken = !defenceSucceeded && attack.getDamage() > 0 ? String.valueOf(attack.getDamage()) : "none";
            damageTakenValue.setText(damageTaken);
            damageTakenValue.setTypeface(typeface);
            damageTakenValue.setTextColor(valueColor);

            TextView focusHeader = (TextView)findViewById(R.id.focusGainedHeader);
            focusHeader.setTypeface(typeface);
            focusHeader.setTextColor(color);
            TextView focusValue = (TextView)findViewById(R.id.focusGainedValue);
            // Uses the same rule as damage dealt but with the attack's focus gain; a gain of 0 or
            // less shows "none".
            String focusGained = defenceSucceeded && attack.getFocusGain() > 0 ? Integer.toString(attack.getFocusGain()) : "none";
            focusValue.setText(focusGained);
            focusValue.setTypeface(typeface);
            focusValue.setTextColor(valueColor);
        }
    }
}
