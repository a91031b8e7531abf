/*
 * Fills a ListView with one summary row per question id. Each row shows the question page in a
 * WebView, two answer values, a tick, cross or exclamation mark, and a solution button. Rows are
 * inflated once and reused through a SummaryViewHolder kept in the view's tag. Row content comes
 * from the ProgressRecord at the same position in questions, and it is filled only when questions
 * has exactly as many entries as questionIds. All solution buttons share one
 * SummarySolutionClickListener, which reads listView, activity and solutionPdfs from this adapter.
 */
package com.alberix.revise.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alberix.revise.model2.ProgressRecord;
import com.alberix.revise.util.AppConfig;
import com.mgh.revise.R;
import com.lantevex.revise.ReviseWiseApplication;

import java.util.Vector;

public final class SummaryAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	SummaryViewHolder holder;

	ListView listView = null;
	ReviseWiseApplication application = null;
	Vector questions = null;
	String[] questionIds = null;
	String[] answers = null;
	String[] solutionPdfs = null;
	String basePath = null;
	Typeface typeface = null;
	String type = "";
	Activity activity;

	/**
	 * The arrays and the vector are kept by reference, so a caller's later changes show in the
	 * rows. The activity's application must be a ReviseWiseApplication, or the cast throws. The
	 * font asset is loaded once here and reused for every row.
	 */
	public SummaryAdapter(Activity activity, String[] aQuestionIds, String[] aAnswers, ListView aListView, String[] aSolutionPdfs, Vector aQuestions, String aBasePath, String aType) {
		this.activity = activity;
		questionIds = aQuestionIds;
		answers = aAnswers;
		solutionPdfs = aSolutionPdfs;
		listView = aListView;
		basePath = aBasePath;
		type = aType;
		typeface = Typeface.createFromAsset(activity.getAssets(), "DroidSans.ttf");
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		application = (ReviseWiseApplication) activity.getApplication();
		questions = aQuestions;
		System.out.println("");
	}

	@Override
	public final int getCount() {
		// The row count comes from questionIds, not from questions. If the two sizes differ, rows
		// still appear, but getView sets only their backgrounds.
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
		// A null convertView means no recycled row is available. In that case a new row is
		// inflated and its views are cached in the tag; otherwise the cached holder is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.summary_row_after, null);
			holder = new SummaryViewHolder();
			holder.indexText = (TextView) convertView.findViewById(R.id.index_after_TextView);
			holder.questionWeb = (WebView) convertView.findViewById(R.id.showQuestion_after_TextView);
			holder.yourAnsText = (TextView) convertView.findViewById(R.id.yourAnsTextView);
			holder.correctText = (TextView) convertView.findViewById(R.id.correctAnsTextView);
			holder.yourAnsLabel = (TextView) convertView.findViewById(R.id.yourAnsLabel);
			holder.correctLabel = (TextView) convertView.findViewById(R.id.correctAnsLabel);
			holder.solutionButton = (Button) convertView.findViewById(R.id.showsolutions);
			holder.rowBackground = (RelativeLayout) convertView.findViewById(R.id.reletive);
			holder.checkImage = (ImageView) convertView.findViewById(R.id.checkImage);
			convertView.setTag(holder);
		} else {
			holder = (SummaryViewHolder) convertView.getTag();
		}

		// The first row gets the top background and the last row the bottom one. In a one-row
		// list, position 0 matches the first test, so that row gets the top background.
		if (position == 0) {
			holder.rowBackground.setBackgroundResource(R.drawable.top_bg);
		} else if (position == questionIds.length - 1) {
			holder.rowBackground.setBackgroundResource(R.drawable.bottom_bg);
		} else {
			holder.rowBackground.setBackgroundResource(R.drawable.grey_white);
		}

		if (questions.size() == questionIds.length) {
			// Custom tests are chosen either by the global AppConfig.customTest flag or by a type
			// containing "Custom", matched case-sensitively. In that mode the page location comes
			// from getGrade instead of basePath. Status text ending in ".html" is loaded as a file
			// URL. Text containing "</" is loaded as inline HTML. Any other text leaves the
			// WebView unchanged.
			if (AppConfig.customTest || type.contains("Custom")) {
				if (((ProgressRecord) questions.get(position)).getStatusText().endsWith(".html")) {
					holder.questionWeb.loadUrl("file:///" + ((ProgressRecord) questions.get(position)).getGrade());
				} else if (((ProgressRecord) questions.get(position)).getStatusText().contains("</")) {
					holder.questionWeb.loadDataWithBaseURL("file:///" + ((ProgressRecord) questions.get(position)).getGrade() + "/", ((ProgressRecord) questions.get(position)).getStatusText().trim(), "text/html", "utf-8", null);
				}
			} else {
				if (((ProgressRecord) questions.get(position)).getStatusText().endsWith(".html")) {
					holder.questionWeb.loadUrl("file:///" + basePath + "/" + ((ProgressRecord) questions.get(position)).getStatusText());
				} else if (((ProgressRecord) questions.get(position)).getStatusText().contains("</")) {
					holder.questionWeb.loadDataWithBaseURL("file:///" + basePath + "/", ((ProgressRecord) questions.get(position)).getStatusText().trim(), "text/html", "utf-8", null);
				}
			}

			// Color 0 is fully transparent, so the row background shows through the page.
			holder.questionWeb.setBackgroundColor(0);
			holder.indexText.setTypeface(typeface);
			holder.yourAnsText.setTypeface(typeface);
			holder.correctText.setTypeface(typeface);
			holder.solutionButton.setTypeface(typeface);
			holder.yourAnsLabel.setTypeface(typeface);
			holder.correctLabel.setTypeface(typeface);

			holder.yourAnsText.setText(((ProgressRecord) questions.get(position)).getStartDate());
			holder.correctText.setText(((ProgressRecord) questions.get(position)).getEndDate());

			// This number is shown as the index outside custom mode. It is looked up from the
			// subject manager using getTotalCount, and it is computed even when custom mode shows
			// position + 1 instead.
			int dummyMarks = application.getSubjectManager().getSerialByQuestion(((ProgressRecord) questions.get(position)).getTotalCount());

			// The mark is chosen in this order. Values that are equal when case is ignored get a
			// tick; for example, "b" against "B" is a tick. An empty getStartDate gets an
			// exclamation, as in "" against "B". Anything else gets a cross, as in "a" against
			// "B". Because equality is tested first, "" against "" gets a tick.
			if (((ProgressRecord) questions.get(position)).getStartDate().equalsIgnoreCase(((ProgressRecord) questions.get(position)).getEndDate())) {
				holder.checkImage.setBackgroundResource(R.drawable.tick);
				if (AppConfig.customTest)
					holder.indexText.setText("" + (position + 1));
				else
					holder.indexText.setText("" + dummyMarks);
			} else if (((ProgressRecord) questions.get(position)).getStartDate().equalsIgnoreCase("")) {
				holder.checkImage.setBackgroundResource(R.drawable.exclamation);
				if (AppConfig.customTest)
					holder.indexText.setText("" + (position + 1));
				else
					holder.indexText.setText("" + dummyMarks);
			} else {
				if (!((ProgressRecord) questions.get(position)).getStartDate().equalsIgnoreCase(((ProgressRecord) questions.get(position)).getEndDate())) {
					holder.checkImage.setBackgroundResource(R.drawable.cross);
					if (AppConfig.customTest)
						holder.indexText.setText("" + (position + 1));
					else
						holder.indexText.setText("" + dummyMarks);
				}
			}
		}

		holder.solutionButton.setOnClickListener(solutionListener);
		return convertView;
	}

	/**
	 * The listener is created with the adapter itself, so at click time it reads this adapter's
	 * current listView, activity and solutionPdfs.
	 */
	public View.OnClickListener solutionListener = new SummarySolutionClickListener(SummaryAdapter.this);

}
