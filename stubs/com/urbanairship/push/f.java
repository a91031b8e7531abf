// Stand-in for the push service SDK's push preferences (not the SDK).
package com.urbanairship.push;

public class f {

	public void b() {
	}

	public void c() {
	}
}
