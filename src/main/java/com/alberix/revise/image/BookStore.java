/*
 * Shows an ongoing system download notification for a book and rewrites its progress text. show
 * must run before updateProgress or cancel, because it creates the manager, notification, title
 * and intent that they reuse.
 */
package com.alberix.revise.image;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.mgh.revise.R;

public final class BookStore {

	/**
	 * Every call uses this one id, so each notify replaces the same notification instead of adding
	 * another.
	 */
	private int notificationId = 1;

	public BookStore(Context context) {
		this.context = context;
	}

	public void cancel() {
		notificationManager.cancel(notificationId);
	}

	public void updateProgress(int progress) {
		// For example, 45 becomes "45% complete".
		CharSequence progressMsg = progress + "% complete";
		notification.setLatestEventInfo(context, title, progressMsg,
				contentIntent);
		notificationManager.notify(notificationId, notification);
	}

	public void show(String bookName) {
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		int icon = android.R.drawable.stat_sys_download;
		CharSequence appName = context.getString(R.string.app_name);
		long when = System.currentTimeMillis();
		notification = new Notification(icon, appName, when);

		title = context.getString(R.string.app_name) + "downloading"
				+ bookName + "...";

		Intent notificationIntent = new Intent();
		contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);

		notification.setLatestEventInfo(context, title, "0% complete",
				contentIntent);

		// An ongoing notification cannot be dismissed by the user, so cancel is what removes it.
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		notificationManager.notify(notificationId, notification);
	}

	private Context context;

	private NotificationManager notificationManager;

	private Notification notification;

	private PendingIntent contentIntent;

	private CharSequence title;

}
