/*
 * On a tap, stores the tapped test's id and its zero-based index in the activity, then starts
 * ExtractTestTask, which reads both fields.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.AdapterView;

final class SubjectListItemClickListener implements AdapterView.OnItemClickListener {
    final ReviseWiseSubjectList activity;

    SubjectListItemClickListener(ReviseWiseSubjectList list) {
        this.activity = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        activity.savedTestId = activity.findPosition((String) parent.getItemAtPosition(position));
        // Positions are offset by one, so position 1 selects entry 0 of testIds and testNames.
        activity.savedPosition = position - 1;
        new ExtractTestTask(activity, (byte) 0).execute(new String[0]);
    }
}
