/*
 * Toggles one chapter's selection when its row checkbox is clicked, keeping screen.selected and
 * screen.chapterSelections in step. The checkbox id, set by the adapter, is the chapter index, and
 * position is the value stored against it.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.CheckBox;

final class ChapterCheckListener implements android.view.View.OnClickListener {
	final ChapterListAdapter adapter;
	private final int position;

	ChapterCheckListener(ChapterListAdapter chapterlistadapter, int i) {
		adapter = chapterlistadapter;
		position = i;
	}

	public final void onClick(View view) {
		CheckBox checkbox = (CheckBox)view;
		int i = checkbox.getId();
		if(adapter.screen.selected[i]) {
			if(adapter.screen.chapterSelections.containsKey(i))
				adapter.screen.chapterSelections.remove(Integer.valueOf(i));
			checkbox.setChecked(false);
			adapter.screen.selected[i] = false;
		} else {
			adapter.screen.chapterSelections.put(i, position);
			checkbox.setChecked(true);
			adapter.screen.selected[i] = true;
		}
	}
}
