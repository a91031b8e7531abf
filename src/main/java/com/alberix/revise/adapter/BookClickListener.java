/*
 * Handles a tap on a shelf row's button, using the row position to choose between the adapter's
 * ownedBooks list and its storeBooks list. Owned rows whose test name is "1" or "0" open a screen
 * chosen by the adapter's category, passing book details as intent extras, and other owned rows
 * show a wait message. Positions past the owned rows are shifted into storeBooks and sent to the
 * adapter's openBookCart with ids read from settings.
 */
package com.alberix.revise.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alberix.revise.model2.TestBookRecord;
import com.alberix.revise.model2.TestReportSummary;
import com.flurry.android.FlurryAgent;
import com.lantevex.revise.RWReoprtGraph;
import com.lantevex.revise.RWReportList;
import com.lantevex.revise.ReviseWiseFlagSubjectscreen;
import com.lantevex.revise.ReviseWiseSubjectList;

import java.util.HashMap;

final class BookClickListener implements View.OnClickListener {

	/**
	 * Absolute row index in the adapter: below ownedBooks.size() it indexes ownedBooks, otherwise
	 * storeBooks after that size is subtracted.
	 */
	private final int position;

	final BookShelfAdapter adapter;

	BookClickListener(BookShelfAdapter adapter, int pos) {

		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public final void onClick(View v) {

		// With 4 owned books, positions 0 to 3 take this branch, while position 5 falls to the
		// store branch as storeBooks index 1.
		if (position < adapter.ownedBooks.size()) {
			
		

			if (adapter.ownedBooks.get(position) != null) {

				// Only the test names "1" or "0", compared case-insensitively, open a screen; any
				// other value falls through to the toast below.
				if (((TestReportSummary) adapter.ownedBooks.get(position)).getTestName().equalsIgnoreCase("1")||
						((TestReportSummary) adapter.ownedBooks.get(position)).getTestName().equalsIgnoreCase("0")
						) {   

					
						// The category is the adapter's createTest argument and matches ignore
						// case; any value other than the three named ones goes to the subject
						// list.
						if (adapter.category.equalsIgnoreCase("revision")) {
							Intent intent = new Intent(adapter.activity,
									ReviseWiseFlagSubjectscreen.class);
							// The same four key and getter pairs are repeated in every branch
							// below, so a change to one key has to be made in each branch to keep
							// them alike.
							intent.putExtra("testBookCategory",
									((TestReportSummary) adapter.ownedBooks.get(position)).getRemarks());
							intent.putExtra("testBookId",
									((TestReportSummary) adapter.ownedBooks.get(position)).getCorrectCount());
							intent.putExtra("bookName",
									((TestReportSummary) adapter.ownedBooks.get(position)).getTestDate());
							intent.putExtra("purchaseType",((TestReportSummary) adapter.ownedBooks.get(position)).getChapterName());
							adapter.activity.startActivity(intent);

						}

						else if (adapter.category.equalsIgnoreCase("report")){
							// Only the report branch logs an analytics event, keyed "Book Name"
							// with the book name, before it opens the report list.
							HashMap hash= new HashMap();
							hash.put("Book Name", ((TestReportSummary) adapter.ownedBooks.get(position)).getTestDate());						
							FlurryAgent.onEvent("Book Name", hash);
													
							Intent intent = new Intent(adapter.activity,
									RWReportList.class);
							intent.putExtra("testBookCategory",
									((TestReportSummary) adapter.ownedBooks.get(position)).getRemarks());
							intent.putExtra("testBookId",
									((TestReportSummary) adapter.ownedBooks.get(position)).getCorrectCount());
							intent.putExtra("bookName",
									((TestReportSummary) adapter.ownedBooks.get(position)).getTestDate());
							intent.putExtra("purchaseType",((TestReportSummary) adapter.ownedBooks.get(position)).getChapterName());
							
							adapter.activity.startActivity(intent);

						}

						else if (adapter.category.equalsIgnoreCase("statistics")) {
							
							Intent intent = new Intent(adapter.activity, RWReoprtGraph.class);
							intent.putExtra("testBookCategory",
									((TestReportSummary) adapter.ownedBooks.get(position)).getRemarks());
							intent.putExtra("testBookId",
									((TestReportSummary) adapter.ownedBooks.get(position)).getCorrectCount());
							intent.putExtra("bookName",
									((TestReportSummary) adapter.ownedBooks.get(position)).getTestDate());
							intent.putExtra("purchaseType",((TestReportSummary) adapter.ownedBooks.get(position)).getChapterName());
							
							adapter.activity.startActivity(intent);

						}

					else {

						Intent intent = new Intent(adapter.activity,
								ReviseWiseSubjectList.class);
						intent.putExtra("testBookCategory",
								((TestReportSummary) adapter.ownedBooks.get(position)).getRemarks());
						intent.putExtra("testBookId",
								((TestReportSummary) adapter.ownedBooks.get(position)).getCorrectCount());
						intent.putExtra("bookName",
								((TestReportSummary) adapter.ownedBooks.get(position)).getTestDate());
						// Only the subject list also gets zipName and, through createTest, the
						// adapter's category itself.
						intent.putExtra("zipName",
								((TestReportSummary) adapter.ownedBooks.get(position)).getComment());	
						intent.putExtra("purchaseType",((TestReportSummary) adapter.ownedBooks.get(position)).getChapterName());
	
						intent.putExtra("createTest", adapter.category);
						
						adapter.activity.startActivity(intent);
					}

				} else {

					// Shown for owned rows whose test name is neither "1" nor "0".
					Toast.makeText(

					adapter.activity,
							"Please wait! Book Download is still in progress. Please make sure that the device is connected to GPRS/Wifi.",
							Toast.LENGTH_SHORT).show();

				}

			}
			
		} else {

			String[] array=new String[1];
			
			array[0]="3";
             
			// The same shifted index picks the store record here and again inside openBookCart, so
			// both refer to the same book.
			String virtualTestBookId=adapter.application.getSettingsManager().getSelectedBooksIds(((TestBookRecord) adapter.storeBooks.get(position-adapter.ownedBooks.size())).getBookNumber());

			adapter.openBookCart(position-adapter.ownedBooks.size(),virtualTestBookId);

		}
		


	
	}
	}
