// Stand-in for the push service SDK's log level setting (not the SDK).
package com.urbanairship;

public class b_2 {

	public static int a;
}
