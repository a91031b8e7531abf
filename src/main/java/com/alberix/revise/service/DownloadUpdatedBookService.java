/*
 * Each start is handled on the IntentService worker thread: the extras name the book, the settings
 * manager gives its file name, ApiClient.downloadBook writes the file while BookStore shows
 * progress, and only a 200 reply updates or inserts the download row.
 */
package com.alberix.revise.service;

import android.app.IntentService;
import android.content.Intent;

import com.alberix.revise.api.ApiClient;
import com.alberix.revise.image.BookStore;
import com.alberix.revise.util.AppUtils;
import com.lantevex.revise.ReviseWiseApplication;

import java.io.File;

/**
 * Downloads a book's encrypted file into the app's ReviseWise folder, one book per start, with a
 * progress notification, and marks its download row as downloaded (status "1").
 */
public final class DownloadUpdatedBookService extends IntentService {

	public DownloadUpdatedBookService() {
		super("DownloadUpdatedBookService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		ReviseWiseApplication app = (ReviseWiseApplication) getApplication();
		// A missing testBookId or transactionId extra reads as 0, and purchaseType is kept as
		// decimal text, so an absent one becomes "0".
		int testBookId = intent.getIntExtra("testBookId", 0);
		String title = intent.getStringExtra("title");
		String purchaseType = String.valueOf(intent.getIntExtra("purchaseType", 0));
		int transactionId = intent.getIntExtra("transactionId", 0);
		String thumbnail = intent.getStringExtra("thumbnail");
		String testCategory = intent.getStringExtra("testCategory");
		String zipName = app.getSettingsManager().getZipDownloadUrl(testBookId);
		String path = AppUtils.getAppDirectory() + File.separator + zipName;
		// The suffix is added only when ".zip" appears nowhere in the path, e.g. "bio" becomes
		// ".../ReviseWise/bio.zip" while "bio.zip" stays as it is.
		if (!path.contains(".zip")) {
			path += ".zip";
		}
		BookStore bookStore = new BookStore(this);
		bookStore.show(intent.getStringExtra("bookName"));
		int code = ApiClient.downloadBook(this, zipName, testBookId, transactionId, new File(path), bookStore);
		// The notification is cancelled on every outcome; on failure ApiClient has already posted
		// its own error handling.
		bookStore.cancel();
		if (code == 200) {
			// hasBook decides between update and insert, so downloading a book again keeps one row
			// for it.
			if (app.getDownloadManager().hasBook(testBookId)) {
				app.getDownloadManager().updateBook("1", title, path, zipName, testBookId, purchaseType, thumbnail, testCategory, path);
			} else {
				app.getDownloadManager().insertBook("1", title, path, zipName, testBookId, purchaseType, thumbnail, testCategory, path);
			}
		}
	}
}
