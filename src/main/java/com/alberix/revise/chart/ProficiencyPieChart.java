/*
 * Builds a pie chart of answer outcomes for one test, along with per-category tallies. onCreate
 * follows a chain of lookups: the "category" extra gives test ids from the sync manager, those
 * give book ids from the order manager, and each book id gives a list of question category names.
 * For each name it sums counts into categoryTotals and stores correct and wrong counts in
 * categoryAnswerCounts. The pie slices come from the book's entries for AppConfig.attemptId.
 * onResume draws them in R.id.chart, and the saved-state methods carry them across recreation.
 */
package com.alberix.revise.chart;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alberix.revise.model2.ProgressRecord;
import com.alberix.revise.util.AppConfig;
import com.mgh.revise.R;
import com.lantevex.revise.ReviseWiseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.achartengine.b_2;

public class ProficiencyPieChart extends Activity  {


	private org.achartengine.b.a_2 chartSeries = new org.achartengine.b.a_2("");
	// Renderer
	private org.achartengine.c.b chartRenderer = new org.achartengine.c.b();
	
	// Chart Layout
	private b_2 chartView;
	private String dateFormat;
	int testId;
	String category;
	ReviseWiseApplication appInstance = null;
	/**
	 * Slice colours, indexed modulo three.
	 */
	private static int[] chartColors = new int[] { Color.GREEN, Color.BLUE, Color.MAGENTA };
	/**
	 * Maps a category name to its Integer total, summed when the name appears under more than one
	 * book id.
	 */
	HashMap categoryTotals = new HashMap();
	/**
	 * Maps a category name to a two-item list: the correct count at index 0 and the wrong count at
	 * index 1.
	 */
	HashMap categoryAnswerCounts = new HashMap();
	/**
	 * Holds one list of category names per book id, in the order of distinctBookIds.
	 */
	ArrayList categoryGroups = new ArrayList();

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xy_chart);
		testId = getIntent().getExtras().getInt("testId");
		category = getIntent().getExtras().getString("category");
		appInstance = (ReviseWiseApplication) getApplication();

		chartRenderer.f();
		chartRenderer.b(Color.argb(100, 50, 50, 50));
		chartRenderer.a(20.0f);
		chartRenderer.b(15.0f);
		chartRenderer.c(15.0f);
		chartRenderer.a(new int[] { 20, 30, 15, 0 });
		chartRenderer.B();
		String[] titles = new String[] {"Correct Answer", "Non Attempted", "Wrong Answer", };
		ArrayList distinctTestcategory = appInstance.getSyncManager().getTestIds(category);
		String[] testCategory = null;
		// An empty result leaves testCategory null, which the next check treats like an empty
		// array, skipping all category work.
		if(!(distinctTestcategory.isEmpty())){
			testCategory = (String[]) distinctTestcategory.toArray(new String[distinctTestcategory.size()]);
		}
		if(testCategory != null && testCategory.length!=0){
		ArrayList distinctBookIds = appInstance.getOrderManager().getTestIdsIn(testCategory);
			if(!distinctBookIds.isEmpty()){
				for(int i=0;i<distinctBookIds.size();i++){
				// Each id is a String that must parse as an int, or parseInt throws
				// NumberFormatException.
				ArrayList distinctCategories = appInstance.getOrderManager().getCategoriesForTest(Integer.parseInt((String)distinctBookIds.get(i)));
				categoryGroups.add(distinctCategories);
				}
				if(!categoryGroups.isEmpty()){
				System.out.println("no of question category for a test category="+categoryGroups.size());
				for(int i2=0;i2<categoryGroups.size();i2++){
						ArrayList categoryName = (ArrayList)categoryGroups.get(i2);
						if(!categoryName.isEmpty()){
							for(int i3=0; i3<categoryName.size();i3++){
							System.out.println("distinct categories ="+(String)categoryName.get(i3));
							// Both this count and the entries below are looked up by category name
							// and this activity's testId.
							int totalCount = appInstance.getOrderManager().countCategory((String)categoryName.get(i3), testId);
							// A name not yet present is stored with totalCount, and a present one
							// has totalCount added. A name counted 4 under one book and 6 under
							// another ends at 10.
							if(!categoryTotals.isEmpty()){
								if(categoryTotals.containsKey(categoryName.get(i3))){
									int tCount = ((Integer)categoryTotals.get(categoryName.get(i3))).intValue();
									categoryTotals.put((String)categoryName.get(i3), tCount+totalCount);
								}else{
									categoryTotals.put((String)categoryName.get(i3), totalCount);
								}
							}else{
								categoryTotals.put((String)categoryName.get(i3), totalCount);
							}
								ArrayList ansReportDbBeansForCategory = appInstance.getOrderManager().getEntriesForCategory((String)categoryName.get(i3), testId);
								// Categories without entries get no entry in categoryAnswerCounts.
								if(!(ansReportDbBeansForCategory.isEmpty())){
								ArrayList values = new ArrayList();
								int correct = 0, wrong = 0;
									for (int j = 0; j < ansReportDbBeansForCategory.size(); j++) {
										ProgressRecord ansrpdbeans = (ProgressRecord) ansReportDbBeansForCategory.get(j);
										// Uses the same rule as the pie below: only "attempt"
										// entries count, and an entry is correct when its start
										// and end date strings are equal.
										if (ansrpdbeans.getSubjectName().equalsIgnoreCase("attempt")) {
											if (ansrpdbeans.getStartDate().equals(ansrpdbeans.getEndDate())) {
												correct++;
											} else {
												wrong++;
											}
										}
									}
									
									System.out.println("write?????="+correct);
									System.out.println("rong...???="+wrong);
									values.add(correct);
									values.add(wrong);
									// For a name seen under more than one book id, the earlier
									// list is replaced here, while categoryTotals sums the counts.
									categoryAnswerCounts.put((String)categoryName.get(i3), values);
								}
								
							}
						}
				}
			}
		}
		}
		// Uses the global current attempt id and the book id passed in the intent.
		Vector ansReportDbBeansVector = appInstance.getOrderManager().getReportEntriesForBook(testId,AppConfig.attemptId,getIntent().getExtras().getInt("testBookId"));
		System.out.println("pie chart ansReportDbBeansVector=" + ansReportDbBeansVector.size());
		int correct1=0, wrong1=0;
		for (int k = 0; k < ansReportDbBeansVector.size(); k++) {
			ProgressRecord ansrpdbeans = (ProgressRecord) ansReportDbBeansVector.get(k);
			if (ansrpdbeans.getSubjectName().equalsIgnoreCase("attempt")) {
				if (ansrpdbeans.getStartDate().equals(ansrpdbeans.getEndDate())) {
					correct1++;
				} else {
					wrong1++;
				}
			}		
		}
		
		// The deferred count for the same test and AppConfig.attemptId becomes the "Non Attempted"
		// slice.
		int writeans = appInstance.getOrderManager().countByAttemptAndStatus(testId,AppConfig.attemptId,"defer");	
		String[] value = new String[] { String.valueOf(correct1),String.valueOf(writeans), String.valueOf(wrong1)};
		System.out.println("unAttempt values "+writeans);
		for(int i = 0; i< value.length; i++){
			System.out.println("value="+value[i]);
			if(!value[i].equalsIgnoreCase("0")){
				// Slices here are labelled with the bare title, without the count added in the
				// other pie charts.
				chartSeries.a(titles[i], Double.parseDouble(value[i]));
				org.achartengine.c.c r = new org.achartengine.c.c();
				r.a(chartColors[(chartSeries.a() - 1) % chartColors.length]);
				chartRenderer.a(r); 

				if (chartView != null) {
					chartView.e();
				}
				}
		}
	}  
	
	@Override
	protected void onRestoreInstanceState(Bundle savedState) {
		// Runs after onCreate, so the restored series and renderer replace the ones built there
		// before onResume uses them.
		super.onRestoreInstanceState(savedState);
		chartSeries = (org.achartengine.b.a_2) savedState
				.getSerializable("current_series");
		chartRenderer = (org.achartengine.c.b) savedState
				.getSerializable("current_renderer");
		dateFormat = savedState.getString("date_format");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The view is created and added once; later resumes call e() on the existing view.
		if (chartView == null) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.chart);
			chartView = org.achartengine.a_2.a(this,
					 chartSeries, chartRenderer);
			chartRenderer.G();
			chartRenderer.H();
			layout.addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
		} else {
			chartView.e();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("current_series", chartSeries);
		outState.putSerializable("current_renderer", chartRenderer);
		outState.putString("date_format", dateFormat);
	}

}
