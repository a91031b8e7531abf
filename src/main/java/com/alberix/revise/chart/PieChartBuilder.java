/*
 * Builds a results screen for one test attempt. onCreate reads the test, attempt and book ids from
 * the intent and loads report entries from the push manager or the order manager, chosen by
 * AppConfig.customTest. It fills the summary TextViews and adds a time chart to R.id.timeChart.
 * The same loop tallies correct and wrong answers, and these with the deferred count become up to
 * three pie slices in chartSeries and chartRenderer. onResume puts those slices into a view in
 * R.id.chart, and the saved-state methods carry the two objects across recreation under fixed
 * keys.
 */
package com.alberix.revise.chart;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alberix.revise.model2.ProgressRecord;
import com.alberix.revise.util.AppConfig;
import com.mgh.revise.R;
import com.lantevex.revise.ReviseWiseApplication;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Vector;

import org.achartengine.b.c;
import org.achartengine.b_2;
import org.achartengine.c.d;

public class PieChartBuilder extends Activity {

	/**
	 * Pie slice values are filled in onCreate. Android runs onRestoreInstanceState after onCreate
	 * and before onResume, so on recreation the saved copy replaces them and is what gets drawn.
	 */
	private org.achartengine.b.a_2 chartSeries = new org.achartengine.b.a_2("");
	// Renderer
	private org.achartengine.c.b chartRenderer = new org.achartengine.c.b();

	// Chart Layout
	private b_2 chartView;
	private String dateFormat;
	int testId, attemptId, testBookId;
	String subject = "", label = "";
	ReviseWiseApplication appInstance = null;
	/**
	 * Sum of getPercentage() over the book's entries. It is treated as milliseconds when the mm:ss
	 * label is built at the end of onCreate.
	 */
	double totalTime = 0;

	/**
	 * Indexed modulo its length in onCreate, so the index always stays within these three entries.
	 */
	private static int[] chartColors = new int[] {
		Color.parseColor("#9bbb59"),
		Color.parseColor("#4f81bd"),
		Color.parseColor("#c0504d")
		};

	/**
	 * Returns a dataset with one series, "Time Taken", holding one point per report entry of the
	 * whole attempt, not filtered by book, in the order the manager returns them.
	 */
	private c buildTimeDataset() {
		c dataset = new c();
		DecimalFormat f = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
		org.achartengine.b.a_2 series = new org.achartengine.b.a_2("Time Taken");
		Vector ansReportDbBeansVector = null;
		// The same flag also picks the source in onCreate, so the chart and the counts come from
		// one manager.
		if(AppConfig.customTest){
			ansReportDbBeansVector = appInstance.getPushManager().getReportEntries(testId, attemptId);
		}
		else{
			ansReportDbBeansVector = appInstance.getOrderManager().getReportEntries(testId, attemptId);
		}
		// With no entries the series stays empty but is still added to the dataset.
		if (!ansReportDbBeansVector.isEmpty()) {
			for (int j = 0; j < ansReportDbBeansVector.size(); j++) {				
					// Each value is divided by 1000 and rounded to two decimals by formatting and
					// parsing it back: 12346 becomes 12.346, is formatted as "12.35" and is parsed
					// as 12.35. Locale.US keeps the decimal separator a '.', which Double.valueOf
					// needs.
					series.a(Double.valueOf(f.format(((ProgressRecord) ansReportDbBeansVector.get(j)).getPercentage()/1000.0)).doubleValue());
				}
			}
		dataset.a(series.b());
		return dataset;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xy_chart);
		// getExtras() must be non-null, and the keys are case-sensitive, so "attemptID" must be
		// spelled exactly as the sender spells it.
		testId = getIntent().getExtras().getInt("testId");
		attemptId = getIntent().getExtras().getInt("attemptID");
		testBookId = getIntent().getExtras().getInt("testBookId");
		String testName = getIntent().getExtras().getString("test_title");
		appInstance = (ReviseWiseApplication) getApplication();

		chartRenderer.o();
		chartRenderer.f();
		chartRenderer.b(0);
		chartRenderer.a(20.0f);
		chartRenderer.b(15.0f);
		chartRenderer.c(20.0f);
		chartRenderer.d(0.75f);
		chartRenderer.c(Color.BLACK);
		TextView testText = (TextView) findViewById(R.id.test_name);
		TextView tQuestionText = (TextView) findViewById(R.id.no_of_que);
		TextView tTimeText = (TextView) findViewById(R.id.totalTime);
		TextView cAnswerText = (TextView) findViewById(R.id.corct_que);
		TextView attemptedText = (TextView) findViewById(R.id.atmptd_que);
		TextView unAttemptedText = (TextView) findViewById(R.id.unatmtd_que);
		TextView wAnswerText = (TextView) findViewById(R.id.wrong_que);
		String[] titles = new String[] { "Correct Answer",  "Non Attempted", "Wrong Answer" };
		Vector ansReportDbBeansVector = null;
		if(AppConfig.customTest){
			// These entries are filtered by book as well as by test and attempt, unlike those in
			// buildTimeDataset. They drive the question count, the total time and the answer
			// counts.
			ansReportDbBeansVector = appInstance.getPushManager().getReportEntriesForBook(testId, attemptId, testBookId);
		}
		else{
			ansReportDbBeansVector = appInstance.getOrderManager().getReportEntriesForBook(testId, attemptId, testBookId);
		}

