// Stand-in for the push service SDK's start-up call (not the SDK): the push service is not rebuilt here.
package com.urbanairship;

import android.app.Application;

public class h {

	public static void a(Application app, AirshipConfigOptions opts) {
	}
}
