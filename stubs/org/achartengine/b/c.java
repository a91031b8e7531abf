// Stand-in replacement for AChartEngine (not the library): obfuscated name of XYMultipleSeriesDataset.
package org.achartengine.b;

import org.achartengine.model.XYMultipleSeriesDataset;

/** XYMultipleSeriesDataset under its obfuscated name; all code is in the real-named base. */
public class c extends XYMultipleSeriesDataset {
	private static final long serialVersionUID = 1L;
}
