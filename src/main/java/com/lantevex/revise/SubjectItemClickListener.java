/*
 * Opens ReviseWiseSynopsis for the tapped topic, sending the list position as testId together with
 * the course name and titles.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SubjectItemClickListener implements AdapterView.OnItemClickListener {
	final ReviseWiseSOFSubjectList activity;

	SubjectItemClickListener(ReviseWiseSOFSubjectList list) {
		this.activity = list;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		System.out.println("pos " + pos);
		Intent intent = new Intent(activity, ReviseWiseSynopsis.class);
		intent.putExtra("testId", pos);
		intent.putExtra("coursename", activity.courseName);
		// Position n reads entry n-1 of topics and fixedSubjects, so these lists are offset by one
		// from the adapter; position 3 reads entry 2.
		System.out.println(" title "+(String) activity.topics.get(pos-1));
		intent.putExtra("title", (String) activity.topics.get(pos-1));
		// The "nco" course, in any case, sends no titleelse extra.
		if (!activity.courseName.equalsIgnoreCase("nco")) {
			intent.putExtra("titleelse",
					(String) activity.fixedSubjects.get(pos-1));
		}
		activity.startActivity(intent);
	}
}
