/*
 * Opens the system chooser for sending an email with the given recipients, subject and optional
 * body; a null body leaves the text extra out.
 */
package com.telbezo.nfninja.engine;

import android.content.Context;
import android.content.Intent;

public final class EmailIntentHelper
{
  public static void sendEmail(Context context, String chooserTitle, String subject, String body, String... recipients)
  {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("plain/text");
    intent.putExtra(Intent.EXTRA_EMAIL, recipients);
    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    if (body != null)
      intent.putExtra(Intent.EXTRA_TEXT, body);
    context.startActivity(Intent.createChooser(intent, chooserTitle));
  }
}
