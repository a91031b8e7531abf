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
    XYMultipleSeriesRenderer localChartSeries = this.analysis.buildRenderer();
    this.analysis.configureAttemptsRenderer(localChartSeries);
    Intent localIntent = ChartFactory.getBarChartIntent(this.analysis, this.analysis.buildAttemptsDataset(this.analysis), localChartSeries, BarChart.Type.DEFAULT);
    this.analysis.startActivity(localIntent);
  }
}
