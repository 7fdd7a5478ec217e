/*
 * Applies one attack and defence exchange to the shared GameState. If the defence counters the
 * attack, the attacker loses the attack's damage in health and the defender gains its focus;
 * otherwise the defender loses health and the attacker gains focus. resolveAsAttacker and
 * resolveAsDefender apply this same rule from opposite sides, swapping which state counts as mine
 * and which as the opponent's.
 */
package com.telbezo.nfninja.engine;

import com.telbezo.nfninja.model.Attack;
import com.telbezo.nfninja.model.Defence;
import com.telbezo.nfninja.state.GameState;

public class CombatResolver
{
  private void attackOpponent(Attack attack)
  {
    GameState.get().getOpponentState().decreaseHealth(attack.getDamage());
    GameState.get().getMyState().increaseFocus(attack.getFocusGain());
  }
  
  private void receiveAttack(Attack attack)
  {
    GameState.get().getMyState().decreaseHealth(attack.getDamage());
    GameState.get().getOpponentState().increaseFocus(attack.getFocusGain());
  }
  
  public void resolveAsAttacker(Defence defence, Attack attack)
  {
    if (defence.getCounters() == attack)
    {
      receiveAttack(attack);
      return;
    }
    attackOpponent(attack);
  }
  
  public void resolveAsDefender(Defence defence, Attack attack)
  {
    if (defence.getCounters() == attack)
    {
      attackOpponent(attack);
      return;
    }
    receiveAttack(attack);
  }
}
