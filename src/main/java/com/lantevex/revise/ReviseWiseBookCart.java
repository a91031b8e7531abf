/*
 * Book details screen. It fills the labels, price and cover from the BookParcelable extra and
 * splits the comma-separated virtualTestBookIds extra for AddToCartClickListener. Checkout is
 * wired to CheckoutClickListener2. The row of cart covers is rebuilt from CartDao's visible carts
 * every time window focus changes, so it is refreshed whenever this window regains focus.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alberix.revise.model2.ReportQuestionResult;
import com.alberix.revise.image.BookImageLoader;
import com.alberix.revise.util.BookParcelable;
import com.flurry.android.FlurryAgent;
import com.mgh.revise.R;

import java.util.ArrayList;

public class ReviseWiseBookCart extends Activity {
	
	ReviseWiseApplication app = null;
	BookParcelable book = null;
	private BookImageLoader bookImageLoader;
	private LinearLayout cartLayout = null;
	ImageView bookImage= null;
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		
		// Setup failures, including a missing extra, are printed and swallowed, leaving a partly
		// built screen.
		try{
			
			app = (ReviseWiseApplication)this.getApplication();
			Bundle bundle = getIntent().getExtras();
			book = bundle.getParcelable("com.alberix.revise.util.BookParcelable");
			String virtualTestBookIds = bundle.getString("virtualTestBookIds");
			
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.book_cart);
			
			TextView title = (TextView)findViewById(R.id.testTitle);
			Typeface tf = Typeface.createFromAsset(this.getAssets(), "DroidSans.ttf");
			title.setTypeface(tf);
			title.setText("Book Details");
		
			TextView name = (TextView)findViewById(R.id.bookNameTxt);	
			name.setTypeface(tf);
			name.setText(book.getIsbn());
		
			TextView author = (TextView)findViewById(R.id.authorNameTxt);
			author.setTypeface(tf);
			author.setText(book.getDescription());
		
			TextView price = (TextView)findViewById(R.id.priceTxt);
			price.setTypeface(tf);
			// The price is shown with an "Rs." prefix and no formatting, e.g. 250 gives "Rs.250".
			price.setText("Rs."+book.getPrice());
		
			TextView desc = (TextView)findViewById(R.id.bookDescTxt);
			desc.setTypeface(tf);
			desc.setText(book.getThumbnail());
	
			// An empty string gives an empty array rather than one empty id, e.g. "4,9" gives two
			// ids and "" gives none.
			String[] bookIds = virtualTestBookIds.equalsIgnoreCase("") ? new String[0] :  virtualTestBookIds.split(",");
			
			bookImage = (ImageView) findViewById(R.id.bookImg);
			bookImageLoader = new BookImageLoader(this);			
			bookImage.setTag(book.getAuthor());			
			bookImageLoader.setImage(book.getAuthor(), bookImage);
		
			cartLayout = (LinearLayout)findViewById(R.id.scrollCartBook);
			Button cart = (Button) findViewById(R.id.cartButton);
			cart.setTypeface(tf);
			cart.setOnClickListener(new AddToCartClickListener(this, bookIds));
			
			Button checkOut = (Button) findViewById(R.id.checkOutButton);
			checkOut.setTypeface(tf);
			checkOut.setOnClickListener(new CheckoutClickListener2(this));
			
		}
		catch(Exception ex){
			
			ex.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		app = null;
		book = null;
		bookImageLoader = null;
		cartLayout = null;
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
		FlurryAgent.logEvent("Book Cart Screen", true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Called both when focus is gained and when it is lost, so the cart row is rebuilt on each
	 * change.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		showCartBooks();
	}

	final void showCartBooks(){
	
		ArrayList carts = app.getNoteManager().getVisibleCarts();
		
		// Clearing first keeps covers from being added twice on repeated calls; with no visible
		// carts, the row stays empty.
		cartLayout.removeAllViews();
		
		if(!carts.isEmpty()) {
			
			ImageView[] imageViews = new ImageView[carts.size()];
			// A new loader is made on each rebuild, replacing the one from onCreate.
			bookImageLoader = new BookImageLoader(this);
			
			for(int i=0; i<carts.size(); i++) {
				
				imageViews[i] = new ImageView(this);
				// Each cover is tagged with the same hint-file key it is loaded from, and gets the
				// bookside_box background and 10 px padding on every side.
				imageViews[i].setTag(((ReportQuestionResult)carts.get(i)).getHintFile());
				bookImageLoader.setImage(((ReportQuestionResult)carts.get(i)).getHintFile(), imageViews[i]);
				imageViews[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.bookside_box));
				imageViews[i].setPadding(10, 10, 10, 10);
				cartLayout.addView(imageViews[i]);
			}
		}		
	}
}
