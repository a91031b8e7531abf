/*
 * Dialog button handler on the splash that closes the dialog, opens the tab host screen and
 * finishes the splash, whichever button was pressed.
 */
package com.lantevex.revise;

import android.content.DialogInterface;
import android.content.Intent;

final class SplashContinueClickListener
  implements DialogInterface.OnClickListener
{
  final RWSplash splash;

  SplashContinueClickListener(RWSplash splashScreen)
  {
    splash = splashScreen;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    Intent intent = new Intent(splash, RWTabHostActivity.class);
    splash.startActivity(intent);
    splash.finish();
  }
}
