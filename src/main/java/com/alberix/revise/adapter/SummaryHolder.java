/*
 * Caches the icon, index view, row layout and WebView of one summary_row so SummaryAdapter2 can
 * rebind recycled rows.
 */
package com.alberix.revise.adapter;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class SummaryHolder {
	public ImageView attemptIcon;
	public TextView indexView;
	public RelativeLayout rowLayout;
	public WebView questionView;
}
