/*
 * Click handler for the report screen that shows a long "Coming Soon" toast on every click and
 * does nothing else.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.Toast;

final class ComingSoonClickListener
  implements View.OnClickListener
{
  final ReportActivity activity;

  ComingSoonClickListener(ReportActivity reportActivity)
  {
    activity = reportActivity;
  }

  @Override
  public final void onClick(View view)
  {
    Toast.makeText(activity, "Coming Soon", Toast.LENGTH_LONG).show();
  }
}
