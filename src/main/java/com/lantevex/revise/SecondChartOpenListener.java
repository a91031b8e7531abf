/*
 * Opens an attempts bar chart through AChartEngine. A fresh renderer from buildRenderer is
 * configured for attempts, paired with the attempts dataset and shown as a default bar chart.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

final class SecondChartOpenListener implements View.OnClickListener {
  final RWReportAnalysis analysis;

  SecondChartOpenListener(RWReportAnalysis analysis) {
    this.analysis = analysis;
  }

  @Override
  public final void onClick(View view) {
    XYMultipleSeriesRenderer renderer = this.analysis.buildRenderer();
    this.analysis.configureAttemptsRenderer(renderer);
    Intent intent = ChartFactory.getBarChartIntent(this.analysis, this.analysis.buildAttemptsDataset(this.analysis), renderer, BarChart.Type.DEFAULT);
    this.analysis.startActivity(intent);
  }
}
