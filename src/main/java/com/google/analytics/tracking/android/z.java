/*
 * Runnable that passes the held object's current d flag to the given opt-out callback.
 */
package com.google.analytics.tracking.android;

class z
  implements Runnable
{
  final GoogleAnalytics.AppOptOutCallback a;
  final v b;
  
  z(v tracker, GoogleAnalytics.AppOptOutCallback callback)
  {
    this.b = tracker;
    this.a = callback;
  }
  
  @Override
  public void run()
  {
    this.a.reportAppOptOut(this.b.d);
  }
}
