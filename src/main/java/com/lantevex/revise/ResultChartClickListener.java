/*
 * Gets a renderer and an attempts dataset from ReviseWiseResultPage's static helpers, passes both
 * to the chart library to obtain an Intent, and starts that Intent from the result page.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

final class ResultChartClickListener implements View.OnClickListener {
    final ReviseWiseResultPage page;

    ResultChartClickListener(ReviseWiseResultPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        org.achartengine.c.d renderer = ReviseWiseResultPage.buildPieRenderer();
        ReviseWiseResultPage.setAttemptsChartSettings(renderer);
        Intent chartIntent = org.achartengine.a_2.b( page,
            ReviseWiseResultPage.buildAttemptsDataset(page), renderer, org.achartengine.a.c.DEFAULT);
        page.startActivity(chartIntent);
    }
}
