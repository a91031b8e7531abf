/*
 * Lists the questions of a test before it ends, with each row tied to the file under the section
 * directory named by the question's hint text. onCreate loads the questions from the account
 * manager by the intent's test id, builds an empty label and a path for each question, and hands
 * both arrays to SummaryFlagAdapter. Row taps and the end-test button are handled by listener
 * classes that receive this activity.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.alberix.revise.adapter.SummaryFlagAdapter;
import com.alberix.revise.model2.QuestionDetail;
import com.mgh.revise.R;

import java.util.ArrayList;

public class ReviseWiseFlagBeforeSummary extends Activity {

	private ListView summaryList = null;
	private Button endTestButton = null;
	String[] questionPaths = null;
	private String[] questionNames = null;
	private String[] placeholders = null;
	private String basePath = "";
	private SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor = null;
	String sectionPath = null;
	ArrayList questions = null;
	private ReviseWiseApplication app = null;
	int testId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			prefs = getSharedPreferences("revisewise", 0);
			prefsEditor = prefs.edit();
			app = (ReviseWiseApplication) getApplication();
			Bundle extras = getIntent().getExtras();
			// The "clickable" extra decides whether list rows respond to taps; a missing key reads
			// as false.
			boolean clicable = extras.getBoolean("clickable");
			testId = extras.getInt("testId");
			sectionPath = extras.getString("sectionPath");
			questions = this.app.getAccountManager()
					.getQuestionsByTestId(testId);
			setContentView(R.layout.summary_flag);

			summaryList = (ListView) findViewById(R.id.summaryList);
			endTestButton = (Button) findViewById(R.id.endTestButton);
			this.basePath = sectionPath;
			this.questionNames = new String[questions.size()];
			this.questionPaths = new String[questions.size()];
			// Labels stay as empty strings, one per question, so the adapter gets arrays of equal
			// length in which only the paths carry content.
			this.placeholders = new String[questions.size()];
			for (int i = 0; i < questions.size(); i++) {
				this.questionNames[i] = ((QuestionDetail)questions.get(i)).getHintText();
				this.placeholders[i] = "";
				this.questionPaths[i] = (this.basePath + "/" + this.questionNames[i]);
			}
			SummaryFlagAdapter adapter = new SummaryFlagAdapter(
					this, this.placeholders, this.questionPaths);
			this.summaryList.setAdapter(adapter);
			summaryList.setClickable(clicable);
			this.summaryList
					.setOnItemClickListener(new FlagSummaryItemClickListener(
							this));
			this.endTestButton.setOnClickListener(new FlagEndTestClickListener(
					this));
		} catch (Exception e) {
			// Setup errors are only printed, and the activity stays open with whatever views were
			// already wired.
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		this.summaryList = null;
		this.endTestButton = null;
		this.questionPaths = null;
		this.questionNames = null;
		this.basePath = null;
		this.prefs = null;
		this.prefsEditor = null;

	}

}
