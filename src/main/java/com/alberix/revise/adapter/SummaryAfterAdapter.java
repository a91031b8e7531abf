/*
 * Fills a ListView with one row per question id. Each row shows the question in a WebView, the
 * answer stored for that row, the correct answer, and a solution button. Rows are inflated once
 * and reused through an AfterViewHolder kept in the view's tag. Question content comes from the
 * QuestionDetail at the same position in questions. The stored answer comes from the static
 * KeyValueStore map, keyed by the one-based row number. All solution buttons share one
 * AfterSolutionClickListener, which reads listView, context and solutionPdfs from this adapter.
 */
package com.alberix.revise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alberix.revise.model.KeyValueStore;
import com.alberix.revise.model2.QuestionDetail;
import com.mgh.revise.R;

import java.util.ArrayList;

public final class SummaryAfterAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	AfterViewHolder holder;
	Context context;

	ListView listView = null;
	ArrayList questions = null;
	String[] questionIds = null;
	String[] answers = null;
	String[] solutionPdfs = null;
	String basePath = null;
	String type = "";

	/**
	 * questions needs at least as many QuestionDetail entries as questionIds has ids, because
	 * getView reads it by position with no size check.
	 */
	public SummaryAfterAdapter(Context c, String[] aQuestionIds, String[] aAnswers, ListView aListView, String[] aSolutionPdfs, ArrayList aQuestions, String aBasePath, String aType) {
		context = c;
		questionIds = aQuestionIds;
		answers = aAnswers;
		solutionPdfs = aSolutionPdfs;
		listView = aListView;
		basePath = aBasePath;
		questions = aQuestions;
		type = aType;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return questionIds.length;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.summary_row_after_flag, null);
			holder = new AfterViewHolder();
			holder.indexText = (TextView) convertView.findViewById(R.id.index_after_TextView);
			holder.questionWeb = (WebView) convertView.findViewById(R.id.showQuestion_after_TextView);
			holder.yourAnsText = (TextView) convertView.findViewById(R.id.yourAnsTextView);
			holder.correctText = (TextView) convertView.findViewById(R.id.correctAnsTextView);
			holder.solutionButton = (Button) convertView.findViewById(R.id.showsolutions);
			holder.rowBackground = (RelativeLayout) convertView.findViewById(R.id.relativeBackground);
			convertView.setTag(holder);
		} else {
			holder = (AfterViewHolder) convertView.getTag();
		}

		// The first row gets the top background and the last row the bottom one. In a one-row
		// list, that row gets the top background.
		if (position == 0) {
			holder.rowBackground.setBackgroundResource(R.drawable.top_bg);
		} else if (position == questionIds.length - 1) {
			holder.rowBackground.setBackgroundResource(R.drawable.bottom_bg);
		} else {
			holder.rowBackground.setBackgroundResource(R.drawable.grey_white);
		}

		// Custom mode is chosen by a type containing "custom" in any case. In that mode a hint
		// ending in ".html" is loaded from the path returned by getUserAnswer. Inline HTML,
		// meaning text containing "</", always uses basePath as its base.
		if (type.toLowerCase().contains("custom")) {
			if (((QuestionDetail) questions.get(position)).getHintText().endsWith(".html")) {
				holder.questionWeb.loadUrl("file:///" + ((QuestionDetail) questions.get(position)).getUserAnswer());
			} else if (((QuestionDetail) questions.get(position)).getHintText().contains("</")) {
				holder.questionWeb.loadDataWithBaseURL("file:///" + basePath + "/", ((QuestionDetail) questions.get(position)).getHintText().trim(), "text/html", "utf-8", null);
			}
		} else {
			if (((QuestionDetail) questions.get(position)).getHintText().endsWith(".html")) {
				holder.questionWeb.loadUrl("file:///" + basePath + "/" + ((QuestionDetail) questions.get(position)).getHintText());
			} else if (((QuestionDetail) questions.get(position)).getHintText().contains("</")) {
				holder.questionWeb.loadDataWithBaseURL("file:///" + basePath + "/", ((QuestionDetail) questions.get(position)).getHintText().trim(), "text/html", "utf-8", null);
			}
		}

		holder.questionWeb.setBackgroundColor(0);

		String counter = "";
		KeyValueStore.getInstance();
		// Keys are one-based row numbers stored as strings, so the row at position 0 reads key
		// "1".
		counter = (String) KeyValueStore.getEntries().get("" + (position + 1));

		// When no answer is stored, the text is cleared, so a recycled row does not show
		// another row's answer.
		holder.yourAnsText.setText("");
		// A stored answer that is not empty is shown in upper case, so "b" appears as "B".
		if (counter != null) {
			if (!counter.equalsIgnoreCase("")) {
				holder.yourAnsText.setText(counter.toUpperCase());
			}
		}

		holder.correctText.setText(((QuestionDetail) questions.get(position)).getHintFileName());
		// The index shows the one-based number followed by a dot, so position 4 reads "5.".
		holder.indexText.setText((position + 1) + ".");
		holder.solutionButton.setOnClickListener(solutionListener);
		return convertView;
	}

	public View.OnClickListener solutionListener = new AfterSolutionClickListener(SummaryAfterAdapter.this);

}
