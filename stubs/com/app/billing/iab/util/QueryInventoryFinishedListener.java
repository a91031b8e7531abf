// Stand-in for the in-app billing helper's inventory listener (not the billing library); the app's
// obfuscated name com.a.a.a.a.o extends it, so both names are one type.
package com.app.billing.iab.util;

import com.a.a.a.a.p;
import com.a.a.a.a.q;

public interface QueryInventoryFinishedListener {
	void a(p result, q inventory);
}
