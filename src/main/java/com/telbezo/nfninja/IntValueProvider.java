package com.telbezo.nfninja;

public abstract interface IntValueProvider
{
  public abstract int getValue();
}
