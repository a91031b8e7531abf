package com.lantevex.revise;

import android.app.Dialog;
import android.view.View;

/**
 * Only closes the dialog, and the splash screen is left unchanged.
 */
final class DialogDismissClickListener
  implements View.OnClickListener
{
  final RWSplash splash;
  private final Dialog dialog;

  DialogDismissClickListener(RWSplash paramRWSplash, Dialog paramDialog)
  {
    splash = paramRWSplash;
    dialog = paramDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    dialog.dismiss();
  }
}
