/*
 * Click handler for checkout. When the network is up it loads the visible cart items into
 * RWBookPayment's cartItems and, if there are any, runs CheckAvailabilityTask, which reads that
 * list in the background; otherwise it shows a toast.
 */
package com.lantevex.revise;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

final class CheckoutClickListener implements OnClickListener
{
	final RWBookPayment paymentActivity;
	
	CheckoutClickListener(RWBookPayment paymentActivity) 
	{
		this.paymentActivity = paymentActivity;
	}
	
	@Override
	public final void onClick(View arg0)
	{
		if(AppUtils.isNetworkAvailable((Context) paymentActivity))
		{
			// Assigned before the task starts so that doInBackground sends this list.
			paymentActivity.cartItems = paymentActivity.app.getNoteManager().getVisibleCarts();

			if (!paymentActivity.cartItems.isEmpty())
			{
				new CheckAvailabilityTask(paymentActivity).execute();
			}
			else
			{
				Toast.makeText(paymentActivity, "Cart is empty", Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			Toast.makeText(paymentActivity, paymentActivity.getString(R.string.internet_error), Toast.LENGTH_LONG).show();
		}
	}
}
