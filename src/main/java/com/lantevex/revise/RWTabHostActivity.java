/*
 * Builds the main five-tab screen: Dashboard, Revision, Reports, Profile and About. Each tab is
 * backed by its own activity intent and a custom indicator chosen by its heading. The Revision
 * tab's intent carries an "isCategoryListEmpty" flag computed from the account and test managers'
 * category lists. The tab bar gets the bottom_tabbox background and a TabHostNoOpListener for
 * changes.
 */
package com.lantevex.revise;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.mgh.revise.R;

import java.util.ArrayList;

public class RWTabHostActivity extends TabActivity {
	ReviseWiseApplication app = null;
	View v;

	/**
	 * Picks one of five indicator layouts by comparing text case-insensitively; for example,
	 * "Dashboard" matches "dashboard" and gets tabs_bg1. Any other text leaves view null, and the
	 * findViewById call below throws.
	 */
	private static View createTabView(final Context context, final String text) {

		View view = null;

		if (text.equalsIgnoreCase("dashboard")) {
			view = LayoutInflater.from(context).inflate(R.layout.tabs_bg1, null);
		}
		else if (text.equalsIgnoreCase("revision")) {
			view = LayoutInflater.from(context).inflate(R.layout.tabs_bg2, null);
		}
		else if (text.equalsIgnoreCase("reports")) {
			view = LayoutInflater.from(context).inflate(R.layout.tabs_bg3, null);
		}
		else if (text.equalsIgnoreCase("profile")) {
			view = LayoutInflater.from(context).inflate(R.layout.tabs_bg4, null);
		}
		else if (text.equalsIgnoreCase("about")) {
			view = LayoutInflater.from(context).inflate(R.layout.tabs_bg5, null);
		}
		

		LinearLayout lay = (LinearLayout) view
				.findViewById(R.id.tabsLayout1);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		// A color of 0 is fully transparent, so the tab bar's bottom_tabbox background shows
		// through each indicator.
		lay.setBackgroundColor(0);
		tv.setText(text);
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.tabhost_layout);
		app = (ReviseWiseApplication)getApplication();

		String heading="";
		TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// Set before any tab is added; the indicators built below have transparent backgrounds
		// over it.
		tabHost.getTabWidget().setBackgroundResource(R.drawable.bottom_tabbox);

		Intent intent = null;
		// first tab
		intent = new Intent(this, ReviseWiseHome.class);
		heading="Dashboard";
		v = createTabView(this, heading);
		// Every tab spec uses its heading as its tag; tabs can also be selected by
		// index.
		tabHost.addTab(tabHost.newTabSpec(heading).setIndicator(v).setContent(intent));

		// second tab
		intent = new Intent(this, RWFlagBookRack.class);
		ArrayList books = app.getAccountManager().getCategories();
		ArrayList aList = app
		.getTestManager().getTestBookCategories();
		// The test book categories are appended to the list returned by getCategories. A combined
		// empty list sends "yes" and anything else sends "no", as strings rather than booleans.
		books.addAll(aList);
		if(!books.isEmpty()){
			intent.putExtra("isCategoryListEmpty", "no");
		}else{
			intent.putExtra("isCategoryListEmpty", "yes");
		}
		heading="Revision";
		v = createTabView(this, heading);
		tabHost.addTab(tabHost.newTabSpec(heading).setIndicator(v).setContent(intent));

		// third tab
		intent = new Intent(this, ReportActivity.class);
		heading="Reports";
		v = createTabView(this, heading);
		tabHost.addTab(tabHost.newTabSpec(heading).setIndicator(v).setContent(intent));

		// fourth tab
		intent = new Intent(this, UserProfileActivity.class);
		heading="Profile";
		v = createTabView(this, heading);
		tabHost.addTab(tabHost.newTabSpec(heading).setIndicator(v).setContent(intent));

		// fifth tab
		intent = new Intent(this, AboutScreenActivity.class);
		heading="About";
		v = createTabView(this, heading);
		tabHost.addTab(tabHost.newTabSpec(heading).setIndicator(v).setContent(intent));

		tabHost.setOnTabChangedListener(new TabHostNoOpListener(this));
	}
}
