/*
 * Holds the views of one inflated summary row, so SummaryAfterAdapter can take them back from the
 * row's tag when the row is reused instead of looking them up again.
 */
package com.alberix.revise.adapter;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class  AfterViewHolder
{
	public TextView indexText;
	public WebView  questionWeb;
	public TextView yourAnsText;
	public TextView correctText;
	public Button solutionButton;
	public RelativeLayout rowBackground;
}
