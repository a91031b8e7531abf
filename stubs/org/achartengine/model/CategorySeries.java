// Stand-in replacement for AChartEngine (not the library): CategorySeries (obfuscated twin: b.a_2).
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A titled list of (category, value) items: the slices of a pie, or bars at x = 1..n. */
public class CategorySeries implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String title;
	private final List<String> categories = new ArrayList<String>();
	private final List<Double> values = new ArrayList<Double>();

	public CategorySeries(String title) {
		this.title = title;
	}

	/** add(category, value) */
	public void a(String category, double value) {
		categories.add(category);
		values.add(value);
	}

	/** add(value); the category is the item's position. */
	public void a(double value) {
		a(String.valueOf(values.size()), value);
	}

	/** getItemCount() */
	public int a() {
		return values.size();
	}

	/** toXYSeries(): item i becomes the point (i + 1, value). */
	public XYSeries b() {
		XYSeries series = new XYSeries(title);
		for (int i = 0; i < values.size(); i++) {
			series.a(i + 1, values.get(i));
		}
		return series;
	}

	// Read by the chart view (b_2).
	public String getTitle() { return title; }
	public String getCategory(int i) { return categories.get(i); }
	public double getValue(int i) { return values.get(i); }
}
