// Stand-in replacement for AChartEngine (not the library): XYSeriesRenderer, obfuscated name c.f.
package org.achartengine.c;

/** The renderer of one XY (bar) series; it needs nothing beyond the SimpleSeriesRenderer c. */
public class f extends c {
	private static final long serialVersionUID = 1L;
}
