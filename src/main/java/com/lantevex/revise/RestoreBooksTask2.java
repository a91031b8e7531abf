/*
 * Restores purchased books through a server call. ApiClient.restoreAll is called with the
 * activity's stored credentials, and on status 200 the ReviseRecord instance is read. When its
 * subtitle is "0", each question of each ExamPaper whose total names a test book known to the
 * settings manager gets a transaction row if none exists and starts DownloadUpdatedBookService,
 * and its answer text is added to bookList. onPostExecute lists those titles in a dialog, or shows
 * a toast otherwise. onPreExecute sets the "restore" preference, and RestoreDoneDialogListener
 * removes it.
 */
package com.lantevex.revise;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.alberix.revise.api.ApiClient;
import com.alberix.revise.model2.TestBookRecord;
import com.alberix.revise.model.AnswerRecord;
import com.alberix.revise.model.ExamPaper;
import com.alberix.revise.model.ReviseRecord;
import com.alberix.revise.service.DownloadUpdatedBookService;

import java.util.ArrayList;

final class RestoreBooksTask2 extends AsyncTask {
    final ReviseWiseSFOMyBooksActivity activity;

    private RestoreBooksTask2(ReviseWiseSFOMyBooksActivity activity) {
        this.activity = activity;
    }

    RestoreBooksTask2(ReviseWiseSFOMyBooksActivity activity, byte unused) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // status is one of "Splash ok", "Splash not ok" or "fail", and onPostExecute matches it
        // ignoring case.
        String status;
        int rst = ApiClient.restoreAll( activity.userEmail,  activity.password,  activity);
        if (rst == 200) {
            activity.bookStore = ReviseRecord.getInstance();
            // Only a subtitle of "0" goes on to restore. Any other value gives "Splash not ok",
            // and the record's code becomes the toast text.
            if (activity.bookStore.getSubtitle().equalsIgnoreCase("0")) {
                ArrayList<ExamPaper> exam = ExamPaper.papers;
                if (!exam.isEmpty()) {
                    for (int j = 0; j < exam.size(); j++) {
                        ExamPaper examPaper = exam.get(j);
                        ArrayList<AnswerRecord> arrayList = examPaper
                                .getQuestions();
                        if (!arrayList.isEmpty()) {
                            for (int i = 0; i < arrayList.size(); i++) {
                                // The question's getTotal value is used as the book id, and any
                                // book the settings manager does not know is skipped entirely.
                                int bookId = arrayList.get(i).getTotal();
                                if (activity.app.getSettingsManager()
                                        .existsTestBook(bookId)) {
                                    int tranId = examPaper.getId();
                                    // The transaction is inserted only once per book id, but the
                                    // service start and the title listing happen on every match,
                                    // so a book id found in several questions is started and
                                    // listed each time.
                                    if (!activity.app.getHistoryManager().hasTransaction(
                                            String.valueOf(bookId))) {
                                        activity.app.getHistoryManager().insertTransaction(bookId,
                                                tranId, arrayList.get(i).getAnswer(),
                                                arrayList.get(i).getScore(),
                                                examPaper.getScore(), examPaper.getSubject(),
                                                examPaper.getChapter(), -1);
                                    }
                                    String title = arrayList.get(i).getAnswer();
                                    final TestBookRecord tr = activity.app.getSettingsManager().getTestBook(bookId);
                                    Intent intent = new Intent(activity,
                                            DownloadUpdatedBookService.class);
                                    intent.putExtra("testBookId", bookId);
                                    intent.putExtra("title", tr.getEdition());
                                    // The record's getBookName value is parsed as the purchase
                                    // type, so it must be numeric.
                                    intent.putExtra("purchaseType", Integer
                                            .parseInt(tr.getBookName()));
                                    intent.putExtra("transactionId", tranId);
                                    intent.putExtra("thumbnail", tr.getAuthor());
                                    intent.putExtra("testCategory",
                                            tr.getLanguage());
                                    intent.putExtra("bookName", title);
                                    activity.startService(intent);
                                    // Each started download is recorded by its answer title for
                                    // the summary dialog.
                                    activity.bookList.add(title);
                                }
                            }
                        }
                    }
                }
                status = "Splash ok";
            } else {
                status = "Splash not ok";
            }
        } else {
            status = "fail";
        }
        return status;
    }

    @Override
    protected final void onPostExecute(Object result) {
        String resultvalue = (String) result;
        super.onPostExecute(resultvalue);
        activity.progressDialog.dismiss();
        if (resultvalue.equalsIgnoreCase("Splash ok")) {
            // On success with an empty bookList, only the progress dialog is dismissed, and the
            // "restore" preference stays set.
            if (!activity.bookList.isEmpty()) {
                Object[] names = activity.bookList.toArray(new String[activity.bookList
                        .size()]);
                ListView lv = new ListView(activity);
                ArrayAdapter<Object> ad = new ArrayAdapter<Object>(activity,
                        android.R.layout.simple_list_item_1,
                        android.R.id.text1, names);
                lv.setAdapter(ad);
                AlertDialog.Builder alert_box = new AlertDialog.Builder(
                        activity);
                alert_box.setTitle(activity.bookStore.getCode());
                alert_box.setMessage("Following books are restored");
                alert_box.setView(lv);
                // The list dialog can only be closed with its Ok button, whose listener clears the
                // "restore" flag.
                alert_box.setCancelable(false);
                alert_box.setNeutralButton("Ok", new RestoreDoneDialogListener(this));
                alert_box.create().show();
            }
        } else if (resultvalue.equalsIgnoreCase("Splash not ok")) {
            Toast.makeText(activity, activity.bookStore.getCode(),
                    Toast.LENGTH_SHORT).show();
        } else if (resultvalue.equalsIgnoreCase("fail")) {
            Toast.makeText(activity, "some thing is wrong!!!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected final void onPreExecute() {
		// The flag is committed before the network work starts and is removed only when the user
		// acknowledges the restored list.
		activity.prefsEditor.putBoolean("restore", true);
		activity.prefsEditor.commit();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Restoring Books...\n Please dont close the app.");
        // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        super.onPreExecute();
    }

}
