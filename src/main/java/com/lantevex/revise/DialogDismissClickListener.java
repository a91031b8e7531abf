/*
 * Click handler that closes the dialog the splash screen handed to it; the clicked view is ignored
 * and nothing else happens.
 */
package com.lantevex.revise;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener
  implements View.OnClickListener
{
  final RWSplash splash;
  private final Dialog dialog;

  DialogDismissClickListener(RWSplash splashScreen, Dialog dialogToDismiss)
  {
    splash = splashScreen;
    dialog = dialogToDismiss;
  }

  @Override
  public final void onClick(View view)
  {
    dialog.dismiss();
  }
}
