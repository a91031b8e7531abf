package com.alberix.revise.util;

import android.app.Activity;

import com.flurry.android.FlurryAgent;
import com.mgh.revise.R;

/**
 * Opens the analytics session of a screen when it is built and closes it when it is destroyed.
 */
public final class ActivityHelper {

	private final Activity activity;

	public ActivityHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Pair each start with a stop on the same activity. The key comes from the flurry_key string
	 * resource.
	 */
	public final void start() {
		FlurryAgent.onStartSession(activity, activity.getString(R.string.flurry_key));
	}

	public final void stop() {
		FlurryAgent.onEndSession(activity);
	}
}
