// Stand-in for the in-app billing helper's consume listener (not the billing library); the app's
// obfuscated name com.a.a.a.a.k extends it, so both names are one type.
package com.app.billing.iab.util;

import com.a.a.a.a.p;

public interface OnConsumeFinishedListener {
	void a(p result);
}
