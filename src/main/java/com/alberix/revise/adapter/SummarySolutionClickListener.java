/*
 * Handles a click on a summary row's solution button. It finds the row's position in the adapter's
 * list and starts ReviseWiseShowSolution from the adapter's activity, passing that row's solution
 * file name as the "pdfname" extra.
 */
package com.alberix.revise.adapter;

import android.content.Intent;
import android.view.View;

import com.lantevex.revise.ReviseWiseShowSolution;

final class SummarySolutionClickListener implements View.OnClickListener {

	final SummaryAdapter parent;

	SummarySolutionClickListener(SummaryAdapter p) {
		parent = p;
	}

	@Override
	public final void onClick(View v) {
		View vwParentRow = (View) v.getParent();
		int position = parent.listView.getPositionForView(vwParentRow);

		Intent openSolutionIntent = new Intent(parent.activity, ReviseWiseShowSolution.class);
		openSolutionIntent.putExtra("pdfname", parent.solutionPdfs[position]);
		parent.activity.startActivity(openSolutionIntent);
	}

}
