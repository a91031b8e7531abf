/*
 * Opens ReviseWiseFlagQuestionsScreen for a tapped section. It passes the screen's testId and the
 * section name at the same index.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final  class SectionClickListener implements AdapterView.OnItemClickListener {
   final ReviseWiseFlagSection section;

   SectionClickListener(ReviseWiseFlagSection section) {
      this.section = section;
   }

   public final void onItemClick(AdapterView parent, View v, int i, long l) {
      Intent  intent= new Intent(section, ReviseWiseFlagQuestionsScreen.class);
		intent.putExtra("testId", section.testId);
	 	// The tapped row index must be a valid index into sectionNames.
	 	intent.putExtra("sectionTitle", section.sectionNames[i]);
	section.startActivity(intent);
   }

   
}
