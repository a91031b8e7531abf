/*
 * Opens the in-app web screen on the bundled NTSE exam dates page when clicked, passing the screen
 * title and a local asset file URL as the two extras.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

final class AboutExamDatesListener implements View.OnClickListener{
	final AboutScreenActivity activity;

	AboutExamDatesListener(AboutScreenActivity aboutScreenActivity) {
		this.activity = aboutScreenActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,WebActivity.class);
		intent.putExtra("title","Exam Dates of NTSE");
		intent.putExtra("url","file:///android_asset/ExamdatesNTSE.html");
		activity.startActivity(intent);
	}

}
