/*
 * Click handler that opens WebActivity with a fixed title and a page loaded from the app's bundled
 * assets, started from the about screen it was built with.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

final class AboutWebViewListener
    implements android.view.View.OnClickListener {

    AboutWebViewListener(AboutScreenActivity aboutscreenactivity) {
        super();
        activity = aboutscreenactivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", "About NTSE");
        intent.putExtra("url", "file:///android_asset/AboutNTSE.html");
        activity.startActivity(intent);
    }

    final AboutScreenActivity activity;
}
