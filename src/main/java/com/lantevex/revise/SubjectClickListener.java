/*
 * Reads the tapped subject's list text as a test title and starts a TestExtractTask, which unpacks
 * that test and then opens its questions.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final  class SubjectClickListener implements AdapterView.OnItemClickListener {
	   public final void onItemClick(AdapterView parent, View v, int i, long l) {
	      final String  title=(String)listView.getItemAtPosition(i);
	   // The screen serves both as the subject screen and as the dialog host.
	   new TestExtractTask(screen, screen, title).execute(new Void[0]);

	   }
final ReviseWiseFlagSubjectscreen screen;
private final ListView listView;
	   SubjectClickListener(ReviseWiseFlagSubjectscreen screen, ListView listView) {
		this.screen = screen;
		this.listView = listView;
	}
}
