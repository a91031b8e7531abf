// Stand-in for the analytics SDK (not the SDK): analytics is not rebuilt here; calls are only logged.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey) {
		Log.d(TAG, "start session");
	}

	public static void onEndSession(Context context) {
		Log.d(TAG, "end session");
	}

	public static void logEvent(String event, boolean timed) {
		Log.d(TAG, event);
	}

	public static void onEvent(String event, Map<String, String> params) {
		Log.d(TAG, event);
	}
}
