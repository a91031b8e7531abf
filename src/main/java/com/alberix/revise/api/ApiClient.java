package com.alberix.revise.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.alberix.revise.image.BookStore;
import com.alberix.revise.model.ExamPaper;
import com.alberix.revise.model.ReviseRecord;
import com.alberix.revise.model2.ReportQuestionResult;
import com.mgh.revise.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

/**
 * Calls of the app's server. Each call sends its values form-encoded through HttpRequest, hands the
 * reply to the callback that parses it, and returns the HTTP status (or -11 when the server can't
 * be reached). The server's address is the "serverAddress" preference, by default the string
 * resource server_address.
 */
public final class ApiClient {

	/** HTTP status of the last call, set by its callback. */
	public static int lastResponseCode = -11;

	/** The book file being written; DownloadErrorRunnable deletes it when the download fails. */
	public static File downloadedFile = null;

	/**
	 * No instances; every call is static and reports its status through lastResponseCode.
	 */
	private ApiClient() {
	}

	/**
	 * A stored "serverAddress" preference overrides the built-in resource for every call,
	 * downloads included.
	 */
	public static String getServerAddress(Context context) {
		return prefs(context).getString("serverAddress", context.getString(R.string.server_address));
	}

	public static int bootRegister(Activity activity, SharedPreferences.Editor editor) {
		String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Sends the device's ANDROID_ID. The callback is given the editor so it can store what the
		// server returns.
		return send(activity, "/rw/ws/device/register", form("deviceId", deviceId, "platform", "android",
				"model", Build.MODEL, "osVersion", Build.VERSION.RELEASE), new DeviceRegisterCallback(editor));
	}

	public static int fetchContentVersion(Activity activity) {
		// This is a GET: the uuid goes in the query string, and the null body leaves out the form
		// Content-Type header. A missing uuid is sent as an empty value.
		return send(activity, "/rw/ws/content/version?" + form("uuid", prefs(activity).getString("uuid", "")), null,
				new VersionCallback());
	}

	public static int fetchContent(Activity activity) {
		return send(activity, "/rw/ws/content?" + form("uuid", prefs(activity).getString("uuid", "")), null,
				new VersionCheckCallback(prefs(activity).edit(), activity));
	}

	public static int registerUser(String email, String password, Activity activity) {
		return send(activity, "/rw/ws/user/register", form("email", email, "password", password, "uuid",
				prefs(activity).getString("uuid", "")), new UserRegisterCallback(prefs(activity).edit(), email, password));
	}

	public static int signIn(String email, String password, Activity activity) {
		return send(activity, "/rw/ws/user/signin", form("email", email, "password", password, "uuid",
				prefs(activity).getString("uuid", "")), new UserRegisterCallback(prefs(activity).edit(), email, password));
	}

	public static int requestPasswordReset(String email, Activity activity) {
		return send(activity, "/rw/ws/user/reset", form("email", email), new AckOnlyCallback());
	}

	public static int updateProfile(String name, String className, String school, String city, String image,
			String imageType, Activity activity) {
		SharedPreferences prefs = prefs(activity);
		return send(activity, "/rw/ws/user/profile", form("uuid", prefs.getString("uuid", ""), "email",
				prefs.getString("userEmail", ""), "name", name, "className", className, "school", school, "city", city,
				"image", image, "imageType", imageType), new AckMessageCallback());
	}

	/** Asks which of the cart's books can be bought; the unavailable ids end up in ReviseRecord.items. */
	public static int checkProducts(ArrayList items, Activity activity) {
		// Cleared first so ids from an earlier check can't mix with this reply's.
		ReviseRecord.items.clear();
		return send(activity, "/rw/ws/products/check", form("uuid", prefs(activity).getString("uuid", ""),
				"productIds", productIds(items)), new ProductListCallback());
	}

	/** Records a payment for the books in items; the callback saves the transaction id it gets. */
	public static int submitPayment(String email, int total, String gatewayMessage, String purchaseTime, ArrayList items,
			Activity activity, int transApi) {
		return send(activity, "/rw/ws/payment/save", form("email", email, "uuid", prefs(activity).getString("uuid", ""),
				"totalAmount", String.valueOf(total), "actualResponse", gatewayMessage, "purchaseTime", purchaseTime,
				"transApi", String.valueOf(transApi), "productIds", productIds(items)),
				new PaymentSaveCallback(activity, items, total, gatewayMessage, purchaseTime, transApi));
	}

	public static int restoreAll(String email, String password, Activity activity) {
		// Emptied before the call so the restored purchases replace what was held instead of
		// joining it.
		ExamPaper.papers.clear();
		HttpRequest request = request(activity, "/rw/ws/payment/restore", form("email", email, "password", password,
				"uuid", prefs(activity).getString("uuid", "")));
		// Unlike send, this callback is given the request itself, so the request must exist before
		// its listener is set.
		request.setListener(new TransactionsCallback(prefs(activity).edit(), request));
		return execute(request);
	}

