/*
 * Shows the user's category "3" books in a grid and lets them be restored. onCreate reads the
 * title and mode from the intent extras and the login details from the "revisewise" preferences,
 * then starts LoadBooksTask with this activity. onRestart clears books and starts that task again,
 * so the grid is rebuilt each time the screen comes back. The static loadBooks gathers the list
 * through the application's settings and history managers. A restore starts from the restore
 * button, or again on recreation while the "restore" preference is still set.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.alberix.revise.image.BookImageLoader;
import com.alberix.revise.model.ReviseRecord;
import com.alberix.revise.model2.TestBookRecord;
import com.alberix.revise.util.AppUtils;
import com.alberix.revise.util.BookComparator;
import com.mgh.revise.R;

import java.util.ArrayList;
import java.util.Collections;

public class ReviseWiseSFOMyBooksActivity  extends Activity {
	
	ArrayList books = new ArrayList();
	GridView bookGrid;
	int thresholdValue = 216;
	ReviseRecord bookStore;
	int pendingCount=0;
    ProgressDialog progressDialog=null;
	boolean userRegistered=false;

	String userEmail="", password="";
	ArrayList bookList= new ArrayList();	
	SharedPreferences.Editor prefsEditor=null;
	ReviseWiseApplication app=null;
	String createTest="";
	private BookImageLoader database=null;

	/** Collects the books of category "3" group by group, leaving out the hidden ids, each group sorted */
	static ArrayList loadBooks(ReviseWiseSFOMyBooksActivity activity) {
		// Reads activity.app, so it may only be called after onCreate has set that field. When
		// there are no category "3" book ids, the empty list is returned without reading any
		// group. Sorting is done per group, so the result keeps the group order and orders books
		// only within each group: groups A and B give all of A sorted, then all of B sorted.
		ArrayList result = new ArrayList();
		String[] categories = {"3"};
		String[] bookIds = activity.app.getSettingsManager().getTestBookIdsByPurchaseTypes(categories);
		String[] hiddenIds = activity.app.getHistoryManager().getCartIds();
		String[] groups = activity.app.getSettingsManager().getCategoriesByPurchaseTypes(categories);
		if (bookIds.length != 0) {
			for (int i = 0; i < groups.length; i++) {
				ArrayList groupBooks = activity.app.getSettingsManager().getTestBooksExcluding(groups[i], "3", hiddenIds);
				for (int j = 0; j < groupBooks.size(); j++) {
					for (int k = 0; k < hiddenIds.length; k++) {
						// Hidden ids are compared as numbers, so each one must parse as an int, or
						// Integer.parseInt throws NumberFormatException.
						if (((TestBookRecord) groupBooks.get(j)).getBookNumber() == Integer.parseInt(hiddenIds[k])) {
							groupBooks.remove(j);
							break;
						}
					}
				}
				Collections.sort(groupBooks, new BookComparator(new AppUtils()));
				result.addAll(groupBooks);
			}
			return result;
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.my_books);
		
		  TextView text = (TextView)this.findViewById(R.id.testTitle);
		   Typeface typeFace = Typeface.createFromAsset(getAssets(),"DroidSans.ttf");
		  // The intent must carry extras, because a missing bundle throws NullPointerException
		  // here and this onCreate has no try block.
		  String titletext= getIntent().getExtras().getString("titleCon");
		  text.setText(titletext);
		  text.setTypeface(typeFace);
		  
		  database=new BookImageLoader(this);
		  
		createTest = getIntent().getExtras().getString("createtest");
		app=(ReviseWiseApplication)getApplication();
		
		SharedPreferences sp = getSharedPreferences("revisewise", 0);
		prefsEditor=sp.edit();	
		userRegistered=sp.getBoolean("userRegister", false);
		userEmail = sp.getString("userEmail","");
		password = sp.getString("pwd","");
		
		bookGrid = (GridView) findViewById(R.id.bookGridView);
		Button restoreButton = (Button) findViewById(R.id.restoreButton);
		
		restoreButton.setTypeface(typeFace);
		restoreButton.setOnClickListener(new RestoreClickListener(this));

		new LoadBooksTask(this, (byte) 0).execute();
		
		/** Resume a restore that was still running when the activity was recreated */
		
		if ( savedInstanceState != null )
		{
			if ( sp.getBoolean("restore", false) )
			{   
				new RestoreBooksTask2(this, (byte) 0).execute();
			}
			
		}
		
		
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		// A dialog still showing when the activity is destroyed would leak its window, so it is
		// dismissed here.
		if(progressDialog!=null){
			if(progressDialog.isShowing())
				progressDialog.dismiss();
		}		
		
	}
	
	/*
	 * Asks before leaving when a revision test is being created
	 */	
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		 boolean b=true;
		
		    // In "revision" mode Back shows a confirm dialog and returns true, which consumes the
		    // key so the activity stays open. Other keys and other modes fall through to the
		    // default handling.
		    if(keyCode == KeyEvent.KEYCODE_BACK){
		    	
		    	if( createTest.equalsIgnoreCase("revision")){
		    	
		    		 AppUtils.showDialog(this, "Do you want to exit?", true);
		    	}
		    	else{  b=super.onKeyDown(keyCode, event);
		              }
		    }
		    else{ b= super.onKeyDown(keyCode, event);}
		 
		 
		 return b ;
	}
	
@Override
protected void onRestart(){
	super.onRestart();
	// books is emptied before LoadBooksTask starts again, so the reload begins from an empty list.
	if(!books.isEmpty())
		books.clear();
	new LoadBooksTask(this, (byte) 0).execute();
}
	
	
	@Override
	protected void onResume(){
		super.onResume();
	    SharedPreferences sp = getSharedPreferences("revisewise", 0);
	    // The flag is read again on every resume, so a registration finished on another screen
	    // shows up here.
	    userRegistered=sp.getBoolean("userRegister", false);
	 
	}
	
	
	/** Marks the saved state so that a recreated activity knows it was rotated */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putBoolean("rotate", true);
	}
	
}
