package com.alberix.revise.image;

import android.widget.ImageView;

import java.util.Stack;

/**
 * The class is used as a stack to ensure first in last out ordering of image
 * download requests
 * 
 */
final class RequestStack {
	/**
	 * Constructor
	 * 
	 * @param imgLoader
	 *            BookImageLoader object
	 */
	RequestStack(BookImageLoader imgLoader) {
		// A Stack pops the most recent request first, favouring rows on screen now. Pushes and
		// pops lock pending.
		this.owner = imgLoader;
		pending = new Stack();
	}

	/**
	 * Removes all pending requests for this image view
	 * 
	 * @param imgView
	 *            Image view
	 */
	public void cancelRequests(ImageView imgView) {
		// The index advances only when nothing is removed, because remove(i) shifts later items
		// down.
		for (int i = 0; i < pending.size();) {
			ImageRequest p = (ImageRequest) pending.get(i);

			if (p.view == imgView) {
				pending.remove(i);
			} else {
				++i;
			}
		}
	}

	final BookImageLoader owner;

	Stack pending;
}
