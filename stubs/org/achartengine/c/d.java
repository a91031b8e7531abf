// Stand-in replacement for AChartEngine (not the library): obfuscated name of XYMultipleSeriesRenderer.
package org.achartengine.c;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

/** XYMultipleSeriesRenderer under its obfuscated name; all code is in the real-named base. */
public class d extends XYMultipleSeriesRenderer {
	private static final long serialVersionUID = 1L;
}
