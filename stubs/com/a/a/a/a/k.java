// Stand-in (not the billing library): the app's obfuscated name for the billing helper's
// OnConsumeFinishedListener; one type with com.app.billing.iab.util.OnConsumeFinishedListener.
package com.a.a.a.a;

public interface k extends com.app.billing.iab.util.OnConsumeFinishedListener {
}
