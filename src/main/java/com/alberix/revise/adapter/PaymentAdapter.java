/*
 * Shows ReportQuestionResult items as cart rows with a title, an author, a price and a book image,
 * and applies the DroidSans typeface from assets to every text view. getView fills each row from
 * getKeywords, getStatus and getTimeSpent and hands getHintFile to BookImageLoader. One
 * RemoveClickListener per adapter is attached to every row's cancel button. It uses the adapter's
 * items, listView, app and totalView to delete an entry, recompute the total and refresh the list.
 */
package com.alberix.revise.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mgh.revise.R;
import com.lantevex.revise.ReviseWiseApplication;
import com.alberix.revise.image.BookImageLoader;
import com.alberix.revise.model2.ReportQuestionResult;

import java.util.ArrayList;

public final class PaymentAdapter extends BaseAdapter {

	private Activity activity = null;
	/**
	 * The caller's list, mutated in place by RemoveClickListener; every element is cast to
	 * ReportQuestionResult.
	 */
	ArrayList items = null;
	private LayoutInflater inflater = null;
	ReviseWiseApplication app = null;
	Typeface typeface = null;
	ListView listView;
	private BookImageLoader imageLoader;
	/**
	 * The screen's total label, rewritten by RemoveClickListener after each removal.
	 */
	TextView totalView = null;

	public PaymentAdapter(Activity activity, ArrayList items, ListView listView,
			TextView totalView) {
		this.activity = activity;
		this.items = items;
		this.listView = listView;
		// Loaded once per adapter and reused for every row rather than created on each bind.
		typeface = Typeface.createFromAsset(activity.getAssets(),
				"DroidSans.ttf");
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		app = (ReviseWiseApplication) activity.getApplication();
		imageLoader = new BookImageLoader(activity);
		this.totalView = totalView;
	}

	/**
	 * Initialized before the constructor body runs; the listener stores only the adapter reference
	 * and reads its fields when clicked.
	 */
	public View.OnClickListener removeListener = new RemoveClickListener(this);

	private PaymentRowHolder holder;

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.payment_row, null);
			holder = new PaymentRowHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.bookNameTxt);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.payBookImg);
			holder.authorView = (TextView) convertView
					.findViewById(R.id.authorNameTxt);
			holder.cancelButton = (Button) convertView
					.findViewById(R.id.cancelBookButton);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.priceTxt);
			holder.authorLabel = (TextView) convertView
					.findViewById(R.id.authorNameLbl);
			holder.priceLabel = (TextView) convertView
					.findViewById(R.id.priceLbl);
			convertView.setTag(holder);
		} else {
			holder = (PaymentRowHolder) convertView.getTag();
		}
		// The typeface is reapplied on every bind, so recycled and new rows look the same.
		holder.titleView.setTypeface(typeface);
		holder.authorView.setTypeface(typeface);
		holder.priceView.setTypeface(typeface);
		holder.authorLabel.setTypeface(typeface);
		holder.priceLabel.setTypeface(typeface);
		
		holder.titleView.setText(((ReportQuestionResult) items.get(position))
				.getKeywords());
		holder.authorView
				.setText(((ReportQuestionResult) items.get(position)).getStatus());
		// The numeric getTimeSpent value is turned into text by string concatenation.
		holder.priceView.setText(""
				+ ((ReportQuestionResult) items.get(position)).getTimeSpent());
		// The ImageView is tagged with the same key that is passed to setImage, so a recycled
		// view's tag names the item it currently shows.
		holder.imageView.setTag(((ReportQuestionResult) items.get(position))
				.getHintFile());
		imageLoader.setImage(((ReportQuestionResult) items.get(position))
				.getHintFile(), holder.imageView);
		holder.cancelButton.setOnClickListener(removeListener);
		return convertView;
	}

}
