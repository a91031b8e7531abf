package com.lantevex.revise;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the push messages that the push manager hands to the app and opens the launch screen,
 * which shows the pushed text in its dialog.
 */
public class IntentReceiver extends BroadcastReceiver {

	/** Extra of the received intent that holds the pushed text. */
	public static final String EXTRA_ALERT = "alert";

	@Override
	public void onReceive(Context context, Intent intent) {
		String message = intent.getStringExtra(EXTRA_ALERT);
		// An intent without the alert extra opens nothing.
		if (message == null) {
			return;
		}
		Intent launch = new Intent(context, RWSplash.class);
		launch.putExtra("pushMsg", message);
		// Needed because a receiver's context is not an activity; without this flag startActivity
		// throws.
		launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(launch);
	}
}
