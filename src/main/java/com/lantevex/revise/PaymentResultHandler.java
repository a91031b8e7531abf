/*
 * Receives a page's HTML from WebView JavaScript through showHTML and acts on the payment result
 * inside it. A status code is read from a hidden div with id code, and a message from the div with
 * id message. Code 0 shows a success dialog whose OK button starts a purchase task, code 1 shows
 * the stored message as a toast, and both log an analytics event with the user's email.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alberix.revise.model.ReviseSession;
import com.flurry.android.FlurryAgent;
import com.mgh.revise.R;

import java.util.HashMap;

final class PaymentResultHandler {
	final PaymentWebView webView;
	Context context;
	Activity activity;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	PaymentResultHandler(PaymentWebView paymentwebview, Activity activity1, Context context1) {
		webView = paymentwebview;
		context = null;
		activity = null;
		prefs = null;
		editor = null;
		context = context1;
		activity = activity1;
		prefs = activity1.getSharedPreferences("videopind", 0);
		editor = prefs.edit();
	}

	@JavascriptInterface
	public final void showHTML(String s) {
		// s1 stays empty when the code div is absent, so neither branch below runs.
		String s1 = "";
		String s2 = "";
		if(s.contains("<div id=\"code\" style=\"display: none;\">")) {
			// The text between the opening code div and the next </div> is the status code,
			// compared after trimming.
			s2 = s.substring(s.indexOf("<div id=\"code\" style=\"display: none;\">") + "<div id=\"code\" style=\"display: none;\">".length());
			s1 = s2.substring(0, s2.indexOf("</div>"));
		}
		if(s.contains("<div id=\"message\">")) {
			s2 = s.substring(s.indexOf("<div id=\"message\">") + "<div id=\"message\">".length());
			String s3 = s2.substring(0, s2.indexOf("</div>"));
			// The message is kept in the shared session, so a later code 1 page without a message
			// div shows the last stored one.
			ReviseSession.getInstance().setValue(s3);
		}
		if(s1.trim().equalsIgnoreCase("0")) {
			String s4 = webView.prefs.getString("userEmail", "");
			HashMap hashmap1 = new HashMap();
			hashmap1.put("Payment successful", "Payment successful");
			hashmap1.put("Email", s4);
			FlurryAgent.onEvent("payment Success", hashmap1);
			android.app.Dialog dialog = new Dialog(webView);
			// Feature 1 removes the title; gravity 17 centres the window, and layout -1, -2 fills
			// the width and wraps the height.
			dialog.requestWindowFeature(1);
			dialog.setContentView(R.layout.custom_dialog);
			dialog.setCancelable(false);
			android.view.Window window = dialog.getWindow();
			window.setGravity(17);
			window.setLayout(-1, -2);
			Button button = (Button)dialog.findViewById(R.id.okButton);
			Button button1 = (Button)dialog.findViewById(R.id.cancle);
			TextView textview = (TextView)dialog.findViewById(R.id.congratz);
			TextView textview1 = (TextView)dialog.findViewById(R.id.details);
			// Visibility 8 hides the details view and frees its space.
			textview1.setVisibility(8);
			textview.setText(webView.getString(0x7f07004d));
			button.setText("OK");
			dialog.show();
			button.setOnClickListener(new PaymentOkListener(this, dialog));
			button1.setOnClickListener(new DialogDismissListener(this, dialog));
		} else
		if(s1.trim().equalsIgnoreCase("1")) {
			Toast.makeText(activity, ReviseSession.getInstance().getValue(), 1).show();
			HashMap hashmap = new HashMap();
			String s5 = webView.prefs.getString("userEmail", "");
			hashmap.put("Payment Failed ", "Payment Failed");
			hashmap.put("Email", s5);
			FlurryAgent.onEvent("payment Failed ", hashmap);
		}
	}
}
