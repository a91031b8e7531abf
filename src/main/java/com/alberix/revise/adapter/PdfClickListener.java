/*
 * Opens ReviseWiseFlagPdfViewer for the tapped row, passing the question's getTimeLimit as
 * "testId", the row position and the adapter title. For titles containing "custom" in any case,
 * "path" is the question's own getUserAnswer path. For other titles it is the adapter's
 * questionDir, which matches how FlagQuestionAdapter.getView loads question HTML.
 */
package com.alberix.revise.adapter;

import android.content.Intent;
import android.view.View;

import com.alberix.revise.model2.QuestionDetail;
import com.lantevex.revise.ReviseWiseFlagPdfViewer;

final class PdfClickListener implements View.OnClickListener {

	final FlagQuestionAdapter adapter;

	PdfClickListener(FlagQuestionAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		int position = adapter.listView.getPositionForView(v);

		Intent i = new Intent(adapter.context, ReviseWiseFlagPdfViewer.class);
		i.putExtra("testId",
				((QuestionDetail) adapter.questions.get(position)).getTimeLimit());
		if (adapter.title.toLowerCase().contains("custom")) {
			i.putExtra("path",
					((QuestionDetail) adapter.questions.get(position)).getUserAnswer());
			i.putExtra("title", adapter.title);
		} else {
			i.putExtra("path", adapter.questionDir);
			i.putExtra("title", adapter.title);
		}
		i.putExtra("position", position);
		adapter.activity.startActivityForResult(i, 1);
	}
}
