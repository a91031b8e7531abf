/*
 * Shows the synopsis of one test, with buttons that lead to its instructions, its tips and the
 * test itself. onCreate takes the first QuestionMetadata the sync manager returns for the test and
 * book ids and uses its proficiency level as the title. It then derives filePath from the internal
 * memory path and that title. Back deletes that folder and returns result 1, while a child
 * returning result 1 to request code 1 just finishes this screen. Flurry sessions are opened in
 * onStart and closed in onStop.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.revise.adapter.SynopsisAdapter;
import com.alberix.revise.model2.AttemptRecord;
import com.alberix.revise.model2.AttemptTiming;
import com.alberix.revise.model2.QuestionMetadata;
import com.alberix.revise.util.AppUtils;
import com.flurry.android.FlurryAgent;
import com.mgh.revise.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

public class ReviseWiseSynopsis extends Activity {
	private Button instructionButton = null, testButton = null;
    String bookPath, subjectName, title, filePath, bookCategory;
    private QuestionMetadata selectedTest = null;
    ReviseWiseApplication app = null;
    int testId = 0;
    String internalMemoryPath = null;
    Vector<AttemptTiming> tests = null;
    int testBookId = 0;
    String instructions[];
    String tips[];
    ArrayList<AttemptRecord> entries;
    ListView synopsisList = null;
    int position = 0;
    String createTest="";
    
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);


		// Unlike Back, this path finishes without setting a result of its own.
		if ( requestCode == 1 && resultCode == 1 )
			finish();
	}

	
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		
		// filePath is set only when the test vector was not empty, so with no tests nothing is
		// deleted.
		if ( filePath != null && !filePath.equalsIgnoreCase("") )
			AppUtils.deleteRecursively(new File(filePath));

		setResult(1, new Intent());
		finish();
	}

	
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			Bundle bundle = getIntent().getExtras();
			testId = bundle.getInt("testId");
			internalMemoryPath = bundle.getString("internalMemoryPath");
			testBookId = bundle.getInt("testBookId");
			bookCategory = bundle.getString("testBookCategory");
			position=bundle.getInt("posi");
			createTest = bundle.getString("createTest");
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.synopsis);
			
			
			   Typeface typeFace = Typeface.createFromAsset(getAssets(),"DroidSans.ttf");
			synopsisList = (ListView) findViewById(R.id.synopsisList);
			app=(ReviseWiseApplication)getApplication();
			testButton=(Button)findViewById(R.id.testButton);
			// When this vector is empty, the title, list adapter and filePath stay unset, but the
			// buttons below are still wired.
			Vector testVector = app.getSyncManager().getTests(testId, testBookId);
			
			if ( !testVector.isEmpty() )
			{
				selectedTest = (QuestionMetadata) testVector.firstElement();
				title = selectedTest.getProficiencyLevel();
				
				TextView text = (TextView)findViewById(R.id.synopsisTitle);
				text.setTypeface(typeFace);
				text.setText(title);
				
				SynopsisAdapter adapter = new SynopsisAdapter(ReviseWiseSynopsis.this, selectedTest);
				synopsisList.setAdapter(adapter);
				synopsisList.setDivider(null);
				synopsisList.setDividerHeight(15);
				
				// With internalMemoryPath "/data/tests" and title "Level 1", filePath becomes
				// "/data/tests/Level 1".
				filePath = internalMemoryPath + "/" + title;
				
			} 
			
			
			

			((Button) findViewById(R.id.instructionButton)).setOnClickListener(new TestHelpClickListener(this));
			
			Button tipsButton=(Button)findViewById(R.id.tipsButton);
			tipsButton.setTypeface(typeFace);
			
			tipsButton.setOnClickListener(new SynopsisEpubClickListener(this));

			testButton.setOnClickListener(new StartTestClickListener(this));
			
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		ProgressDialog dialog = null;

		switch (id)
		{
			// Only id 0 has a dialog, an indeterminate "Loading" spinner; any other id returns
			// null.
			case 0:
				dialog = ProgressDialog.show(ReviseWiseSynopsis.this, "", "Loading. Please wait...", true);
				break;
		}

		return dialog;
	}

	
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		instructionButton = null;
		testButton = null;
	}

	   @Override
		protected void onStart() {
			// The activity is about to become visible.
			super.onStart();
			FlurryAgent.onStartSession(this,  getResources().getString(R.string.flurry_key));
			// Passing true logs this as a timed event.
			FlurryAgent.logEvent("Test selected Screen", true);
		}
		
		@Override
		protected void onStop() {
			// The activity is no longer visible.
			super.onStop();
			// Each session opened in onStart is ended here, which keeps the start and stop calls
			// paired.
			FlurryAgent.onEndSession(this);

			
		}

		
		static public String getCurrentTimestamp() {
		     

		    // A new formatter is made on each call, so callers on different threads never share
		    // one; SimpleDateFormat itself is not thread-safe. The pattern gives day-month-year
		    // with 24-hour time, in the default time zone.
		    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		    String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
		    return currentDateandTime;
		}
	
	
}
