/*
 * Builds the analysis screen for one test. onCreate reads the "testId" and "test_title" extras,
 * sets the heading and gives this activity to four button listeners. The static helpers build
 * chart datasets from the order manager's report entries for page.testId and AppConfig.attemptId,
 * and they set up renderer objects. Because they read page.application and page.testId, they
 * depend on onCreate having set those fields.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alberix.revise.model2.ProgressRecord;
import com.alberix.revise.util.AppConfig;
import com.mgh.revise.R;

import java.util.Vector;

public class ReviseWiseResultPage extends Activity {

	
	int testId = 0;
	ReviseWiseApplication application = null;

	// Dataset of the time taken per question, in seconds
	static org.achartengine.b.c buildTimeDataset(ReviseWiseResultPage page) {
		org.achartengine.b.c dataset = new org.achartengine.b.c();
		org.achartengine.b.a_2 series = new org.achartengine.b.a_2("Time Taken");
		// Uses the results of the current attempt held in AppConfig, one point per question in
		// result order.
		Vector results = page.application.getOrderManager().getReportEntries(page.testId, AppConfig.attemptId);
		if (!results.isEmpty()) {
			for (int i = 0; i < results.size(); i++) {
				// Each entry's getPercentage() value is divided by 1000, so 4500 becomes a point
				// of 4.5. Points are added in result order.
				series.a(((ProgressRecord) results.get(i)).getPercentage() / 1000.0);
			}
		}
		// An empty result vector still yields a dataset holding one series with no points.
		dataset.a(series.b());
		return dataset;
	}

	/*
	 * Builds a chart renderer with default text sizes,
	 * margins and series colour
	 */
	
    public static org.achartengine.c.d buildPieRenderer() {
	    org.achartengine.c.d renderer = new org.achartengine.c.d();
	    renderer.e(18.0F);
	    renderer.a(25.0F);
	    renderer.b(20.0F);
	    renderer.c(20.0F);
	    renderer.a(new int[]{ 20, 30, 15, 0});
	    org.achartengine.c.c r = new org.achartengine.c.c();
	    r.a(Color.parseColor("#556B2F"));
	    renderer.a(r);

	    return renderer;
	  }

	/**
	 * Makes the same calls, in the same order and with the same values, as
	 * setAttemptsChartSettings. Only the three title strings differ.
	 */
	static void setTimeChartSettings(org.achartengine.c.d renderer) {
		renderer.a("Time Vs Questions");
		renderer.c("Questions");
		renderer.d("Time (in seconds)");
		renderer.P();
		renderer.o();
		renderer.a(false);
		renderer.a(12.0);
		renderer.Q();
		renderer.b(10.0);
		renderer.o(5);
		renderer.m(12);
		renderer.c(0.5);
	}

	// Dataset of the number of attempts per question
	static org.achartengine.b.c buildAttemptsDataset(ReviseWiseResultPage page) {
		org.achartengine.b.c dataset = new org.achartengine.b.c();
		org.achartengine.b.a_2 series = new org.achartengine.b.a_2("No of Attempts");
		Vector results = page.application.getOrderManager().getReportEntries(page.testId, AppConfig.attemptId);
		if (!results.isEmpty()) {
			for (int i = 0; i < results.size(); i++) {
				// The value plotted comes from getScore() widened to double, one point per report
				// entry.
				series.a((double) ((ProgressRecord) results.get(i)).getScore());
			}
		}
		dataset.a(series.b());
		return dataset;
	}

	static void setAttemptsChartSettings(org.achartengine.c.d renderer) {
		renderer.a("No of Attempts Vs Questions");
		renderer.c("Questions");
		renderer.d("No of Attempts");
		renderer.P();
		renderer.o();
		renderer.a(false);
		renderer.a(12.0);
		renderer.Q();
		renderer.b(10.0);
		renderer.o(5);
		renderer.m(12);
		renderer.c(0.5);
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		try {
			
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.result);
			// getExtras() is used without a null check. A missing bundle throws, is caught below,
			// and leaves the buttons without listeners.
			Bundle extras = getIntent().getExtras();
			testId = extras.getInt("testId");
			String testTitle = extras.getString("test_title");
			TextView resultTitleText = (TextView)findViewById(R.id.resultTitle);
			resultTitleText.setText(testTitle+" Analysis");
			application = (ReviseWiseApplication)getApplication();
			
			Button timeAnalysisButton = (Button)findViewById(R.id.timeAnalysisButton);
			timeAnalysisButton.setOnClickListener(new ChartClickListener(this));
			
			Button pieChartButton = (Button) findViewById(R.id.pieButton);
			pieChartButton.setOnClickListener(new PieChartClickListener(this,testTitle));
			
			Button confusionAnalysisButton = (Button)findViewById(R.id.confusionAnalysisButton);
			confusionAnalysisButton.setOnClickListener(new ResultChartClickListener(this));
			
			Button profiencyAnalysisButton = (Button)findViewById(R.id.profiencyAnalysisButton);
			profiencyAnalysisButton.setOnClickListener(new ProficiencyClickListener(this));
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
