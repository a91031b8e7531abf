/*
 * Binds the chapter labels of a CreateTestChaptersScreen to list rows, one row per label, each
 * with a checkbox whose checked state mirrors screen.selected. Clicks go to a ChapterCheckListener
 * built for that row, which updates the screen's selection state.
 */
package com.lantevex.revise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mgh.revise.R;

final class ChapterListAdapter extends BaseAdapter {
	final CreateTestChaptersScreen screen;
	String labels[];
	private LayoutInflater inflater;

	public ChapterListAdapter(CreateTestChaptersScreen screen, String as[]) {
		this.screen = screen;
		labels = null;
		// Same as Context.LAYOUT_INFLATER_SERVICE; the inflater builds each new row from the item
		// layout.
		inflater = (LayoutInflater) screen.getSystemService("layout_inflater");
		labels = as;
	}

	public final int getCount() {
		return labels.length;
	}

	public final Object getItem(int i) {
		return Integer.valueOf(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		ChapterViewHolder chapterviewholder;
		if(view == null) {
			chapterviewholder = new ChapterViewHolder(screen);
			view = inflater.inflate(R.layout.createtest_chaptoritem, null);
			chapterviewholder.label = (TextView) view.findViewById(R.id.chaptorname);
			chapterviewholder.checkBox = (CheckBox) view.findViewById(R.id.itemCheckBox);
			view.setTag(chapterviewholder);
		} else {
			chapterviewholder = (ChapterViewHolder) view.getTag();
		}
		// The click listener reads the chapter index from the checkbox id, so ids are reset on
		// every bind, including recycled rows.
		chapterviewholder.checkBox.setId(i);
		chapterviewholder.label.setId(i);
		chapterviewholder.label.setText(labels[i]);
		chapterviewholder.checkBox.setOnClickListener(new ChapterCheckListener(this, i));
		// A recycled row keeps the previous row's checked state, so it is set from selected[i] on
		// each bind.
		if(screen.selected[i])
			chapterviewholder.checkBox.setChecked(true);
		else
			chapterviewholder.checkBox.setChecked(false);
		chapterviewholder.position = i;
		return view;
	}
}
