/*
 * Caches one chapter row's checkbox and label so a recycled row can be rebound without looking its
 * views up again; position is the row last bound.
 */
package com.lantevex.revise;

import android.widget.CheckBox;
import android.widget.TextView;

final class ChapterViewHolder {
	final CreateTestChaptersScreen screen;
	CheckBox checkBox;
	TextView label;
	int position;

	ChapterViewHolder(CreateTestChaptersScreen createtestchaptoritem) {
		this.screen = createtestchaptoritem;
		label = null;
	}
}
