/*
 * Shows a chart of time per question across several tests. onCreate reads the "testIdArray" extra,
 * sets up the renderer, and appends each report entry's getPercentage() divided by 1000 to a
 * single "Time Taken" series, test by test in array order. The resulting view is added to
 * R.id.chart at 500 pixels high. Any exception during this setup is caught and printed, which
 * leaves the screen without a chart.
 */
package com.alberix.revise.chart;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.alberix.revise.model2.ProgressRecord;
import com.mgh.revise.R;
import com.lantevex.revise.ReviseWiseApplication;

import java.util.Vector;

import org.achartengine.b_2;
import org.achartengine.c.d;

public class TimeAnalysisGraph extends Activity {

	private b_2 chartView;
	String[] testIds = null;
	ReviseWiseApplication appInstance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{ 
			testIds = getIntent().getExtras().getStringArray("testIdArray");
			appInstance = (ReviseWiseApplication) getApplication();
			setContentView(R.layout.chart);
			LinearLayout layout = (LinearLayout) findViewById(R.id.chart);	
			d ChartSeries = new d();
			ChartSeries.e(18.0f);
			ChartSeries.a(25.0f);
			ChartSeries.b(20.0f);
			ChartSeries.c(20.0f);
			ChartSeries.a(new int[] { 20, 30, 15, 0 });
			org.achartengine.c.c r = new org.achartengine.c.c();
			r.a(Color.WHITE);
			ChartSeries.a(r);
			ChartSeries.a("Time Vs Questions");
			ChartSeries.c("Questions");
			ChartSeries.d("Time (in seconds)");
			ChartSeries.P();
			ChartSeries.f();
			ChartSeries.b(Color.TRANSPARENT);
			ChartSeries.o();
			ChartSeries.a(true);
			ChartSeries.a(12.0);
			ChartSeries.Q();
			ChartSeries.b(10.0);
			ChartSeries.o(5);
			ChartSeries.m(12);
			ChartSeries.c(0.5);
			ChartSeries.p(Color.TRANSPARENT);		

			if (chartView == null) {
				org.achartengine.b.c dataset = new org.achartengine.b.c();
				org.achartengine.b.a_2 series = new org.achartengine.b.a_2("Time Taken");
				// Points from all tests go into one series back to back: entries of 1500 and 2750
				// become 1.5 and 2.75. Unlike in PieChartBuilder, the values are not rounded.
				for (int k = 0; k < testIds.length; k++) {
					Vector ansReportDbBeansVector = appInstance.getOrderManager().getReportEntriesForTest(testIds[k]);
					if (!ansReportDbBeansVector.isEmpty()) {

						for (int j = 0; j < ansReportDbBeansVector.size(); j++) {				
								series.a((((ProgressRecord) ansReportDbBeansVector.get(j)).getPercentage()/1000.0));
							}
						}
					}
				dataset.a(series.b());
				chartView = org.achartengine.a_2.a(this, dataset,ChartSeries, org.achartengine.a.c.DEFAULT); 
				// The height is fixed at 500 pixels while the width fills the parent.
				layout.addView(chartView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 500));
			} else{
				chartView.e();
			}	      
		} catch (Exception e) {
			e.printStackTrace();
		}  
	}

}
