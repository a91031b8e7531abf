/*
 * On click, starts a PurchaseTask for the handler's payment web view and then closes the dialog
 * passed to the constructor.
 */
package com.lantevex.revise;

import android.app.Dialog;
import android.view.View;

final class PaymentOkListener
	implements android.view.View.OnClickListener
{

	final PaymentResultHandler handler;
	private final Dialog dialog;

	PaymentOkListener(PaymentResultHandler paymentresulthandler, Dialog dialog1)
	{
		handler = paymentresulthandler;
		dialog = dialog1;
	}

	public final void onClick(View view)
	{
		(new PurchaseTask(handler.webView)).execute(new Void[0]);
		dialog.dismiss();
	}
}
