package com.alberix.revise.image;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Thread which loads the images into image views
 * 
 */
final class ImageLoaderThread extends Thread {

	ImageLoaderThread(BookImageLoader imgLoader) {
		this.owner = imgLoader;
	}

	/**
	 * Waits while the stack is empty, pops the newest request and fetches from disk or network. It
	 * caches the result even when null, then posts it to the UI thread.
	 */
	public final void run() {
		try {
			while (true) {
				// wait for image load requests
				if (owner.requestStack.pending.size() == 0) {
					synchronized (owner.requestStack.pending) {
						owner.requestStack.pending.wait();
					}
				}

				if (owner.requestStack.pending.size() != 0) {
					ImageRequest imageToLoad;

					synchronized (owner.requestStack.pending) {
						imageToLoad = owner.requestStack.pending.size() != 0 ? (ImageRequest) owner.requestStack.pending
								.pop() : null;
					}
					if (imageToLoad == null)
						continue;

					// download image and store in memory for fast access
					Bitmap bmp = owner.fetchBitmap(imageToLoad.url);

					owner.bitmapCache.put(imageToLoad.url, bmp);

					// verify if the tag of image view has not changed
					Object tag = imageToLoad.view.getTag();
					// With source "my", any tagged view receives the result. Otherwise only a view
					// whose tag still equals the URL does, so a row rebound to another book keeps
					// its own image.
					if (owner.source == "my") {
						if (tag != null) {
							BitmapSetter bis = new BitmapSetter(owner, bmp,
									imageToLoad.view);
							((Activity) imageToLoad.view.getContext())
									.runOnUiThread(bis);
						}
					} else {
						if (tag != null && ((String) tag).equals(imageToLoad.url)) {
							// Post on main UI thread that image has downloaded
							// and
							// load on UI
							BitmapSetter bis = new BitmapSetter(owner, bmp,
									imageToLoad.view);
							((Activity) imageToLoad.view.getContext())
									.runOnUiThread(bis);
						}
					}

				}
				// An interrupt ends the loop after the current request; an interrupt during wait
				// ends it through the catch.
				if (interrupted())
					break;
			}
		} catch (InterruptedException e) {
		}
	}

	/**
	 * The image loader object
	 */
	final BookImageLoader owner;
}
