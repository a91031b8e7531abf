/*
 * Fills the activity's books list in the background from the download manager, category by
 * category. It then pads the list with null entries so the shelf grid shows full rows of three and
 * at least one screenful. onPreExecute shows a progress dialog, doInBackground builds the list,
 * and onPostExecute dismisses the dialog and posts BooksAdapterRunnable to sort the list and bind
 * the adapter.
 */
package com.lantevex.revise;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import com.alberix.revise.model2.TestReportSummary;

import java.util.HashMap;

final class LoadBooksTask extends AsyncTask{
	final ReviseWiseSFOMyBooksActivity activity;
	private LoadBooksTask(ReviseWiseSFOMyBooksActivity activity){
		this.activity = activity;
	}

	LoadBooksTask(ReviseWiseSFOMyBooksActivity activity, byte unused) {
		this(activity);
	}
	

	@Override
	protected final Object doInBackground(Object... params) {
		String[] subnames = activity.app.getDownloadManager().getCategories();
		TestReportSummary rt;
		if ((subnames != null) && (subnames.length != 0)) {
			for (int i = 0; i < subnames.length; i++) {
				HashMap<Integer, TestReportSummary> summaryList = activity.app
						.getDownloadManager().getBooksByCategoryMap(subnames[i]);
				int SummaryListSize = summaryList.size();
				// Rounds each category's count up to a multiple of three so the category ends on a
				// full row; 4 books give 6 slots, 5 give 6, and 6 stay 6.
				if (SummaryListSize % 3 != 0) {
					if ((SummaryListSize % 3) == 1) {
						SummaryListSize = SummaryListSize + 2;
					} else if ((SummaryListSize % 3) == 2) {
						SummaryListSize = SummaryListSize + 1;
					} else {
						SummaryListSize = 0;
					}
				}
				// Keys 0 up to the rounded count are visited. A missing key adds a null
				// placeholder, and a present book is added only when isBundleTestBook returns
				// false for its correct count.
				for (int j = 0; j < SummaryListSize; j++) {
					rt = summaryList.get(j);;
					if (summaryList.containsKey(j)) {
						if (!activity.app.getSettingsManager().isBundleTestBook(
								rt.getCorrectCount())) {
							activity.books.add(summaryList.get(j));
						}
					} else {
						activity.books.add(null);
					}
					
				}
			}
			int limit;
			if (!activity.books.isEmpty()) {
				limit = activity.books.size();
                DisplayMetrics metrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
				activity.pendingCount = metrics.heightPixels;
                // rows is the screen height divided by thresholdValue, which must be non-zero. If
                // rows*3 exceeds the book count, the gap is filled with nulls; a height of 1920
                // and a threshold of 320 give 6 rows and 18 slots, so 10 books get 8 nulls.
                int rows = activity.pendingCount/activity.thresholdValue;
                final int holdingQuantity = rows *3;
				if ((rows * 3) > limit) {
                    limit = holdingQuantity-limit;
				} else {
					limit = 0;
				}
			} else {
				 limit = 0;
			}
			for (int j = 0; j < limit; j++) {
				activity.books.add(null);
			}
			
			
			System.out.println("downloadDBs size "+activity.books.size());
			System.out.println("downloadDBs size "+activity.books.size());
		} else {
			// With no categories, the grid gets only rows*3 empty slots.
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			activity.pendingCount = metrics.heightPixels;
			int rows = activity.pendingCount/activity.thresholdValue;
			int limit = (rows * 3) > 0 ? (rows * 3)
					: 0;
			for (int j = 0; j < limit; j++) {
				activity.books.add(null);
			}
		}
		return null;
	}
	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((Void)result);
		activity.progressDialog.dismiss();
		// onPostExecute already runs on the UI thread, so runOnUiThread runs the runnable right
		// away.
		activity.runOnUiThread(new BooksAdapterRunnable(this));
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("Please wait...");
		activity.progressDialog.show();
	}

}
