// Stand-in for the in-app billing helper (not the billing service): no store is reached. Setup
// succeeds; every purchase answers UNPAID unless a test calls answerPaid(true). A paid purchase
// is owned until consumed. Callbacks run at once on the caller's thread.
package com.app.billing.iab.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.a.a.a.a.n;
import com.a.a.a.a.p;
import com.a.a.a.a.q;
import com.a.a.a.a.r;

public class IabHelper {

	private static boolean paid = false;

	private final q owned = new q();

	public IabHelper(Context context, String base64PublicKey) {
	}

	/** Only a test calls this: true makes the following purchases answer paid. */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public void startSetup(n listener) {
		listener.a(new p(0, "Setup successful."));
	}

	/**
	 * The sample helper throws IllegalStateException before setup or during another async call;
	 * this stub checks neither.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, OnIabPurchaseFinishedListener listener, String extraData) {
		if (!paid) {
			listener.a(new p(1, "Purchase not completed (unpaid)."), null);
			return;
		}
		r purchase = new r(sku);
		owned.put(purchase);
		listener.a(new p(0, "Success"), purchase);
	}

	public void a(Activity activity, String sku, OnIabPurchaseFinishedListener listener, String extraData) {
		launchPurchaseFlow(activity, sku, listener, extraData);
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.a(new p(0, "Inventory refresh successful."), owned);
	}

	/** Consumes an owned purchase. */
	public void a(r purchase, OnConsumeFinishedListener listener) {
		if (purchase != null && owned.remove(purchase)) {
			listener.a(new p(0, "Successful consume of sku " + purchase.a()));
		} else {
			listener.a(new p(8, "Item not owned."));
		}
	}

	/** No purchase screen is ever started, so no activity result is the helper's. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}
}
