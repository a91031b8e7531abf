/*
 * On click, opens WebActivity with the title "IEO Syllabus" and a URL that points into the app's
 * bundled assets, passed as the title and url extras for that activity to display.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

final class IeoSyllabusClickListener implements View.OnClickListener {
    final AboutScreenActivity activity;

    IeoSyllabusClickListener(AboutScreenActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, WebActivity.class);
        intent.putExtra("title", "IEO Syllabus");
        intent.putExtra("url", "file:///android_asset/IEO_SYLLABUS.html");
        this.activity.startActivity(intent);
    }
}
