/*
 * Rebuilds the test summary list whenever a filter radio button changes. The first button shows
 * every entry and rebuilds the names, paths and urls arrays from test.entries. The other three
 * load the correct, incorrect or unattempted entries, reuse those arrays as they stand, and show a
 * toast when the filtered list is empty. Each case makes a new SummaryAdapter and installs it on
 * summaryList.
 */
package com.lantevex.revise;

import android.widget.RadioGroup;
import android.widget.Toast;

import com.alberix.revise.adapter.SummaryAdapter;
import com.mgh.revise.R;

final class ReportFilterListener implements
		RadioGroup.OnCheckedChangeListener {
	final ReviseWiseafterEndTest test;
	private final RadioGroup group;

	ReportFilterListener(final ReviseWiseafterEndTest test1,
			final RadioGroup rgroup) {
		test = test1;
		group = rgroup;
	}

	public final void onCheckedChanged(final RadioGroup rgroup,
			final int checkedId) {
		// The checked id is read from the stored group rather than from the checkedId argument.
		switch (group.getCheckedRadioButtonId()) {
		case R.id.radiobutton1:
			test.sectionPath = test.sectionPathValue;
			// All four arrays are sized to test.entries, so index i in each array refers to the
			// same entry.
			test.names = new String[test.entries.size()];
			test.fileNames = new String[test.entries.size()];
			test.paths = new String[test.entries.size()];
			test.urls = new String[test.entries.size()];

			for (int index = 0; index < test.entries.size(); index++) {

				test.names[index] = (test.entries.get(index))
						.getStatusText();
				test.fileNames[index] = (test.entries.get(index))
						.getTitle();
				String sectionPath = test.sectionPath;
				// Example: with sectionPath "/data/t1", status text "a.png" and title "q1.pdf",
				// the path becomes "/data/t1/a.png" and the url "/data/t1/q1.pdf".
				test.paths[index] = sectionPath + "/"
						+ test.names[index];
				test.urls[index] = sectionPath + "/" + test.fileNames[index];
			}
			test.summaryAdapter = new SummaryAdapter(test,
					test.names, test.paths, test.summaryList, test.urls, test.entries,
					test.sectionPathValue, test.testTitle);
			test.summaryList.setAdapter(test.summaryAdapter);
			break;
		case R.id.radiobutton2:
			test.loadCorrectEntries();
			// The toast only informs the user; the adapter is still built from the empty list and
			// installed.
			if (test.correctEntries.isEmpty()) {
				Toast.makeText(test, test.getString(R.string.no_correct),
						Toast.LENGTH_LONG).show();
			}
			test.summaryAdapter = new SummaryAdapter(test,
					test.names, test.paths, test.summaryList, test.urls,
					test.correctEntries, test.sectionPathValue, test.testTitle);
			test.summaryAdapter.notifyDataSetChanged();
			test.summaryList.setAdapter(test.summaryAdapter);
			break;
		case R.id.radiobutton3:
			test.loadIncorrectEntries();
			if (test.incorrectEntries.isEmpty()) {
				Toast.makeText(test, test.getString(R.string.no_wrong),
						Toast.LENGTH_LONG).show();
			}
			test.summaryAdapter = new SummaryAdapter(test,
					test.names, test.paths, test.summaryList, test.urls,
					test.incorrectEntries, test.sectionPathValue, test.testTitle);
			test.summaryAdapter.notifyDataSetChanged();
			test.summaryList.setAdapter(test.summaryAdapter);
			break;
		case R.id.radiobutton4:
			test.loadUnattemptedEntries();
			if (test.unattemptedEntries.isEmpty()) {
				Toast.makeText(test, test.getString(R.string.no_unattempt),
						Toast.LENGTH_LONG).show();
			}
			test.summaryAdapter = new SummaryAdapter(test,
					test.names, test.paths, test.summaryList, test.urls,
					test.unattemptedEntries, test.sectionPathValue, test.testTitle);
			test.summaryAdapter.notifyDataSetChanged();
			test.summaryList.setAdapter(test.summaryAdapter);
			break;
		}
	}

}
