// Stand-in replacement for AChartEngine (not the library): XYMultipleSeriesRenderer.Orientation, obfuscated name c.e.
package org.achartengine.c;

/** HORIZONTAL is the usual chart; VERTICAL turns the whole chart by 90 degrees. */
public enum e {
	/**
	 * AChartEngine's Orientation also carries each one's angle; here there is none.
	 */
	HORIZONTAL, VERTICAL
}
