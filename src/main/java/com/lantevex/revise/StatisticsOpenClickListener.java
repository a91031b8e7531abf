package com.lantevex.revise;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Same selection as the report listener but with whichReport set to "statistics", so the rack
 * builds the statistics grid.
 */
final class StatisticsOpenClickListener
  implements View.OnClickListener
{
  final ReportActivity activity;

  StatisticsOpenClickListener(ReportActivity paramReportActivity)
  {
    activity = paramReportActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    ArrayList localArrayList1 = activity.app.getOrderManager().getTestIds();
    ArrayList localArrayList2 = activity.app.getPushManager().getTestIds();
    // Having both kinds takes priority, then custom, then simple.
    if ((!localArrayList1.isEmpty()) && (!localArrayList2.isEmpty()))
    {
      Intent localIntent3 = new Intent(activity, RWResultRack.class);
      localIntent3.putExtra("whichReport", "statistics");
      localIntent3.putExtra("testName", "both");
      activity.startActivity(localIntent3);
    }
    else if (!localArrayList2.isEmpty())
    {
      Intent localIntent2 = new Intent(activity, RWResultRack.class);
      localIntent2.putExtra("testName", "Custom");
      localIntent2.putExtra("whichReport", "statistics");
      activity.startActivity(localIntent2);
    }
    else if (!localArrayList1.isEmpty())
    {
      Intent localIntent1 = new Intent(activity, RWResultRack.class);
      localIntent1.putExtra("testName", "simple");
      localIntent1.putExtra("whichReport", "statistics");
      activity.startActivity(localIntent1);
    }
    else
    {
      Toast.makeText(activity.getApplicationContext(), "No reports found or no test is attempted", 1).show();
    }
  }
}
