/*
 * Shows a two-tab report screen for one test attempt. onCreate copies the test id, title, section
 * path, section path array, attempt id and test book id from the launching intent into fields. It
 * passes them on as extras to a confusion-analysis tab (ReviseWiseafterEndTest) and a pie-chart
 * tab (PieChartBuilder), colors the indicators so the current one stands out, and gives a
 * TabChangeListener the TabHost. onDestroy passes the stored sectionPath to a DeleteFilesTask, so
 * that task gets null if onCreate failed before reading it.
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

import java.util.HashMap;

public class RWReportTab extends TabActivity {
	int testId = 0;
	ReviseWiseApplication app = null;
	int attemptId=0;
	HashMap pageMap=new HashMap();
	HashMap resultMap=new HashMap();
	int scoreCount=0;
	int attemptCount=0;
	String sectionPath;
	int testBookId=0;
	String sectionPathArray[]=null;
	String testTitle="";
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(1, new Intent());
		finish();
	}

	/**
	 * Inflates the shared tabs_bg layout with no parent, so the TabWidget supplies the layout
	 * params once it is used as an indicator; background_id is a drawable such as a state
	 * selector, and image_id and text fill the icon and label.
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
	 * Grays every indicator first, then paints the one at getCurrentTab() with the selected color;
	 * without the gray pass a previously selected tab would keep its color.
	 */
	public static void highlightSelectedTab(final TabHost tabHost) {
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.GRAY); // unselected

		}
		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#5f1a7a")); // selected
	}
	View currentTabView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup, including one from missing extras, is only printed, and the
		// activity stays open with whatever tabs were added before it.
		try{

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			Intent intent2 = getIntent();
			// Keys are case-sensitive and must match the sender, for example "attemptID" and
			// "secpathArray"; a missing int extra reads as 0 and a missing String as null.
			testId = intent2.getExtras().getInt("testId");
			testTitle=intent2.getExtras().getString("test_title");
			sectionPath=intent2.getExtras().getString("sectionPath");
			sectionPathArray=intent2.getExtras().getStringArray("secpathArray");

			attemptId=intent2.getExtras().getInt("attemptID");
			testBookId=intent2.getExtras().getInt("testBookId");
			app = (ReviseWiseApplication) getApplication();
			

			this.setContentView(R.layout.tab);
			TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
			int image_id=0;

			Intent intent = null; // Reusable Intent for each tab
			
			intent = new Intent(this, ReviseWiseafterEndTest.class);
			intent.putExtra("sectionPath",sectionPath);
			intent.putExtra("secpathArray",sectionPathArray);
			intent.putExtra("testId", testId);
			intent.putExtra("test_title", testTitle);
			intent.putExtra("testBookId",testBookId);
			intent.putExtra("attemptID",attemptId);
			

				image_id = R.drawable.confusion;
				currentTabView=createTabView(RWReportTab.this,  getResources().getString(R.string.confusion_analysis_button),image_id,R.drawable.tab_3_bg_selector);
				// The tag is the localized label, so tabs are told apart by that string; this tab
				// is added first and so becomes the current one.
				tabHost.addTab(tabHost.newTabSpec(getResources().getString(R.string.confusion_analysis_button)).setIndicator(currentTabView).setContent(intent));
				
				intent = new Intent(this, PieChartBuilder.class);
				intent.putExtra("testId", testId);
				intent.putExtra("test_title", testTitle);
				intent.putExtra("attemptID",attemptId);
				intent.putExtra("testBookId",testBookId);
				
				image_id =R.drawable.chart_icon;
				currentTabView=createTabView(RWReportTab.this,  getResources().getString(R.string.pie_button),image_id,R.drawable.tab_1_bg_selector);
				tabHost.addTab(tabHost.newTabSpec(getResources().getString(R.string.pie_button)).setIndicator(currentTabView).setContent(intent));
				
			for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
				tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.GRAY); // unselected

			}
			tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#5f1a7a")); // selected
			tabHost.setOnTabChangedListener(new TabChangeListener(RWReportTab.this,tabHost));

		}catch(Exception e){
			e.printStackTrace();

		} 

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		new DeleteFilesTask(this, (byte) 0).execute(new String[]{sectionPath});
	}
}
