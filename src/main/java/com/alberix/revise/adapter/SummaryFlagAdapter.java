/*
 * Shows each entry of questionTexts as a numbered text row with top, middle and bottom
 * backgrounds. The row count is questionTexts.length, and each row is rebound through a
 * SummaryFlagHolder kept in the view's tag.
 */
package com.alberix.revise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mgh.revise.R;

public final class SummaryFlagAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	String[] questionTexts = null;
	String[] extraTexts = null;

	Context context;

	public SummaryFlagAdapter(Context context, String[] questionTexts, String[] extraTexts) {
		this.context = context;
		this.questionTexts = questionTexts;
		this.extraTexts = extraTexts;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Reassigned on every getView call; it holds only the row being bound at that moment.
	 */
	SummaryFlagHolder holder;

	@Override
	public int getCount() {
		return questionTexts.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the text.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Lookups happen only for newly inflated rows; recycled rows take their holder from the
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.summary_flag_row, null);
			holder = new SummaryFlagHolder();

			holder.indexView = (TextView) convertView.findViewById(R.id.indexTextView);
			holder.questionView = (TextView) convertView.findViewById(R.id.showQuestionTextView);
			holder.background = (RelativeLayout) convertView.findViewById(R.id.relativeBackground);

			convertView.setTag(holder);
		} else {
			holder = (SummaryFlagHolder) convertView.getTag();
		}

		// check position to set backgrounds...
		if (position == 0) {
			holder.background.setBackgroundResource(R.drawable.top_bg);
		} else if (position == questionTexts.length - 1) {
			holder.background.setBackgroundResource(R.drawable.bottom_bg);
		} else {
			holder.background.setBackgroundResource(R.drawable.grey_white);
		}

		try {
			holder.questionView.setText(questionTexts[position]);
			// The sum is evaluated left to right, so position 0 yields 1 and then "1.", not "01.".
			holder.indexView.setText(position+1+".");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

}
