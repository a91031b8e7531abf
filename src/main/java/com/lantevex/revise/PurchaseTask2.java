/*
 * Records and submits the purchase of the cart item at payment.pendingCount, then on success
 * starts a download service for it and moves on to the next SKU. doInBackground inserts a local
 * transaction and a placeholder book row, calls the payment API, and increments the "trans"
 * counter in preferences whatever the result. onPostExecute dismisses the progress dialog from
 * onPreExecute and branches on the result string. pendingCount is the shared index that ties
 * cartItems, skuList and the billing helper together.
 */
package com.lantevex.revise;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alberix.revise.api.ApiClient;
import com.alberix.revise.model2.ReportQuestionResult;
import com.alberix.revise.model.ReviseRecord;
import com.alberix.revise.model.ReviseSession;
import com.alberix.revise.service.DownloadUpdatedBookService;
import com.mgh.revise.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class PurchaseTask2 extends AsyncTask {

    PurchaseTask2(RWBookPayment payment) {
        super();
        this.payment = payment;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        String string = null;
        // One formatter and one Calendar instance give the same timestamp to the local transaction
        // and the API call.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        String s = payment.preferences.getString("userEmail", "");
        // The transaction counter starts at 1 when absent and is written back one higher after
        // each submission, e.g. 1 then 2.
        int value = payment.preferences.getInt("trans", 1);
        payment.app.getHistoryManager().insertTransaction(((ReportQuestionResult) payment.cartItems.get(payment.pendingCount)).getAttemptId(), 0, ((ReportQuestionResult) payment.cartItems.get(payment.pendingCount)).getKeywords(), ((ReportQuestionResult) payment.cartItems.get(payment.pendingCount)).getTimeSpent(), 50D, ReviseSession.getInstance().getValue(), simpledateformat.format(calendar.getTime()), value);
        // The book row is inserted with literal placeholder strings, with its status set to
        // "downloading..".
        payment.app.getDownloadManager().insertBook("0".toString(), ((ReportQuestionResult) payment.cartItems.get(payment.pendingCount)).getKeywords(), "book_path", "book_url", ((ReportQuestionResult) payment.cartItems.get(payment.pendingCount)).getAttemptId(), "book_type", "thumbnail", "downloading..", "zipName");
        int i = ApiClient.submitPayment(s, 50, ReviseSession.getInstance().getValue(), simpledateformat.format(calendar.getTime()), payment.cartItems, payment, value);
        // The counter advances even when the API call fails, so a later attempt uses a new value.
        payment.preferencesEditor.putInt("trans", value + 1);
        payment.preferencesEditor.commit();
        if (i == 200) {
            record = ReviseRecord.getInstance();
            // The subtitle is set to "0" immediately before the check that reads it.
            record.setSubtitle("0");
            if (record.getSubtitle().equalsIgnoreCase("0")) {
                string = "Splash ok";
            } else {
                string = "Splash not ok";
            }
        } else {
            string = "fail";
        }
        return string;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String s = (String) obj;
        super.onPostExecute(s);
        payment.progressDialog.dismiss();
        if (s.equalsIgnoreCase("Splash ok")) {
            // The transaction id is looked up by the same attempt id that doInBackground used when
            // inserting the transaction.
            int transactionid = payment.app.getHistoryManager().getTransactionId(((ReportQuestionResult) payment.cartItems.get(payment.pendingCount)).getAttemptId());
            Intent intent = new Intent(payment, DownloadUpdatedBookService.class);
            intent.putExtra("testBookId", ((ReportQuestionResult) payment.cartItems.get(payment.pendingCount)).getAttemptId());
            intent.putExtra("title", ((ReportQuestionResult) payment.cartItems.get(payment.pendingCount)).getKeywords());
            // getProficiency must hold an integer string, or parseInt throws
            // NumberFormatException.
            intent.putExtra("purchaseType", Integer.parseInt(((ReportQuestionResult) payment.cartItems.get(payment.pendingCount)).getProficiency()));
            intent.putExtra("transactionId", transactionid);
            intent.putExtra("thumbnail", ((ReportQuestionResult) payment.cartItems.get(payment.pendingCount)).getHintFile());
            intent.putExtra("testCategory", ((ReportQuestionResult) payment.cartItems.get(payment.pendingCount)).getSkill());
            intent.putExtra("bookName", ((ReportQuestionResult) payment.cartItems.get(payment.pendingCount)).getKeywords());
            payment.startService(intent);
            // Advances to the next cart item; if SKUs remain, the next billing flow is launched
            // with the new index before this screen finishes.
            payment.pendingCount++;
            if (payment.pendingCount < payment.skuList.length) {
                payment.billingHelper.launchPurchaseFlow(payment, payment.skuList[payment.pendingCount], payment.purchaseFinishedListener, "");
            }
            // The "restore" preference is removed only on the success path.
            payment.preferencesEditor.remove("restore");
            payment.preferencesEditor.commit();
            payment.finish();
            return;
        }
        if (s.equalsIgnoreCase("Splash not ok")) {
            // record is assigned only on a 200 response, which is the only way to reach this
            // branch.
            Toast.makeText(payment, record.getCode(), 0).show();
            return;
        }
        if (s.equalsIgnoreCase("fail")) {
            // A non-200 response is reported with the connectivity error string.
            Toast.makeText(payment, payment.getString(R.string.internet_error), 0).show();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        payment.progressDialog = new ProgressDialog(payment);
        payment.progressDialog.setMessage("Purchasing...");
        payment.progressDialog.show();
    }

    final RWBookPayment payment;
    ReviseRecord record;
}
