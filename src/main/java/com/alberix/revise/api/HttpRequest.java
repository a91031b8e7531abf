/*
 * Performs one HTTP exchange through HttpURLConnection and hands the outcome to a
 * ResponseCallback. It sends a POST when a body is set and a GET otherwise, applying the stored
 * headers in both cases. It then captures the "uuid" response header, the status code and, for
 * HTTP 200, the whole body as text. A listener must be set before run or executeBlocking, because
 * it is invoked from a finally block once a connection object exists. Callbacks read the results
 * through getResponse, getResponseCode and getUuid.
 */
package com.alberix.revise.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

public final class HttpRequest implements Runnable {
	ResponseCallback listener;
	String response = "";
	/**
	 * Stays -11 when the exchange fails before a status is read, so such a failure never looks
	 * like HTTP 200.
	 */
	int responseCode = -11;
	String url, body = null;
	int flags;
	private boolean cancelled = false;
	Hashtable headers;
	String tag;
	String logPrefix = "";
	String uuid = "";

	public HttpRequest(String aUrl, String aBody, String aTag) {
		url = aUrl;
		body = aBody;
		flags=1;
		tag = aTag;
		headers = new Hashtable();
	}

	private void execute() {
		HttpURLConnection conn = null;
		try {
			// If the URL is malformed or opening fails, the outer catch only prints the trace and
			// the listener is not called.
			conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				if (body != null) {
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setUseCaches(true);
					conn.setRequestMethod("POST");
					Enumeration hEnum = headers.keys();
					while (hEnum.hasMoreElements()) {
						String key = ((String) hEnum.nextElement());
						conn.setRequestProperty(key, (String) headers.get(key));
					}
					conn.setRequestProperty("Connection", "close");
					// The body is encoded with the platform default charset, and Content-Length
					// counts those bytes, not characters.
					final byte[] bodyBytes = body.getBytes();
					conn.setRequestProperty("Content-Length", "" + bodyBytes.length);
					OutputStream os = conn.getOutputStream();
					try {
						os.write(bodyBytes);
						os.close();
					} finally {
						try {
							os.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				} else {
					conn.setRequestMethod("GET");
					Enumeration hEnum = headers.keys();
					while (hEnum.hasMoreElements()) {
						String key = ((String) hEnum.nextElement());
						conn.setRequestProperty(key, (String) headers.get(key));
					}
				}
				// Asking for a header makes the connection send the request first; uuid becomes
				// null when the server omits that header.
				uuid = conn.getHeaderField("uuid");
				responseCode = conn.getResponseCode();
				if (responseCode == HttpURLConnection.HTTP_OK) {
					InputStream is = conn.getInputStream();
					try {
						final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
						final byte[] readBuffer = new byte[1024];
						// Copies the body in 1024-byte chunks until read returns -1 at end of
						// stream.
						for (int i = is.read(readBuffer); i > 0; i = is.read(readBuffer))
							buffer.write(readBuffer, 0, i);
						response = buffer.toString();
						is.close();
					} finally {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				} else {
					// A non-200 status skips reading the body and leaves the marker "ERROR" as the
					// response.
					response = "ERROR";
				}
			} catch (Exception e) {
				response = "ERROR";
				e.printStackTrace();
			} finally {
				conn.disconnect();
				// Runs after every attempt that got a connection, failed ones included, so each
				// callback checks the code itself. A null listener throws here, and the outer
				// catch swallows that exception.
				listener.onResponse(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final String getResponse() {
		return response;
	}

	public final void setListener(final ResponseCallback aListener) {
		this.listener = aListener;
	}

	public final void addHeader(String key, String value) {
		headers.put(key, value);
	}

	public final int getResponseCode() {
		return responseCode;
	}

	public final void executeBlocking() {
		logPrefix = "Blocking state: ";
		execute();
	}

	public final String getUuid() {
		return uuid;
	}

	@Override
	public final void run() {
		execute();
	}

}
