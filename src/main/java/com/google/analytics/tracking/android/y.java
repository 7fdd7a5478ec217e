/*
 * Runnable that moves the held object's d flag to the requested value: opting out creates the
 * gaOptOut file and calls j.b(), opting in deletes that file, and nothing happens when d already
 * matches.
 */
package com.google.analytics.tracking.android;

import java.io.File;
import java.io.IOException;

class y
  implements Runnable
{
  final boolean a;
  final v b;
  
  y(v tracker, boolean optOut)
  {
    this.b = tracker;
    this.a = optOut;
  }
  
  @Override
  public void run()
  {
    if (this.b.d != this.a)
    {
      if (this.a)
      {
        File optOutFile = this.b.k.getFileStreamPath("gaOptOut");
        try
        {
          optOutFile.createNewFile();
        }
        catch (IOException e)
        {
          // A failed file creation is only logged; j.b() still runs and d still becomes true.
          Log.w("Error creating optOut file.");
        }
        this.b.j.b();
      }
      else
      {
        this.b.k.deleteFile("gaOptOut");
      }
      this.b.d = this.a;
    }
  }
}
