/*
 * Shows the section names from the "sectionName" string-array extra as a bordered list and hands
 * row taps to SectionClickListener. The test id extra is kept in a field alongside the names.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mgh.revise.R;

public class ReviseWiseFlagSection extends Activity {

	private ListView subjectListView = null;
	int testId = 0;
	String[] sectionNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			Bundle extras = getIntent().getExtras();
			this.sectionNames = extras.getStringArray("sectionName");

			this.testId = extras.getInt("testId");
			setContentView(R.layout.subject_list);

			/* Section Name */
			ArrayAdapter adapter = new ArrayAdapter(this,
					R.layout.custom_textview, this.sectionNames);

			this.subjectListView = ((ListView) findViewById(R.id.subjectListView));
			Drawable lvBg = getResources().getDrawable(R.drawable.grey_border_transparent_gradient);
			this.subjectListView.setBackgroundDrawable(lvBg);
			
			this.subjectListView.setAdapter(adapter);

			/* Click Listener for Section Name */
			this.subjectListView
					.setOnItemClickListener(new SectionClickListener(this));
		} catch (Exception e) {
			// Any setup error is only printed, leaving the screen partly set up.
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		this.subjectListView = null;
	}

}
