// Stand-in replacement for AChartEngine (not the library): SimpleSeriesRenderer, obfuscated name c.c.
package org.achartengine.c;

import android.graphics.Color;
import java.io.Serializable;

/** How one series (or one pie slice) is drawn. */
public class c implements Serializable {
	private static final long serialVersionUID = 1L;
	private int color = Color.BLUE;
	private boolean displayChartValues;

	/** setColor(color) */
	public void a(int color) {
		this.color = color;
	}

	/** setDisplayChartValues(true): the bar chart writes each value above its bar. */
	public void c() {
		displayChartValues = true;
	}

	// Read by the chart view (b_2).
	public int getColor() { return color; }
	public boolean isDisplayChartValues() { return displayChartValues; }
}
