/*
 * Click handler that dismisses a dialog belonging to PaymentResultHandler; it keeps a reference to
 * the handler but acts only on the dialog.
 */
package com.lantevex.revise;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class DialogDismissListener implements OnClickListener
{
	final PaymentResultHandler owner;
	private final Dialog dialog;
	
	DialogDismissListener(PaymentResultHandler handler, Dialog dialog)
	{
		owner = handler;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v)
	{
		dialog.dismiss() ;
	}
}
