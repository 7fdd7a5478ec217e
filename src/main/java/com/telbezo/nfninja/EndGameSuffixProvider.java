/*
 * Single-method interface whose implementers return the end-game suffix string.
 */
package com.telbezo.nfninja;

public interface EndGameSuffixProvider
{
  String getEndGameSuffix();
}
