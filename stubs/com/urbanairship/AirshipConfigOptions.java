// Stand-in for the push service SDK's options (not the SDK): the push service is not rebuilt here.
package com.urbanairship;

import android.content.Context;

public class AirshipConfigOptions {

	public static AirshipConfigOptions loadDefaultOptions(Context context) {
		return new AirshipConfigOptions();
	}
}
