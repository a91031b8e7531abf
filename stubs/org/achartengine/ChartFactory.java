// Stand-in replacement for AChartEngine (not the library): ChartFactory (obfuscated twin: a_2).
package org.achartengine;

import android.content.Context;
import android.content.Intent;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** Builds chart views, and intents that show a bar chart in GraphicalActivity. */
public class ChartFactory {
	static final String EXTRA_DATASET = "chart_dataset";
	static final String EXTRA_RENDERER = "chart_renderer";
	static final String EXTRA_TYPE = "chart_type";

	protected ChartFactory() {
	}

	/** getBarChartView(context, dataset, renderer, type) */
	public static b_2 a(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer,
			org.achartengine.a.c type) {
		return new b_2(context, dataset, renderer, toType(type));
	}

	/** getPieChartView(context, series, renderer) */
	public static b_2 a(Context context, CategorySeries series, org.achartengine.c.b renderer) {
		return new b_2(context, series, renderer);
	}

	/** getBarChartIntent(context, dataset, renderer, type) with the obfuscated type enum. */
	public static Intent b(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer,
			org.achartengine.a.c type) {
		return getBarChartIntent(context, dataset, renderer, toType(type));
	}

	/** An intent for GraphicalActivity; the chart travels in Serializable extras. */
	public static Intent getBarChartIntent(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer, BarChart.Type type) {
		// AChartEngine throws IllegalArgumentException here for a null or mismatched dataset and
		// renderer; this stub checks nothing.
		Intent intent = new Intent(context, GraphicalActivity.class);
		intent.putExtra(EXTRA_DATASET, dataset);
		intent.putExtra(EXTRA_RENDERER, renderer);
		intent.putExtra(EXTRA_TYPE, type);
		return intent;
	}

	private static BarChart.Type toType(org.achartengine.a.c type) {
		return type == null ? BarChart.Type.DEFAULT : BarChart.Type.valueOf(type.name());
	}
}
