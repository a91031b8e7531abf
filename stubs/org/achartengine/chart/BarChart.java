// Stand-in replacement for AChartEngine (not the library): BarChart, here only the holder of its Type.
package org.achartengine.chart;

/** Only the nested Type is used by the app; the bars themselves are drawn by org.achartengine.b_2. */
public final class BarChart {
	/** DEFAULT puts series that share an x value side by side, STACKED draws them over one another. */
	public enum Type {
		DEFAULT, STACKED
	}

	/**
	 * No instances can be made here, unlike AChartEngine's BarChart, which is constructed to draw
	 * a chart.
	 */
	private BarChart() {
	}
}
