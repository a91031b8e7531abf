/*
 * Caches the views of one summary row, including its two answer labels and the check image, so
 * SummaryAdapter can refill a recycled row without looking up its views again.
 */
package com.alberix.revise.adapter;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class  SummaryViewHolder
{
	public TextView indexText;
	public WebView  questionWeb;
	public TextView yourAnsText;
	public TextView correctText;
	public TextView yourAnsLabel;
	public TextView correctLabel;
	public Button solutionButton;
	public RelativeLayout rowBackground;
	public ImageView checkImage;
}
