/*
 * Records the picked answer on the shared activity each time the options radio group's checked
 * button changes.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.RadioGroup;

final class AnswerSelectedListener implements RadioGroup.OnCheckedChangeListener {
	final ReviseWisePDFActivity activity;

	AnswerSelectedListener(ReviseWisePDFActivity activity){
		this.activity = activity;
	}	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		checkedId = activity.optionGroup.getCheckedRadioButtonId();
		View button = activity.optionGroup.findViewById(checkedId);
		// The index is the button's child position in optionGroup and also indexes optionButtons,
		// so both must list the options in the same order.
		activity.selectedOption = activity.optionGroup.indexOfChild(button);		
		activity.label = activity.optionButtons[activity.selectedOption].getText().toString();
		activity.userId = activity.label;
		
	}

	
}
