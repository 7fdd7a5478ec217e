/*
 * Shows the result for a player who lost the opening engagement. It reuses AwaitingAttackActivity
 * but replaces its result table with a first-time header and a note that the opponent attacks
 * first.
 */
package com.telbezo.nfninja.activity;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.telbezo.nfninja.R;

public class LostEngagementActivity extends AwaitingAttackActivity{
	
	
	
	/**
	 * The table is set to GONE, so the header and summary text take its space.
	 */
	@Override
	protected void showResult(){
		((TableLayout)findViewById(R.id.table)).setVisibility(View.GONE);
		TextView resultText = (TextView)findViewById(R.id.firstTimeResultHeader);
		resultText.setVisibility(View.VISIBLE);
		resultText.setTypeface(typeface);
		styleResultHeader(resultText,true);
		TextView engageText = (TextView)findViewById(R.id.firstTimeAttackSummaryText);
		engageText.setVisibility(View.VISIBLE);
		engageText.setTypeface(typeface);
		engageText.setText(getResources().getString(R.string.they_attack_first));
	}
	
			
	
	

	
}
