// Stand-in for the push service SDK's push manager (not the SDK): it keeps what the app registers;
// no push service runs here, so nothing is delivered unless a caller sends to the receiver itself.
package com.urbanairship.push;

public class d {

	private static final d shared = new d();
	private static boolean enabled;

	private b_2 options;
	private Class<?> receiver;
	private final f preferences = new f();

	public static d b() {
		return shared;
	}

	public static void e() {
		enabled = true;
	}

	public void a(b_2 opts) {
		options = opts;
	}

	public void a(Class<?> receiverClass) {
		receiver = receiverClass;
	}

	public f g() {
		return preferences;
	}
}
