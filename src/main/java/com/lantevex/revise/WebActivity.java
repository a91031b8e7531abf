/*
 * Shows a page in a WebView with JavaScript, plugins and file access turned on, taking the address
 * and the window title from the "url" and "title" intent extras that AboutMghClickListener
 * supplies.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.mgh.revise.R;

public class WebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception, for example from an intent with no extras leaving bundle null, is caught
        // and printed, so the activity stays open without loading the page.
        try {
            Bundle bundle = getIntent().getExtras();
            String url = bundle.getString("url");

            requestWindowFeature(Window.FEATURE_PROGRESS);
            setContentView(R.layout.web);
            setTitle(bundle.getString("title"));
            getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
                    Window.PROGRESS_VISIBILITY_ON);
            final WebView webView = (WebView) findViewById(R.id.webView);

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setPluginsEnabled(true);
            webView.getSettings().setAllowFileAccess(true);

            webView.loadUrl(url);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
