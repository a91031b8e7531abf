/*
 * Opens EpubActivity from the synopsis screen with the same extras ExtractTestTask sends in learn
 * mode, plus a "posi" extra that holds the position.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

final class SynopsisEpubClickListener implements View.OnClickListener {
	final ReviseWiseSynopsis synopsis;

	SynopsisEpubClickListener(ReviseWiseSynopsis synopsis) {
		this.synopsis = synopsis;
	}

	@Override
	public final void onClick(View v) {
		Intent q = new Intent(synopsis, EpubActivity.class);
		q.putExtra("posi", synopsis.position);
		q.putExtra("testId", synopsis.testId);
		// testIdSelection is always "single" on this path.
		q.putExtra("testIdSelection", "single");
		q.putExtra("position", synopsis.position);
		q.putExtra("internalMemoryPath", synopsis.internalMemoryPath);
		q.putExtra("testBookId", synopsis.testBookId);
		q.putExtra("testBookCategory", synopsis.bookCategory);
		q.putExtra("createTest", synopsis.createTest);
		synopsis.startActivity(q);
	}
}
