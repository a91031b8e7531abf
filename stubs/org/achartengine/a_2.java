// Stand-in replacement for AChartEngine (not the library): obfuscated name of ChartFactory.
package org.achartengine;

/** ChartFactory under its obfuscated name; the static factories are inherited from the real-named base. */
public class a_2 extends ChartFactory {
	private a_2() {
	}
}
