package com.lantevex.revise;

import android.util.DisplayMetrics;

import com.alberix.revise.adapter.BookShelfAdapter;

import java.util.ArrayList;

/**
 * Runs on the UI thread to pad the list again and attach the grid adapter for the chosen report
 * kind.
 */
final class ResultAdapterUpdater
  implements Runnable
{
  final LoadResultsTask loadTask;

  ResultAdapterUpdater(LoadResultsTask paramLoadResultsTask)
  {
    loadTask = paramLoadResultsTask;
  }

  @Override
  public final void run()
  {
    int i = 0;
    if (!loadTask.resultRack.bookList.isEmpty())
    {
      DisplayMetrics localDisplayMetrics = new DisplayMetrics();
      loadTask.resultRack.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
      loadTask.resultRack.selectedIndex = localDisplayMetrics.heightPixels;
      int j = 3 * (loadTask.resultRack.selectedIndex / loadTask.resultRack.itemHeight);
      int k = loadTask.resultRack.bookList.size();
      // After the background padding, j is usually no larger than the size, so nothing more is
      // added.
      if (j > k)
        i = j - k;
    }
    for (int m = 0; m < i; m++)
    {
      loadTask.resultRack.bookList.add(null);
    }
    ArrayList localArrayList = new ArrayList();
    // A value other than "report" or "statistics" leaves the grid without an adapter.
    if (loadTask.resultRack.whichReport.equalsIgnoreCase("report")) {
      loadTask.resultRack.bookGrid.setAdapter(new BookShelfAdapter(loadTask.resultRack, loadTask.resultRack.bookList, "report", localArrayList));
    } else if (loadTask.resultRack.whichReport.equalsIgnoreCase("statistics")) {
      loadTask.resultRack.bookGrid.setAdapter(new BookShelfAdapter(loadTask.resultRack, loadTask.resultRack.bookList, "statistics", localArrayList));
    }
  }
}
