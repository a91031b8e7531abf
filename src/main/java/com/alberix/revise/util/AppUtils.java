package com.alberix.revise.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Patterns;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers shared by the screens: files and folders, network state, dialogs and encodings.
 */
public class AppUtils {

	/** Width of the thumbnails made by createThumbnail, in pixels. */
	private static final int THUMBNAIL_WIDTH = 100;

	/** Deletes a file, or a folder with everything in it. */
	public static void deleteRecursively(File file) {
		// A null or missing file is ignored.
		if (file == null || !file.exists()) {
			return;
		}
		// listFiles returns null for a plain file, so only folders recurse. Children go first
		// because a folder must be empty before it can be deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child);
			}
		}
		// A failed delete is not reported.
		file.delete();
	}

	/** Width of the display in pixels. */
	public static int getScreenWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	/** The app's folder on external storage, ReviseWise. */
	public static String getAppDirectory() {
		// Built from the external storage root on each call; the folder may not exist yet.
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ReviseWise";
	}

	/** Creates the app's folder on external storage if it is missing. */
	public static void createReviseWiseDir() {
		File dir = new File(getAppDirectory());
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/** Appends one line of text to a log file of that name in the app's folder. */
	public static void appendToFile(String text, Activity activity, String fileName) {
		createReviseWiseDir();
		// The activity is not used. Each text gets a "\n" and is appended to the file.
		writeFile(new File(getAppDirectory(), fileName), text + "\n", true);
	}

	/** Writes the html of one page to the named file in the Images folder under outputPath. */
	public static void appendToImagesFile(String html, String outputPath, String fileName) {
		File dir = new File(outputPath, "Images");
		dir.mkdirs();
		// Overwrites any file of that name.
		writeFile(new File(dir, fileName), html, false);
	}

	private static void writeFile(File file, String text, boolean append) {
		try {
			FileWriter writer = new FileWriter(file, append);
			writer.write(text);
			writer.close();
		} catch (IOException e) {
			// Write errors are only printed; the caller never sees them.
			e.printStackTrace();
		}
	}

	/** True when the device has a connected network. */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and no active network both count as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isValidEmail(String email) {
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * Shows a message. With confirmExit the dialog asks Yes/No and Yes finishes the activity;
	 * otherwise it has one OK button.
	 */
	public static void showDialog(final Activity activity, String message, boolean confirmExit) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message);
		if (confirmExit) {
			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					activity.finish();
				}
			});
			builder.setNegativeButton("No", null);
		} else {
			builder.setPositiveButton("OK", null);
		}
		builder.show();
	}

	/** A copy of the bitmap scaled to the thumbnail width, keeping its proportions. */
	public static Bitmap createThumbnail(Bitmap bitmap) {
		// Height keeps the proportions in whole pixels, e.g. 400x300 becomes 100x75. The Math.max
		// calls keep a zero width from dividing by zero and the height from reaching 0.
		int height = Math.max(1, bitmap.getHeight() * THUMBNAIL_WIDTH / Math.max(1, bitmap.getWidth()));
		return Bitmap.createScaledBitmap(bitmap, THUMBNAIL_WIDTH, height, true);
	}

	/**
	 * Decrypts a downloaded book file: AES/CBC/PKCS5Padding, the first 16 bytes of the data are the
	 * IV. The key is the given string's UTF-8 bytes when they are 16, 24 or 32 bytes long; any other
	 * length is turned into an AES-128 key as the first 16 bytes of its SHA-256 digest. The stub
	 * server encrypts the same way.
	 */
	public static byte[] decryptAes(byte[] data, String key) throws Exception {
		byte[] raw = key.getBytes("UTF-8");
		if (raw.length != 16 && raw.length != 24 && raw.length != 32) {
			// Any other length becomes an AES-128 key, e.g. a 10-byte key turns into the first 16
			// bytes of its SHA-256 digest.
			raw = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(raw), 16);
		}
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// data shorter than 16 bytes throws here, since it holds no full IV.
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(raw, "AES"), new IvParameterSpec(data, 0, 16));
		// Decrypts everything after the IV. Padding is removed, so the result is 17 to 32 bytes
		// shorter than data.
		return cipher.doFinal(data, 16, data.length - 16);
	}

	public static String encodeBase64(byte[] data) {
		// DEFAULT breaks lines every 76 characters and ends with a newline.
		return Base64.encodeToString(data, Base64.DEFAULT);
	}
}
