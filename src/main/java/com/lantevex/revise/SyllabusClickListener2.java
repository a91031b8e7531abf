package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

/**
 * Opens the bundled syllabus page in the in-app web view.
 */
final class SyllabusClickListener2 implements View.OnClickListener {

	final AboutScreenActivity activity;

	SyllabusClickListener2(final AboutScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View p1) {

		Intent intent = new Intent(activity, WebActivity.class);
		// The title and url extras give the heading and the local asset that WebActivity
		// loads.
		intent.putExtra("title", "NSO Syllabus");
		intent.putExtra("url", "file:///android_asset/NSO_SYLLABUS.html");
		activity.startActivity(intent);

	}
}
