/*
 * Opens the pie chart screen for the current report. It passes the analysis screen's testId as the
 * only extra.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

import com.alberix.revise.chart.PieChartBuilder;

final class PieChartOpenListener implements View.OnClickListener {
	  final RWReportAnalysis analysis;

	  PieChartOpenListener(RWReportAnalysis analysis) {
	    this.analysis = analysis;
	  }

	  @Override
	  public final void onClick(View view) {
	   
	    Intent intent = new Intent(analysis, PieChartBuilder.class);
	    intent.putExtra("testId", this.analysis.testId);
	    this.analysis.startActivity(intent);
	  }
}
