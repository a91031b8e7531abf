package com.alberix.revise.image;

import android.widget.ImageView;

/**
 * This class represents a container for the information about an image that is
 * to be downloaded from the URL and displayed in the corresponding image view
 *
 */
final class ImageRequest {

    final BookImageLoader owner;

    /**
     * One queued load, pairing a URL with its target view. The view lets cancelRequests drop stale
     * requests, and lets the worker compare the view's tag before posting.
     */
    public ImageRequest(BookImageLoader imageLoader, String imgURL, ImageView imgView) {

        this.owner = imageLoader;

        this.url = imgURL;

        this.view = imgView;
    }

    /**
     * URL of the image to be loaded into this imageview
     */
    public String url;

    /**
     * ImageView into which the image is to be downloaded
     */
    public ImageView view;
}
