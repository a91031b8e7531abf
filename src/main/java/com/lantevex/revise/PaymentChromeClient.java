package com.lantevex.revise;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the payment screen's window progress indicator while a page loads.
 */
class PaymentChromeClient extends WebChromeClient {
	final PaymentWebView paymentView;

	PaymentChromeClient(PaymentWebView view) {
		paymentView = view;
	}

	public void onProgressChanged(WebView view, int progress)
	{
		paymentView.setProgressBarIndeterminateVisibility(progress < 100); //the window's progress shows until the page is loaded
	}
}
