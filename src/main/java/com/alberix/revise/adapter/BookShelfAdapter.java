/*
 * Backs a list of book rows in two sections: summaries the user already has, followed by store
 * books offered for sale. The constructor reorders the summaries into ownedBooks. getView maps
 * each position either into ownedBooks or, shifted by its size, into storeBooks, and attaches a
 * BookClickListener that uses the same mapping to open a screen or the cart through openBookCart.
 * Cover images go through one BookImageLoader per adapter, which serves cached or saved files and
 * otherwise downloads them in the background behind a placeholder.
 */
package com.alberix.revise.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alberix.revise.model2.TestBookRecord;
import com.alberix.revise.model2.TestReportSummary;
import com.alberix.revise.image.BookImageLoader;
import com.alberix.revise.util.BookParcelable;
import com.mgh.revise.R;
import com.lantevex.revise.ReviseWiseApplication;
import com.lantevex.revise.ReviseWiseBookCart;

import java.util.ArrayList;

public final class BookShelfAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;

		/**
		 * Assumed row height in pixels, used only to derive columns.
		 */
		private int itemHeight = 216;

		private int screenHeight = 0;

		private int itemCount = 14;

		// no. of items per column
		private int columns = 0;

		/**
		 * These fields are package-private so that BookClickListener can read them directly.
		 */
		Activity activity = null;
		
		Typeface typeface =null;
		
		String category="";


		/**
		 * Non-null summaries in display order: those whose chapter name is "1" first, then the
		 * rest, each group keeping its input order.
		 */
		ArrayList ownedBooks=null;
		
		/**
		 * Store records shown after all owned rows, indexed by row position minus
		 * ownedBooks.size().
		 */
		ArrayList storeBooks=null;
		
		 ReviseWiseApplication application=null;

		/**
		 * Copies the store record into a BookParcelable and opens the cart screen with it;
		 * position here is already the storeBooks index, not the row position, and a null record
		 * does nothing.
		 */
		void openBookCart(int position,String virtualTestBookId){
			if(storeBooks.get(position)!=null){
			
			BookParcelable parc = new BookParcelable();
			parc.setThumbnail(((TestBookRecord) storeBooks.get(position)).getIsbn());
			parc.setPrice(((TestBookRecord) storeBooks.get(position)).getAverageScore());
			parc.setTitle(((TestBookRecord) storeBooks.get(position)).getBookName());
			parc.setCategory(((TestBookRecord) storeBooks.get(position)).getLanguage());
			parc.setPages(((TestBookRecord) storeBooks.get(position)).getBookNumber());
			parc.setAuthor(((TestBookRecord) storeBooks.get(position)).getAuthor());
			parc.setIsbn(((TestBookRecord) storeBooks.get(position)).getEdition());
			parc.setPublisher(((TestBookRecord) storeBooks.get(position)).getPublisher());
			parc.setDescription(((TestBookRecord) storeBooks.get(position)).getCoverImage());
			parc.setTitle(((TestBookRecord) storeBooks.get(position)).getBookName());
			Intent i = new Intent(activity, ReviseWiseBookCart.class);
			
			// The parcel is keyed by the BookParcelable class name, and the ids from settings go
			// under virtualTestBookIds.
			i.putExtra("com.alberix.revise.util.BookParcelable", parc);
			i.putExtra("virtualTestBookIds", virtualTestBookId);
			activity.startActivity(i);
			}
		
		}

		/**
		 * hashMapBooks holds TestReportSummary items and hashMapStoreBook holds TestBookRecord
		 * items; createTest becomes the category that BookClickListener switches on.
		 */
		public BookShelfAdapter(Activity activity, ArrayList hashMapBooks,String createTest,ArrayList hashMapStoreBook) {

			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			application=(ReviseWiseApplication) activity.getApplication();
			// get screen height
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

			// The height feeds the columns calculation just below, for example 800 pixels / 216 =
			// 3 rows per column.
			screenHeight = metrics.heightPixels;
            this.category=createTest;
			// get no. of items per column
			columns = screenHeight / itemHeight;

			// get no. of items
			itemCount = hashMapBooks.size();

			books = hashMapBooks;

			this.activity = activity;
			
			storeBooks=hashMapStoreBook;

			imageLoader = new BookImageLoader(activity);
			
			ArrayList paidBooks = new ArrayList();
			
			ownedBooks = new ArrayList();
			
			// Two passes keep relative order: for input [B(2), A(1), C(1)] ownedBooks becomes [A,
			// C, B]. Null entries are dropped, and a null chapter name throws on equals.
			for (int k = 0; k < hashMapBooks.size();k++) {

				if (hashMapBooks.get(k) != null) {

					if (((TestReportSummary) hashMapBooks.get(k)).getChapterName().equals("1")) {
                      ownedBooks.add(((TestReportSummary) hashMapBooks.get(k)));
					} else {
					paidBooks.add(((TestReportSummary) hashMapBooks.get(k)));
					}
				}

			}
			
			
			for (int k = 0; k < paidBooks.size();k++) {
				ownedBooks.add(((TestReportSummary) paidBooks.get(k)));
				
			}

			
				
			typeface= Typeface.createFromAsset(activity.getAssets(), "DroidSans.ttf");

		}

		
		
		

		public int getCount() {

			if (itemCount % 3 == 0) {

			} else if (itemCount % 3 == 1) {

			} else if (itemCount % 3 == 2) {

			}
			
             // Owned rows come first, then store rows, so 4 owned and 3 store records give 7 rows.
             return ownedBooks.size()+storeBooks.size();

		}

		/**
		 * Returns the position, not the record; callers index ownedBooks or storeBooks themselves.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			BookViewHolder viewHolder = null;
		
            
			
			// Recycled rows reuse the holder saved in their tag, so only new rows pay for
			// inflation and view lookups.
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.book_shelf_rack, null);

				viewHolder = new BookViewHolder();

				viewHolder.titleText = (TextView) convertView.findViewById(R.id.bookRowText);
			
				viewHolder.detailText = (TextView) convertView.findViewById(R.id.bookDetail);
			
				viewHolder.shelfLayout = (RelativeLayout) convertView.findViewById(R.id.shelfLayout);

				viewHolder.coverImage = (ImageView) convertView.findViewById(R.id.bookImage);
				
				viewHolder.buyButton=(Button) convertView.findViewById(R.id.buyButton);
				

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (BookViewHolder) convertView.getTag();
			}

			// Every view is reset in both branches because a recycled row may last have shown the
			// other kind of book.
			if(position<ownedBooks.size()){
				viewHolder.titleText.setText(((TestReportSummary) ownedBooks.get(position)).getTestDate());				
				viewHolder.detailText.setText(((TestReportSummary) ownedBooks.get(position)).getChapterName());
				
				// set the image
				imageLoader.setImage(((TestReportSummary) ownedBooks.get(position)).getGrade(),viewHolder.coverImage);
				
			
				
				viewHolder.buyButton.setBackgroundResource(R.drawable.free_button);
				viewHolder.buyButton.setText("Open");
			}else{
				
				// Store rows show the edition text as both title and detail and load the cover
				// from the author field.
				viewHolder.titleText.setText(((TestBookRecord) storeBooks.get(position-ownedBooks.size())).getEdition());
				viewHolder.detailText.setText(((TestBookRecord) storeBooks.get(position-ownedBooks.size())).getEdition());
				
				// set the image
				imageLoader.setImage(((TestBookRecord) storeBooks.get(position-ownedBooks.size())).getAuthor(),viewHolder.coverImage);
				
				
				viewHolder.buyButton.setBackgroundResource(R.drawable.buynow_button);
				// The label is the average-score value followed by two spaces and Buy, so a value
				// of 49 shows "49  Buy".
				viewHolder.buyButton.setText((new StringBuilder().append(((TestBookRecord) storeBooks.get(position-ownedBooks.size())).getAverageScore()).append("  Buy").toString()));
				
			}

			// A new listener on each bind ties the button to this position and replaces the one
			// from the row's previous use.
			viewHolder.buyButton.setOnClickListener(new BookClickListener(this, position));

			return convertView;
		}

		// Loader for book images
		BookImageLoader imageLoader;

		private ArrayList books = null;

		private String pendingQuery = null;
	

		
	}
