// Stand-in replacement for AChartEngine (not the library): GraphicalView, obfuscated name b_2.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import java.util.Map;
import org.achartengine.c.b;
import org.achartengine.c.c;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * A View that draws a pie chart (CategorySeries + DefaultRenderer) or a bar chart (dataset + XY renderer).
 * It keeps references, not copies, so data added later shows after e().
 */
public class b_2 extends View {
	/**
	 * Unlike AChartEngine's GraphicalView, this view handles no touch events, so the renderer's
	 * pan and zoom settings have no effect.
	 */
	private final CategorySeries pieSeries;
	private final XYMultipleSeriesDataset dataset;
	private final b renderer;
	private final BarChart.Type type;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	b_2(Context context, CategorySeries series, b renderer) {
		super(context);
		this.pieSeries = series;
		this.dataset = null;
		this.renderer = renderer;
		this.type = null;
	}

	b_2(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, BarChart.Type type) {
		super(context);
		this.pieSeries = null;
		this.dataset = dataset;
		this.renderer = renderer;
		this.type = type == null ? BarChart.Type.DEFAULT : type;
	}

	/** repaint() */
	public void e() {
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		String face = renderer.getTypefaceName();
		paint.setTypeface(face == null ? Typeface.DEFAULT : Typeface.create(face, Typeface.NORMAL));
		paint.setStyle(Paint.Style.FILL);
		if (renderer.isApplyBackgroundColor()) {
			canvas.drawColor(renderer.getBackgroundColor());
		}
		if (pieSeries != null) {
			drawPie(canvas);
		} else {
			drawBars(canvas, (XYMultipleSeriesRenderer) renderer);
		}
	}

