package com.lantevex.revise;

import android.content.Intent;

import com.alberix.revise.model2.TestReportSummary;
import com.alberix.revise.service.DownloadUpdatedBookService;
import com.alberix.revise.util.AppUtils;

import java.util.ArrayList;

/**
 * Waits out the splash delay, then starts an update download for each qualifying book.
 */
final class DownloadThread
  extends Thread
{
  final RWSplash splash;
  private final String bookTitle;

  DownloadThread(RWSplash paramRWSplash, String paramString)
  {
    super();
    splash = paramRWSplash;
    bookTitle = paramString;
  }

  @Override
  public final void run()
  {
    try
    {
      // wait while the splash is shown
      int i = 0;
      // The wait ends early once isFirstLaunch is cleared, and it is counted in 100 ms steps.
      while (splash.isFirstLaunch && i < splash.splashDelay)
      {
        sleep(100L);
        if (splash.isFirstLaunch)
          i += 100;
      }
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
    }
    finally
    {
      // The finally block runs the downloads even if the wait is interrupted.
      try
      {
        ArrayList localArrayList = splash.app.getDownloadManager().getAllBooks();
        for (int i2 = 0; i2 < localArrayList.size(); i2++)
        {
          TestReportSummary localTestReportSummary = (TestReportSummary)localArrayList.get(i2);
          if ((!localTestReportSummary.getTestName().equalsIgnoreCase("1")) && (AppUtils.isNetworkAvailable(splash)) && (splash.isDeviceRegistered))
          {
            int i3 = localTestReportSummary.getCorrectCount();
            int i4 = splash.app.getHistoryManager().getTransactionId(localTestReportSummary.getCorrectCount());
            // A transaction id of 0 queues a payment resubmission on the handler, and the download
            // starts either way.
            if (i4 == 0) {
              splash.handler.post(new PostDownloadRunnable(this, i3, bookTitle));
            }
            Intent localIntent = new Intent(splash, DownloadUpdatedBookService.class);
            localIntent.putExtra("testBookId", localTestReportSummary.getCorrectCount());
            localIntent.putExtra("title", localTestReportSummary.getTestDate());
            localIntent.putExtra("purchaseType", Integer.parseInt(localTestReportSummary.getChapterName()));
            // Purchase type 2 always sends transaction id 0; a chapter name that is not numeric
            // throws and stops the loop.
            if (Integer.parseInt(localTestReportSummary.getChapterName()) == 2) {
              localIntent.putExtra("transactionId", 0);
            } else {
              localIntent.putExtra("transactionId", i4);
            }
            localIntent.putExtra("thumbnail", localTestReportSummary.getGrade());
            localIntent.putExtra("testCategory", localTestReportSummary.getRemarks());
            localIntent.putExtra("bookName", localTestReportSummary.getTestDate());
            splash.startService(localIntent);
          }
        }
      }
      catch (Exception localException2)
      {
        localException2.printStackTrace();
      }
    }
  }
}
