package com.lantevex.revise;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import com.alberix.revise.util.AppUtils;
import com.alberix.revise.util.ItemComparator;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loads report summaries for the result rack off the UI thread, then pads the list with nulls so
 * the three-column grid shows complete rows and fills the screen.
 */
final class LoadResultsTask
  extends AsyncTask
{
  final RWResultRack resultRack;

  private LoadResultsTask(RWResultRack paramRWResultRack)
  {
    super();
    resultRack = paramRWResultRack;
  }

  LoadResultsTask(RWResultRack paramRWResultRack, byte paramByte)
  {
    this(paramRWResultRack);
  }

  @Override
  protected final Object doInBackground(Object... paramVarArgs)
  {
    ArrayList localArrayList1 = new ArrayList();
    String[] arrayOfString1;
    String[] arrayOfString2;
    // "Custom" loads only custom tests, any name without "simple" merges custom and simple test
    // ids, and the rest load simple tests only.
    if (resultRack.testName.contains("Custom"))
    {
      arrayOfString1 = resultRack.app.getPushManager().getTestBookIds();
      arrayOfString2 = resultRack.app.getSettingsManager().getCategoriesByTestBookIds(arrayOfString1);
    }
    else if (!resultRack.testName.contains("simple"))
    {
      // both custom and simple tests
      arrayOfString1 = resultRack.app.getPushManager().getTestBookIds();
      for (int i = 0; i < arrayOfString1.length; i++) {
        localArrayList1.add(arrayOfString1[i]);
      }
      String[] arrayOfString3 = resultRack.app.getOrderManager().getTestBookIds();
      for (int j = 0; j < arrayOfString3.length; j++) {
        localArrayList1.add(arrayOfString3[j]);
      }
      arrayOfString2 = resultRack.app.getSettingsManager().getCategoriesByTestBookIds((String[])localArrayList1.toArray(new String[localArrayList1.size()]));
    }
    else
    {
      arrayOfString1 = resultRack.app.getOrderManager().getTestBookIds();
      arrayOfString2 = resultRack.app.getSettingsManager().getCategoriesByTestBookIds(arrayOfString1);
    }
    for (int n = 0; n < arrayOfString2.length; n++)
    {
      ArrayList localArrayList2;
      if (resultRack.testName.contains("Custom"))
      {
        localArrayList2 = resultRack.app.getDownloadManager().getBooksByIds(arrayOfString2[n], arrayOfString1);
      }
      else if (resultRack.testName.contains("simple"))
      {
        localArrayList2 = resultRack.app.getDownloadManager().getBooksByIds(arrayOfString2[n], arrayOfString1);
      }
      else
      {
        // The merged id list is only filled in the combined branch, so only that branch reads it.
        String[] arrayOfString4 = (String[])localArrayList1.toArray(new String[localArrayList1.size()]);
        localArrayList2 = resultRack.app.getDownloadManager().getBooksByIds(arrayOfString2[n], arrayOfString4);
      }
      int k = localArrayList2.size();
      // round up to a full row of three slots
      int m = 0;
      // Example: 4 reports give m = 6, so two nulls are added after this book's reports and the
      // next book starts on a new row.
      if (k % 3 == 0) {
        m = k;
      } else if (k % 3 == 1) {
        m = k + 2;
      } else if (k % 3 == 2) {
        m = k + 1;
      }
      // Sorting happens before the nulls are added, so the padding stays at the end of each
      // book's block.
      Collections.sort(localArrayList2, new ItemComparator(new AppUtils()));
      resultRack.bookList.addAll(localArrayList2);
      for (int j2 = k; j2 < m; j2++) {
        resultRack.bookList.add(null);
      }
    }
    // fill the visible screen with empty slots
    int i4 = 0;
    // With no reports the list stays empty, so the screen is not padded and the adapter receives
    // an empty list.
    boolean bool1 = resultRack.bookList.isEmpty();
    if (!bool1)
    {
      i4 = resultRack.bookList.size();
      DisplayMetrics localDisplayMetrics = new DisplayMetrics();
      resultRack.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
      resultRack.selectedIndex = localDisplayMetrics.heightPixels;
      // Example: a height of 1200 with items 200 high gives 3 * 6 = 18 slots, so 11 results get 7
      // nulls.
      int i6 = 3 * (resultRack.selectedIndex / resultRack.itemHeight);
      if (i6 > i4) {
        i4 = i6 - i4;
      } else {
        i4 = 0;
      }
    }
    for (int i5 = 0; i5 < i4; i5++)
    {
      resultRack.bookList.add(null);
    }
    return null;
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    super.onPostExecute((Void)paramObject);
    // The dialog is dismissed before the grid adapter is set.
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