	/** Slices clockwise from 12 o'clock, proportional to the values, each labelled outside the pie. */
	private void drawPie(Canvas canvas) {
		int n = pieSeries.a();
		String[] titles = new String[n];
		int[] colors = new int[n];
		double total = 0;
		for (int i = 0; i < n; i++) {
			titles[i] = pieSeries.getCategory(i);
			colors[i] = seriesRenderer(i).getColor();
			total += pieSeries.getValue(i);
		}
		int[] m = renderer.getMargins();
		float w = getWidth(), h = getHeight(), left = m[1], right = w - m[3];
		float top = Math.max(m[0], drawTitle(canvas, w / 2));
		float bottom = h - m[2] - legend(canvas, titles, colors, left, right, h);
		if (total <= 0) {
			return;
		}
		float cx = (left + right) / 2, cy = (top + bottom) / 2;
		float radius = Math.min(right - left, bottom - top) / 2 * 0.8f * renderer.getScale();
		RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
		paint.setTextSize(renderer.getLabelsTextSize());
		float angle = -90;
		for (int i = 0; i < n; i++) {
			float sweep = (float) (pieSeries.getValue(i) / total * 360);
			paint.setColor(colors[i]);
			canvas.drawArc(oval, angle, sweep, true, paint);
			double mid = Math.toRadians(angle + sweep / 2);
			paint.setColor(renderer.getLabelsColor());
			paint.setTextAlign(Math.cos(mid) >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
			canvas.drawText(titles[i], cx + (float) Math.cos(mid) * (radius + 10),
					cy + (float) Math.sin(mid) * (radius + 10) + paint.getTextSize() / 3, paint);
			angle += sweep;
		}
	}

	/** Axes, labels, titles and one bar per point; VERTICAL turns the whole chart by 90 degrees. */
	private void drawBars(Canvas canvas, XYMultipleSeriesRenderer r) {
		float w = getWidth(), h = getHeight();
		canvas.save();
		if (r.getOrientation() == org.achartengine.c.e.VERTICAL) {
			canvas.translate(w, 0);
			canvas.rotate(90);
			float t = w;
			w = h;
			h = t;
		}
		int count = dataset.getSeriesCount();
		String[] titles = new String[count];
		int[] colors = new int[count];
		double minX = Double.POSITIVE_INFINITY, maxX = Double.NEGATIVE_INFINITY, minY = 0, maxY = 1;
		for (int k = 0; k < count; k++) {
			XYSeries s = dataset.getSeriesAt(k);
			titles[k] = s.getTitle();
			colors[k] = seriesRenderer(k).getColor();
			for (int i = 0; i < s.getItemCount(); i++) {
				minX = Math.min(minX, s.getX(i));
				maxX = Math.max(maxX, s.getX(i));
				minY = Math.min(minY, s.getY(i));
				maxY = Math.max(maxY, s.getY(i));
			}
		}
		if (minX > maxX) {
			minX = maxX = 1;
		}
		double xMin = Double.isNaN(r.getXAxisMin()) ? minX - 0.5 : r.getXAxisMin();
		double xMax = Double.isNaN(r.getXAxisMax()) ? maxX + 0.5 : r.getXAxisMax();
		double yMin = Double.isNaN(r.getYAxisMin()) ? minY : r.getYAxisMin();
		double yMax = Double.isNaN(r.getYAxisMax()) ? maxY : r.getYAxisMax();
		xMax = xMax > xMin ? xMax : xMin + 1;
		yMax = yMax > yMin ? yMax : yMin + 1;

		// Plot area: inside the margins, widened where needed to fit the title, the axis labels and
		// titles, and the legend at the bottom.
		int[] m = r.getMargins();
		float size = r.getLabelsTextSize(), titleSize = r.getAxisTitleTextSize();
		paint.setTextSize(size);
		float left = Math.max(m[1], paint.measureText(format(yMax)) + 6 + (r.getYTitle().length() > 0 ? titleSize * 1.5f : 0));
		float right = w - m[3];
		float top = Math.max(m[0], r.getChartTitle().length() > 0 ? r.getChartTitleTextSize() * 1.5f : 0);
		float bottom = h - Math.max(m[2], size + 6 + (r.getXTitle().length() > 0 ? titleSize + 6 : 0))
				- legend(null, titles, colors, left, right, h);
		if (r.getMarginsColor() != null) {
			paint.setColor(r.getMarginsColor());
			canvas.drawRect(0, 0, w, top, paint);
			canvas.drawRect(0, bottom, w, h, paint);
			canvas.drawRect(0, top, left, bottom, paint);
			canvas.drawRect(right, top, w, bottom, paint);
		}
		drawTitle(canvas, w / 2);
		legend(canvas, titles, colors, left, right, h);
		float sx = (float) ((right - left) / (xMax - xMin)), sy = (float) ((bottom - top) / (yMax - yMin));

		// Y labels with horizontal grid lines, then x labels (text labels if any, else numbers).
		paint.setTextSize(size);
		for (int i = 0, n = r.getYLabels(); n > 0 && i <= n; i++) {
			double v = yMin + (yMax - yMin) * i / n;
			float y = bottom - (float) (v - yMin) * sy;
			gridLine(canvas, r, left, y, right, y);
			paint.setColor(r.getYLabelsColor());
			paint.setTextAlign(r.getYLabelsAlign());
			canvas.drawText(format(v), left - 4, y + size / 3, paint);
		}
		paint.setTextAlign(Paint.Align.CENTER);
		float labelY = bottom + size + 4;
		if (!r.getXTextLabels().isEmpty()) {
			paint.setColor(r.getXLabelsColor());
			for (Map.Entry<Double, String> label : r.getXTextLabels().entrySet()) {
				if (label.getKey() >= xMin && label.getKey() <= xMax) {
					canvas.drawText(label.getValue(), left + (float) (label.getKey() - xMin) * sx, labelY, paint);
				}
			}
		} else if (r.getXLabels() > 0) {
			double step = Math.max(1, Math.ceil((xMax - xMin) / r.getXLabels()));
			for (double x = Math.ceil(xMin); x <= xMax; x += step) {
				float px = left + (float) (x - xMin) * sx;
				gridLine(canvas, r, px, top, px, bottom);
				paint.setColor(r.getXLabelsColor());
				canvas.drawText(format(x), px, labelY, paint);
			}
		}
		paint.setColor(r.getAxesColor());
		canvas.drawLine(left, top, left, bottom, paint);
		canvas.drawLine(left, bottom, right, bottom, paint);

		// Axis titles: x below the labels, y turned to read upwards along the left edge.
		paint.setTextSize(titleSize);
		paint.setColor(r.getLabelsColor());
		canvas.drawText(r.getXTitle(), (left + right) / 2, labelY + titleSize + 4, paint);
		canvas.save();
		canvas.rotate(-90, titleSize, (top + bottom) / 2);
		canvas.drawText(r.getYTitle(), titleSize, (top + bottom) / 2, paint);
		canvas.restore();

		// Bars: the gap between bars is getBarSpacing() of a bar's width. In DEFAULT, series that
		// share an x value split its slot; in STACKED they are drawn over one another.
		canvas.clipRect(left, 0, right, h);
		float slot = sx / (float) (1 + Math.max(0, r.getBarSpacing()));
		float base = bottom - (float) (Math.max(yMin, Math.min(0, yMax)) - yMin) * sy;
		paint.setTextSize(size);
		for (int k = 0; k < count; k++) {
			XYSeries s = dataset.getSeriesAt(k);
			for (int i = 0; i < s.getItemCount(); i++) {
				double x = s.getX(i);
				int slots = 1, index = 0;
				for (int j = 0; type == BarChart.Type.DEFAULT && j < count; j++) {
					if (j != k && has(dataset.getSeriesAt(j), x)) {
						slots++;
						index += j < k ? 1 : 0;
					}
				}
				float barWidth = slot / slots;
				float barLeft = left + (float) (x - xMin) * sx - slot / 2 + index * barWidth;
				float barTop = bottom - (float) (Math.max(yMin, Math.min(yMax, s.getY(i))) - yMin) * sy;
				paint.setColor(colors[k]);
				canvas.drawRect(barLeft, Math.min(barTop, base), barLeft + barWidth, Math.max(barTop, base), paint);
				if (seriesRenderer(k).isDisplayChartValues()) {
					paint.setColor(r.getLabelsColor());
					canvas.drawText(format(s.getY(i)), barLeft + barWidth / 2, Math.min(barTop, base) - 4, paint);
				}
			}
		}
		canvas.restore();
	}

	/** The chart title centred at the top; returns the height it takes (0 without a title). */
	private float drawTitle(Canvas canvas, float centerX) {
		String title = renderer.getChartTitle();
		if (title.length() == 0) {
			return 0;
		}
		paint.setTextSize(renderer.getChartTitleTextSize());
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(renderer.getLabelsColor());
		canvas.drawText(title, centerX, renderer.getChartTitleTextSize(), paint);
		return renderer.getChartTitleTextSize() * 1.5f;
	}

	/**
	 * Lays out a legend (colour square + title per entry, wrapped into rows) that ends at bottom;
	 * draws it when canvas is not null. Returns its height, 0 if the legend is off.
	 */
	private float legend(Canvas canvas, String[] titles, int[] colors, float left, float right, float bottom) {
		if (!renderer.isShowLegend() || titles.length == 0) {
			return 0;
		}
		float size = renderer.getLegendTextSize(), rowHeight = size * 1.5f;
		paint.setTextSize(size);
		paint.setTextAlign(Paint.Align.LEFT);
		int rows = 1;
		for (int pass = canvas == null ? 1 : 0; pass < 2; pass++) { // pass 0 counts rows, pass 1 draws
			float x = left, y = bottom - (rows - 1) * rowHeight - size * 0.4f;
			rows = 1;
			for (int i = 0; i < titles.length; i++) {
				float width = size * 2 + paint.measureText(titles[i]);
				if (x + width > right && x > left) {
					x = left;
					y += rowHeight;
					rows++;
				}
				if (pass == 1 && canvas != null) {
					paint.setColor(colors[i]);
					canvas.drawRect(x, y - size * 0.8f, x + size * 0.8f, y, paint);
					paint.setColor(renderer.getLabelsColor());
					canvas.drawText(titles[i], x + size * 1.2f, y, paint);
				}
				x += width;
			}
		}
		return rows * rowHeight;
	}

	private void gridLine(Canvas canvas, b r, float x1, float y1, float x2, float y2) {
		if (r.isShowGrid()) {
			paint.setColor(r.getAxesColor());
			paint.setAlpha(90);
			canvas.drawLine(x1, y1, x2, y2, paint);
		}
	}

	/** The renderer of series (or slice) k; renderers repeat when there are fewer than series. */
	private c seriesRenderer(int k) {
		return renderer.c() > 0 ? renderer.a(k % renderer.c()) : new c();
	}

	private static boolean has(XYSeries s, double x) {
		for (int i = 0; i < s.getItemCount(); i++) {
			if (s.getX(i) == x) {
				return true;
			}
		}
		return false;
	}

	private static String format(double v) {
		return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 10) / 10.0);
	}
}
