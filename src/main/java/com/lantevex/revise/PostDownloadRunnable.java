/*
 * Submits a stored purchase for one book; DownloadThread posts it through the splash handler when
 * the book has no transaction id. It looks up the book's api id and loads every transaction for
 * that id. It then sends the first record's score and answers, together with the whole list, the
 * title, the splash and the api id, to ApiClient.submitPayment.
 */
package com.lantevex.revise;

import java.util.ArrayList;

import com.alberix.revise.api.ApiClient;
import com.alberix.revise.model2.ReportQuestionResult;

final class PostDownloadRunnable
  implements Runnable
{
  final DownloadThread thread;
  private final int testBookId;
  private final String title;

  PostDownloadRunnable(DownloadThread downloadThread, int bookId, String bookTitle)
  {
    thread = downloadThread;
    testBookId = bookId;
    title = bookTitle;
  }

  @Override
  public final void run()
  {
    int apiId = thread.splash.app.getHistoryManager().getTransApi(testBookId);
    ArrayList transactions = thread.splash.app.getHistoryManager().getTransactionsByApi(apiId);
    int score = (int)((ReportQuestionResult)transactions.get(0)).getScore();
    String yourAnswer = ((ReportQuestionResult)transactions.get(0)).getYourAnswer();
    String correctAnswer = ((ReportQuestionResult)transactions.get(0)).getCorrectAnswer();
    ApiClient.submitPayment(title, score, yourAnswer, correctAnswer, transactions, thread.splash, apiId);
  }
}
