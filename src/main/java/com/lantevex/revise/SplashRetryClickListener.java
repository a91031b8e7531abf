package com.lantevex.revise;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog before asking the splash screen to retry.
 */
final class SplashRetryClickListener
  implements View.OnClickListener
{
  final RWSplash splash;
  private final Dialog dialg;

  SplashRetryClickListener(RWSplash paramRWSplash, Dialog paramDialog)
  {
    splash = paramRWSplash;
    dialg = paramDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    dialg.dismiss();
    splash.checkConnectionAndSync();
  }
}
