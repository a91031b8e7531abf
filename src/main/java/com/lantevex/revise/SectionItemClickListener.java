/*
 * Opens ReviseWisePDFActivity for the tapped section of a test. It passes the section's path, ids
 * and names, the test's details and the question index to start from, and the result comes back to
 * the section screen with request code 1.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SectionItemClickListener implements AdapterView.OnItemClickListener {
    final ReviseWiseSection section;
    private final int testId;

    SectionItemClickListener(ReviseWiseSection section, int testId) {
        this.section = section;
        this.testId = testId;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        try {
            // sectionIds holds numeric strings indexed by list position. getFirstSerial returns
            // the first serial of that section, and questionStarts is that serial minus one, so
            // serial 11 gives 10.
            int transId = section.app.getSubjectManager().getFirstSerial(testId,
                    Integer.parseInt(section.sectionIds[position]));
            Intent intent = new Intent(section,
                    ReviseWisePDFActivity.class);
            intent.putExtra("sectionPath", section.sectionPath);
            intent.putExtra("sectionId",
                    Integer.parseInt(section.sectionIds[position]));
            intent.putExtra("testId", testId);
            intent.putExtra("t_category", section.testCategory);
            intent.putExtra("testBookCategory",
                    section.testBookCategory);
            intent.putExtra("test_title", section.testTitle);
            intent.putExtra("section_name", section.sectionName);
            intent.putExtra("testBookId", section.testBookId);
            intent.putExtra("sectionNamesArray",
                    section.sectionNames);
            intent.putExtra("sectionIdsArray", section.sectionIds);
            intent.putExtra("questionStarts", transId - 1);
            section.startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
