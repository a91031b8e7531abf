/*
 * Builds a four-tab analysis screen for the test ids passed in the "testIdArray" extra. The first
 * tab launches PieChartForCategory with the same extras. The time and attempts tabs use chart
 * intents made from renderers based on createChartRenderer and from datasets that buildTimeChart
 * and buildAttemptsChart fill from each test's report entries. The last tab gets per-category
 * correct and incorrect counts that onCreate gathers from the order manager into outcomeCounts and
 * then flattens into the parallel arrays categoryNames, correctCounts and incorrectCounts. Any
 * exception during setup is printed and stops further tabs from being added.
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

import com.alberix.revise.chart.PieChartForCategory;
import com.alberix.revise.chart.ProficiencyChartBuilder;
import com.alberix.revise.model2.ProgressRecord;
import com.alberix.revise.util.AppConfig;
import com.mgh.revise.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

public class RWClubTab extends TabActivity 
{
    /**
     * Holds the latest tab indicator view and is reassigned for each tab before addTab.
     */
    android.view.View v;
    String[] testIds = null;
    ReviseWiseApplication app = null;
  
    /**
     * Raw map from category name to an Integer, summed over all tests with countCategoryByTestId.
     */
    HashMap attemptCounts = new HashMap();
    /**
     * Raw map from category name to a two-element list.
     */
    HashMap outcomeCounts = new HashMap();
    /**
     * Scratch counters for one category and test pair.
     */
    int correctAttempts = 0;
    int incorrectAttempts = 0;
    
    /**
     * Indexed in parallel with categoryNames. They stay null when the tests have no categories and
     * are passed to the chart builder that way.
     */
    double[] correctCounts;
    double[] incorrectCounts;
    String categoryNames[];
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		try
		{
			
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// getExtras returns null when the intent has no extras; the resulting NullPointerException
		// is caught below, before any tab is added.
		testIds =getIntent().getExtras().getStringArray("testIdArray");
		String title = getIntent().getExtras().getString("test_title");
		app = (ReviseWiseApplication) getApplication();	
        TabHost tabHost;
        setContentView(R.layout.tab);
        
        
        tabHost = (TabHost)findViewById(android.R.id.tabhost);
        Intent myIntent;
        
        
        // Tab for the category pie chart
       
        myIntent = new Intent(this, PieChartForCategory.class);
        // Forwards the same two extras this activity received.
        myIntent.putExtra("testIdArray", testIds);
        myIntent.putExtra("test_title",title);
        v = createTabView(this,getResources().getString(R.string.pie_button),R.drawable.chart_icon,R.drawable.tab_1_bg_selector) ;
        tabHost.addTab(tabHost.newTabSpec(getResources().getString(R.string.pie_button))
                .setIndicator(v)
                .setContent(myIntent));
        
        
        // Base settings come from createChartRenderer and the per-chart settings follow. This
        // renderer passes AppConfig.TIME_CHART_MAX where the attempts renderer passes 5.0.
        org.achartengine.c.d chartRender = createChartRenderer();
        chartRender.a("Time Vs Questions");
        chartRender.c("Questions");
        chartRender.d("Time (in minutes)");
        chartRender.a(0).c();
        
        chartRender.P();
       
        chartRender.a(true);
        chartRender.a(12.0);
        chartRender.Q();
        chartRender.b(AppConfig.TIME_CHART_MAX);
        chartRender.o(10);
        chartRender.m(12);
        chartRender.c(0.5);
        
        // buildTimeChart runs here, so report data is read once during onCreate rather than when
        // the tab is opened.
        Intent timeIntent = org.achartengine.a_2.b(this,buildTimeChart(),chartRender,org.achartengine.a.c.DEFAULT);
        
        v = createTabView(this,getResources().getString(R.string.time_analysis_button),R.drawable.time_icon,R.drawable.tab_2_bg_selector) ;
        tabHost.addTab(tabHost.newTabSpec(getResources().getString(R.string.time_analysis_button))
                .setIndicator(v)
                .setContent(timeIntent));
        
        
        // Tab for the attempts chart
        
       org.achartengine.c.d chartRender1 = createChartRenderer();
         chartRender1.a("No of Attempts Vs Questions");
         chartRender1.c("Questions");
         
         chartRender1.d("No of Attempts");
         chartRender1.P();
         chartRender1.a(true);
         chartRender1.a(12.0);
         chartRender1.Q();
         chartRender1.b(5.0);
         chartRender1.o(5);
         chartRender1.m(12);
         chartRender1.c(0.5);
         Intent attemptsIntent = org.achartengine.a_2.b(this, buildAttemptsChart(),chartRender1,org.achartengine.a.c.DEFAULT);
        
        v = createTabView(this,getResources().getString(R.string.confusion_analysis_button),R.drawable.confusion,R.drawable.tab_3_bg_selector);
        tabHost.addTab(tabHost.newTabSpec(getResources().getString(R.string.confusion_analysis_button))
                .setIndicator(v)
                .setContent(attemptsIntent));
        
        // Tab for the proficiency chart
       
        v = createTabView(this,getResources().getString(R.string.profiency_analysis_button),R.drawable.profiniency_icon,R.drawable.tab_4_bg_selector) ;

        
        // Distinct categories across all the tests; when this is empty, the three arrays below
        // stay null.
        ArrayList<String> uniqueCategories = app.getOrderManager().getCategoriesIn(testIds);
        if(!uniqueCategories.isEmpty())
        {
        	for (int i=0;i<uniqueCategories.size();i++)
        	{
        		for(int k=0;k<testIds.length;k++)
        		{
        			int count=app.getOrderManager().countCategoryByTestId(uniqueCategories.get(i), testIds[k]);
        			// Keeps a running total per category across tests: a count of 3 in the first
        			// test and 4 in the second leaves 7. The empty-map branch and the missing-key
        			// branch both store the count unchanged.
        			if(!attemptCounts.isEmpty())
        			{
        			if(attemptCounts.containsKey(uniqueCategories.get(i))) 
        			{
        				int val = (Integer) attemptCounts.get(uniqueCategories.get(i));
        				
        				attemptCounts.put(uniqueCategories.get(i), count+val);
        			}
        			else
        			{
        				attemptCounts.put(uniqueCategories.get(i),count);
        			}
        			}
        			else
        			{
        				attemptCounts.put(uniqueCategories.get(i),count);
        			}        			
        				
        					ArrayList<ProgressRecord> selectedReportAttempts=app.getOrderManager().getEntriesForCategoryTest(uniqueCategories.get(i),testIds[k]);       				
        					// A pair with no entries adds nothing, so a category with no entries
        					// in any test is left out of outcomeCounts and out of the proficiency
        					// chart.
        					if (!selectedReportAttempts.isEmpty())
        					{
        						ArrayList <Integer> tempList= new ArrayList<Integer>();
        				
        						for(int j=0;j<selectedReportAttempts.size();j++)
        						{
        							// Only entries whose subject name equals "attempt", ignoring
        							// case, are tallied. Equal start and end dates count as
        							// correct and anything else as incorrect, so two matching
        							// entries and one differing entry give [2, 1].
        							if(selectedReportAttempts.get(j).getSubjectName().equalsIgnoreCase("attempt"))
        							{
        								if(selectedReportAttempts.get(j).getStartDate().equals(selectedReportAttempts.get(j).getEndDate()))
        								{
        									correctAttempts++;
        								}
        								else
        								{
        									incorrectAttempts++;
        								}					
        							}
        						}
        						// The list is stored as [correct, incorrect]. A later test with
        						// reports for the same category adds to the earlier pair.
        						if(outcomeCounts.containsKey(uniqueCategories.get(i)))
        						{
        							ArrayList<Integer> prevList = (ArrayList<Integer>) outcomeCounts.get(uniqueCategories.get(i));
        							correctAttempts += prevList.get(0);
        							incorrectAttempts += prevList.get(1);
        						}
        						tempList.add(correctAttempts);
        						tempList.add(incorrectAttempts);
        						outcomeCounts.put(uniqueCategories.get(i),tempList);
        						// Zeroing here keeps one pair's tallies out of the next pair.
        						correctAttempts=0;
        						incorrectAttempts=0;					
        					}
        		}	
        		
        	}
        	// HashMap key order is unspecified, but both arrays are filled from categoryNames in a
        	// single loop, so index i names the same category in all three. A category stored as
        	// [2, 1] yields 2.0 and 1.0 at its index.
        	Set<String> set =outcomeCounts.keySet();
        	categoryNames = set.toArray(new String[set.size()]);
        	correctCounts = new double[categoryNames.length];
        	incorrectCounts=new double[categoryNames.length];
        	for(int i=0;i<categoryNames.length;i++)
        	{
        		ArrayList<Integer> tempList = (ArrayList<Integer>) outcomeCounts.get(categoryNames[i]);
        		correctCounts[i]=tempList.get(0);
        		incorrectCounts[i]=tempList.get(1);
        	}
        }
        ProficiencyChartBuilder pcb = new ProficiencyChartBuilder();
        // Called statically with the activity and the three arrays.
        Intent proficiencyIntent = ProficiencyChartBuilder.buildChartIntent(RWClubTab.this, categoryNames, correctCounts, incorrectCounts);
        tabHost.addTab(tabHost.newTabSpec(getResources().getString(R.string.profiency_analysis_button))
                .setIndicator(v)
                .setContent(proficiencyIntent));
		}
		catch(Exception e)
		{
		  e.printStackTrace();
		}
    }
    
    
    /**
     * Inflates tabs_bg1 without a parent and sets its text, icon and background selector. A new
     * view is returned on each call because a view can have only one parent.
     */
    private static View createTabView(final Context context,final String text,int imageId,int bgId) 
    {
    	View rootView =  LayoutInflater.from(context).inflate(R.layout.tabs_bg1,null);
        TextView tv = (TextView) rootView.findViewById(R.id.tabsText);  
        ImageView image = (ImageView) rootView.findViewById(R.id.tabsImage);
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.tabsLayout);
        layout.setBackgroundResource(bgId);
        image.setImageResource(imageId);
        tv.setText(text);
        return rootView;
    }
       /**
        * Returns a new instance on each call, with the same base settings and one attached object
        * coloured #FAA71A, so the time and attempts tabs never share a renderer.
        */
       private static org.achartengine.c.d createChartRenderer()
       {
    	    org.achartengine.c.d chartRender = new org.achartengine.c.d();
            chartRender.e(18.0F);
            chartRender.a(25.0F);
            chartRender.b(20.0F);
            chartRender.c(20.0F);
            chartRender.a(new int[]{50,50,35,0});
            org.achartengine.c.c seriesRenderer = new org.achartengine.c.c();
            seriesRenderer.a(Color.parseColor("#FAA71A"));
            chartRender.a(seriesRenderer);
            return chartRender;
       }
    
    
    /**
     * Walks the tests in testIds order and each test's report entries in order, adding one value
     * per entry: getPercentage divided by 60000.0 and rounded to two decimals. For example, 90000
     * gives 1.5 and 100000 gives 1.67.
     */
    private org.achartengine.b.c buildTimeChart() 
    {
    	// Dataset // 
    		org.achartengine.b.c dataset = new org.achartengine.b.c();
    		org.achartengine.b.a_2 Lseries = new org.achartengine.b.a_2("Time Taken");
    		// US symbols keep '.' as the decimal separator so Double.valueOf can parse the
    		// formatted text; a locale using ',' would cause a NumberFormatException.
    		DecimalFormat num = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
    		for (int i=0;i<testIds.length;i++)
    		{
    			Vector <ProgressRecord> selectedReports = app.getOrderManager().getReportEntriesForTest(testIds[i]);
    			if (!selectedReports.isEmpty())
    			{
    				for (int j=0;j<selectedReports.size();j++)
    				{
    					Lseries.a(Double.valueOf(num.format(selectedReports.get(j).getPercentage()/60000.0)).doubleValue());
    				}
    			}
    		}
    		// adding list to dataset	
			dataset.a(Lseries.b());
			
			return dataset;
    	}
    
    /**
     * Does the same walk as buildTimeChart, but each entry adds its getScore unchanged, so a test
     * with three entries adds three values.
     */
    private org.achartengine.b.c buildAttemptsChart() 
    {
	// Dataset // 
		org.achartengine.b.c dataset = new org.achartengine.b.c();
		org.achartengine.b.a_2 Lseries = new org.achartengine.b.a_2("No of Attempts");
		for (int i=0;i<testIds.length;i++)
		{
			Vector <ProgressRecord> selectedReports = app.getOrderManager().getReportEntriesForTest(testIds[i]);			
			if (!selectedReports.isEmpty())
			{
				for (int j=0;j<selectedReports.size();j++)
				{
					Lseries.a((double) selectedReports.get(j).getScore());
				}
			}
		}
		// adding list to dataset	
		dataset.a(Lseries.b());		
		return dataset;
	}
}
