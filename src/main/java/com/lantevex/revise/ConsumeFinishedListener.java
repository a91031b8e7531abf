/*
 * Callback for the billing helper's consume step. When the result's b() returns true it sets the
 * shared record's subtitle to "0", the value both tasks treat as "Splash ok", and starts
 * PurchaseTask2; otherwise it sets "1" and shows an error toast.
 */
package com.lantevex.revise;

import android.widget.Toast;

import com.a.a.a.a.k;
import com.a.a.a.a.p;

final class ConsumeFinishedListener implements k
{
	final RWBookPayment paymentActivity;
	
	ConsumeFinishedListener(RWBookPayment paymentActivity)
	{
		this.paymentActivity = paymentActivity;
	}

	@Override
	public final void a(p result) {
		if (result.b())
		{
			System.out.println("mConsumeFinishedListener whichsku"+paymentActivity.pendingCount);
			System.out.println("mConsumeFinishedListener SKU Length"+paymentActivity.skuList.length);
			paymentActivity.storeHelper.setSubtitle("0");
			new PurchaseTask2(paymentActivity).execute();	
			Toast.makeText(paymentActivity, "Success", Toast.LENGTH_LONG).show();
		}
		else
		{
			paymentActivity.storeHelper.setSubtitle("1");
			Toast.makeText(paymentActivity, "Some error encountered.", Toast.LENGTH_LONG).show();
		}
	}
}
