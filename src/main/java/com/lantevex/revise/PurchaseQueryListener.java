/*
 * Callback for a purchases query: when c() returns true it shows an error toast; otherwise it
 * takes the inventory entry for the product id at pendingCount and passes it, with the activity's
 * consumeListener, to billingHelper.a.
 */
package com.lantevex.revise;

import android.widget.Toast;

import com.a.a.a.a.o;
import com.a.a.a.a.p;
import com.a.a.a.a.q;

final class PurchaseQueryListener implements o
{
	final RWBookPayment paymentActivity;
	
	PurchaseQueryListener(RWBookPayment paymentActivity)
	{
		this.paymentActivity = paymentActivity;
	}

	@Override
	public final void a(p result, q inventory) {
		if (result.c())
		{
			Toast.makeText(paymentActivity, "Some error encountered.", Toast.LENGTH_LONG).show();
		}
		else
		{
			paymentActivity.billingHelper.a(inventory.a(paymentActivity.skuList[paymentActivity.pendingCount]), paymentActivity.consumeListener);
		}
	}
}
