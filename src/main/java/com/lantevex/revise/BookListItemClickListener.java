/*
 * Item-click listener tied to a book list screen; its handler takes no action, so tapping a row
 * changes nothing.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class BookListItemClickListener implements OnItemClickListener 
{

	BookListItemClickListener(ReviseWiseBookList aReviseWiseTestBookList)
	{
		 bookList = aReviseWiseTestBookList;
	}
	
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		  
	  }
	
	
	final ReviseWiseBookList bookList;
}
