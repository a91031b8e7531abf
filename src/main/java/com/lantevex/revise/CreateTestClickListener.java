/*
 * Opens CreateTestChaptersScreen for the book shown in ReviseWiseSubjectList, copying that book's
 * id, category, name, archive name and purchase type into the intent extras.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

final class CreateTestClickListener implements View.OnClickListener {
    final ReviseWiseSubjectList activity;

    CreateTestClickListener(ReviseWiseSubjectList list) {
        this.activity = list;
    }

    @Override
    public final void onClick(View v) {
        // The fields are read at click time, so the extras carry whatever the activity holds at
        // that moment.
        final Intent st = new Intent(activity, CreateTestChaptersScreen.class);
        st.putExtra("testBookId", activity.testBookId);
        st.putExtra("testBookCategory", activity.bookCategory);
        st.putExtra("bookName", activity.bookName);
        st.putExtra("zipName", activity.zipName);
        st.putExtra("purchaseType", activity.purchaseType);
        activity.startActivity(st);
    }
}
