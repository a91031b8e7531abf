/*
 * Tracks the selected answer choice in the flag PDF viewer: it finds the checked button's position
 * among the radio group's children, stores it as summaryCount and copies that choice's text into
 * pendingName.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

final class PdfRadioCheckedListener implements OnCheckedChangeListener
{
	
	final ReviseWiseFlagPdfViewer viewer;
	PdfRadioCheckedListener(ReviseWiseFlagPdfViewer aReviseWiseFlagPdfViewer)
	{
		this.viewer = aReviseWiseFlagPdfViewer;
	}
	
	 public final void onCheckedChanged(RadioGroup group, int checkedId)
	 {
		
		int radioButtonID=viewer.radioGroup.getCheckedRadioButtonId();
		View radioButton=viewer.radioGroup.findViewById(radioButtonID);
		// The child index is reused to index choices, so both must list the buttons in the same
		// order.
		viewer.summaryCount=viewer.radioGroup.indexOfChild(radioButton);
		viewer.pendingName =viewer.choices[viewer.summaryCount].getText().toString();
		
		
	 }

}
