/*
 * Opens the proficiency screen for the report being analysed. It forwards the analysis screen's
 * testId under the key testId.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

/**
 * Open the proficiency activity in the Report
 *
 */
 final class ProficiencyOpenListener implements View.OnClickListener {

	final RWReportAnalysis analysis;

	ProficiencyOpenListener(RWReportAnalysis analysis) {
		this.analysis = analysis;
	}

	@Override
	public final void onClick(View view) {

		Intent intent=new Intent(this.analysis, ReviseWiseProficiency.class);
		intent.putExtra("testId",this.analysis.testId);
		this.analysis.startActivity(intent);
	}
}
