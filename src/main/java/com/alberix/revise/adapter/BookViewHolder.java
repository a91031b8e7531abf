/*
 * Holds one shelf row's views so getView can reuse them from the row's tag.
 */
package com.alberix.revise.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class BookViewHolder {

	public RelativeLayout shelfLayout;

	public TextView titleText;

	public TextView detailText;

	public ImageView coverImage;
	
	Button buyButton;

}
