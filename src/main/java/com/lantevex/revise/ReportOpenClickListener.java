/*
 * Opens the result rack in report mode, with a testName that matches which kinds of tests have
 * stored ids: "both", "Custom" or "simple". Simple ids come from the order manager and custom ids
 * from the push manager, the same sources LoadResultsTask reads. When neither kind is present, it
 * shows a toast instead of opening anything.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

final class ReportOpenClickListener
  implements View.OnClickListener
{
  final ReportActivity activity;

  ReportOpenClickListener(ReportActivity reportActivity)
  {
    activity = reportActivity;
  }

  @Override
  public final void onClick(View view)
  {
    ArrayList simpleTestIds = activity.app.getOrderManager().getTestIds();
    ArrayList customTestIds = activity.app.getPushManager().getTestIds();
    // The case where both are present is tested first; "both" contains neither "Custom" nor
    // "simple", which sends LoadResultsTask to its merged branch.
    if ((!simpleTestIds.isEmpty()) && (!customTestIds.isEmpty()))
    {
      Intent intent = new Intent(activity, RWResultRack.class);
      intent.putExtra("whichReport", "report");
      intent.putExtra("testName", "both");
      activity.startActivity(intent);
    }
    else if (!customTestIds.isEmpty())
    {
      Intent intent = new Intent(activity, RWResultRack.class);
      intent.putExtra("testName", "Custom");
      intent.putExtra("whichReport", "report");
      activity.startActivity(intent);
    }
    else if (!simpleTestIds.isEmpty())
    {
      Intent intent = new Intent(activity, RWResultRack.class);
      intent.putExtra("whichReport", "report");
      intent.putExtra("testName", "simple");
      activity.startActivity(intent);
    }
    else
    {
      Toast.makeText(activity.getApplicationContext(), "No reports found or no test is attempted", Toast.LENGTH_LONG).show();
    }
  }
}
