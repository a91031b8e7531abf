/*
 * Opens a time chart when clicked. It builds a renderer with the result page's static helpers,
 * applies the time chart settings to it, pairs it with the page's time dataset, and starts the
 * intent that ChartFactory returns.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

import org.achartengine.ChartFactory;

final class ChartClickListener implements View.OnClickListener {
	final ReviseWiseResultPage page;
	ChartClickListener(ReviseWiseResultPage page){
		this.page = page;
	}
	
	@Override
	public final void onClick(View v) {
        org.achartengine.c.d renderer = ReviseWiseResultPage.buildPieRenderer();
        ReviseWiseResultPage.setTimeChartSettings(renderer);

        Intent intent = ChartFactory.b(page, ReviseWiseResultPage.buildTimeDataset(page), renderer, org.achartengine.a.c.DEFAULT);

        page.startActivity(intent);		

	}
	
}
