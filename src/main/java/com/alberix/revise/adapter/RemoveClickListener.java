/*
 * Handles a cancel tap in PaymentAdapter. It deletes the entry from the stored cart through the
 * note manager using its getAttemptId, removes it from the shared items list, sums getTimeSpent
 * over the remaining items into totalView, and calls notifyDataSetChanged so the list rebinds.
 */
package com.alberix.revise.adapter;

import android.view.View;

import com.alberix.revise.model2.ReportQuestionResult;

final class RemoveClickListener implements View.OnClickListener {

	final PaymentAdapter adapter;

	RemoveClickListener(PaymentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// The position is looked up from the button's parent view.
		int position = adapter.listView.getPositionForView((View) v.getParent());
		adapter.app.getNoteManager().deleteCart(
				((ReportQuestionResult) adapter.items.get(position)).getAttemptId());
		adapter.items.remove(position);
		double total = 0;
		for (int i = 0; i < adapter.items.size(); i++) {
			total = total
					+ ((ReportQuestionResult) adapter.items.get(i))
							.getTimeSpent();
		}
		adapter.totalView.setText("" + total);
		adapter.totalView.postInvalidate();
		adapter.notifyDataSetChanged();

	}
}
