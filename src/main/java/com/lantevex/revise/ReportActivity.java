/*
 * Shows overall progress totals (tests taken, questions and points) with three buttons that open
 * further screens. The totals come from the app's progress manager and are filled in both onCreate
 * and onResume, so returning to this screen shows current numbers. Without totals, every field
 * reads "0". Back restarts the main tab screen instead of just closing this one.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.alberix.revise.model.ExamCounters;
import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

public class ReportActivity extends Activity {
	Button showButton1;
	Button showButton2;
	Button showButton3;
	TextView totalTestsView;
	TextView totalQuestionsView;
	TextView totalPointsView;
	ReviseWiseApplication app = null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reports_adapter);
		app =(ReviseWiseApplication) getApplication();
		// Passes a marker string and a file name to AppUtils.appendToFile; onResume passes a
		// different marker.
		AppUtils.appendToFile("onstart ReportActivity", this, "mgh.txt");
		showButton1 = (Button) findViewById(R.id.show1);
		showButton2 = (Button) findViewById(R.id.show2);
		showButton3 = (Button) findViewById(R.id.show3);
		totalTestsView = (TextView) findViewById(R.id.tttNumber);
		totalQuestionsView = (TextView) findViewById(R.id.tqaNumber);
		totalPointsView = (TextView) findViewById(R.id.tpoints);
		if(app.getProgressManager().hasTotals()){
			ExamCounters progress=app.getProgressManager().getTotals();
			// Shown as attempted questions: the attempted plus the unattempted questions.
			int totalAttemptedQuestions=progress.getQuestionsAttempted()+progress.getUnattemptedQuestions();
			// The tests view shows getTestsTaken and the points view shows getPoints.
			totalTestsView.setText(""+progress.getTestsTaken());
			totalQuestionsView.setText(""+totalAttemptedQuestions);
			totalPointsView.setText(""+progress.getPoints());
		}
		else{
			totalTestsView.setText("0");
			totalQuestionsView.setText("0");
			totalPointsView.setText("0");
		}
		showButton1.setOnClickListener(new ReportOpenClickListener(this));
		showButton2.setOnClickListener(new StatisticsOpenClickListener(this));
		showButton3.setOnClickListener(new ComingSoonClickListener(this));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back is consumed, since true is returned. RWTabHostActivity is started with
		// FLAG_ACTIVITY_CLEAR_TOP, so a running instance in the task is brought forward and the
		// activities above it are closed, and then this one finishes. Other keys fall through to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(ReportActivity.this,
					RWTabHostActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			this.finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs right after onCreate as well, so on first display the views are set twice with the
		// same values.
		if(app.getProgressManager().hasTotals()){
			ExamCounters progress=app.getProgressManager().getTotals();
			// For example, 12 attempted and 3 unattempted questions show as 15.
			int totalAttemptedQuestions=progress.getQuestionsAttempted()+progress.getUnattemptedQuestions();
			totalTestsView.setText(""+progress.getTestsTaken());
			totalQuestionsView.setText(""+totalAttemptedQuestions);
			totalPointsView.setText(""+progress.getPoints());
		}
		else{
			totalTestsView.setText("0");
			totalQuestionsView.setText("0");
			totalPointsView.setText("0");
		}
		AppUtils.appendToFile("onresume ReportActivity", this, "mgh.txt");
	}
}
