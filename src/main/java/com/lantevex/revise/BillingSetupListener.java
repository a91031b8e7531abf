/*
 * Callback for the billing helper's setup step: when the result's b() returns true it enables the
 * given button if it is disabled, and in both cases it writes the outcome to the debug log.
 */
package com.lantevex.revise;

import android.util.Log;
import android.widget.Button;

import com.a.a.a.a.n;
import com.a.a.a.a.p;

final class BillingSetupListener implements n
{
	final RWBookPayment paymentActivity;
	
	private final Button button;

	BillingSetupListener(RWBookPayment paymentActivity, Button btn)
	{
		this.paymentActivity = paymentActivity;
		button = btn;
	}

	@Override
	public final void a(p result)
	{
		if (result.b())
		{
			if (!button.isEnabled()) button.setEnabled(true);
            
            Log.d("com.mgh.revise", "In-app Billing is set up OK");
		}
		else
		{
			Log.d("com.mgh.revise", "In-app Billing setup failed: " + result);
		}
	}
}
