/*
 * Shows one list section for a test attempt. It reads the "testId", "attemptID" and "testBookId"
 * extras and fetches question metadata from the sync manager. The first element's question code
 * becomes the section header, and its proficiency level plus the attempt number becomes the only
 * row. The click listener receives the adapter, the list view and the titles list. Any exception,
 * including missing extras, is printed, and the screen stays as far as it got.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alberix.revise.adapter.ProficiencySectionAdapter;
import com.alberix.revise.model2.QuestionMetadata;
import com.mgh.revise.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class ReviseWiseProficiency extends Activity {

	int testId = 0;
	int attemptId = 0;
	int testBookId = 0;
	String testTitle,testBookName;
	ReviseWiseApplication application = null;
	HashMap<String,Integer>   subjectMap = new HashMap<String,Integer>();
	HashMap<String,ArrayList> titleMap   = new HashMap<String,ArrayList>();
	String []            subjectNames = null;
	double               scoresA[];
	double               scoresB[];
	int proficiencyA=0;
	int proficiencyB=0;
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		try {
			Bundle extras = getIntent().getExtras();
			// The attempt key is "attemptID" with capital ID, unlike the other two keys. A missing
			// extras bundle throws here and is caught below.
			testId = extras.getInt("testId");
			attemptId = extras.getInt("attemptID");
			testBookId = extras.getInt("testBookId");
			application = (ReviseWiseApplication)getApplication();
			setContentView(R.layout.subject_list);
			ListView subjectListView = (ListView) findViewById(R.id.subjectListView);
			
			Vector questions = application.getSyncManager().getTests(testId,testBookId);
			// With no questions both strings are empty, so the single row reads " (Attempt n )".
			if(!questions.isEmpty()){
			   testBookName = ((QuestionMetadata)questions.firstElement()).getQuestionCode();
			   testTitle = ((QuestionMetadata)questions.firstElement()).getProficiencyLevel();
			}
			else{
				testBookName = "";
				testTitle = "";
			}
			ArrayList<String> titlesList = new ArrayList<String>();
			titlesList.add(testTitle + " (Attempt "+attemptId+" )");
			
			ProficiencySectionAdapter proficiencySectionAdapter = new ProficiencySectionAdapter(this);
			ArrayAdapter<String> testResultAdapter = new ArrayAdapter<String>(this,R.layout.list_item,titlesList);
		    
		    proficiencySectionAdapter.addSection(testBookName,testResultAdapter);
		    
		    subjectListView.setAdapter(proficiencySectionAdapter);
		    
		    subjectListView.setOnItemClickListener(new ProficiencyItemClickListener(this,proficiencySectionAdapter,subjectListView,titlesList));
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
