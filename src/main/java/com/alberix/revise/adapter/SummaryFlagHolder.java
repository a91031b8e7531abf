/*
 * Caches the three views of one summary_flag_row for SummaryFlagAdapter's row recycling.
 */
package com.alberix.revise.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class SummaryFlagHolder {
	public TextView indexView;
	public TextView questionView;
	public RelativeLayout background;
}
