// Stand-in (not the billing library): the app's obfuscated name for the billing helper's
// QueryInventoryFinishedListener; one type with com.app.billing.iab.util.QueryInventoryFinishedListener.
package com.a.a.a.a;

public interface o extends com.app.billing.iab.util.QueryInventoryFinishedListener {
}
