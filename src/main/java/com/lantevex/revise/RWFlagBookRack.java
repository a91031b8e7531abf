/*
 * Shows a grid of flagged books when the "isCategoryListEmpty" extra equals "no", ignoring case,
 * and fills it through LoadFlagBooksTask. Any other value only shows a "No question marked for
 * revision." toast. The back key always returns to RWTabHostActivity with CLEAR_TOP and finishes
 * this screen.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.alberix.revise.image.BookImageLoader;
import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

import java.util.ArrayList;

public class RWFlagBookRack extends Activity {
	
	
	GridView bookGrid;
	ReviseWiseApplication app = null;
	int bookLimit = 216;
	
	int selectedIndex = 0;

	ArrayList books = new ArrayList();
	
	ProgressDialog loadingDialog = null;
	BookImageLoader bookDataHelper = null;

	/**
	 * Created during field initialisation, with this instance passed to it.
	 */
	View.OnClickListener itemClickListener = new FlagBookClickListener(this);

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		app = (ReviseWiseApplication)getApplication();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Appends a line to "mgh.txt" through AppUtils; onResume writes the same line.
		AppUtils.appendToFile("onresume RWFlagBookRack", RWFlagBookRack.this,"mgh.txt");
		setContentView(R.layout.my_books);
		Button restoreButton=(Button)findViewById(R.id.restoreButton);
		// The restore button from the my_books layout is hidden on this screen.
		restoreButton.setVisibility(View.GONE);
		// The intent must carry extras with this key: a null from getExtras or getString makes
		// this or the next line throw, and onCreate has no catch.
		String isAllow= getIntent().getExtras().getString("isCategoryListEmpty") ;
		if(isAllow.equalsIgnoreCase("no"))
		{
			// The grid, title and loader are set only on this branch, so on the toast branch
			// bookGrid and bookDataHelper stay null.
			bookGrid = (GridView) findViewById(R.id.bookGridView);
			TextView tv = (TextView) findViewById(R.id.testTitle);
			Typeface type = Typeface.createFromAsset(getAssets(),"DroidSans.ttf");
			tv.setTypeface(type);  
			tv.setText("My Test Bank");

			bookDataHelper = new BookImageLoader(this);

			LoadFlagBooksTask flagBookTask = new LoadFlagBooksTask(this, (byte) 0);
			flagBookTask.execute();			
		}
		else
		{
			Toast.makeText(getApplicationContext(), "No question marked for revision.", Toast.LENGTH_LONG).show();
		}
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a dialog that is still showing so it does not outlive the window.
		if (loadingDialog != null
				&& loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// CLEAR_TOP clears activities above an existing RWTabHostActivity in the task instead of
		// stacking a new one. finish removes this screen, and returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			Intent intent = new Intent(this, RWTabHostActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return true;
		} 
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		AppUtils.appendToFile("onresume RWFlagBookRack", RWFlagBookRack.this,"mgh.txt");
	}

	
}
