/*
 * Starts the pie chart screen for a result, passing the page's testId and the title given at
 * construction as extras.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

import com.alberix.revise.chart.PieChartBuilder;

final class PieChartClickListener implements View.OnClickListener {
	final ReviseWiseResultPage page;
	/**
	 * Fixed at construction, so later title changes on the page do not reach it.
	 */
	private final String testTitle; 
	
	PieChartClickListener(ReviseWiseResultPage page, String testTitle){
		this.page = page;
		this.testTitle = testTitle;
	}
	
	@Override
	public final void onClick(View v) {		
		Intent pieIntent = new Intent(page, PieChartBuilder.class);
		pieIntent.putExtra("testId", page.testId);
		pieIntent.putExtra("test_title", testTitle);
		page.startActivity(pieIntent);
	}

}
