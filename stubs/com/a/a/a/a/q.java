// Stand-in (not the billing library): the app's obfuscated name for the billing inventory, the
// purchases owned and not yet consumed.
package com.a.a.a.a;

import java.util.HashMap;
import java.util.Map;

public class q {
	private final Map<String, r> purchases = new HashMap<String, r>();

	/** The owned purchase of this SKU, or null. */
	public r a(String sku) {
		return purchases.get(sku);
	}

	public void put(r purchase) {
		purchases.put(purchase.a(), purchase);
	}

	public boolean remove(r purchase) {
		return purchases.remove(purchase.a()) != null;
	}
}
