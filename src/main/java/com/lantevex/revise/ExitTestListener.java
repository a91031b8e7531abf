/*
 * Exit-button handler that abandons a running test. It clears the saved elapsed time, deletes the
 * test's content folders, returns result code 1 and finishes the activity.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

import com.alberix.revise.util.AppConfig;
import com.alberix.revise.util.AppUtils;

import java.io.File;

final class ExitTestListener implements View.OnClickListener {

	final ReviseWisePDFActivity activity;

	ExitTestListener(final ReviseWisePDFActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View p1) {

		activity.prefsEditor.remove("msElapsed");
		activity.prefsEditor.commit();

		if (AppConfig.customTest) {
			for (int i = 0; i < activity.sectionPaths.length; i++) {
				// basePath is overwritten on each pass, so after the loop it points at the last
				// section's folder.
				activity.basePath = activity.internalPath + "/" + activity.sectionPaths[i];
				AppUtils.deleteRecursively(new File(activity.basePath));
			}
		} else {
			AppUtils.deleteRecursively(new File(activity.basePath));
		}
		Intent intent = new Intent();
		activity.setResult(1, intent);
		activity.finish();
	}

}
