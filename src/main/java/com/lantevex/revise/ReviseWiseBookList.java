/*
 * Shows a fixed list of three subject names in the subject_list layout, each row using
 * custom_textview, and passes taps to BookListItemClickListener. Setup errors are printed and
 * swallowed.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mgh.revise.R;

public class ReviseWiseBookList extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		try {
			
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.subject_list);
					
			// Hardcoded, so list positions 0 to 2 follow this order.
			String[] books = new String[] { "Income Tax", "Physics", "Chemistry" };
	
			ArrayAdapter bookAdapter = new ArrayAdapter(this, R.layout.custom_textview, books);
	
			ListView listView = (ListView)findViewById(R.id.subjectListView);
	
			listView.setAdapter(bookAdapter);
	
			listView.setOnItemClickListener(new BookListItemClickListener(this));
		}
		
		catch(Exception ex) {
		
			ex.printStackTrace();
		}
	}

}
