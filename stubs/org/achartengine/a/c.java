// Stand-in replacement for AChartEngine (not the library): BarChart.Type under its obfuscated name a.c.
package org.achartengine.a;

/** Bar chart type as the obfuscated callers name it; ChartFactory maps it onto BarChart.Type by name. */
public enum c {
	DEFAULT, STACKED
}
