/*
 * Lists the sections of one test, using the names passed in the intent, and hands item clicks to
 * SectionItemClickListener along with the test id. Result code 1 is used to close a chain of
 * screens. When a child started with request code 1 returns result 1, this screen also returns 1
 * and finishes. Back also returns 1 and deletes the section folder at sectionPath.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.revise.adapter.SectionAdapter2;
import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

import java.io.File;

public class ReviseWiseSection extends Activity{

		String sectionName;
	    String[] sectionIds;
	    String testCategory;
	    String[] sectionNames;	    
	    private ListView sectionList = null;
	    ReviseWiseApplication app = null;
	    int testBookId = 0;
		String testTitle, sectionPath,testBookCategory="";
		private int sectionId;

	
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data)
		{
			super.onActivityResult(requestCode, resultCode, data);

			// Passing result 1 on to the caller lets the close continue up the chain.
			if ( requestCode == 1 && resultCode == 1 )
			{  
				setResult(1, new Intent());
				finish();
			}
		}

		
		@Override
		public void onBackPressed()
		{
			// Result 1 tells the caller to close in turn; it is set before Back finishes the screen.
			setResult(1, new Intent());
			super.onBackPressed();
			// sectionPath comes from the "sectionPath" extra. If it is null, new File(null) throws
			// NullPointerException, since onBackPressed has no try block.
			AppUtils.deleteRecursively(new File(sectionPath));
			finish();
		}

		
		
		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			// Setup errors are printed and swallowed, so a missing extras bundle leaves the screen
			// without its list instead of crashing.
			try{
			app = (ReviseWiseApplication)getApplication();
			
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			Bundle bundle = getIntent().getExtras();
			sectionName = bundle.getString("section_name");
			sectionIds = bundle.getStringArray("sectionIdsArray");
			int testId = bundle.getInt("testId");
			testTitle = bundle.getString("test_title");
			testBookId = bundle.getInt("testBookId");
			testCategory = bundle.getString("t_category");
			testBookCategory = bundle.getString("testBookCategory");
			sectionNames = bundle.getStringArray("sectionNamesArray");
			sectionId = bundle.getInt("sectionId");
			sectionPath=bundle.getString("sectionPath");
			
			
			setContentView(R.layout.subject_list);
			Typeface typeFace = Typeface.createFromAsset(getAssets(),"DroidSans.ttf");
			TextView text = (TextView)findViewById(R.id.testTitle);
			text.setTypeface(typeFace);
			text.setText(testTitle + " Sections");
			
			SectionAdapter2 adapter = new SectionAdapter2(this, sectionNames);
			sectionList = (ListView) findViewById(R.id.subjectListView);
			sectionList.setAdapter(adapter);
			// A transparent drawable hides the dividers between section rows.
			sectionList.setDivider(getResources().getDrawable(android.R.color.transparent));
			sectionList.setOnItemClickListener(new SectionItemClickListener(this, testId));
		}catch(Exception e){
			e.printStackTrace();
		}
			
		}
		
		
		@Override
		protected void onDestroy()
		{
			super.onDestroy();
			
			sectionList = null;
		}

		
}
