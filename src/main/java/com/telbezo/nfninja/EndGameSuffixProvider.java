package com.telbezo.nfninja;

public abstract interface EndGameSuffixProvider
{
  public abstract String getEndGameSuffix();
}
