/*
 * Adds the book shown on the cart screen to the local cart table and then refreshes the cart list.
 * A non-empty id array marks a combo: one "combo" row keyed by the book's page value is written,
 * followed by one "simple" row for each listed id, unless a cart row for that page value already
 * exists. With no ids, a single visible "simple" row is written if none exists yet. An insert
 * result of -1 shows a notice. Each click also sends a Flurry event carrying the publisher value.
 */
package com.lantevex.revise;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

final class AddToCartClickListener implements OnClickListener 
{

	/**
	 * String ids of the tests in a combo, each parsed as an integer when the combo is added; an
	 * empty array means a single book.
	 */
	private final String[] bookIds;

	AddToCartClickListener(ReviseWiseBookCart aReviseWiseBookCart,String[] aBookId)
	{
		 cart  = aReviseWiseBookCart;
		 bookIds = aBookId;
	}
	
	@Override
	public void onClick(View v) {
		 System.out.println("add cart");
		 Map<String, String> articleParams = new HashMap<String, String>();
		  String sectionTitlee=  cart.book.getPublisher();
		  articleParams.put("Book Name",sectionTitlee );
		  FlurryAgent.onEvent("Books Added in cart", articleParams);
		 
		 /*
		  * if combobook is added then check test is already added or not
		  * 
		  */
		  if(bookIds.length>0)
		  {
			 
		  /*
		   *  insert combobook
		   */
		  if(cart.app.getNoteManager().hasCart(cart.book.getPages())!=true)
		  {
		  cart.app.getNoteManager().insertCart("reviseWiseTestBookTable",cart.book.getPages(),cart.book.getAuthor(),cart.book.getPublisher(),cart.book.getThumbnail(),cart.book.getIsbn(),cart.book.getPrice(),cart.book.getDescription(),cart.book.getTitle(),cart.book.getCategory(),"yes","combo");
		  
		  /*
		   * 
		   *  insert simple test
		   */
		  for(int i=0;i<bookIds.length;i++)
		  {
			  // Member rows copy the parent book's details but are keyed by the parsed id and
			  // flagged "no". A non-numeric id throws NumberFormatException partway through, after
			  // the combo row and any earlier members are stored.
			  cart.app.getNoteManager().insertCart("reviseWiseTestBookTable",Integer.parseInt(bookIds[i]),cart.book.getAuthor(),cart.book.getPublisher(),cart.book.getThumbnail(),cart.book.getIsbn(),cart.book.getPrice(),cart.book.getDescription(),cart.book.getTitle(),cart.book.getCategory(),"no","simple");
		  }
		  }
		 }
		  
		  
		  else
		  {
		  if(cart.app.getNoteManager().hasVisibleSimpleCart(cart.book.getPages())!=true)
		  {
		 long m= cart.app.getNoteManager().insertCart("reviseWiseTestBookTable",cart.book.getPages(),cart.book.getAuthor(),cart.book.getPublisher(),cart.book.getThumbnail(),cart.book.getIsbn(),cart.book.getPrice(),cart.book.getDescription(),cart.book.getTitle(),cart.book.getCategory(),"yes","simple");
		  if((int)m==-1)
		  {
			  Toast.makeText(cart, "Book already added in cart in Combo book",Toast.LENGTH_LONG).show();
		  }
		  
		  
		  }
		  }
		 
		  cart.showCartBooks();
	}
	final ReviseWiseBookCart cart;
}
