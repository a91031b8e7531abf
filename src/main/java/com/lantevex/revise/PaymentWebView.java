/*
 * Opens the payment page in a full-screen WebView with JavaScript enabled. The page URL carries
 * the stored user uuid and the total amount passed in the intent extras. A Chrome client, a
 * JavaScript interface exposed to the page as HTMLOUT, and a page client are attached, and each
 * receives this activity. The cart list loaded from the note manager is kept in a field where
 * those helpers can reach it. Flurry sessions match onStart and onStop.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alberix.revise.api.ApiClient;
import com.alberix.revise.model2.ReportQuestionResult;
import com.flurry.android.FlurryAgent;
import com.mgh.revise.R;

import java.util.ArrayList;

public class PaymentWebView extends Activity {

	WebView webView = null;

	ReviseWiseApplication app = null;

	ArrayList<ReportQuestionResult> pageList = null;

	ProgressDialog progressDialog = null;

	WebSettings webSettings;

	SharedPreferences.Editor prefsEditor = null;

	SharedPreferences prefs;

	int total = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The progress feature must be requested before setContentView, and the indicator is then
		// switched on right after the layout is set.
		this.getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.paymentweb);
		getWindow().setFeatureInt(Window.FEATURE_INDETERMINATE_PROGRESS,
				Window.PROGRESS_VISIBILITY_ON);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		webView = (WebView) findViewById(R.id.webviewyoutube);
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		app = (ReviseWiseApplication) this.getApplication();
		pageList = app.getNoteManager().getSimpleCarts();
		prefs = this.getSharedPreferences("revisewise", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// Falls back to an empty string when no uuid is stored, and total reads as 0 when the
		// extra is missing. The extras Bundle itself must be present.
		String uuid = prefs.getString("uuid", "");
		Bundle bundle = getIntent().getExtras();
		total = bundle.getInt("total");
		// For example, uuid abc and total 250 give the server address followed by
		// /rw/ws/payment/mode?applicationUserName=abc&amount=250.
		String url = ApiClient.getServerAddress(this) + "/rw/ws/payment/mode?applicationUserName="+uuid+"&amount="+total;
		webView.loadUrl(url);
		webView.requestFocus();
		webView.setWebChromeClient(new PaymentChromeClient(
				this));
		// The handler receives this activity three times, so the same instance serves as each of
		// the objects it needs.
		webView.addJavascriptInterface(new PaymentResultHandler(
				this, this, this), "HTMLOUT");
		webView.setWebViewClient(new PaymentWebViewClient(
				this));

	}
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
		FlurryAgent.logEvent("Payment Screen", true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
