/*
 * Attack button handler that replaces the result screen with the attack screen through
 * launchAndFinish.
 */
package com.telbezo.nfninja.activity;

import android.content.Intent;
import android.view.View;

class PreAttackClickListener implements View.OnClickListener {
    final PreAttackActivity activity;

    PreAttackClickListener(PreAttackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.launchAndFinish(new Intent(activity, AttackActivity.class));
    }
}
