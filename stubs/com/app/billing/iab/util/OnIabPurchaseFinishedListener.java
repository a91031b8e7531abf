// Stand-in for the in-app billing helper's purchase listener (not the billing library); the app's
// obfuscated name com.a.a.a.a.m extends it, so both names are one type.
package com.app.billing.iab.util;

import com.a.a.a.a.p;
import com.a.a.a.a.r;

public interface OnIabPurchaseFinishedListener {
	void a(p result, r purchase);
}
