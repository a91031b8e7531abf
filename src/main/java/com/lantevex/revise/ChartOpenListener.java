/*
 * Opens a time bar chart for the report through AChartEngine. It takes a renderer from
 * buildRenderer, configures it for time, pairs it with the time dataset and launches the default
 * bar chart intent.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

final class ChartOpenListener implements View.OnClickListener {
  final RWReportAnalysis analysis;

  ChartOpenListener(RWReportAnalysis analysis) {
    this.analysis = analysis;
  }

  @Override
  public final void onClick(View view) {
    XYMultipleSeriesRenderer renderer = this.analysis.buildRenderer();
    this.analysis.configureTimeRenderer(renderer);
    Intent intent = ChartFactory.getBarChartIntent(this.analysis, this.analysis.buildTimeDataset(this.analysis), renderer, BarChart.Type.DEFAULT);
    this.analysis.startActivity(intent);
  }
}
