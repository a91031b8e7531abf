/*
 * Callback run after a store purchase attempt; it walks RWBookPayment's skuList one entry at a
 * time through the shared pendingCount index.
 */
package com.lantevex.revise;

import android.widget.Toast;

import com.a.a.a.a.m;
import com.a.a.a.a.p;
import com.a.a.a.a.r;

final class PurchaseFinishedListener implements m
{
	final RWBookPayment paymentActivity;
	
	PurchaseFinishedListener(RWBookPayment paymentActivity)
	{
		this.paymentActivity = paymentActivity;
	}
	
	@Override
	public final void a(p result, r purchase)
	{
        // When c() returns true the message is shown, the index moves on, and the next product id,
        // if there is one, goes to billingHelper.a; with three ids and pendingCount 2, the count
        // becomes 3 and nothing more starts.
        if (result.c())
        {
            Toast.makeText(paymentActivity, result.a(), Toast.LENGTH_LONG).show();
            
            paymentActivity.pendingCount++;
            
            if (paymentActivity.pendingCount < paymentActivity.skuList.length) //move on to the next pending purchase
            {
            	paymentActivity.billingHelper.a(paymentActivity, paymentActivity.skuList[paymentActivity.pendingCount], paymentActivity.purchaseFinishedListener, "");
            }
            return;
        }

        // Otherwise loadPurchases runs only when the returned product id matches the one at the
        // current index.
        if (purchase.a().equals(paymentActivity.skuList[paymentActivity.pendingCount]))
        {
        	paymentActivity.loadPurchases();
        }
	}
}
