/*
 * Runnable that, when run, calls a() on the j field of the object it was given.
 */
package com.google.analytics.tracking.android;

class x
  implements Runnable
{
  final v a;
  
  x(v tracker)
  {
    this.a = tracker;
  }
  
  @Override
  public void run()
  {
    this.a.j.a();
  }
}
