/*
 * On click, opens WebActivity with the title "Exam Dates" and the URL of a page bundled in the
 * app's assets, passed as the title and url intent extras.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

final class ExamDatesClickListener implements View.OnClickListener {
    final AboutScreenActivity activity;

    ExamDatesClickListener(AboutScreenActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, WebActivity.class);
        intent.putExtra("title", "Exam Dates");
        intent.putExtra("url", "file:///android_asset/sof-Exam_Dates.html");
        this.activity.startActivity(intent);
    }
}
