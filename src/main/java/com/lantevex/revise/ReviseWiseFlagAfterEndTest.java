/*
 * Shows the flagged questions of a finished test as a list, and removes the test's extracted
 * content when the user backs out. onCreate reads the section path, test id and title from the
 * launching intent. It loads the questions from the test manager when the title contains "custom"
 * and from the account manager otherwise, then builds parallel name and path arrays for
 * SummaryAfterAdapter. onBackPressed uses the same "custom" check to choose which directory to
 * delete.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.revise.adapter.SummaryAfterAdapter;
import com.alberix.revise.model2.QuestionDetail;
import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

import java.io.File;
import java.util.ArrayList;

public class ReviseWiseFlagAfterEndTest extends Activity {

	private ListView listView = null;
	private String[] questionPaths = null;
	private String[] questionAltPaths = null;
	private String[] questionNames = null;
	private String[] questionTitles = null;
	private String basePath = "";
	private String sectionPath = "";
	ArrayList questions = null;
	private ReviseWiseApplication app = null;
	int testId;
	String title = "";

	/* When back key is pressed delete the extracted test content */

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Custom tests delete the whole private "mydir" directory, while other tests delete only
		// the section directory passed in by the intent.
		if (title.toLowerCase().contains("custom")) {
			AppUtils.deleteRecursively(new File(getDir("mydir", 0)
					.getAbsolutePath()));
		} else {

			AppUtils
					.deleteRecursively(new File(sectionPath));
		}

		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);		
			Bundle extras = getIntent().getExtras();
			setContentView(R.layout.summaryafter_flag);
			listView = (ListView) findViewById(R.id.summaryListAfter);
			this.app = ((ReviseWiseApplication) getApplication());
			sectionPath = extras.getString("sectionPath");
			testId = extras.getInt("testId");
			title = extras.getString("title");	
			((TextView) findViewById(R.id.titleTextView)).setText(title);

			
			 if (title.toLowerCase().contains("custom")) {
				 questions = this.app.getTestManager().getFlagItemsByTestId(testId); 
			 } else {
				 questions = this.app.getAccountManager().getQuestionsByTestId(testId);
			 }
			 
			this.basePath = sectionPath;
			this.questionNames = new String[questions.size()];
			this.questionTitles = new String[questions.size()];
			this.questionPaths = new String[questions.size()];
			this.questionAltPaths = new String[questions.size()];

		
			// Each index i describes one question across all four arrays. For sectionPath
			// "/data/s1" and hint text "q3.html", the question path becomes "/data/s1/q3.html";
			// the alternate path is built the same way from the difficulty level.
			for (int i = 0; i < questions.size(); i++) {
				/*Question Path & Explanation Path */
				this.questionNames[i] = ((QuestionDetail)questions.get(i)).getHintText();
				this.questionTitles[i] = ((QuestionDetail)questions.get(i)).getDifficultyLevel();
				this.questionPaths[i] = (this.basePath + "/" + this.questionNames[i]);
				this.questionAltPaths[i] = (this.basePath + "/" + this.questionTitles[i]);
			}
			
			SummaryAfterAdapter adapter = new SummaryAfterAdapter(this,
						this.questionNames, this.questionPaths, this.listView, this.questionAltPaths, questions, sectionPath, title);
			
				this.listView.setAdapter(adapter);
				
		} catch (Exception e) {
			// Any setup failure, such as absent extras, is only printed, and the screen is left
			// without a list adapter.
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		this.listView = null;
		this.questionPaths = null;
		this.questionAltPaths = null;
		this.questionNames = null;
		this.questionTitles = null;
		this.basePath = null;

	}

}
