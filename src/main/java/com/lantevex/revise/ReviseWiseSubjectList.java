/*
 * Lists the exercises of one test book as a single section, headed by the book category, with
 * titles from the sync manager. The activity starts an ActivityHelper in onCreate and stops it in
 * onDestroy. The selected test id and position are kept in the saved state. When the activity is
 * recreated, they are read back and ExtractTestTask is run again with this activity. A create-test
 * button is shown unless the mode is "learn".
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.revise.adapter.SectionAdapter;
import com.alberix.revise.util.ActivityHelper;
import com.mgh.revise.R;

/**
 * Class used to load the Subject list activity which will have list of
 * Subjects
 */

public class ReviseWiseSubjectList extends Activity 
{

	String subjectName;
	String bookCategory;
	private SectionAdapter subjectAdapter = null;
	ReviseWiseApplication app = null;
	int savedTestId;
	int savedPosition;

	String[] testNames = null;
	int testBookId = 0;
	String[] testIds = null;
	String zipName = null,bookName,sectionLabel,extraValue,createTest,bookTitle;
	ProgressDialog progressDialog=null;
	SharedPreferences prefs=null;
	SharedPreferences.Editor prefsEditor=null;
	String purchaseType="";
	protected ActivityHelper helper=null;
	

	
	
	/** Looks up the index of the named test in the book; 0 if the name is
	 *     not in testNames
	 * 
	 * @param testId name of the test
	 * @return position of the test
	 */
	public final int findPosition(String testId)
	{
		int position = 0;

		// The first case-insensitive match wins. The value returned is the sync manager's
		// findTestId for that name and book, not the array index, and an empty or non-matching
		// array returns 0. testNames must already be loaded by onCreate, or the length read
		// throws.
		if ( testNames.length != 0 )
		{
			for (int i = 0; i < testNames.length; i++)
			{
				if ( testId.equalsIgnoreCase(testNames[i]) )
				{
					position = app.getSyncManager().findTestId(testId, testBookId);
					break;
				}
			}

		}

		return position;
	}


	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The helper is created before the try block, so onDestroy can stop it even when the setup
		// below fails.
		helper=new ActivityHelper(this);
		helper.start();
		
		try
		{
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.subject_list);
		app =(ReviseWiseApplication)getApplication();
		ListView listRef = (ListView) findViewById(R.id.subjectListView);		
		
		   TextView text = (TextView)this.findViewById(R.id.testTitle);
		   Typeface typeFace = Typeface.createFromAsset(getAssets(),"DroidSans.ttf");
		    String headtext="Exercises"; 
		  text.setText(headtext);
		  text.setTypeface(typeFace);
		subjectAdapter = new SectionAdapter(ReviseWiseSubjectList.this);
		Bundle bundle = getIntent().getExtras();
		bookCategory = bundle.getString("testBookCategory");
		bookName=bundle.getString("bookName");
		zipName=bundle.getString("zipName");
		testBookId = bundle.getInt("testBookId");
		purchaseType=bundle.getString("purchaseType");
		createTest = bundle.getString("createTest");
		testNames = app.getSyncManager().getTestTitles(testBookId);
		testIds = app.getSyncManager().getZipFileNames(testBookId);
		prefs=getSharedPreferences("revisewise", 0);
		prefsEditor=prefs.edit();
		subjectAdapter.addSection(bookCategory, new ArrayAdapter(this, R.layout.list_item, testNames));
	
		
		// The keys "testId" and "posi" must match those written in onSaveInstanceState. Both read
		// as 0 if they were never stored.
		if ( savedInstanceState != null )
		{   
			savedTestId = savedInstanceState.getInt("testId");
        	savedPosition = savedInstanceState.getInt("posi");
        	
        	// savedTestId and savedPosition are assigned before the task starts, and the task
        	// receives this activity.
        	new ExtractTestTask(this, (byte) 0).execute();
			
		}
		
		listRef.setAdapter(subjectAdapter);
		listRef.setDivider(null);
		listRef.setDividerHeight(15);
		listRef.setOnItemClickListener(new SubjectListItemClickListener(this));

		Button createTest=(Button)findViewById(R.id.owntest);
		// The local Button shadows the createTest string, so this.createTest is needed to read the
		// mode. A null mode throws here and is caught, which leaves the button without its click
		// listener.
		if(this.createTest.equalsIgnoreCase("learn"))
			createTest.setVisibility(View.GONE);
		createTest.setOnClickListener(new CreateTestClickListener(this));
		}catch(Exception e){
			    e.printStackTrace();
		    }
		
		
	}


	
	@Override
	protected void onDestroy()
	{
		// The helper is stopped and released before super.onDestroy runs.
		helper.stop();
		helper = null;
		super.onDestroy();
		if(progressDialog!=null){
			if(progressDialog.isShowing())
				progressDialog.dismiss();
		}
	}

	
	/** Keeps the selected test and position across recreation of the activity */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("testId", savedTestId);
		outState.putInt("posi", savedPosition);
	}
	
	
	
	
}
