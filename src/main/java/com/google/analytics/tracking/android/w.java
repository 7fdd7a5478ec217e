/*
 * Runnable that prepares the parameter map it was given and passes it on: it sets clientId from
 * c.h, returns early when c.d is set or c.d(map) is true, runs c.e, c.f and c.c on the map, merges
 * it through ae.a and hands it with the stored time to c.j.a.
 */
package com.google.analytics.tracking.android;

import android.text.TextUtils;

import java.util.Map;

class w
  implements Runnable
{
  final Map a;
  final long b;
  final v c;
  
  w(v tracker, Map params, long timeMillis)
  {
    this.c = tracker;
    this.a = params;
    this.b = timeMillis;
  }
  
  @Override
  public void run()
  {
    this.a.put("clientId", this.c.h);
    if ((this.c.d) || (this.c.d(this.a))) {
      return;
    }
    if (!TextUtils.isEmpty(this.c.g))
    {
      this.a.put("campaign", this.c.g);
      // Cleared after copying, so the next run adds no campaign unless c.g is set again.
      this.c.g = null;
    }
    this.c.e(this.a);
    this.c.f(this.a);
    this.c.c(this.a);
    Map hit = ae.a(this.c.f, this.a);
    this.c.j.a(hit, this.b, v.access$2100(this.c, this.a), this.c.e);
  }
}
