/*
 * Fills the result rack's book list on a background thread, then hands it to ResultAdapterUpdater
 * on the UI thread. onPreExecute must create and show the loading dialog first, because
 * onPostExecute dismisses that same field. doInBackground picks test book ids from the rack's
 * testName and loads books category by category. It pads each category's block with nulls to whole
 * rows of three, then pads the whole list to fill the screen height.
 */
package com.lantevex.revise;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import com.alberix.revise.util.AppUtils;
import com.alberix.revise.util.ItemComparator;

import java.util.ArrayList;
import java.util.Collections;

final class LoadResultsTask
  extends AsyncTask
{
  final RWResultRack resultRack;

  private LoadResultsTask(RWResultRack rack)
  {
    super();
    resultRack = rack;
  }

  LoadResultsTask(RWResultRack rack, byte unused)
  {
    this(rack);
  }

  @Override
  protected final Object doInBackground(Object... params)
  {
    ArrayList mergedIds = new ArrayList();
    String[] testBookIds;
    String[] categories;
    // testName is checked for "Custom" first, then for "simple"; anything else, such as "both",
    // merges the custom ids from the push manager with the simple ids from the order manager.
    if (resultRack.testName.contains("Custom"))
    {
      testBookIds = resultRack.app.getPushManager().getTestBookIds();
      categories = resultRack.app.getSettingsManager().getCategoriesByTestBookIds(testBookIds);
    }
    else if (!resultRack.testName.contains("simple"))
    {
      // both custom and simple tests
      testBookIds = resultRack.app.getPushManager().getTestBookIds();
      for (int i = 0; i < testBookIds.length; i++) {
        mergedIds.add(testBookIds[i]);
      }
      String[] simpleTestBookIds = resultRack.app.getOrderManager().getTestBookIds();
      for (int j = 0; j < simpleTestBookIds.length; j++) {
        mergedIds.add(simpleTestBookIds[j]);
      }
      categories = resultRack.app.getSettingsManager().getCategoriesByTestBookIds((String[])mergedIds.toArray(new String[mergedIds.size()]));
    }
    else
    {
      testBookIds = resultRack.app.getOrderManager().getTestBookIds();
      categories = resultRack.app.getSettingsManager().getCategoriesByTestBookIds(testBookIds);
    }
    // Each category appends its own block to bookList, so the order of the categories sets the
    // order of the blocks in the list.
    for (int n = 0; n < categories.length; n++)
    {
      ArrayList books;
      if (resultRack.testName.contains("Custom"))
      {
        books = resultRack.app.getDownloadManager().getBooksByIds(categories[n], testBookIds);
      }
      else if (resultRack.testName.contains("simple"))
      {
        books = resultRack.app.getDownloadManager().getBooksByIds(categories[n], testBookIds);
      }
      else
      {
        String[] mergedIdArray = (String[])mergedIds.toArray(new String[mergedIds.size()]);
        books = resultRack.app.getDownloadManager().getBooksByIds(categories[n], mergedIdArray);
      }
      int bookCount = books.size();
      // round up to a full row of three slots
      int paddedCount = 0;
      // Example: 4 reports give paddedCount = 6, so two nulls are added after this book's reports and the
      // next book starts on a new row.
      if (bookCount % 3 == 0) {
        paddedCount = bookCount;
      } else if (bookCount % 3 == 1) {
        paddedCount = bookCount + 2;
      } else if (bookCount % 3 == 2) {
        paddedCount = bookCount + 1;
      }
      // Sorting happens before the nulls are added, so the padding stays at the end of each
      // book's block.
      Collections.sort(books, new ItemComparator(new AppUtils()));
      resultRack.bookList.addAll(books);
      for (int j2 = bookCount; j2 < paddedCount; j2++) {
        resultRack.bookList.add(null);
      }
    }
    // fill the visible screen with empty slots
    int fillCount = 0;
    boolean empty = resultRack.bookList.isEmpty();
    // An empty list stays empty, so no screen padding is added when no reports were found.
    if (!empty)
    {
      fillCount = resultRack.bookList.size();
      DisplayMetrics metrics = new DisplayMetrics();
      resultRack.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      // selectedIndex is overwritten with the display height in pixels, and itemHeight must be
      // nonzero. Example: a height of 1920 and an itemHeight of 320 give 6 rows, or 18 slots; a
      // list of 9 gets 9 more nulls, and a list of 20 gets none.
      resultRack.selectedIndex = metrics.heightPixels;
      int screenSlots = 3 * (resultRack.selectedIndex / resultRack.itemHeight);
      if (screenSlots > fillCount) {
        fillCount = screenSlots - fillCount;
      } else {
        fillCount = 0;
      }
    }
    for (int i5 = 0; i5 < fillCount; i5++)
    {
      resultRack.bookList.add(null);
    }
    return null;
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    super.onPostExecute((Void)result);
    // Dismisses the dialog shown in onPreExecute, then posts the adapter update through
    // runOnUiThread.
    resultRack.loadingDialog.dismiss();
    resultRack.runOnUiThread(new ResultAdapterUpdater(this));
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();
    resultRack.loadingDialog = new ProgressDialog(resultRack);
    resultRack.loadingDialog.setMessage("Loading....");
    resultRack.loadingDialog.show();
  }
}
