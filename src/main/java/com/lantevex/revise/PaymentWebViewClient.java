/*
 * Makes every link in the payment WebView load in that same view: shouldOverrideUrlLoading loads
 * the address itself and returns true to mark it handled.
 */
package com.lantevex.revise;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PaymentWebViewClient extends WebViewClient {
	final PaymentWebView paymentView;

	PaymentWebViewClient(PaymentWebView view) {
		paymentView = view;
	}
	
	public boolean shouldOverrideUrlLoading(WebView view, String address)
	{
		view.loadUrl(address); //allow loading urls inside our own webview
		return true;
	}
}
