// Stand-in replacement for AChartEngine (not the library): GraphicalActivity (needs a manifest entry).
package org.achartengine;

import android.app.Activity;
import android.os.Bundle;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** Shows the bar chart carried by an intent from ChartFactory.getBarChartIntent. */
public class GraphicalActivity extends Activity {
	@Override
	@SuppressWarnings("deprecation") // Bundle.getSerializable(String) is the form that works on every API level
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		XYMultipleSeriesDataset dataset = (XYMultipleSeriesDataset) extras.getSerializable(ChartFactory.EXTRA_DATASET);
		XYMultipleSeriesRenderer renderer = (XYMultipleSeriesRenderer) extras.getSerializable(ChartFactory.EXTRA_RENDERER);
		BarChart.Type type = (BarChart.Type) extras.getSerializable(ChartFactory.EXTRA_TYPE);
		// AChartEngine takes this title from an intent extra, not the renderer.
		if (renderer.getChartTitle().length() > 0) {
			setTitle(renderer.getChartTitle());
		}
		setContentView(new b_2(this, dataset, renderer, type));
	}
}
