/*
 * On click, prints the test book id and its purchase type, then starts ResultLoadTask with the
 * section path to clear before the report opens.
 */
package com.lantevex.revise;

import android.view.View;

final class ResultButtonListener implements View.OnClickListener {

	final ReviseWiseafterEndTest test;

	ResultButtonListener(final ReviseWiseafterEndTest test1) {
		test = test1;
	}

	public final void onClick(final View v) {
		System.out.println("testBookId " + test.testBookId);
		String purchase_type = test.app.getSettingsManager().getPurchaseType(
				test.testBookId);
		System.out.println("purchaseType " + purchase_type);
		
		new ResultLoadTask(test).execute(test.sectionPathValue);
	}
}
