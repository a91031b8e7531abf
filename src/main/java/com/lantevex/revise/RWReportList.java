/*
 * Lists every attempt of every test in one book, grouped under section headings. Tests come from
 * two sources: the order manager's ids, with sync manager titles and attempt ids, and the push
 * manager's ids, with course manager titles and push manager attempt ids. Each attempt becomes a
 * label of the form "title( Attempt n )" and is placed in two places: under its heading in
 * attemptLabelsBySubject, and in attemptsByLabel mapped to a QuestionSummary. A SectionAdapter
 * then gets one section per heading in subjectNames, and ReportItemClickListener receives this
 * activity and the list view, so the activity's package-visible fields, including attemptsByLabel,
 * are open to it.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.revise.adapter.SectionAdapter;
import com.alberix.revise.model.QuestionSummary;
import com.mgh.revise.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RWReportList extends Activity {

	ReviseWiseApplication app = null;
	private ArrayList subjectIds = null;
	private ArrayList testIds = null;
	private ArrayList subjectNames = new ArrayList();
	private HashMap attemptLabelsBySubject = new HashMap();
	HashMap attemptsByLabel = new HashMap();
	SectionAdapter subjectAdapter = null;
	int testBookId = 0;
	QuestionSummary attemptInfo = null;
	String purchaseType;
	ProgressDialog progressDialog = null;
	File reviseDir = null;
	SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor = null;
	String currentPath = "";
	String subjectName;
	String storageDir;
	String[] selectedItems = null;
	String label;
	String chapterName;
	String topicName;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.subject_list);
			testBookId = getIntent().getExtras().getInt("testBookId");
			purchaseType = getIntent().getExtras().getString("purchaseType");
			final TextView tv = (TextView) this.findViewById(R.id.testTitle);
			final Typeface font = Typeface.createFromAsset(getAssets(), "DroidSans.ttf");
			tv.setTypeface(font);
			tv.setText("Report & Analysis");
			final Button btn = (Button) this.findViewById(R.id.owntest);
			btn.setVisibility(View.GONE);
			final ListView listView = (ListView) this.findViewById(R.id.subjectListView);
			app = (ReviseWiseApplication) getApplication();
			prefs = this.getSharedPreferences("revisewise", Context.MODE_PRIVATE);
			prefsEditor = prefs.edit();
			subjectIds = app.getOrderManager().getTestIdsForBook(testBookId);
			testIds = app.getPushManager().getTestIdsByBookId(testBookId);
			// storageDir first holds the value looked up for the book and is then replaced by a
			// full path. For example, an external storage root of "/storage" and a value of "b1"
			// give "/storage/ReviseWise/b1".
			storageDir = app.getSettingsManager().getZipDownloadUrl(testBookId);
			storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ReviseWise" + File.separator + storageDir;
			if (!subjectIds.isEmpty()) {
				final String[] strIds = (String[]) subjectIds.toArray(new String[subjectIds.size()]);
				if (strIds.length != 0) {
					String title;
					for (int i = 0; i < strIds.length; i++) {
						// The heading lookup uses testBookId, not the test id, so every test in
						// this loop is filed under the book's title. The contains check keeps that
						// title from being added twice.
						subjectName = app.getSettingsManager().getTitle(testBookId);
						if (!subjectNames.contains(subjectName)) {
							subjectNames.add(subjectName);
						}
						title = app.getSyncManager().getTestTitle(strIds[i]);
						final ArrayList titles = new ArrayList();
						final ArrayList attemptList = app.getOrderManager().getAttemptIds(Integer.parseInt(strIds[i]));
						for (int k = 0; k < attemptList.size(); k++) {
							// For example, title "Algebra" with attempt id "2" gives "Algebra(
							// Attempt 2 )". The same label is the map key, so two tests with equal
							// titles and attempt ids share one entry in attemptsByLabel while both
							// labels stay in the list.
							titles.add(title + "( Attempt " + ((String) attemptList.get(k)) + " )");
							// The summary's setters carry attempt data: id holds the attempt id,
							// topic the heading, correctAnswer the test id and answer the test
							// title.
							final QuestionSummary attemptInfo = new QuestionSummary();
							attemptInfo.setId((String) attemptList.get(k));
							attemptInfo.setTopic(subjectName);
							attemptInfo.setCorrectAnswer(strIds[i]);
							attemptInfo.setAnswer(title);
							attemptsByLabel.put(title + "( Attempt " + ((String) attemptList.get(k)) + " )", attemptInfo);
						}
						// An existing list is extended in place, so the put stores the same
						// reference again. A test with no attempts still creates the heading's
						// entry, with an empty list.
						if (attemptLabelsBySubject.containsKey(subjectName)) {
							final ArrayList list = (ArrayList) attemptLabelsBySubject.get(subjectName);
							for (int i1 = 0; i1 < titles.size(); i1++) {
								list.add((String) titles.get(i1));
							}
							attemptLabelsBySubject.put(subjectName, list);
						} else {
							attemptLabelsBySubject.put(subjectName, titles);
						}

					}
				}
			}
			// Only this source is checked for null; the order manager's list above is used without
			// a null check.
			if (testIds != null && !testIds.isEmpty()) {
				final String[] strIds = (String[]) testIds.toArray(new String[testIds.size()]);
				if (strIds.length != 0) {
					for (int i = 0; i < strIds.length; i++) {
						subjectName = app.getSettingsManager().getTitle(testBookId);
						if (!subjectNames.contains(subjectName)) {
							subjectNames.add(subjectName);
						}
						final String title = app.getCourseManager().getTestTitle(strIds[i]);
						final ArrayList titles = new ArrayList();
						final ArrayList attemptList = app.getPushManager().getAttemptIds(Integer.parseInt(strIds[i]));
						for (int k = 0; k < attemptList.size(); k++) {
							titles.add(title + "( Attempt " + ((String) attemptList.get(k)) + " )");
							final QuestionSummary attemptInfo = new QuestionSummary();
							attemptInfo.setId((String) attemptList.get(k));
							attemptInfo.setTopic(subjectName);
							attemptInfo.setCorrectAnswer(strIds[i]);
							attemptInfo.setAnswer(title);
							attemptsByLabel.put(title + "( Attempt " + ((String) attemptList.get(k)) + " )", attemptInfo);
						}
						if (attemptLabelsBySubject.containsKey(subjectName)) {
							final ArrayList list = (ArrayList) attemptLabelsBySubject.get(subjectName);
							for (int i1 = 0; i1 < titles.size(); i1++) {
								list.add((String) titles.get(i1));
							}
							attemptLabelsBySubject.put(subjectName, list);
						} else {
							attemptLabelsBySubject.put(subjectName, titles);
						}
					}
				}
			}
			subjectAdapter = new SectionAdapter(this);
			for (int i = 0; i < subjectNames.size(); i++) {
				// Each name in subjectNames was put into attemptLabelsBySubject in the same loop
				// pass, so every section gets a list, possibly an empty one.
				subjectAdapter.addSection((String) subjectNames.get(i), new ArrayAdapter(this, R.layout.list_item, (List) attemptLabelsBySubject.get(subjectNames.get(i))));
			}
			listView.setAdapter(subjectAdapter);
			listView.setOnItemClickListener(new ReportItemClickListener(this, listView));
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

}
