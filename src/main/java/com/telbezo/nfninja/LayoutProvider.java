/*
 * Declares one accessor that reports an int layout id.
 */
package com.telbezo.nfninja;

public interface LayoutProvider
{
  int getLayoutId();
}
