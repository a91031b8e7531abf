/*
 * Records a book purchase locally, reports it to the server, then starts the downloads.
 * onPreExecute shows a progress dialog on PaymentWebView. doInBackground writes a transaction row
 * and a book row for each entry of pageList, calls ApiClient.submitPayment and reduces the reply
 * to a status string. onPostExecute closes the dialog; on success it starts one
 * DownloadUpdatedBookService per book, clears the "restore" flag and finishes the activity.
 */
package com.lantevex.revise;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alberix.revise.api.ApiClient;
import com.alberix.revise.model.ReviseRecord;
import com.alberix.revise.model.ReviseSession;
import com.alberix.revise.service.DownloadUpdatedBookService;
import com.mgh.revise.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class PurchaseTask extends AsyncTask {
	final PaymentWebView payment;
	
	/**
	 * Set only when the server answers 200, which is the only path to "Splash not ok", so
	 * onPostExecute can read its code in that branch.
	 */
	ReviseRecord splashStatus = null;
		
	PurchaseTask(PaymentWebView payment) {
		this.payment = payment;
	}
	
	@Override
	protected final Object doInBackground(Object... arg0)
	{
		// A single Calendar instant is formatted as day-month-year hours:minutes:seconds for both
		// the local rows and the server call, so both carry the same text.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		Calendar cal = Calendar.getInstance();
		
		String email = payment.prefs.getString("userEmail", "");
		// The transaction counter starts at 1 when unset; it is saved as trans + 1 after the
		// submission whatever the response, so 1 becomes 2 for the next run.
		int trans = payment.prefs.getInt("trans", 1);
		int response = 0;
		String result;
			
		for (int i=0; i < payment.pageList.size(); i++)
		{
			// Local rows are written before the server call, so they exist even when the
			// submission fails.
			payment.app.getHistoryManager().insertTransaction(payment.pageList.get(i).getAttemptId(), 0, payment.pageList.get(i).getKeywords(), payment.pageList.get(i).getTimeSpent(), payment.total, ReviseSession.getInstance().getValue(), dateFormat.format(cal.getTime()), trans);
			payment.app.getDownloadManager().insertBook("0",payment.pageList.get(i).getKeywords() ,"book_path" , "book_url" ,
					payment.pageList.get(i).getAttemptId() , "book_type" , "thumbnail" , "downloading.." , "zipName");
		}

		response = ApiClient.submitPayment(email, payment.total, ReviseSession.getInstance().getValue(), dateFormat.format(cal.getTime()), payment.pageList, payment, trans);
        payment.prefsEditor.putInt("trans", trans + 1);
        payment.prefsEditor.commit();
		
		if (response == 200)
		{
			splashStatus = ReviseRecord.getInstance();
			result = splashStatus.getSubtitle().equalsIgnoreCase("0") ? "Splash ok" : "Splash not ok";
		}
		else
		{
			result = "fail";
		}

		return result;
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		String status = (String) result;
		super.onPostExecute(status);

		payment.progressDialog.dismiss();
		
		if (status.equalsIgnoreCase("Splash ok"))
		{
			//Start Download Service
			for (int i=0; i < payment.pageList.size(); i++)
			{
				// The transaction id is looked up for each book from the rows inserted in
				// doInBackground.
				int trans = payment.app.getHistoryManager().getTransactionId(payment.pageList.get(i).getAttemptId());
				Intent service = new Intent(payment, DownloadUpdatedBookService.class);

				service.putExtra("testBookId", payment.pageList.get(i).getAttemptId());
				service.putExtra("title", payment.pageList.get(i).getKeywords());
				// Integer.parseInt throws NumberFormatException if the proficiency text is not a
				// whole number, which ends this method before the later steps run.
				service.putExtra("purchaseType", Integer.parseInt(payment.pageList.get(i).getProficiency()));
				service.putExtra("transactionId", trans);
				service.putExtra("thumbnail", payment.pageList.get(i).getHintFile());
				service.putExtra("testCategory", payment.pageList.get(i).getSkill());				
				service.putExtra("bookName", payment.pageList.get(i).getKeywords());
				
				payment.startService(service);
			}
			
			// Removes the "restore" flag that CheckAvailabilityTask sets before it checks
			// availability.
			payment.prefsEditor.remove("restore");
            payment.prefsEditor.commit();
            
			payment.finish();
		}
		else if (status.equalsIgnoreCase("Splash not ok"))
		{
            Toast.makeText(payment, splashStatus.getCode(), Toast.LENGTH_SHORT).show();
		}
		else if (status.equalsIgnoreCase("fail"))
		{
			Toast.makeText(payment, payment.getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		// Created on the UI thread before doInBackground runs, so onPostExecute can dismiss it.
		payment.progressDialog = new ProgressDialog(payment);
		payment.progressDialog.setMessage("Purchasing...");
		payment.progressDialog.show();
	}
}
