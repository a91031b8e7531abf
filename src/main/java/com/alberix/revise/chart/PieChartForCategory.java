/*
 * Shows one pie chart of answer outcomes summed over several tests. onCreate reads the
 * "testIdArray" extra and counts correct and wrong answers across every report entry of those
 * tests from the order manager. It adds the deferred count and turns each non-zero count into a
 * slice with its own colour renderer. onResume places the chart in R.id.chart filling its parent,
 * and the saved-state methods carry the series and renderer across recreation.
 */
package com.alberix.revise.chart;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.alberix.revise.model2.ProgressRecord;
import com.mgh.revise.R;
import com.lantevex.revise.ReviseWiseApplication;

import java.util.Vector;

import org.achartengine.b_2;

public class PieChartForCategory extends Activity  {


	private org.achartengine.b.a_2 chartSeries = new org.achartengine.b.a_2("");
	// Renderer
	private org.achartengine.c.b chartRenderer = new org.achartengine.c.b();
	
	// Chart Layout
	private b_2 chartView;
	private String dateFormat;
	String[] testIds = null;
	String subject = "",label = "";
	ReviseWiseApplication appInstance = null;
	private static int[] chartColors = new int[] {
		Color.parseColor("#6abb01"),
		Color.parseColor("#f7d90d"),
        Color.parseColor("#C71585")
        };

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xy_chart);
		// testIds is passed unchanged to both queries below. If the extra is missing,
		// getStringArray leaves it null.
		testIds = getIntent().getExtras().getStringArray("testIdArray");
		getIntent().getExtras().getString("test_title");
		appInstance = (ReviseWiseApplication) getApplication();

		chartRenderer.o();
		chartRenderer.f();
		chartRenderer.b(0);
		chartRenderer.a(20.0f);
		chartRenderer.b(15.0f);
		chartRenderer.c(20.0f);
		chartRenderer.a(new int[] { 20, 30, 15, 0 });
		chartRenderer.B();
		chartRenderer.d(0.75f);
		chartRenderer.c(Color.WHITE);
		String[] titles = new String[] {"Correct Answer", "Non Attempted", "Wrong Answer", };

		int correct = 0, wrong = 0, writeans =0;
		Vector ansReportDbBeansVector = appInstance.getOrderManager().getReportEntriesForTests(testIds);
		for (int i = 0; i < ansReportDbBeansVector.size(); i++) {
			ProgressRecord ansrpdbeans = (ProgressRecord) ansReportDbBeansVector.get(i);
			// Counting follows PieChartBuilder, except that the start and end date strings are
			// compared with equals, so a difference in case counts as wrong.
			if (ansrpdbeans.getSubjectName().equalsIgnoreCase("attempt")) {
				if (ansrpdbeans.getStartDate().equals(ansrpdbeans.getEndDate())) {
					correct++;
				} else {
					wrong++;
				}
			}		
		}
		// Deferred entries across all of testIds become the "Non Attempted" slice.
		writeans = appInstance.getOrderManager().countStatusForTestIds(testIds, "defer");	
		String[] value = new String[] { String.valueOf(correct),String.valueOf(writeans), String.valueOf(wrong)};
		int[] values = new int[] { correct,writeans, wrong };
			for(int i = 0; i< value.length; i++){
				// A zero count adds neither a slice nor a colour renderer, which keeps the two in
				// step. A wrong count of 7 adds "Wrong Answer( 7 )" with the value 7.0.
				if(!value[i].equalsIgnoreCase("0")){
					chartSeries.a(titles[i]+"( "+String.valueOf(values[i])+" )", Double.parseDouble(value[i]));
					org.achartengine.c.c r = new org.achartengine.c.c();
					// The colour index wraps modulo the three colours.
					r.a(chartColors[(chartSeries.a() - 1) % chartColors.length]);
					chartRenderer.a(r); 
					if (chartView != null) {
						chartView.e();
					}
					}
			}
	}
		
	@Override
	protected void onRestoreInstanceState(Bundle savedState) {
		super.onRestoreInstanceState(savedState);
		// Runs after onCreate, so the saved series and renderer replace the ones just built before
		// onResume draws them.
		chartSeries = (org.achartengine.b.a_2) savedState
				.getSerializable("current_series");
		chartRenderer = (org.achartengine.c.b) savedState
				.getSerializable("current_renderer");
		dateFormat = savedState.getString("date_format");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The view is built and added once; later resumes call e() on the existing view.
		if (chartView == null) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.chart);
			chartView = org.achartengine.a_2.a(this,
					 chartSeries, chartRenderer);
			chartRenderer.G();
			chartRenderer.H();
			layout.addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
		} else {
			chartView.e();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("current_series", chartSeries);
		outState.putSerializable("current_renderer", chartRenderer);
		outState.putString("date_format", dateFormat);
	}

}
