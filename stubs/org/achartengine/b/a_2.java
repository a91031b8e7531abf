// Stand-in replacement for AChartEngine (not the library): obfuscated name of CategorySeries.
package org.achartengine.b;

import org.achartengine.model.CategorySeries;

/** CategorySeries under its obfuscated name; all code is in the real-named base. */
public class a_2 extends CategorySeries {
	private static final long serialVersionUID = 1L;

	public a_2(String title) {
		super(title);
	}
}
