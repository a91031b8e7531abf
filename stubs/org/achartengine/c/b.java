// Stand-in replacement for AChartEngine (not the library): DefaultRenderer, obfuscated name c.b.
package org.achartengine.c;

import android.graphics.Color;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Settings shared by pie and bar charts, plus the per-series renderers. */
public class b implements Serializable {
	private static final long serialVersionUID = 1L;
	private final List<c> renderers = new ArrayList<c>();
	private String chartTitle = "";
	private String typefaceName;
	private float chartTitleTextSize = 15, labelsTextSize = 10, legendTextSize = 12, scale = 1;
	private int backgroundColor = Color.BLACK, labelsColor = Color.LTGRAY, axesColor = Color.LTGRAY;
	private int[] margins = { 20, 30, 10, 20 }; // top, left, bottom, right
	private boolean applyBackgroundColor, showGrid, showLegend = true;

	/** addSeriesRenderer(renderer) */
	public void a(c renderer) {
		renderers.add(renderer);
	}

	/** getSeriesRendererAt(index) */
	public c a(int index) {
		return renderers.get(index);
	}

	/** getSeriesRendererCount() */
	public int c() {
		return renderers.size();
	}

	/** setChartTitle(title) */
	public void a(String title) {
		chartTitle = title;
	}

	/** setChartTitleTextSize(size) */
	public void a(float size) {
		chartTitleTextSize = size;
	}

	/** setLabelsTextSize(size) */
	public void b(float size) {
		labelsTextSize = size;
	}

	/** setLegendTextSize(size) */
	public void c(float size) {
		legendTextSize = size;
	}

	/** setScale(scale): the pie radius is multiplied by it. */
	public void d(float scale) {
		this.scale = scale;
	}

	/** setMargins({top, left, bottom, right}) */
	public void a(int[] margins) {
		this.margins = margins;
	}

	/** setBackgroundColor(color); used only after f(). */
	public void b(int color) {
		backgroundColor = color;
	}

	/** setLabelsColor(color) */
	public void c(int color) {
		labelsColor = color;
	}

	/** setShowLegend(show) */
	public void a(boolean show) {
		showLegend = show;
	}

	/** setTextTypeface(familyName, normal style) */
	public void b(String familyName) {
		typefaceName = familyName;
	}

	/** setApplyBackgroundColor(true) */
	public void f() {
		applyBackgroundColor = true;
	}

	/** setShowGrid(true) */
	public void o() {
		showGrid = true;
	}

	/** setAxesColor(GRAY) */
	public void h() {
		axesColor = Color.GRAY;
	}

	/** setZoomButtonsVisible(true): no effect, the stand-in has no zoom. */
	public void B() {
	}

	/** setClickEnabled(true): no effect, the stand-in has no click handling. */
	public void G() {
	}

	/** setSelectableBuffer(10): no effect, the stand-in has no click handling. */
	public void H() {
	}

	/** Unresolved constant setter (see the notes); no visible effect. */
	public void r() {
	}

	// Read by the chart view (b_2).
	public String getChartTitle() { return chartTitle; }
	public String getTypefaceName() { return typefaceName; }
	public float getChartTitleTextSize() { return chartTitleTextSize; }
	public float getLabelsTextSize() { return labelsTextSize; }
	public float getLegendTextSize() { return legendTextSize; }
	public float getScale() { return scale; }
	public int[] getMargins() { return margins; }
	public int getBackgroundColor() { return backgroundColor; }
	public int getLabelsColor() { return labelsColor; }
	public int getAxesColor() { return axesColor; }
	public boolean isApplyBackgroundColor() { return applyBackgroundColor; }
	public boolean isShowGrid() { return showGrid; }
	public boolean isShowLegend() { return showLegend; }
}
