// Stand-in (not the billing library): the app's obfuscated name for the billing helper's setup
// listener.
package com.a.a.a.a;

public interface n {
	void a(p result);
}
