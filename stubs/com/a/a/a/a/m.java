// Stand-in (not the billing library): the app's obfuscated name for the billing helper's
// OnIabPurchaseFinishedListener; one type with com.app.billing.iab.util.OnIabPurchaseFinishedListener.
package com.a.a.a.a;

public interface m extends com.app.billing.iab.util.OnIabPurchaseFinishedListener {
}
