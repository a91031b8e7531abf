package com.lantevex.revise;

import android.view.View;
import android.widget.Toast;

/**
 * Shows a long toast and performs no action.
 */
final class ComingSoonClickListener
  implements View.OnClickListener
{
  final ReportActivity activity;

  ComingSoonClickListener(ReportActivity paramReportActivity)
  {
    activity = paramReportActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Toast.makeText(activity, "Coming Soon", 1).show();
  }
}
