// Stand-in (not the billing library): the app's obfuscated name for a billing purchase.
package com.a.a.a.a;

public class r {
	private final String sku;

	public r(String sku) {
		this.sku = sku;
	}

	/** The SKU. */
	public String a() {
		return sku;
	}
}
