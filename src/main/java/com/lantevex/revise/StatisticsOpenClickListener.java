/*
 * Opens the result rack in statistics mode, choosing testName from which kinds of tests have
 * stored ids: "both", "Custom" or "simple". It mirrors ReportOpenClickListener except for the
 * whichReport extra, which ResultAdapterUpdater uses to pick the adapter mode. When there are no
 * ids of either kind, a toast is shown and nothing opens.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

final class StatisticsOpenClickListener
  implements View.OnClickListener
{
  final ReportActivity activity;

  StatisticsOpenClickListener(ReportActivity reportActivity)
  {
    activity = reportActivity;
  }

  @Override
  public final void onClick(View view)
  {
    ArrayList simpleTestIds = activity.app.getOrderManager().getTestIds();
    ArrayList customTestIds = activity.app.getPushManager().getTestIds();
    // Simple ids come from the order manager and custom ids from the push manager; both lists must
    // be non-empty for "both".
    if ((!simpleTestIds.isEmpty()) && (!customTestIds.isEmpty()))
    {
      Intent intent = new Intent(activity, RWResultRack.class);
      intent.putExtra("whichReport", "statistics");
      intent.putExtra("testName", "both");
      activity.startActivity(intent);
    }
    else if (!customTestIds.isEmpty())
    {
      Intent intent = new Intent(activity, RWResultRack.class);
      intent.putExtra("testName", "Custom");
      intent.putExtra("whichReport", "statistics");
      activity.startActivity(intent);
    }
    else if (!simpleTestIds.isEmpty())
    {
      Intent intent = new Intent(activity, RWResultRack.class);
      intent.putExtra("testName", "simple");
      intent.putExtra("whichReport", "statistics");
      activity.startActivity(intent);
    }
    else
    {
      Toast.makeText(activity.getApplicationContext(), "No reports found or no test is attempted", Toast.LENGTH_LONG).show();
    }
  }
}
