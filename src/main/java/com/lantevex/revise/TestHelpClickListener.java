package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

final class TestHelpClickListener implements View.OnClickListener {
    final ReviseWiseSynopsis synopsis;
    TestHelpClickListener(ReviseWiseSynopsis synopsis) {
        this.synopsis = synopsis;
    }

    @Override
    public final void onClick(View v) {
        // Shows the bundled Help.html asset in WebActivity.
        Intent testHelpIntent = new Intent(synopsis, WebActivity.class);
        testHelpIntent.putExtra("title", "Test Help");
        testHelpIntent.putExtra("url", "file:///android_asset/Help.html");
        synopsis.startActivity(testHelpIntent);
    }
}
