/*
 * Shows the two-tab result screen after a test ends. onCreate reads the attempt data, section ids,
 * marks, time taken, PDF list and per-section arrays from the launching intent. It passes all of
 * them to the confusion-analysis tab (ReviseWiseafterEndTest) and a subset to the pie-chart tab
 * (PieChartBuilder). It then highlights the current indicator and installs a TabChangeListener2.
 * onDestroy hands the sectionPath read in onCreate to a DeleteFilesTask2.
 */
package com.lantevex.revise;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.alberix.revise.chart.PieChartBuilder;
import com.mgh.revise.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RWResultScreen extends TabActivity {
	int testId = 0;
	ReviseWiseApplication app = null;
	int attemptId=0;
	HashMap pageMap=new HashMap();
	HashMap resultMap=new HashMap();
	int scoreCount=0;
	int attemptCount=0;
	String testIdArray[]=null;
	ArrayList pdfList=null;
	int noq=0;

	/**
	 * The tabs_bg layout is inflated without a parent and given the background drawable, the icon
	 * and the label.
	 */
	private static View createTabView(final Context context, final String text,int image_id,int background_id) {
		View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		ImageView img = (ImageView) view.findViewById(R.id.tabsImage);
		LinearLayout lay = (LinearLayout) view.findViewById(R.id.tabsLayout);
		lay.setBackgroundResource(background_id);
		img.setImageResource(image_id);
		tv.setText(text);
		return view;
	}
	/**
	 * Grays every indicator, then colors the current one, so after the call exactly one indicator
	 * has the selected color.
	 */
	public static void highlightSelectedTab(final TabHost tabHost) {
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.GRAY); // unselected

		}
		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#5f1a7a")); // selected
	}
	String sectionPath;
	String[] sectionPathArray=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		// Any exception, such as one from a launch without extras, is printed and leaves only the
		// tabs built so far.
		try{

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			Intent intent2 = getIntent();
			testId = intent2.getExtras().getInt("testId");
			String testTitle=intent2.getExtras().getString("test_title");
			attemptId=intent2.getExtras().getInt("attemptID");
			app = (ReviseWiseApplication) getApplication();

			Bundle extras=getIntent().getExtras();
			String timeTaken = extras.getString("timeTaken");
			sectionPathArray = extras.getStringArray("sectionPathArray");
			pdfList = extras.getStringArrayList("pdflist");
			testIdArray = extras.getStringArray("testIdArray");
			noq=extras.getInt("noq");
			sectionPath = extras.getString("sectionPath");
			// Reads the same "testId" key again, so it holds the same value as the read above.
			testId = extras.getInt("testId");
			
			int bookId = extras.getInt("testBookId");
			int sectionId = extras.getInt("sectionId");
			String[] sectionIdArray;
			sectionIdArray = extras.getStringArray("secId");
			int obtMarks = extras.getInt("obtMarks");
			this.setContentView(R.layout.tab);
			TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
			int image_id=0;

			Intent intent = null; // Reusable Intent for each tab
			
			intent = new Intent(this, ReviseWiseafterEndTest.class);
			intent.putExtra("sectionPath",sectionPath);
			intent.putExtra("testId", testId);
			// The secId array is forwarded only when it has items, so the receiver finds no
			// "secId" key rather than an empty or null array.
			if(sectionIdArray!=null && sectionIdArray.length!=0){
				intent.putExtra("secId", sectionIdArray);
			}
			intent.putExtra("sectionId", sectionId);
			intent.putExtra("test_title", testTitle);
			intent.putExtra("testBookId",bookId);
			intent.putExtra("timeTaken",  timeTaken);
			intent.putExtra("obtMarks", obtMarks);
			intent.putExtra("attemptID",attemptId);
			// pdfList is null if the sender had no "pdflist" extra, and it is forwarded as is.
			intent.putStringArrayListExtra("pdflist",pdfList);
			intent.putExtra("sectionPathArray", sectionPathArray);
			intent.putExtra("testIdArray", testIdArray);
			intent.putExtra("noq", noq);
			

				image_id = R.drawable.confusion;
				currentTabView=createTabView(RWResultScreen.this,  getResources().getString(R.string.confusion_analysis_button),image_id,R.drawable.tab_3_bg_selector);
				tabHost.addTab(tabHost.newTabSpec(getResources().getString(R.string.confusion_analysis_button)).setIndicator(currentTabView).setContent(intent));
				
				// The pie-chart tab receives only testId, test_title, attemptID and testBookId.
				intent = new Intent(this, PieChartBuilder.class);
				intent.putExtra("testId", testId);
				intent.putExtra("test_title", testTitle);
				intent.putExtra("attemptID",attemptId);
				intent.putExtra("testBookId", bookId);
				image_id =R.drawable.chart_icon;
				currentTabView=createTabView(RWResultScreen.this,  getResources().getString(R.string.pie_button),image_id,R.drawable.tab_1_bg_selector);
				tabHost.addTab(tabHost.newTabSpec(getResources().getString(R.string.pie_button)).setIndicator(currentTabView).setContent(intent));
				
				for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
					tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.GRAY); // unselected

				}
				// The first tab added is current at this point, so the confusion-analysis
				// indicator gets the selected color.
				tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#5f1a7a")); // selected
				tabHost.setOnTabChangedListener(new TabChangeListener2(RWResultScreen.this,tabHost));
			
		}catch(Exception e){
			e.printStackTrace();

		} 

	}
	/**
	 * After onCreate this holds the indicator of the last tab added, the pie-chart one.
	 */
	View currentTabView;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		new DeleteFilesTask2(this, (byte) 0).execute(new String[]{sectionPath});
	}
}
