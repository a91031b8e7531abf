/*
 * Retry button handler that closes its dialog first, then asks the splash screen to check the
 * connection and sync again.
 */
package com.lantevex.revise;

import android.app.Dialog;
import android.view.View;

final class SplashRetryClickListener
  implements View.OnClickListener
{
  final RWSplash splash;
  private final Dialog dialg;

  SplashRetryClickListener(RWSplash splashScreen, Dialog dialog)
  {
    splash = splashScreen;
    dialg = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    dialg.dismiss();
    splash.checkConnectionAndSync();
  }
}
