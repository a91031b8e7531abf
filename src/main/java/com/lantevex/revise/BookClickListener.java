/*
 * Responds to a tap on a book view: it finds the book in the rack's bookList through the view's
 * tag, logs a Flurry event, and opens the report list for that book.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.alberix.revise.model2.TestReportSummary;

import java.util.HashMap;
import java.util.Map;

/**
 * click listner for books
 *
 */
 final class BookClickListener implements View.OnClickListener {

	final RWResultRack rack;

	BookClickListener(RWResultRack rack) {
		this.rack = rack;
	}
	/*
	 * Logs the selected book to Flurry and opens its report list
	 */
	@Override
	public final void onClick(View view) {
		int index;
		// The view's tag must hold the list index as a decimal string, for example "3". A
		// non-numeric tag throws NumberFormatException.
		index = Integer.parseInt(view.getTag().toString());

		
			if (rack.bookList.get(index) != null) {

					Map<String, String> parameters = new HashMap<String, String>();
					parameters.put("Book Name", ((TestReportSummary) rack.bookList.get(index)).getTestDate());
					FlurryAgent.onEvent("Book Name",parameters);

					// Each extra comes from a TestReportSummary getter. getRemarks gives the
					// category, getCorrectCount the book id, getTestDate the book name and
					// getChapterName the purchase type.
					Intent intent = new Intent(rack, RWReportList.class);
					intent.putExtra("testBookCategory", ((TestReportSummary) rack.bookList
							.get(index)).getRemarks());
					intent.putExtra("testBookId", ((TestReportSummary) rack.bookList
							.get(index)).getCorrectCount());
					intent.putExtra("bookName", ((TestReportSummary) rack.bookList
							.get(index)).getTestDate());
					intent.putExtra("purchaseType", ((TestReportSummary) rack.bookList
							.get(index)).getChapterName());
					rack.startActivity(intent);

			}

	}
}
