package com.telbezo.nfninja;

public abstract interface LayoutProvider
{
  public abstract int getLayoutId();
}
