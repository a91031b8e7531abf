/*
 * Caches the views of one payment_row, including both label views, so PaymentAdapter can rebind
 * recycled rows.
 */
package com.alberix.revise.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class PaymentRowHolder {
	public TextView titleView;
	public ImageView imageView;
	public TextView authorView;
	public TextView priceView;
	public Button cancelButton;
	public TextView authorLabel;
	public TextView priceLabel;
}
