/*
 * Hosts the report for one test. onCreate reads testId and the title extra, then wires four
 * buttons to listener classes that receive this activity. The static helpers let those listeners
 * build chart data and renderers. Both dataset builders query the order manager with testId and
 * the shared AppConfig.attemptId and add one value per report record in list order: the time
 * builder divides getPercentage by 1000, and the attempts builder uses getScore. Since the helpers
 * read testId and app from the activity, they depend on onCreate having set both.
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

import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.util.Vector;

public class RWReportAnalysis extends Activity {
	int testId = 0;
	ReviseWiseApplication app = null;

	/**
	 * With no entries the loop is skipped, and the series is still passed to the dataset with no
	 * values.
	 */
	static XYMultipleSeriesDataset buildTimeDataset(final RWReportAnalysis analysis) {
		final XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		final CategorySeries series = new CategorySeries("Time Taken");
		final Vector results = analysis.app.getOrderManager().getReportEntries(analysis.testId, AppConfig.attemptId);
		if (!results.isEmpty()) {
			for (int i = 0; i < results.size(); i++) {
				// stored in milliseconds, plotted in seconds
				series.a(((ProgressRecord) results.get(i)).getPercentage() / 1000.0);
			}
		}
		dataset.a(series.b());
		return dataset;
	}

	/**
	 * Each call returns a new renderer with fixed sizes and one series renderer in a single
	 * colour. The configure methods below add chart-specific settings to it.
	 */
	public static XYMultipleSeriesRenderer buildRenderer() {
		final XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		renderer.e(18.0F);
		renderer.a(25.0F);
		renderer.b(20.0F);
		renderer.c(20.0F);
		renderer.a(new int[] { 20, 30, 15, 0 });
		final org.achartengine.c.c r = new org.achartengine.c.c();
		r.a(Color.parseColor("#556B2F"));
		renderer.a(r);
		return renderer;
	}

	static void configureTimeRenderer(final XYMultipleSeriesRenderer renderer) {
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

	/**
	 * Runs the same report query as buildTimeDataset; each record's int score is widened to
	 * double.
	 */
	static XYMultipleSeriesDataset buildAttemptsDataset(final RWReportAnalysis analysis) {
		final XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		final CategorySeries series = new CategorySeries("No of Attempts");
		final Vector results = analysis.app.getOrderManager().getReportEntries(analysis.testId, AppConfig.attemptId);
		if (!results.isEmpty()) {
			for (int i = 0; i < results.size(); i++) {
				series.a((double) ((ProgressRecord) results.get(i)).getScore());
			}
		}
		dataset.a(series.b());
		return dataset;
	}

	/**
	 * This applies the same settings as configureTimeRenderer and differs only in its three label
	 * strings.
	 */
	static void configureAttemptsRenderer(final XYMultipleSeriesRenderer renderer) {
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

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.result);
			final Bundle extras = getIntent().getExtras();
			testId = extras.getInt("testId");
			final TextView tv = (TextView) this.findViewById(R.id.resultTitle);
			// A missing "test_title" extra yields "null Analysis" through string concatenation.
			tv.setText(extras.getString("test_title") + " Analysis");
			app = (ReviseWiseApplication) getApplication();
			final Button timeAnalysisButton = (Button) this.findViewById(R.id.timeAnalysisButton);
			// Each listener gets this activity, through which it reaches testId and app.
			timeAnalysisButton.setOnClickListener(new ChartOpenListener(this));
			final Button pieButton = (Button) this.findViewById(R.id.pieButton);
			pieButton.setOnClickListener(new PieChartOpenListener(this));
			final Button confrnceAnalysisButton = (Button) this.findViewById(R.id.confusionAnalysisButton);
			confrnceAnalysisButton.setOnClickListener(new SecondChartOpenListener(this));
			final Button profiencyButton = (Button) this.findViewById(R.id.profiencyAnalysisButton);
			profiencyButton.setOnClickListener(new ProficiencyOpenListener(this));
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