		int writeans = 0;
		int correct = 0, wrong = 0;
		for (int i = 0; i < ansReportDbBeansVector.size(); i++) {
			ProgressRecord ansReportDbBeans = (ProgressRecord) ansReportDbBeansVector
					.get(i);
			totalTime = totalTime + ansReportDbBeans.getPercentage();
			// Only entries whose getSubjectName() is "attempt" (in any case) are counted. An entry
			// is correct when its start and end date strings match ignoring case, otherwise wrong.
			// Other entries still add to totalTime and to the question count.
			if (ansReportDbBeans.getSubjectName().equalsIgnoreCase("attempt")) {
				if (ansReportDbBeans.getStartDate().equalsIgnoreCase(
						ansReportDbBeans.getEndDate())) {
					correct++;
				} else {
					wrong++;
				}

			}
		}
		if(AppConfig.customTest){
			// Counts entries with status "defer" for the whole attempt. The result is shown as
			// unattempted and subtracted from the total to get the attempted count.
			writeans = appInstance.getPushManager().countAttemptsWithStatus(testId, attemptId, "defer");
		}
		else{
			writeans = appInstance.getOrderManager().countByAttemptAndStatus(testId, attemptId, "defer");
		}
		// value and values hold the same counts in the order of titles. The string copy is the one
		// tested for zero and parsed as the slice value.
		String[] value = new String[] { String.valueOf(correct), String.valueOf(writeans), String.valueOf(wrong) };

		int[] values = new int[] { correct, writeans, wrong};
		for (int i = 0; i < value.length; i++) {
			// A zero count gets no slice, so the pie can have fewer than three. A correct count of
			// 3 adds the label "Correct Answer( 3 )" with the value 3.0.
			if (!value[i].equalsIgnoreCase("0")) {
				chartSeries.a(titles[i]+"( "+String.valueOf(values[i])+" )", Double.parseDouble(value[i]));
				org.achartengine.c.c r = new org.achartengine.c.c();
				r.a(chartColors[(chartSeries.a() - 1) % chartColors.length]);
				chartRenderer.a(r); 

				// chartView is only assigned in onResume, which Android runs after onCreate, so on
				// a first creation it is still null here.
				if (chartView != null) {
					chartView.e();
				}
			}
		}
		d ChartSeries = new d();
		ChartSeries.e(16.0f);
		ChartSeries.a(25.0f);
		ChartSeries.b(20.0f);
		ChartSeries.c(20.0f);
		ChartSeries.a(new int[] { 50, 50, 35, 0 });
		ChartSeries.p(Color.parseColor("#ffffff"));
		org.achartengine.c.c r = new org.achartengine.c.c();
		r.a(Color.parseColor("#4f81bd"));
		ChartSeries.a(r);
		ChartSeries.c(Color.BLACK);
		ChartSeries.aj();
		ChartSeries.ak();
		ChartSeries.c("Questions");
		ChartSeries.d("Time (in seconds)");
		ChartSeries.a(0).c();
		ChartSeries.P();
		ChartSeries.f();
		ChartSeries.b(Color.parseColor("#ffffff"));
		ChartSeries.a(true);
		ChartSeries.a(12.0);
		ChartSeries.Q();
		ChartSeries.b(120.0);
		ChartSeries.o(8);
		ChartSeries.m(8);
		ChartSeries.c(0.5);
		RelativeLayout chartLayout = (RelativeLayout) findViewById(R.id.timeChart);
		// The time chart's View is built from buildTimeDataset() and the renderer above and added
		// straight into the layout. Unlike chartView, it is not kept in a field.
		View chartView1 = org.achartengine.a_2.a(this, buildTimeDataset(),ChartSeries, org.achartengine.a.c.DEFAULT);
		chartLayout.addView(chartView1);
		// Attempted is all book entries minus the deferred ones: 20 entries with 4 deferred gives
		// 16.
		int attemptedInfo = ansReportDbBeansVector.size() - writeans;

		// totalTime is read as milliseconds: 125000 gives 125 seconds, so sec is 5 and min is 2.
		int sec =(int) ((totalTime/1000) % 60);
		int min = (int) ((totalTime/1000)/60);
		String minut = min+"";
		String sec1 = sec+"";

		// Pad single-digit minutes and seconds with a leading zero
		for(int i = 0; i < 10; i++)
		{
			// Only values 0 to 9 match, so at most one "0" is added to each part. min 2 and sec 5
			// show as "02:05", while 12 minutes stays "12".
			if(min == i){
				minut = "0"+minut;
			}

			if(sec == i){
				sec1 = "0"+sec1;
			}
		}

		testText.setText(testName);
		tQuestionText.setText(ansReportDbBeansVector.size()+"");
		tTimeText.setText(minut+":"+sec1);
		cAnswerText.setText(correct+"");
		attemptedText.setText(attemptedInfo+"");
		unAttemptedText.setText(writeans+"");
		wAnswerText.setText(wrong+"");

	}  

	@Override
	protected void onRestoreInstanceState(Bundle savedState) {
		super.onRestoreInstanceState(savedState);
		chartSeries = (org.achartengine.b.a_2) savedState
				.getSerializable("current_series");
		chartRenderer = (org.achartengine.c.b) savedState
				.getSerializable("current_renderer");
		dateFormat = savedState.getString("date_format");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The chart view is created only on the first resume and added once to R.id.chart. Later
		// resumes call e() on the existing view instead of adding another.
		if (chartView == null) {
			System.out.println("pie chart");
			LinearLayout layout = (LinearLayout) findViewById(R.id.chart);
			chartView = org.achartengine.a_2.a(this,
					 chartSeries, chartRenderer);
			chartRenderer.G();
			chartRenderer.H();
			layout.addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		} else {
			chartView.e();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read in onRestoreInstanceState.
		outState.putSerializable("current_series", chartSeries);
		outState.putSerializable("current_renderer", chartRenderer);
		outState.putString("date_format", dateFormat);
	}

}
