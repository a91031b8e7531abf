/*
 * Shows a grid screen titled for either reports or statistics, and starts a LoadResultsTask to
 * fill it. The title comes from the "whichReport" extra, and the grid and its BookImageLoader
 * adapter are created here. The activity itself is handed to the task and to a BookClickListener,
 * which is how its package-private fields such as bookGrid, bookList and loadingDialog are
 * reached. onStart and onStop bracket a FlurryAgent session.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.alberix.revise.image.BookImageLoader;
import com.flurry.android.FlurryAgent;
import com.mgh.revise.R;

import java.util.ArrayList;

public class RWResultRack extends Activity {



	GridView bookGrid;
	ReviseWiseApplication app = null;

	int itemHeight = 216;


	int selectedIndex = 0;

	ArrayList bookList = new ArrayList();
	ProgressDialog loadingDialog = null;
	Bundle extras=null;
	String testName="";
	String whichReport="";
	BookImageLoader reportAdapter=null;
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		app = (ReviseWiseApplication)getApplication();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.my_books);
		// The my_books layout is shared, and its restore button is hidden on this screen.
		Button bottomButton = (Button) findViewById(R.id.restoreButton);
		bottomButton.setVisibility(View.GONE);
		TextView testTitle = (TextView)this.findViewById(R.id.testTitle);
		Typeface tf = Typeface.createFromAsset(this.getAssets(), "DroidSans.ttf");
		testTitle.setTypeface(tf);
		testTitle.setText("Report & Analysis");
		extras=getIntent().getExtras();
		testName=extras.getString("testName");
		whichReport=extras.getString("whichReport");
		bookGrid = (GridView)this.findViewById(R.id.bookGridView);
		reportAdapter=new BookImageLoader(this);
		// Both extras and whichReport must be non-null or this line throws, since there is no try
		// block here; any value other than "report" or "statistics" keeps the default title set
		// above.
		if(whichReport.equalsIgnoreCase("report")){
			testTitle.setText("Report & Analysis");
		}
		else if(whichReport.equalsIgnoreCase("statistics"))
		{
			testTitle.setText("Statistics");
		}
		
		new LoadResultsTask(this, (byte) 0).execute(new Void[0]);

	}

	View.OnClickListener itemClickListener = new BookClickListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A loading dialog still showing when the activity is destroyed is dismissed here.
		if(loadingDialog!=null && loadingDialog.isShowing())
		{
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this,getResources().getString(R.string.flurry_key));
		FlurryAgent.logEvent("Reports Screen", true);
	}
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
