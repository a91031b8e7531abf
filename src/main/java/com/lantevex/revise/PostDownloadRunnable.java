package com.lantevex.revise;

import java.util.ArrayList;

import com.alberix.revise.api.ApiClient;
import com.alberix.revise.model2.ReportQuestionResult;

/**
 * Submits stored purchase results for a book; the score and answers come from the first result.
 */
final class PostDownloadRunnable
  implements Runnable
{
  final DownloadThread thread;
  private final int testBookId;
  private final String title;

  PostDownloadRunnable(DownloadThread paramDownloadThread, int paramInt, String paramString)
  {
    thread = paramDownloadThread;
    testBookId = paramInt;
    title = paramString;
  }

  @Override
  public final void run()
  {
    int i = thread.splash.app.getHistoryManager().getTransApi(testBookId);
    ArrayList localArrayList = thread.splash.app.getHistoryManager().getTransactionsByApi(i);
    // Throws if no purchase results are stored for this id.
    int j = (int)((ReportQuestionResult)localArrayList.get(0)).getScore();
    String str1 = ((ReportQuestionResult)localArrayList.get(0)).getYourAnswer();
    String str2 = ((ReportQuestionResult)localArrayList.get(0)).getCorrectAnswer();
    ApiClient.submitPayment(title, j, str1, str2, localArrayList, thread.splash, i);
  }
}
