package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

final class ImoSyllabusClickListener implements View.OnClickListener {
    final AboutScreenActivity activity;

    ImoSyllabusClickListener(AboutScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Shows the bundled IMO syllabus page from the app's assets in WebActivity.
        Intent imoSyllabusIntent = new Intent(activity, WebActivity.class);
        imoSyllabusIntent.putExtra("title", "IMO Syllabus");
        imoSyllabusIntent.putExtra("url", "file:///android_asset/IMO_SYLLABUS.html");
        activity.startActivity(imoSyllabusIntent);
    }
}
