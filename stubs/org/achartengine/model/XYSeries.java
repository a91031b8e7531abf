// Stand-in replacement for AChartEngine (not the library): XYSeries.
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A titled list of (x, y) points. */
public class XYSeries implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String title;
	private final List<Double> xs = new ArrayList<Double>();
	private final List<Double> ys = new ArrayList<Double>();

	public XYSeries(String title) {
		this.title = title;
	}

	/** add(x, y) */
	public void a(double x, double y) {
		// Points stay in insertion order, unlike AChartEngine, which keeps them sorted by x.
		xs.add(x);
		ys.add(y);
	}

	// Read by the chart view (b_2).
	public String getTitle() { return title; }
	public int getItemCount() { return xs.size(); }
	public double getX(int i) { return xs.get(i); }
	public double getY(int i) { return ys.get(i); }
}
