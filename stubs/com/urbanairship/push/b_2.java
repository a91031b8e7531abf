// Stand-in for the push service SDK's notification options (not the SDK): icon, layout and view ids.
package com.urbanairship.push;

public class b_2 {

	public int f;
	public int a;
	public int e;
	public int b;
	public int c_3;
	public int d_3;
}
