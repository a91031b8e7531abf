// Stand-in replacement for AChartEngine (not the library): XYMultipleSeriesRenderer (obfuscated twin: c.d).
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;
import java.util.Map;
import java.util.TreeMap;
import org.achartengine.c.b;
import org.achartengine.c.e;

/** Settings of an XY (bar) chart: axis ranges and titles, label counts, text labels, spacing. */
public class XYMultipleSeriesRenderer extends b {
	private static final long serialVersionUID = 1L;
	private String xTitle = "", yTitle = "";
	private float axisTitleTextSize = 12;
	// NaN: not set, the chart takes the range from the data.
	private double xMin = Double.NaN, xMax = Double.NaN, yMin = Double.NaN, yMax = Double.NaN;
	private double barSpacing;
	private int xLabels = 5, yLabels = 5;
	private Integer xLabelsColor, yLabelsColor, marginsColor; // null: not set
	private e orientation = e.HORIZONTAL;
	private Paint.Align yLabelsAlign = Paint.Align.RIGHT;
	private final TreeMap<Double, String> xTextLabels = new TreeMap<Double, String>();

	/** setOrientation(orientation) */
	public void a(e orientation) {
		this.orientation = orientation;
	}

	/** setYLabelsAlign(align) */
	public void a(Paint.Align align) {
		yLabelsAlign = align;
	}

	/** setXAxisMax(max) */
	public void a(double max) {
		xMax = max;
	}

	/** setYAxisMax(max) */
	public void b(double max) {
		yMax = max;
	}

	/** setXAxisMin(0.5): the constant is gone from the app; bars sit at x = 1..n. */
	public void P() {
		xMin = 0.5;
	}

	/** setYAxisMin(0): the constant is gone from the app. */
	public void Q() {
		yMin = 0;
	}

	/** setBarSpacing(spacing): the gap between bars as a fraction of a bar's width. */
	public void c(double spacing) {
		barSpacing = spacing;
	}

	/** setXTitle(title) */
	public void c(String title) {
		xTitle = title;
	}

	/** setYTitle(title) */
	public void d(String title) {
		yTitle = title;
	}

	/** setAxisTitleTextSize(size) */
	public void e(float size) {
		axisTitleTextSize = size;
	}

	/** setXLabels(count); 0 draws no numeric x labels. */
	public void m(int count) {
		xLabels = count;
	}

	/** setYLabels(count) */
	public void o(int count) {
		yLabels = count;
	}

	/** setMarginsColor(color) */
	public void p(int color) {
		marginsColor = color;
	}

	/** addXTextLabel(x, text): drawn instead of numeric x labels. */
	public void a(double x, String text) {
		xTextLabels.put(x, text);
	}

	/** setXLabelsColor(BLACK) */
	public void aj() {
		xLabelsColor = Color.BLACK;
	}

	/** setYLabelsColor(0, BLACK) */
	public void ak() {
		yLabelsColor = Color.BLACK;
	}

	/** Unresolved constant setter (see the notes); no visible effect. */
	public void Y() {
	}

	/** Unresolved constant setter (see the notes); no visible effect. */
	public void af() {
	}

	// Read by the chart view (b_2).
	public String getXTitle() { return xTitle; }
	public String getYTitle() { return yTitle; }
	public float getAxisTitleTextSize() { return axisTitleTextSize; }
	public double getXAxisMin() { return xMin; }
	public double getXAxisMax() { return xMax; }
	public double getYAxisMin() { return yMin; }
	public double getYAxisMax() { return yMax; }
	public double getBarSpacing() { return barSpacing; }
	public int getXLabels() { return xLabels; }
	public int getYLabels() { return yLabels; }
	/**
	 * Falls back to the labels color here, whereas AChartEngine keeps separate x and y label
	 * colors.
	 */
	public int getXLabelsColor() { return xLabelsColor != null ? xLabelsColor : getLabelsColor(); }
	public int getYLabelsColor() { return yLabelsColor != null ? yLabelsColor : getLabelsColor(); }
	/**
	 * AChartEngine returns an int here, 0 when unset, rather than null.
	 */
	public Integer getMarginsColor() { return marginsColor; } // null: margins not painted
	public e getOrientation() { return orientation; }
	public Paint.Align getYLabelsAlign() { return yLabelsAlign; }
	public Map<Double, String> getXTextLabels() { return xTextLabels; }
}
