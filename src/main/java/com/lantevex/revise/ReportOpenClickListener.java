package com.lantevex.revise;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Opens the report rack with testName "both", "Custom" or "simple", depending on which test kinds
 * have saved tests.
 */
final class ReportOpenClickListener
  implements View.OnClickListener
{
  final ReportActivity activity;

  ReportOpenClickListener(ReportActivity paramReportActivity)
  {
    activity = paramReportActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    ArrayList localArrayList1 = activity.app.getOrderManager().getTestIds();
    ArrayList localArrayList2 = activity.app.getPushManager().getTestIds();
    // Both lists are queried first so that having both kinds takes priority over either one alone.
    if ((!localArrayList1.isEmpty()) && (!localArrayList2.isEmpty()))
    {
      Intent localIntent3 = new Intent(activity, RWResultRack.class);
      localIntent3.putExtra("whichReport", "report");
      localIntent3.putExtra("testName", "both");
      activity.startActivity(localIntent3);
    }
    else if (!localArrayList2.isEmpty())
    {
      Intent localIntent2 = new Intent(activity, RWResultRack.class);
      localIntent2.putExtra("testName", "Custom");
      localIntent2.putExtra("whichReport", "report");
      activity.startActivity(localIntent2);
    }
    else if (!localArrayList1.isEmpty())
    {
      Intent localIntent1 = new Intent(activity, RWResultRack.class);
      localIntent1.putExtra("whichReport", "report");
      localIntent1.putExtra("testName", "simple");
      activity.startActivity(localIntent1);
    }
    else
    {
      // A duration of 1 is a long toast.
      Toast.makeText(activity.getApplicationContext(), "No reports found or no test is attempted", 1).show();
    }
  }
}
