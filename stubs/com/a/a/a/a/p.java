// Stand-in (not the billing library): the app's obfuscated name for the billing result; response
// 0 is success.
package com.a.a.a.a;

public class p {
	private final int response;
	private final String message;

	public p(int response, String message) {
		this.response = response;
		this.message = message;
	}

	/** The message. */
	public String a() {
		return message;
	}

	/** Success. */
	public boolean b() {
		return response == 0;
	}

	/** Failure. */
	public boolean c() {
		return !b();
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response " + response + ")";
	}
}