	/** Sends one test result (its fields as given) with the device's uuid and the user's email. */
	public static int submitResult(Context context, Map<String, String> fields) {
		StringBuilder body = new StringBuilder(form("uuid", prefs(context).getString("uuid", ""), "email",
				prefs(context).getString("userEmail", "")));
		for (Map.Entry<String, String> field : fields.entrySet()) {
			// Each field follows the uuid and email; a null value is sent as an empty one.
			body.append('&').append(form(field.getKey(), field.getValue()));
		}
		return send(context, "/rw/ws/results", body.toString(), new StatusLogCallback());
	}

	/**
	 * Downloads a book's (encrypted) file into target, showing the progress. On failure the error is
	 * toasted on the main thread and a partly written file deleted (DownloadErrorRunnable).
	 */
	public static int downloadBook(Context context, String zipName, int testBookId, int transactionId, File target,
			BookStore progress) {
		// Reset first so an exception before the server answers returns -11, not an earlier call's
		// code.
		lastResponseCode = -11;
		HttpURLConnection connection = null;
		try {
			SharedPreferences prefs = prefs(context);
			connection = (HttpURLConnection) new URL(getServerAddress(context) + "/books/" + encode(zipName) + "?"
					+ form("uuid", prefs.getString("uuid", ""), "email", prefs.getString("userEmail", ""), "testBookId",
							String.valueOf(testBookId), "transactionId", String.valueOf(transactionId))).openConnection();
			lastResponseCode = connection.getResponseCode();
			if (lastResponseCode == HttpURLConnection.HTTP_OK) {
				int length = connection.getContentLength();
				// Creates the book's folder if it is missing; the write below needs it.
				target.getParentFile().mkdirs();
				// Set before any byte is written so that DownloadErrorRunnable can delete a
				// partial file.
				downloadedFile = target;
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(target);
				byte[] buffer = new byte[4096];
				long done = 0;
				int percent = 0;
				for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
					out.write(buffer, 0, n);
					done += n;
					// Progress is reported only when the whole percent changes, e.g. 4096 of 10240
					// bytes gives 40. When the length is unknown (-1 or 0), none is reported.
					if (length > 0 && (int) (done * 100 / length) != percent) {
						percent = (int) (done * 100 / length);
						progress.updateProgress(percent);
					}
				}
				out.close();
				in.close();
				// Cleared on success so a later failed download can't delete this complete book.
				downloadedFile = null;
				return lastResponseCode;
			}
		} catch (Exception e) {
			e.printStackTrace();
			lastResponseCode = -11;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		// Reached on any non-200 reply or exception. The error runnable is posted because it must
		// run on the main thread.
		new Handler(Looper.getMainLooper()).post(new DownloadErrorRunnable(context));
		return lastResponseCode;
	}

	private static int send(Context context, String path, String body, ResponseCallback callback) {
		HttpRequest request = request(context, path, body);
		request.setListener(callback);
		return execute(request);
	}

	private static HttpRequest request(Context context, String path, String body) {
		// The path is also passed on its own, apart from the full URL, as HttpRequest's third
		// value.
		HttpRequest request = new HttpRequest(getServerAddress(context) + path, body, path);
		if (body != null) {
			request.addHeader("Content-Type", "application/x-www-form-urlencoded");
		}
		return request;
	}

	private static int execute(HttpRequest request) {
		// A URL that can't be opened runs no callback, so the code of an earlier call must not stay.
		lastResponseCode = -11;
		request.executeBlocking();
		return lastResponseCode;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("revisewise", Context.MODE_PRIVATE);
	}

	/** Cart rows and stored purchase rows both carry the book id in attemptId. */
	private static String productIds(ArrayList items) {
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < items.size(); i++) {
			if (i > 0) {
				ids.append(',');
			}
			// Every item must be a ReportQuestionResult. Ids are joined with commas, e.g. "12,15";
			// an empty list gives "".
			ids.append(((ReportQuestionResult) items.get(i)).getAttemptId());
		}
		return ids.toString();
	}

	private static String form(String... pairs) {
		StringBuilder body = new StringBuilder();
		// pairs must alternate name and value; an odd count throws on the missing value.
		for (int i = 0; i < pairs.length; i += 2) {
			if (i > 0) {
				body.append('&');
			}
			body.append(encode(pairs[i])).append('=').append(encode(pairs[i + 1]));
		}
		return body.toString();
	}

	private static String encode(String value) {
		try {
			// UTF-8 is always supported, so the catch is never reached. Spaces become "+".
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
