/*
 * Lists the flagged questions of one test through FlagQuestionAdapter and clears the test's
 * extracted files when the user backs out. onCreate loads the questions from the test manager when
 * the title contains "custom" and from the account manager otherwise. onBackPressed applies the
 * same check to pick what to delete.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.revise.adapter.FlagQuestionAdapter;
import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

import java.io.File;
import java.util.ArrayList;

public class ReviseWiseFlagQuestionsScreen extends Activity {
	
	int testId = 0;
	ReviseWiseApplication app = null;
	String[] sectionNames = null;
	String[] paths = null;
	String[] altPaths = null;
	ListView questionsList = null;
	String title;
	

	ArrayList testTitles = new ArrayList();
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Result code 1 for request code 1 closes this screen as well.
		if (resultCode == 1 && requestCode == 1)
		{
			finish();
		}
	}

	/* When back key is pressed delete the extracted test content */
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		String fullPath = "";
		// Custom tests delete the whole private "mydir" directory, while other tests delete only
		// the subdirectory inside it named exactly by the title.
		if(title.toLowerCase().contains("custom"))
		{
			fullPath = getDir("mydir", 0).getAbsolutePath() ;
			 
		}
		else
		{
			fullPath= getDir("mydir", 0).getAbsolutePath() + "/"+title;
		}
		
		AppUtils.deleteRecursively(new File(fullPath));
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.flag_questions);
			Bundle extras = getIntent().getExtras();
			testId = extras.getInt("testId");
			title = extras.getString("title");
			testTitles = extras.getStringArrayList("testtitlelist");
			app = (ReviseWiseApplication) getApplication();
			ArrayList questionDetailsArray = new ArrayList();
			
			//--From test manager & Account manager 
			if (title.toLowerCase().contains("custom")) {
				 questionDetailsArray = this.app.getTestManager().getFlagItemsByTestId(testId);
			 } else {
				 questionDetailsArray = this.app.getAccountManager().getQuestionsByTestId(testId);
			 }

			((TextView) findViewById(R.id.titleTextView)).setText("Revise "
					+ title);

			questionsList = (ListView) findViewById(R.id.flagQuestionsList);
			FlagQuestionAdapter adapter = new FlagQuestionAdapter(this,
					this, questionDetailsArray, questionsList,title);
			questionsList.setAdapter(adapter);
		} catch (Exception e) {
			// Setup failures are only printed, and the screen is left without a question list.
			e.printStackTrace();
		}
	}
}
