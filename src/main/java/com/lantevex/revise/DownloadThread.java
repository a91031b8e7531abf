/*
 * Waits out the splash delay on a worker thread, then starts a download service for each stored
 * book. The wait polls every 100 ms while the splash reports a first launch, so it ends early once
 * that flag clears. A book is skipped when its test name is "1", when the network is down or when
 * the device is not registered.
 */
package com.lantevex.revise;

import android.content.Intent;

import com.alberix.revise.model2.TestReportSummary;
import com.alberix.revise.service.DownloadUpdatedBookService;
import com.alberix.revise.util.AppUtils;

import java.util.ArrayList;

final class DownloadThread
  extends Thread
{
  final RWSplash splash;
  private final String bookTitle;

  DownloadThread(RWSplash splashScreen, String title)
  {
    super();
    splash = splashScreen;
    bookTitle = title;
  }

  @Override
  public final void run()
  {
    try
    {
      // wait while the splash is shown
      int i = 0;
      // Example: a splashDelay of 3000 gives at most 30 sleeps, about three seconds; if
      // isFirstLaunch is already false, there is no wait at all.
      while (splash.isFirstLaunch && i < splash.splashDelay)
      {
        sleep(100L);
        if (splash.isFirstLaunch)
          i += 100;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      // The book pass sits in finally, so it still runs after an interrupted sleep; any exception
      // here, such as a non-numeric chapter name, stops the remaining books.
      try
      {
        ArrayList books = splash.app.getDownloadManager().getAllBooks();
        for (int i2 = 0; i2 < books.size(); i2++)
        {
          TestReportSummary book = (TestReportSummary)books.get(i2);
          if ((!book.getTestName().equalsIgnoreCase("1")) && (AppUtils.isNetworkAvailable(splash)) && (splash.isDeviceRegistered))
          {
            int bookId = book.getCorrectCount();
            int transactionId = splash.app.getHistoryManager().getTransactionId(book.getCorrectCount());
            // A zero transaction id also queues PostDownloadRunnable on the splash handler with
            // this thread's title, not the book's; the service below is started either way.
            if (transactionId == 0) {
              splash.handler.post(new PostDownloadRunnable(this, bookId, bookTitle));
            }
            Intent intent = new Intent(splash, DownloadUpdatedBookService.class);
            intent.putExtra("testBookId", book.getCorrectCount());
            intent.putExtra("title", book.getTestDate());
            intent.putExtra("purchaseType", Integer.parseInt(book.getChapterName()));
            if (Integer.parseInt(book.getChapterName()) == 2) {
              intent.putExtra("transactionId", 0);
            } else {
              intent.putExtra("transactionId", transactionId);
            }
            intent.putExtra("thumbnail", book.getGrade());
            intent.putExtra("testCategory", book.getRemarks());
            intent.putExtra("bookName", book.getTestDate());
            splash.startService(intent);
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
