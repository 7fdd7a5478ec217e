/*
 * Formats an int for display, showing zero as "none".
 */
package com.telbezo.nfninja;

public final class ValueFormatter
{
  public static String formatValue(int value)
  {
    if (value == 0) {
      return "none";
    }
    return String.valueOf(value);
  }
}
