/*
 * Handles a click on a row's solution button. It finds the row's position in the list and starts
 * ReviseWiseShowSolution, passing that row's solution file name as the "pdfname" extra.
 */
package com.alberix.revise.adapter;

import android.content.Intent;
import android.view.View;

import com.lantevex.revise.ReviseWiseShowSolution;

final class AfterSolutionClickListener implements View.OnClickListener {
	
	final SummaryAfterAdapter parent;
	
	AfterSolutionClickListener(SummaryAfterAdapter p) {
		parent=p;
	}
    

	@Override
	public final void onClick(View v) {
		View vwParentRow = (View) v.getParent();
		// The position indexes solutionPdfs directly, so that array needs an entry for every list
		// row.
		int position = parent.listView.getPositionForView(vwParentRow);

		Intent openSolutionIntent = new Intent(parent.context, ReviseWiseShowSolution.class);
		System.out.println("pdfArraySolutions[position] " + parent.solutionPdfs[position]);
		openSolutionIntent.putExtra("pdfname", parent.solutionPdfs[position]);
		parent.context.startActivity(openSolutionIntent);
	}

}
