/*
 * Posted by LoadResultsTask through runOnUiThread; it tops up the rack's book list with null slots
 * to fill the screen, then sets the grid adapter. The adapter mode, "report" or "statistics",
 * comes from the rack's whichReport, compared ignoring case. Any other value leaves the grid's
 * adapter unchanged.
 */
package com.lantevex.revise;

import android.util.DisplayMetrics;

import com.alberix.revise.adapter.BookShelfAdapter;

import java.util.ArrayList;

final class ResultAdapterUpdater
  implements Runnable
{
  final LoadResultsTask loadTask;

  ResultAdapterUpdater(LoadResultsTask task)
  {
    loadTask = task;
  }

  @Override
  public final void run()
  {
    int padCount = 0;
    if (!loadTask.resultRack.bookList.isEmpty())
    {
      DisplayMetrics metrics = new DisplayMetrics();
      loadTask.resultRack.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      loadTask.resultRack.selectedIndex = metrics.heightPixels;
      // Same rule as the background fill: three slots for each whole item height that fits in the
      // display height, so itemHeight must be nonzero.
      int screenSlots = 3 * (loadTask.resultRack.selectedIndex / loadTask.resultRack.itemHeight);
      int listSize = loadTask.resultRack.bookList.size();
      // After the background padding, screenSlots is usually no larger than the size, so nothing more is
      // added.
      if (screenSlots > listSize)
        padCount = screenSlots - listSize;
    }
    for (int m = 0; m < padCount; m++)
    {
      loadTask.resultRack.bookList.add(null);
    }
    ArrayList storeBooks = new ArrayList();
    if (loadTask.resultRack.whichReport.equalsIgnoreCase("report")) {
      loadTask.resultRack.bookGrid.setAdapter(new BookShelfAdapter(loadTask.resultRack, loadTask.resultRack.bookList, "report", storeBooks));
    } else if (loadTask.resultRack.whichReport.equalsIgnoreCase("statistics")) {
      loadTask.resultRack.bookGrid.setAdapter(new BookShelfAdapter(loadTask.resultRack, loadTask.resultRack.bookList, "statistics", storeBooks));
    }
  }
}
