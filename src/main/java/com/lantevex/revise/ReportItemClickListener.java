/*
 * Opens a previous attempt from the report list. The tapped row's label is looked up in
 * attemptsByLabel. If it is found, the attempt and its label are stored on the activity before
 * ReportTestLoadTask extracts the test.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alberix.revise.model.QuestionSummary;

/**
 *
 * Report Listener
 *
 */


final class ReportItemClickListener implements AdapterView.OnItemClickListener {
	final RWReportList list;
	private final ListView listview;

	ReportItemClickListener(RWReportList list, ListView listView) {
		this.list = list;
		listview = listView;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		boolean flag = list.attemptsByLabel.containsKey((String) listview.getItemAtPosition(i));

		// Rows without a matching entry are ignored.
		if (flag) {
			list.attemptInfo = (QuestionSummary) list.attemptsByLabel.get((String) listview.getItemAtPosition(i));
			list.currentPath = (String) listview.getItemAtPosition(i);
			new ReportTestLoadTask(list, (byte) (0)).execute(new String[0]);
		}
	}
}
