/*
 * Lists the questions of one test attempt as summary rows showing an attempted or deferred icon, a
 * 1-based index and the question content in a WebView. The constructor fetches the report entries
 * that back getCount. getView then reads questionNames, questionPaths, attempts and results at the
 * same position, so these arrays and lists must line up row for row. Status lookups use
 * AppConfig.attemptId together with either a per-row record id or an attempt id.
 */
package com.alberix.revise.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mgh.revise.R;
import com.lantevex.revise.ReviseWiseApplication;
import com.alberix.revise.model2.AttemptRecord;
import com.alberix.revise.model2.ProgressRecord;
import com.alberix.revise.util.AppConfig;

import java.util.ArrayList;
import java.util.Vector;

public final class SummaryAdapter2 extends BaseAdapter {

	private LayoutInflater inflater = null;
	/**
	 * Read here only for its length, which marks the last row.
	 */
	String[] questionNames = null;
	/**
	 * Each entry is either a path ending in ".html" or inline markup containing "</".
	 */
	String[] questionPaths = null;
	int testId = 0;
	ReviseWiseApplication app = null;

	Activity activity;

	/**
	 * In custom mode its elements are cast to ProgressRecord in getView; its size is the row
	 * count.
	 */
	Vector results = null;

	public SummaryAdapter2(Activity activity, String[] questionNames,
			String[] questionPaths, int testId, String testName,
			ArrayList attempts, int showDeferCount) {
		this.activity = activity;
		this.testId = testId;
		this.questionNames = questionNames;
		this.testName = testName;
		this.questionPaths = questionPaths;
		// Elements are cast to AttemptRecord, and getTimeSpent serves as the attempt id for
		// order-manager status lookups.
		this.attempts = attempts;
		app = (ReviseWiseApplication) activity.getApplication();
		// The results source depends on AppConfig.customTest; getView must read status from
		// the same manager.
		if (AppConfig.customTest)
			results = app.getPushManager().getReportEntriesForBook(
					testId, AppConfig.attemptId, showDeferCount);
		else
			results = app.getOrderManager().getReportEntriesForBook(
					testId, AppConfig.attemptId, showDeferCount);
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	SummaryHolder holder;

	String testName;

	private ArrayList attempts = null;

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Only new rows inflate and look up views; recycled rows reuse the holder stored in the
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.summary_row, null);
			holder = new SummaryHolder();
			holder.attemptIcon = (ImageView) convertView
					.findViewById(R.id.attemptImageView);
			holder.indexView = (TextView) convertView
					.findViewById(R.id.indexTextView);
			holder.questionView = (WebView) convertView
					.findViewById(R.id.showQuestionView);
			holder.rowLayout = (RelativeLayout) convertView
					.findViewById(R.id.summaryRowLayout);
			convertView.setTag(holder);
		} else {
			holder = (SummaryHolder) convertView.getTag();
		}

		try {
			if (position == 0) {
				holder.rowLayout.setBackgroundResource(R.drawable.top_bg);
			} else if (position == questionNames.length - 1) {
				holder.rowLayout.setBackgroundResource(R.drawable.bottom_bg);
			} else {
				holder.rowLayout.setBackgroundResource(R.drawable.grey_white);
			}
			// attempts is read for every row, even in custom mode where the value is not used
			// afterward, so it must have at least as many entries as results.
			int attemptId = ((AttemptRecord) attempts.get(position))
					.getTimeSpent();
			String status = "";
			if (AppConfig.customTest) {
				// In custom mode the record id passed to the status lookup is the ProgressRecord's
				// getTotalCount.
				int recordId = ((ProgressRecord) results.get(position))
						.getTotalCount();
				status = app.getPushManager().getStatus(
						testId, recordId, AppConfig.attemptId);
			} else
				status = app.getOrderManager().getStatus(testId, attemptId,
						AppConfig.attemptId);
			// Only a status equal to "defer" in any case gets the unattempted icon; every other
			// status, including an empty one, counts as attempted.
			if (status.equalsIgnoreCase("defer")) {
				holder.attemptIcon.setImageResource(R.drawable.unattempt);
			} else {
				holder.attemptIcon.setImageResource(R.drawable.attempt);
			}

			// Paths ending in .html load as absolute file URLs, and markup containing "</" loads
			// inline against a root file base. Other values leave the WebView with its previous
			// content.
			if (questionPaths[position].endsWith(".html")) {
				holder.questionView.loadUrl("file:///"
						+ questionPaths[position]);

			} else if (questionPaths[position].contains("</")) {
				holder.questionView.loadDataWithBaseURL("file:///", questionPaths[position],"text/html", "utf-8",null);

			} 
			// Zero is a transparent color, so the row's background drawable stays visible.
			holder.questionView.setBackgroundColor(0);

			holder.indexView.setText("" + (position + 1));
		} catch (Exception e) {
			// Any failure, such as a failed cast or an index past a shorter array, is only
			// printed, and the partly bound row is still returned.
			e.printStackTrace();
		}

		return convertView;
	}
}
