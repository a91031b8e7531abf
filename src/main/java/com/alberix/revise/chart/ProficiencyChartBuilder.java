/*
 * Builds an AChartEngine Intent from a one-series bar dataset. Each value is a whole-number
 * percentage computed from the pair at the same index of attempted and correct, and each entry of
 * list is passed to the renderer with positions starting at 1. buildDataset creates one series per
 * title, and buildRenderer creates the renderer with one series renderer per color. The Intent is
 * produced by ChartFactory from the dataset and renderer using the STACKED type.
 */
package com.alberix.revise.chart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.a.c;
import org.achartengine.c.d;

public final class ProficiencyChartBuilder {
	  public static Intent buildChartIntent(Context context, String[] list, double[] attempted, double[] correct) {
        	String[] titles = new String[] { "Percentage" };
		List<double[]> values = new ArrayList<double[]>();
		// Each value is attempted / (attempted + correct) * 100 with the fraction dropped, so
		// attempted 3 and correct 1 give 75. Both zero gives NaN, which the int cast turns into 0.
		// The loop reads correct at every index of attempted, so correct must be at least as long.
		double[] dataset = new double[attempted.length];
		for (int i = 0; i < attempted.length; i++) {
			dataset[i] = attempted[i] / (attempted[i] + correct[i]) * 100.0;
			dataset[i] = (int) (dataset[i]);
		}
		values.add(dataset);
		int[] colors = new int[] { Color.parseColor("#FAA71A") };
		d renderer = buildRenderer(colors);
		renderer.a("Proficiency");
		renderer.c(" ");
	     renderer.d("Percentage");
	     renderer.P();
	     renderer.a(5.0);
	     renderer.Q();
	     renderer.b(110.0);
	     renderer.h();
	     renderer.c(Color.LTGRAY);
	     renderer.a(Paint.Align.RIGHT);
	     renderer.a(0).c();
	     renderer.a(new int[]{0,50,100,0});
	     int j=0;
	    // Entry i of list is paired with position i + 1, so the first entry goes with position 1.
	    for (int i = 0; i < list.length; i++) {
	    	if(j<list.length)
	    	{
	    		renderer.a(i+1,list[i]);
	    		j++;
	    	}
	    	else
	    	{
	    		renderer.a(i+1,"  "); 
	    	}
	    	
		}
	 	renderer.af();
		renderer.m(0);
		renderer.o(10);
		renderer.c(0.5);
		renderer.a(false);
		renderer.Y();
		renderer.a(20.0F);
		renderer.b(15.0F);
		renderer.c(20.0F);
		// Loads DroidSans.ttf from the app assets and passes the Typeface's toString text to the
		// renderer, not the Typeface object.
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "DroidSans.ttf");
		renderer.b(tf.toString());
		org.achartengine.b.c dataset1 = buildDataset(titles, values);
		return  ChartFactory.b(context, dataset1, renderer, c.STACKED);
	}

	/**
	 * values must hold at least one array per title, in the same order as titles; each array
	 * becomes the points of that title's series.
	 */
	private static org.achartengine.b.c buildDataset(String[] titles, List<double[]> values)
	{
		org.achartengine.b.c dataset = new org.achartengine.b.c();
		int length = titles.length;
		for (int i = 0; i < length; i++) {
			org.achartengine.b.a_2 series = new org.achartengine.b.a_2(titles[i]);
			double[] v = values.get(i);
			int seriesLength = v.length;
			for (int k = 0; k < seriesLength; k++) {
				series.a(v[k]);
			}
			dataset.a(series.b());
		}
		return dataset;
	}

	/**
	 * Builds a bar multiple series renderer to use the provided colors.
	 * 
	 * @param colors
	 *            the series renderers colors
	 * @return the bar multiple series renderer
	 */
	private static d buildRenderer(int[] colors) {
		d renderer = new d();

	    renderer.e(16.0F);
	    renderer.a(20.0F);
	    renderer.b(15.0F);
	    renderer.c(15.0F);
	
		// One series renderer is created and added per color, in array order, each given that
		// color.
		int length = colors.length;
		for (int i = 0; i < length; i++) {
			org.achartengine.c.c r = new org.achartengine.c.c();
			r.a(colors[i]);
			renderer.a(r);
		}
		return renderer;
	}
	
	
}
