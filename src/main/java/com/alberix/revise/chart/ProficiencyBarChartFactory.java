/*
 * Builds an Intent for a one-series proficiency chart. buildProficiencyIntent turns two parallel
 * arrays into one percentage per title, and buildSeries wraps those in a dataset. buildRenderer
 * gives the dataset one orange colour renderer, and the remaining settings and x labels are
 * applied before org.achartengine.a_2.b creates the Intent.
 */
package com.alberix.revise.chart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.a.c;
import org.achartengine.c.d;
import org.achartengine.c.e;

public final class ProficiencyBarChartFactory {

	public static Intent buildProficiencyIntent(Context context, String[] titles,                           
			double values1[], double values2[]) {
		String[] type = new String[] { "Percentage"};
		List<double[]> values = new ArrayList<double[]>();
		double[] attempt1 = new double[values1.length];
		for(int i = 0; i<values1.length; i++){
			// This is the share of values1 in each pair: 3 and 1 give 3/4*100 = 75.0. values2 must
			// be at least as long as values1, and when both entries are 0 the result is NaN.
			double per = (values1[i]/(values1[i]+values2[i]))*100;
			attempt1[i] = per;
		}

		values.add(attempt1);
		d renderer = buildRenderer(new int[] {Color.parseColor("#FAA71A")});
		renderer.a(e.VERTICAL);
		renderer.f();
		renderer.b(Color.WHITE);
		renderer.a("Proficiency");
		renderer.c("Category");
		renderer.d("Percentage");
		renderer.P();
		renderer.a(5.0);
		renderer.Q();
		renderer.b(110.0);
		renderer.h();
		renderer.c(Color.LTGRAY);
		renderer.a(Paint.Align.RIGHT);
		renderer.m(5);
		renderer.o(10);
		renderer.o();
		renderer.a(new int[] {0, 20,130,0});

		int j =0;
		// Labels sit at x positions 1 to titles.length, in the same order as the percentages.
		for (int i = 0; i < titles.length; i++) {
			if(j<titles.length){
				renderer.a(i+1, titles[i]);
				j++;
			}else{
				renderer.a(i+1, "  ");
			}
		}

		renderer.c(0.5);
		renderer.a(false);
		renderer.Y();

		int length = renderer.c();
		for (int i = 0; i < length; i++) {
			renderer.a(i).c(); 

		}

		return org.achartengine.a_2.b(context, buildSeries(type, values), renderer, c.DEFAULT);
	}

	/**
	 * Builds one series per title, filled from the values array at the same index, so values needs
	 * at least titles.length arrays.
	 */
	private static org.achartengine.b.c buildSeries(String[] titles, List<double[]> values) {
		org.achartengine.b.c xySeries = new org.achartengine.b.c();
		int length = titles.length;
		for (int i = 0; i < length; i++) {
			org.achartengine.b.a_2 series = new org.achartengine.b.a_2(titles[i]);
			double[] yValues = values.get(i);
			for (double yValue : yValues) {
				series.a(yValue);
			}
			xySeries.a(series.b());
		}
		return xySeries;
	}

	private static d buildRenderer(int[] colors) {
		d renderer = new d();
		renderer.e(20.0f);
		renderer.a(20.0f);
		renderer.b(15.0f);
		renderer.c(30.0f);
		int length = colors.length;

		// One colour renderer per colour, added in the given order.
		for (int i = 0; i < length; i++) {
			org.achartengine.c.c r = new org.achartengine.c.c();
			r.a(colors[i]);
			renderer.a(r);
		}
		return renderer;
	}
}
