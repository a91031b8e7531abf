package com.alberix.revise.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is used for loading the book images which are downloaded from the
 * server and are cached in the local phone storage
 */
public final class BookImageLoader {

	// pending image requests, most recent on top
	RequestStack requestStack;

	// heart of the ImageLoader engine...thread
	ImageLoaderThread loaderThread;

	// hashmap that stores all the loaded bitmaps into memory
	// serves as the fastest means to get the loaded images; the loader thread
	// writes it while the UI thread reads it, hence the synchronized view
	Map bitmapCache = Collections.synchronizedMap(new HashMap());
	
	String source="";

	/**
	 * Constructor
	 */
	public BookImageLoader(Activity activity) {
		// The worker thread gets lower than normal priority and starts only when the first request
		// is queued.
		requestStack = new RequestStack(this);

		loaderThread = new ImageLoaderThread(this);
		try {
			// start the loader thread with low priority
			loaderThread.setPriority(Thread.NORM_PRIORITY - 1);
			this.activity = activity;
			// identify the image storage directory
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {

				AppUtils.createReviseWiseDir();
				File sdCard = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ File.separator + "ReviseWise" + File.separator);
				imageDir = new File(sdCard, "ReviseWiseImages");

			} else {
				imageDir = activity.getCacheDir();
			}

			if (!imageDir.exists()) {
				imageDir.mkdirs();
			}

		} catch (Exception ex) {

		}

	}

	/**
	 * Method to decode a downloaded image of indeterminate dimensions into a
	 * workable size
	 * 
	 * @param imgFile
	 *            The image file downloaded from the server with temporary
	 *            dimensions
	 * @return decoded image, or null if the file is missing or undecodable
	 */
	private Bitmap decodeSampled(File imgFile) {
		// Screens 240 px wide or less decode at full size in ARGB_8888 and pass through
		// createThumbnail. Wider screens decode with a power-of-two sample size.
		Bitmap decoded = null;
		try {
			int width = AppUtils.getScreenWidth(activity);
			if (width == 240 || width < 240) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				decoded = BitmapFactory.decodeFile(imgFile.getAbsolutePath(),
						options);

				if (decoded != null) {
					decoded = AppUtils.createThumbnail(decoded);
					return decoded;
				} else
					return decoded;
			} else {
				int targetWidth = 70, targetHeight = 70;
				int inSampleSize = 1;

				// Loading dimensions of the image to be decoded without
				// actually decoding
				BitmapFactory.Options options = new BitmapFactory.Options();
				// This bounds-only pass reads the header and fills outWidth and outHeight without
				// decoding pixels.
				options.inJustDecodeBounds = true;
				FileInputStream boundsIn = new FileInputStream(imgFile);
				try {
					BitmapFactory.decodeStream(boundsIn, null, options);
				} finally {
					closeQuietly(boundsIn);
				}
				int width1 = options.outWidth;
				int height1 = options.outHeight;

				// Calculate maximum inSampleSize which can be used to keep the
				// aspect ratio of the original image such that obtained
				// dimensions >= desired dimensions
				while (((width1 / 2) >= targetWidth)
						&& ((height1 / 2) >= targetHeight)) {
					inSampleSize *= 2;

					width1 /= 2;
					height1 /= 2;
				}

				// Finally decode the image based on the calculated inSampleSize
				options = new BitmapFactory.Options();
				options.inSampleSize = inSampleSize;

				FileInputStream pixelsIn = new FileInputStream(imgFile);
				try {
					decoded = BitmapFactory.decodeStream(pixelsIn, null, options);
				} finally {
					closeQuietly(pixelsIn);
				}
			}

		} catch (FileNotFoundException ex) {
		}
		return decoded;
	}

	/**
	 * This method is used to download and return the required image using the
	 * image URL
	 * 
	 * @param imageUrl
	 *            Image URL from which the image is to be downloaded - should
	 *            not be null
	 * @return The decoded image if successful, else null will be returned
	 */
	Bitmap fetchBitmap(String imageUrl) {
		Bitmap bitmap = null;
		// The cache file name is the URL's decimal hashCode, so URLs with equal hashes share one
		// file.
		String fileName = String.valueOf(imageUrl.hashCode());
		File tmp = new File(imageDir, fileName);

		bitmap = decodeSampled(tmp);
		// Decode and return the image if available locally
		if (bitmap != null)
			return bitmap;

		// Download the image in a locally saved file from the remote URL and
		// decode it
		InputStream is = null;
		OutputStream os = null;
		try {
			is = new URL(imageUrl).openStream();

			// The download overwrites the cache file. Any failure returns null.
			os = new FileOutputStream(tmp);
			StreamUtils.copyStream(is, os);
			os.close();
			bitmap = decodeSampled(tmp);
			return bitmap;
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			closeQuietly(is);
			closeQuietly(os);
		}
		return null;
	}

	/**
	 * Method to request image load into imageview from the URL given
	 * 
	 * @param url
	 * @param imageView
	 */
	private void enqueueRequest(String url, ImageView imageView) {
		try {
			// Dropping earlier requests for this view means a recycled row loads only its latest
			// URL.
			requestStack.cancelRequests(imageView);
			ImageRequest request = new ImageRequest(this, url, imageView);

			// Pushing and notifying under the stack's lock wakes a worker that is waiting on it.
			synchronized (requestStack.pending) {
				// Add image download request to the priority stack
				requestStack.pending.push(request);

				// Wake up the image loader thread, if it is in waiting state
				requestStack.pending.notifyAll();
			}

			// Only a NEW thread is started; later calls must not call start again.
			if (loaderThread.getState() == Thread.State.NEW) {
				loaderThread.start(); // start the thread
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Request the downloading and loading of a particular book image.
	 * 
	 * @param imageURL
	 *            The image URL of the book
	 * @param imageView
	 *            The image view in which the downloaded book image is to be
	 *            displayed.
	 */
	public final void setImage(String imageURL, ImageView imageView) {
		// Order is memory cache, then the disk file decoded on the caller's thread, else the
		// placeholder plus a queued download. A URL cached with a null bitmap still counts as a
		// hit.
		Bitmap bitmap = null;
		String fileName = String.valueOf(imageURL.hashCode());
		File tmp = new File(imageDir, fileName);

		if (bitmapCache.containsKey(imageURL)) {
			imageView.setImageBitmap(((Bitmap) bitmapCache.get(imageURL)));
			return;
		}

		// Decode and return the image if available locally
		if (tmp.exists() && (bitmap = decodeSampled(tmp)) != null) {
			// Disk hits are not added to bitmapCache, so they are decoded again on each call.
			imageView.setImageBitmap(bitmap);

		} else {
			enqueueRequest(imageURL, imageView);
			imageView.setImageResource(placeholderRes);
		}

	}
	
	
	public final void setImageWithSource(String imageURL, ImageView imageView,String sourc) {
       // source is shared by all requests and read by the worker when it decides whether to post a
       // result.
       this.source=sourc;
		
		Bitmap bitmap = null;
		String fileName = String.valueOf(imageURL.hashCode());
		File tmp = new File(imageDir, fileName);

		if (bitmapCache.containsKey(imageURL)) {
			imageView.setImageBitmap(((Bitmap) bitmapCache.get(imageURL)));
			return;
		}

		// Decode and return the image if available locally
		if (tmp.exists() && (bitmap = decodeSampled(tmp)) != null) {
			imageView.setImageBitmap(bitmap);

		} else {
			enqueueRequest(imageURL, imageView);
			imageView.setImageResource(placeholderRes);
		}

	}

	private static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}

	private File imageDir;

	final int placeholderRes = R.drawable.nsobooks;

	private Activity activity;

}
