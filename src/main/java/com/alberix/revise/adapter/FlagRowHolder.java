/*
 * Caches the views of one flag_questions_row so FlagQuestionAdapter.getView can rebind a recycled
 * row without repeating findViewById lookups.
 */
package com.alberix.revise.adapter;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class FlagRowHolder {
	public TextView indexView;
	public WebView questionView;
	public TextView yourAnswerView;
	public TextView correctAnswerView;
	public Button noteButton;
	public Button arrowButton;
	public Button clickButton;
	public RelativeLayout background;
}
