// Stand-in replacement for AChartEngine (not the library): XYMultipleSeriesDataset (obfuscated twin: b.c).
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The series of one XY chart, in the order they were added. */
public class XYMultipleSeriesDataset implements Serializable {
	private static final long serialVersionUID = 1L;
	private final List<XYSeries> series = new ArrayList<XYSeries>();

	/** addSeries(series) */
	public void a(XYSeries s) {
		series.add(s);
	}

	// Read by the chart view (b_2).
	public int getSeriesCount() { return series.size(); }
	public XYSeries getSeriesAt(int i) { return series.get(i); }
}
