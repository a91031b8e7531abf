/*
 * Sets a loaded bitmap on an image view when run, posted to the UI thread by the loader thread; a
 * null bitmap shows the fallback nsobooks drawable.
 */
package com.alberix.revise.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mgh.revise.R;

final class BitmapSetter implements Runnable {

	final BookImageLoader owner;

	public BitmapSetter(BookImageLoader imgLoader, Bitmap bitmap,
			ImageView view) {
		this.owner = imgLoader;
		this.bitmap = bitmap;
		this.view = view;
	}

	public void run() {
		
		if (this.bitmap != null) {
			view.setImageBitmap(this.bitmap);
		} else {
			view.setImageResource(R.drawable.nsobooks);
		}
	}

	Bitmap bitmap;

	ImageView view;
}
