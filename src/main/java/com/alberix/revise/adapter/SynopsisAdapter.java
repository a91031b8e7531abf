/*
 * Presents one QuestionMetadata as five fixed rows, each row being a label from labels followed by
 * a value read from the metadata. Rows are recycled through a SynopsisHolder stored in the view
 * tag.
 */
package com.alberix.revise.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mgh.revise.R;
import com.alberix.revise.image.BookImageLoader;
import com.alberix.revise.model2.QuestionMetadata;

public final class SynopsisAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	BookImageLoader imageLoader = null;
	Activity activity = null;
	Typeface typeface = null;
	QuestionMetadata test = null;
	/**
	 * Indexed directly by position, so it must keep exactly as many entries as getCount returns.
	 */
	String[] labels = { "Test Name : ", "Test Duration : ",
			"Subject : ", "No. of Questions : ", "Test Marks : " };

	public SynopsisAdapter(Activity activity, QuestionMetadata test) {
		this.activity = activity;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		typeface = Typeface.createFromAsset(activity.getAssets(),
				"DroidSans.ttf");
		this.test = test;
	}

	@Override
	public int getCount() {
		// Fixed at 5 to match the labels array and the five cases in getView.
		return 5;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A local here, so no holder state survives between getView calls.
		SynopsisHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.synopsis_row, null);
			holder = new SynopsisHolder();
			holder.descView = (TextView) convertView
					.findViewById(R.id.descText);
			convertView.setTag(holder);
		} else {
			holder = (SynopsisHolder) convertView.getTag();
		}
		String text = "";
		// Position 0 shows getProficiencyLevel, 1 getTotalAttempts, 2 getTopicName, 3
		// getSequenceNo and 4 getRankOrder. Numbers are converted with String.valueOf, e.g. a
		// value of 20 at position 3 shows "No. of Questions : 20".
		if (position == 0) {
			text = test.getProficiencyLevel();
		} else if (position == 1) {
			text = String.valueOf(test.getTotalAttempts());
		} else if (position == 2) {
			text = test.getTopicName();
		} else if (position == 3) {
			text = String.valueOf(test.getSequenceNo());
		} else if (position == 4) {
			text = String.valueOf(test.getRankOrder());
		}
		holder.descView.setText(labels[position] + text);

		return convertView;
	}
}
